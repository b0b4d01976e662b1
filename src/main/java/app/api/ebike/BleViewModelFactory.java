package app.api.ebike;

import app.core.AnalyticsHelper;
import app.core.BikeInformationRepository;
import app.core.DeviceRepository;
import app.core.PreferenceStore;
import app.core.StatefulConnection;
import app.dao.field.DataFieldDataModeDao;
import app.navigation.SchedulerProvider;
import app.ride.DeviceListMerger;
import app.upgrade.UpgradeTargetResolver;

import com.galbevel.hpb.BleViewModel;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.home.SyncDriveUseCase;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase;
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.polidea.rxandroidble2.RxBleClient;

import provider.d_2;

/**
 * Factory for {@link BleViewModel}.
 */
public final class BleViewModelFactory
  implements
    d_2<BleViewModel> {

  /**
   * Sixteen providers are held unresolved, so building this factory fetches none of them.
   */
  public final qa.a_2<SchedulerProvider> schedulerProvider;
  public final qa.a_2<PreferenceStore> preferenceStoreProvider;
  public final qa.a_2<RxBleClient> rxBleClientProvider;
  public final qa.a_2<StatefulConnection> statefulConnectionProvider;
  public final qa.a_2<GiantBleDataTransmission> transmissionProvider;
  public final qa.a_2<BleScanUseCase> bleScanUseCaseProvider;
  public final qa.a_2<DeviceListMerger> deviceListMergerProvider;
  public final qa.a_2<DeviceRepository> deviceRepositoryProvider;
  public final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider;
  public final qa.a_2<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider;
  public final qa.a_2<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider;
  public final qa.a_2<SyncDriveUseCase> syncDriveUseCaseProvider;
  public final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider;
  /**
   * FirebaseAnalytics and AnalyticsHelper are separate dependencies with their own providers; both
   * reach the view model.
   */
  public final qa.a_2<FirebaseAnalytics> analyticsProvider;
  public final qa.a_2<DataFieldDataModeDao> dataFieldDataModeDaoProvider;
  public final qa.a_2<AnalyticsHelper> analyticsHelperProvider;

  /**
   * All sixteen parameter types differ, so reordering arguments fails to compile rather than
   * silently swapping dependencies.
   */
  public BleViewModelFactory(
      final qa.a_2<SchedulerProvider> schedulerProvider,
      final qa.a_2<PreferenceStore> preferenceStoreProvider,
      final qa.a_2<RxBleClient> rxBleClientProvider,
      final qa.a_2<StatefulConnection> statefulConnectionProvider,
      final qa.a_2<GiantBleDataTransmission> transmissionProvider,
      final qa.a_2<BleScanUseCase> bleScanUseCaseProvider,
      final qa.a_2<DeviceListMerger> deviceListMergerProvider,
      final qa.a_2<DeviceRepository> deviceRepositoryProvider,
      final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final qa.a_2<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider,
      final qa.a_2<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider,
      final qa.a_2<SyncDriveUseCase> syncDriveUseCaseProvider,
      final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider,
      final qa.a_2<FirebaseAnalytics> analyticsProvider,
      final qa.a_2<DataFieldDataModeDao> dataFieldDataModeDaoProvider,
      final qa.a_2<AnalyticsHelper> analyticsHelperProvider
  ) {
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
    this.analyticsProvider = analyticsProvider;
    this.dataFieldDataModeDaoProvider = dataFieldDataModeDaoProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /** Construct this factory with the given providers. */
  public static BleViewModelFactory create(
      final qa.a_2<SchedulerProvider> schedulerProvider,
      final qa.a_2<PreferenceStore> preferenceStoreProvider,
      final qa.a_2<RxBleClient> rxBleClientProvider,
      final qa.a_2<StatefulConnection> statefulConnectionProvider,
      final qa.a_2<GiantBleDataTransmission> transmissionProvider,
      final qa.a_2<BleScanUseCase> bleScanUseCaseProvider,
      final qa.a_2<DeviceListMerger> deviceListMergerProvider,
      final qa.a_2<DeviceRepository> deviceRepositoryProvider,
      final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final qa.a_2<TorlaNixUpgradeUseCase> torlaNixUpgradeUseCaseProvider,
      final qa.a_2<SmartGatewayUpgradeUseCase> smartGatewayUpgradeUseCaseProvider,
      final qa.a_2<SyncDriveUseCase> syncDriveUseCaseProvider,
      final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider,
      final qa.a_2<FirebaseAnalytics> analyticsProvider,
      final qa.a_2<DataFieldDataModeDao> dataFieldDataModeDaoProvider,
      final qa.a_2<AnalyticsHelper> analyticsHelperProvider) {
    // Same effect as the constructor; no validation or caching is added.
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
      final DeviceRepository deviceRepository,
      final UpgradeTargetResolver upgradeTargetResolver,
      final TorlaNixUpgradeUseCase torlaNixUpgradeUseCase,
      final SmartGatewayUpgradeUseCase smartGatewayUpgradeUseCase,
      final SyncDriveUseCase syncDriveUseCase,
      final BikeInformationRepository bikeInformationRepository,
      final FirebaseAnalytics analytics,
      final DataFieldDataModeDao dataFieldDataModeDao,
      final AnalyticsHelper analyticsHelper) {
    // Arguments pass straight through in BleViewModel's constructor order. A new dependency has to
    // be added to the fields, the constructor, create, newInstance and get in the same position.
    return new BleViewModel(scheduler, preferenceStore, rxBleClient, statefulConnection, transmission, bleScanUseCase, deviceListMerger, deviceRepository, upgradeTargetResolver, torlaNixUpgradeUseCase, smartGatewayUpgradeUseCase, syncDriveUseCase, bikeInformationRepository, analytics, dataFieldDataModeDao, analyticsHelper);
  }

  @Override
  public BleViewModel get() {
    // Every call resolves all sixteen providers in order and creates a new BleViewModel. Calls
    // share only what the providers themselves return. If one provider throws, the later ones are
    // skipped and no view model is built.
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
