/*
 * Builds BleViewModel objects from sixteen javax.inject providers. A caller makes the factory once
 * through create or the constructor, which keep the providers in public final fields; each later
 * get() asks every provider for a value and passes the results to newInstance, which calls the
 * BleViewModel constructor. Nothing is cached here, so every get() yields a fresh view model, and
 * whether its dependencies are shared depends only on what each provider returns. newInstance can
 * also be called directly when the dependencies are already at hand.
 */
package app.api.ebike;

import repository.AnalyticsHelper;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.CloudFirmware;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import app.dao.field.RideDataCacheDao;
import app.navigation.SchedulerProvider;
import app.ride.DeviceListMerger;
import app.firmware.download.UpgradeTargetResolver;

import com.galbevel.hpb.BleViewModel;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.SyncDriveUseCase;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase;
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.polidea.rxandroidble2.RxBleClient;

import provider.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link BleViewModel}.
 */
public final class BleViewModelFactory
  implements
    Factory<BleViewModel> {

  /**
   * Each field holds a provider, not a value, so the matching dependency is resolved anew on every
   * get() rather than once when the factory is built.
   */
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  public final Provider<RxBleClient> rxBleClientProvider;
  public final Provider<StatefulConnection> statefulConnectionProvider;
  public final Provider<GiantBleDataTransmission> transmissionProvider;
  public final Provider<BleScanUseCase> bleScanUseCaseProvider;
  public final Provider<DeviceListMerger> deviceListMergerProvider;
  /**
   * The provider's name differs from its CloudFirmware type; it feeds the eighth BleViewModel
   * argument, named deviceRepository in newInstance.
   */
  public final Provider<CloudFirmware> deviceRepositoryProvider;
  public final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider;
  public final Provider<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider;
  public final Provider<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider;
  public final Provider<SyncDriveUseCase> syncDriveUseCaseProvider;
  public final Provider<BikeInformationRepository> bikeInformationRepositoryProvider;
  public final Provider<FirebaseAnalytics> analyticsProvider;
  /**
   * Typed RideDataCacheDao despite its name; it fills the fifteenth BleViewModel argument.
   */
  public final Provider<RideDataCacheDao> dataFieldDataModeDaoProvider;
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Stores the providers as given, without null checks; a null provider is only found when get()
   * calls it and a NullPointerException is thrown.
   */
  public BleViewModelFactory(
      final Provider<SchedulerProvider> schedulerProvider,
      final Provider<PreferenceStore> preferenceStoreProvider,
      final Provider<RxBleClient> rxBleClientProvider,
      final Provider<StatefulConnection> statefulConnectionProvider,
      final Provider<GiantBleDataTransmission> transmissionProvider,
      final Provider<BleScanUseCase> bleScanUseCaseProvider,
      final Provider<DeviceListMerger> deviceListMergerProvider,
      final Provider<CloudFirmware> deviceRepositoryProvider,
      final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final Provider<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider,
      final Provider<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider,
      final Provider<SyncDriveUseCase> syncDriveUseCaseProvider,
      final Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
      final Provider<FirebaseAnalytics> analyticsProvider,
      final Provider<RideDataCacheDao> dataFieldDataModeDaoProvider,
      final Provider<AnalyticsHelper> analyticsHelperProvider
  ) {
    // Plain assignment in parameter order; the fields are final, so a factory's providers cannot
    // be swapped after construction.
    this.schedulerProvider = schedulerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.statefulConnectionProvider = statefulConnectionProvider;
    this.transmissionProvider = transmissionProvider;
    this.bleScanUseCaseProvider = bleScanUseCaseProvider;
    this.deviceListMergerProvider = deviceListMergerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.upgradeTargetResolverProvider = upgradeTargetResolverProvider;
    this.torlaNixUpgradeUseCaseProvider = torlaNixUpgradeUseCaseProvider;
    this.smartGatewayUpgradeUseCaseProvider = smartGatewayUpgradeUseCaseProvider;
    this.syncDriveUseCaseProvider = syncDriveUseCaseProvider;
    this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
    // FirebaseAnalytics and AnalyticsHelper come from separate providers, and both are passed on
    // to the view model.
    this.analyticsProvider = analyticsProvider;
    this.dataFieldDataModeDaoProvider = dataFieldDataModeDaoProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /** Construct this factory with the given providers. */
  public static BleViewModelFactory create(
      final Provider<SchedulerProvider> schedulerProvider,
      final Provider<PreferenceStore> preferenceStoreProvider,
      final Provider<RxBleClient> rxBleClientProvider,
      final Provider<StatefulConnection> statefulConnectionProvider,
      final Provider<GiantBleDataTransmission> transmissionProvider,
      final Provider<BleScanUseCase> bleScanUseCaseProvider,
      final Provider<DeviceListMerger> deviceListMergerProvider,
      final Provider<CloudFirmware> deviceRepositoryProvider,
      final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final Provider<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider,
      final Provider<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider,
      final Provider<SyncDriveUseCase> syncDriveUseCaseProvider,
      final Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
      final Provider<FirebaseAnalytics> analyticsProvider,
      final Provider<RideDataCacheDao> dataFieldDataModeDaoProvider,
      final Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Passes the providers through unchanged, in the constructor's parameter order, adding no
    // validation or caching.
    return new BleViewModelFactory(schedulerProvider, preferenceStoreProvider, rxBleClientProvider, statefulConnectionProvider, transmissionProvider, bleScanUseCaseProvider, deviceListMergerProvider, deviceRepositoryProvider, upgradeTargetResolverProvider, torlaNixUpgradeUseCaseProvider, smartGatewayUpgradeUseCaseProvider, syncDriveUseCaseProvider, bikeInformationRepositoryProvider, analyticsProvider, dataFieldDataModeDaoProvider, analyticsHelperProvider);
  }
  /** Invoke public constructor. */
  public static BleViewModel newInstance(
      final SchedulerProvider scheduler,
      final PreferenceStore preferenceStore,
      final RxBleClient rxBleClient,
      final StatefulConnection statefulConnection,
      final GiantBleDataTransmission transmission,
      final BleScanUseCase bleScanUseCase,
      final DeviceListMerger deviceListMerger,
      final CloudFirmware deviceRepository,
      final UpgradeTargetResolver upgradeTargetResolver,
      final TorlaNixUpgradeUseCase torlaNixUpgradeUseCase,
      final SmartGatewayUpgradeUseCase smartGatewayUpgradeUseCase,
      final SyncDriveUseCase syncDriveUseCase,
      final BikeInformationRepository bikeInformationRepository,
      final FirebaseAnalytics analytics,
      final RideDataCacheDao dataFieldDataModeDao,
      final AnalyticsHelper analyticsHelper) {
    // Forwards already resolved values positionally, so the parameter order here must match
    // BleViewModel's constructor; it never touches the providers and needs no factory instance.
    return new BleViewModel(scheduler, preferenceStore, rxBleClient, statefulConnection, transmission, bleScanUseCase, deviceListMerger, deviceRepository, upgradeTargetResolver, torlaNixUpgradeUseCase, smartGatewayUpgradeUseCase, syncDriveUseCase, bikeInformationRepository, analytics, dataFieldDataModeDao, analyticsHelper);
  }

  /**
   * Every call produces a separate BleViewModel, so keeping hold of one instance is the caller's
   * job.
   */
  @Override
  public BleViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in field order; if
    // one throws, later ones are not called and no view model is created. For example, a failure
    // in rxBleClientProvider, the third, leaves the last thirteen providers untouched.
    return newInstance(schedulerProvider.get(),
                       preferenceStoreProvider.get(),
                       rxBleClientProvider.get(),
                       statefulConnectionProvider.get(),
                       transmissionProvider.get(),
                       bleScanUseCaseProvider.get(),
                       deviceListMergerProvider.get(),
                       deviceRepositoryProvider.get(),
                       upgradeTargetResolverProvider.get(),
                       torlaNixUpgradeUseCaseProvider.get(),
                       smartGatewayUpgradeUseCaseProvider.get(),
                       syncDriveUseCaseProvider.get(),
                       bikeInformationRepositoryProvider.get(),
                       analyticsProvider.get(),
                       dataFieldDataModeDaoProvider.get(),
                       analyticsHelperProvider.get()
        );
  }
}
