/*
 * Dagger factory for RingSettingViewModel, built from a scheduler, a stateful connection, a BLE
 * data transmission and a drive sync use case. get resolves all four providers on each call and
 * forwards them in constructor order to newInstance, which returns a new view model. create builds
 * the factory itself from the providers.
 */
package app.ring.di;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.ring.RingSettingViewModel;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.StatefulConnection;

import app.bike.repository.SyncDriveUseCase;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RingSettingViewModelFactory implements Factory<RingSettingViewModel> {
  public final Provider<Scheduler> schedulerProvider;

  public final Provider<StatefulConnection> connectionProvider;

  public final Provider<GiantBleDataTransmission> transmissionProvider;

  public final Provider<SyncDriveUseCase> useCaseProvider;

  public RingSettingViewModelFactory(Provider<Scheduler> schedulerProvider,
      Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<SyncDriveUseCase> useCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.connectionProvider = connectionProvider;
    this.transmissionProvider = transmissionProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RingSettingViewModel get() {
    // Provider order follows the constructor: scheduler, connection, transmission, then the sync
    // use case. Each has a distinct type, so a misordered call fails to compile rather than
    // binding the wrong value.
    return newInstance(schedulerProvider.get(), connectionProvider.get(),
        transmissionProvider.get(), useCaseProvider.get());
  }

  public static RingSettingViewModelFactory create(Provider<Scheduler> schedulerProvider,
      Provider<StatefulConnection> connectionProvider,
      Provider<GiantBleDataTransmission> transmissionProvider,
      Provider<SyncDriveUseCase> useCaseProvider) {
    return new RingSettingViewModelFactory(schedulerProvider, connectionProvider, transmissionProvider, useCaseProvider);
  }

  /**
   * The parameter named ringTransmission receives the value supplied by transmissionProvider.
   */
  public static RingSettingViewModel newInstance(Scheduler scheduler,
      StatefulConnection connection, GiantBleDataTransmission ringTransmission,
      SyncDriveUseCase syncDriveUseCase) {
    return new RingSettingViewModel(scheduler, connection, ringTransmission, syncDriveUseCase);
  }
}
