/*
 * Builds, as a Dagger factory, the SyncDriveUseCase of the com.galbevel.hpb.home package; the
 * explicit import takes precedence over the class of the same name in this package. The
 * constructor and create only store seven providers. get resolves all of them at call time and
 * passes them to newInstance in the same order. newInstance forwards them unchanged to the use
 * case constructor and can also be called directly with ready values, skipping the providers.
 */
package app.bike.repository;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.SyncDriveUseCase;
import com.galbevel.hpb.shared.domain.CloudFirmware;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import com.polidea.rxandroidble2.RxBleClient;
import app.evvibex.UnitSupportCheck;
import app.navigation.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() pulls a new instance of each dependency from the providers and builds a fresh
 * SyncDriveUseCase. Nothing is cached here.
 */
public final class SyncDriveUseCaseFactory implements Factory<SyncDriveUseCase> {
  /**
   * Each provider has a distinct type, so putting two of them in the wrong order fails to compile
   * instead of wiring the wrong dependency.
   */
  public final Provider<StatefulConnection> connectionProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  public final Provider<RxBleClient> rxBleClientProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<UnitSupportCheck> unitSupportCheckProvider;

  public final Provider<CloudFirmware> cloudFirmwareProvider;

  public SyncDriveUseCaseFactory(Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider, Provider<RxBleClient> rxBleClientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<UnitSupportCheck> unitSupportCheckProvider, Provider<CloudFirmware> cloudFirmwareProvider) {
    this.connectionProvider = connectionProvider;
    this.transmissionProvider = transmissionProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.unitSupportCheckProvider = unitSupportCheckProvider;
    this.cloudFirmwareProvider = cloudFirmwareProvider;
  }

  public static SyncDriveUseCaseFactory create(Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider, Provider<RxBleClient> rxBleClientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<UnitSupportCheck> unitSupportCheckProvider, Provider<CloudFirmware> cloudFirmwareProvider) {
    // Static entry point that only forwards to the constructor; it adds no checks of its own.
    return new SyncDriveUseCaseFactory(connectionProvider, transmissionProvider, rxBleClientProvider, preferenceStoreProvider, schedulerProvider, unitSupportCheckProvider, cloudFirmwareProvider);
  }

  public static SyncDriveUseCase newInstance(StatefulConnection connectionProvider,
      GiantBleDataTransmission transmissionProvider, RxBleClient rxBleClient,
      PreferenceStore preferenceStore, SchedulerProvider scheduler,
      UnitSupportCheck unitSupportCheck, CloudFirmware cloudFirmware) {
    return new SyncDriveUseCase(connectionProvider, transmissionProvider, rxBleClient, preferenceStore, scheduler, unitSupportCheck, cloudFirmware);
  }

  @Override
  public SyncDriveUseCase get() {
    // Every provider.get() runs here, once per get() call, in constructor order; a provider that
    // throws stops the build before any use case exists.
    return newInstance(connectionProvider.get(), transmissionProvider.get(), rxBleClientProvider.get(), preferenceStoreProvider.get(), schedulerProvider.get(), unitSupportCheckProvider.get(), cloudFirmwareProvider.get());
  }
}
