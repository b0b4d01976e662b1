/*
 * Wires the app's object graph with Dagger runtime helpers. Factory.create builds an AppComponent
 * whose constructor runs initialize, filling the app-wide Provider fields, most wrapped in
 * DoubleCheck so each object is made once per component. injectApp gives the App a
 * DispatchingAndroidInjector whose six class-keyed factories build a subcomponent for each
 * activity or service being injected. Subcomponents read shared providers through their
 * appComponent reference and set the target's fields, mostly through static injector helpers.
 * Providers passed as arguments are captured when initialize runs, so each must be assigned before
 * first use; lambda providers read fields only at get() time.
 */
package app.di;

import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import app.prefs.DelegatingWorkerFactory;
import app.prefs.AppMembersInjector;
import app.api.ebike.BleViewModelFactory;
import app.prefs.GetStartedFragmentFactory;
import app.api.ebike.MainActivityInjector;
import com.galbevel.hpb.MainHostFragment;
import app.api.ebike.MainHostFragmentInjector;
import app.prefs.UserPreferences;
import app.prefs.AppModuleFactory;
import app.api.ebike.ReactiveStatefulConnectionFactory;
import app.ride.EbikeCapabilityResolver;
import app.prefs.RideSyncWorkerFactory;
import app.prefs.RideSyncWorkerFactoryProvider;
import app.prefs.UploadRideWorkerFactoryImpl;
import app.prefs.UploadRideWorkerFactory;
import app.api.ebike.ViewModelFactory;
import app.api.ebike.ViewModelFactoryProvider;
import app.auth.cognito.CognitoRepositoryFactory;
import app.account.events.ConfirmationUseCase;
import app.account.events.ConfirmationUseCaseFactory;
import app.auth.ForgotPasswordUseCase;
import app.auth.ForgotPasswordFactory;
import app.auth.FormValidator;
import app.auth.ZeroArgFactory;
import app.auth.ChangePasswordUseCase;
import app.auth.VoidResultFactory;
import app.account.events.ResultCallbackFactory;
import app.account.events.SignUpUseCaseFactory;
import app.auth.UserAttributesUseCase;
import app.auth.CodeDeliveryFactory;
import app.auth.SignOutUseCase;
import app.auth.ObjectResultFactory;
import app.auth.SignInFactory;
import app.auth.ResultHolderFactory;
import app.auth.host.HostFragmentInjector;
import app.account.viewmodel.AccountViewModelCreator;
import app.account.viewmodel.AccountViewModelFactory;
import app.account.viewmodel.CognitoErrorMapper;
import app.account.viewmodel.CognitoErrorMapperFactory;
import app.account.viewmodel.MultiCreatorViewModelFactory;
import app.account.viewmodel.MultiCreatorFactoryProvider;
import app.account.wiring.ConfirmForgotPasswordFragmentProvider;
import app.account.wiring.ConfirmSignUpFragmentProvider;
import app.account.wiring.ForgotPasswordFragmentProvider;
import app.account.wiring.LoginFragmentProvider;
import app.account.wiring.OnboardingActivityInjector;
import app.account.wiring.SignUpFragmentProvider;
import app.binding.ViewModelFactory_Factory;
import app.binding.DataBindingRepository;
import app.binding.RideRepositoryImpl_Factory;
import app.binding.DataModeBindingDao;
import app.binding.MixModeBindingDao;
import app.binding.RideActivity_MembersInjector;
import app.dao.field.DataFieldDataModeDao;
import app.binding.RideRepositoryImpl;
import app.binding.RideDataRepositoryFactory;
import app.dao.field.RideServiceInjector;
import app.dao.field.EbikeWorkoutDataStreamFactory;
import com.galbevel.hpb.ride.EbikeWorkoutDataStream;
import app.ride.RideDataMapper;
import app.ride.ThresholdChecker;
import app.binding.RideSetupFragmentFactory;
import app.binding.RideSummaryBoundaryCallback;
import app.binding.RideSummaryBoundaryCallbackFactory;
import app.binding.RideSummaryDao;
import app.dao.field.RideViewModelProvider;
import app.dao.field.RideViewModelFactory;
import app.binding.ViewModelCreator;
import app.firmware.download.BikeUpgradeFragmentFactory;
import app.firmware.download.BikeUpgradeSummaryFragmentFactory;
import app.firmware.download.CloudFirmwareClient;
import app.firmware.download.FirmwareDownloadUseCaseFactory;
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase;
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase;
import app.firmware.download.UpgradeTargetResolver;
import app.firmware.download.UpgradeTargetResolverProvider;
import app.di.fragments.RideHistoryFragmentFactory;
import app.di.fragments.RideHistoryListFragmentFactory;
import app.bike.repository.BikeInformationRepositoryImpl;
import app.bike.repository.BikeInformationRepositoryFactory;
import app.devicelist.ConnectionManagementFragmentFactory;
import app.bike.repository.DisplaySettingFragmentFactory;
import app.bike.repository.HomeFragmentFactory;
import app.bike.repository.MyEbikeInformationDao;
import app.bike.repository.TorlaNixRemoteSettingFragmentFactory;
import com.galbevel.hpb.home.SyncDriveUseCase;
import app.bike.repository.SyncDriveUseCaseFactory;
import app.bike.repository.SystemCheckFragmentFactory;
import ebike.detail.support.EbikeDetailViewModelFactory;
import ebike.detail.support.EbikeCommandSender;
import ebike.detail.support.EbikeCommandSenderFactory;
import ebike.detail.support.EbikeDetailFragmentFactory;
import app.lanlenex.LanleNexFragmentFactory;
import app.lanlenex.LanleNexViewModelFactory;
import app.lanlenex.SetupCommandSender;
import app.lanlenex.SetupCommandSenderFactory;
import app.evvibex.EvviBexFragmentFactory;
import app.evvibex.UnitSupportCheck;
import app.evvibex.UnitSupportCheckFactory;
import app.sybevel.SybeVelSettingViewModelFactory;
import app.sybevel.SybeVelSettingsFragmentFactory;
import app.ring.di.RingSettingFragmentFactory;
import app.ring.di.RingSettingViewModelFactory;
import app.launcher.CheckUpdateUseCase;
import app.launcher.CheckUpdateUseCaseFactory;
import app.launcher.LauncherActivityMembersInjector;
import app.launcher.LauncherViewModelFactory;
import app.launcher.SignedInUseCase;
import app.launcher.SignedInUseCaseFactory;
import app.launcher.GidAnnouncementUseCase;
import app.launcher.GidAnnouncementUseCaseFactory;
import app.api.ebike.ModelProviderFactory;
import app.core.UserSession;
import com.galbevel.hpb.plan.GoogleRouteNavigator;
import app.navigation.NavigationRouteLegDao;
import app.navigation.NavigationRouteLegRepositoryImpl;
import app.navigation.NavigationRouteLegRepositoryFactory;
import app.navigation.PlaceSearchHistoryDao;
import app.navigation.PlaceSearchHistoryRepositoryImpl;
import app.navigation.PlaceSearchHistoryRepositoryFactory;
import app.navigation.PlanNotConnectedFragmentFactory;
import app.navigation.PlanSetUpFragmentFactory;
import app.settings.factory.AppLanguageFragmentFactory;
import app.settings.factory.AppPermissionFragmentFactory;
import app.settings.factory.AppServicesFragmentFactory;
import app.settings.factory.CacheCheckUseCase;
import app.settings.factory.CacheCheckUseCaseFactory;
import app.settings.factory.ChangePasswordFragmentFactory;
import app.settings.factory.HasAvatarViewFactory;
import app.settings.factory.ProfileCardPresenter;
import app.settings.factory.ProfileCardPresenterFactory;
import app.settings.factory.ProfileFragmentFactory;
import app.settings.factory.SettingsFragmentFactory;
import app.settings.factory.ThirdPartyViewModelFactory;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.galbevel.hpb.App;
import com.galbevel.hpb.BleViewModel;
import com.galbevel.hpb.ConnectionWithGiantBikeService;
import com.galbevel.hpb.DataBase;
import com.galbevel.hpb.GetStartedFragment;
import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.MainActivity;
import com.galbevel.hpb.ReactiveStatefulConnection;
import com.galbevel.hpb.RideInSyncWithStravaWorker;
import com.galbevel.hpb.UploadRideWorker;
import com.galbevel.hpb.account.controller.ConfirmForgotPasswordFragment;
import com.galbevel.hpb.account.controller.ConfirmSignUpFragment;
import com.galbevel.hpb.account.controller.ForgotPasswordFragment;
import com.galbevel.hpb.account.controller.LoginFragment;
import com.galbevel.hpb.gid.OnboardingActivity;
import com.galbevel.hpb.account.controller.SignUpFragment;
import com.galbevel.hpb.account.data.CognitoRepositoryImpl;
import app.auth.SignInUseCase;
import com.galbevel.hpb.account.domain.SignUpUseCase;
import com.galbevel.hpb.account.presentation.AccountViewModel;
import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;
import com.galbevel.hpb.api.firmware.FirmwareApi;
import com.galbevel.hpb.api.firmware.FirmwareDownloader;
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi;
import com.galbevel.hpb.api.ride.RideDataApi;
import com.galbevel.hpb.api.ride.RideSummaryMapper_Factory;
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase;
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase_Factory;
import com.galbevel.hpb.api.strava.StravaApi;
import com.galbevel.hpb.api.strava.ThirdPartyRepositoryImpl;
import com.galbevel.hpb.api.strava.ThirdPartyRepositoryImpl_Factory;
import com.galbevel.hpb.history.RideHistoryFragment;
import com.galbevel.hpb.history.RideHistoryListFragment;
import com.galbevel.hpb.home.devices.ConnectionManagementFragment;
import com.galbevel.hpb.home.DisplaySettingFragment;
import com.galbevel.hpb.home.HomeFragment;
import com.galbevel.hpb.home.TorlaNixRemoteSettingFragment;
import com.galbevel.hpb.home.SystemCheckFragment;
import com.galbevel.hpb.home.bikedetail.EBikeDetailCommandUseCase;
import com.galbevel.hpb.home.bikedetail.EBikeDetailViewModel;
import com.galbevel.hpb.home.bikedetail.EbikeDetailFragment;
import com.galbevel.hpb.home.bikesetup.LanleNexFragment;
import com.galbevel.hpb.home.bikesetup.LanleNexViewModel;
import com.galbevel.hpb.home.evvibex.EvviBexFragment;
import com.galbevel.hpb.home.sybevel.SybeVelSettingViewModel;
import com.galbevel.hpb.home.sybevel.SybeVelSettingsFragment;
import com.galbevel.hpb.home.ring.RingSettingFragment;
import com.galbevel.hpb.home.ring.RingSettingViewModel;
import com.galbevel.hpb.home.ring.TorlaNixSettingViewModel;
import com.galbevel.hpb.laucher.LauncherActivity;
import com.galbevel.hpb.laucher.LauncherViewModel;
import com.galbevel.hpb.plan.PlanNotConnectedFragment;
import com.galbevel.hpb.plan.PlanSetUpFragment;
import com.galbevel.hpb.ride.RideActivity;
import com.galbevel.hpb.ride.RideService;
import com.galbevel.hpb.ride.RideSetupFragment;
import com.galbevel.hpb.ride.RideViewModel;
import com.galbevel.hpb.settings.AppLanguageFragment;
import com.galbevel.hpb.settings.AppPermissionFragment;
import com.galbevel.hpb.settings.AppServicesFragment;
import com.galbevel.hpb.settings.ChangePasswordFragment;
import com.galbevel.hpb.settings.HasAvatarView;
import com.galbevel.hpb.settings.ProfileFragment;
import com.galbevel.hpb.settings.SettingsFragment;
import com.galbevel.hpb.settings.ThirdPartyViewModel;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.model.Measure;
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory;
import com.galbevel.hpb.shared.presentation.HostFragment;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import com.galbevel.hpb.shared.usecase.BleScanUseCase;
import com.galbevel.hpb.shared.usecase.BleScanUseCase_Factory;
import com.galbevel.hpb.shared.usecase.BuildRideDataBinaryUseCase;
import com.galbevel.hpb.shared.usecase.BuildRideDataBinaryUseCase_Factory;
import com.galbevel.hpb.shared.usecase.BuildRideDataCacheUseCase;
import com.galbevel.hpb.shared.usecase.BuildRideDataCacheUseCase_Factory;
import com.galbevel.hpb.shared.usecase.CalculateRideSummaryUseCase;
import com.galbevel.hpb.shared.usecase.CalculateRideSummaryUseCase_Factory;
import com.galbevel.hpb.shared.usecase.CheckOrDownloadRideDataUseCase;
import com.galbevel.hpb.shared.usecase.CheckOrDownloadRideDataUseCase_Factory;
import com.galbevel.hpb.shared.usecase.CheckSyncStatusAndSaveUseCase;
import com.galbevel.hpb.shared.usecase.CheckSyncStatusAndSaveUseCase_Factory;
import com.galbevel.hpb.shared.usecase.CheckValidRideUseCase;
import com.galbevel.hpb.shared.usecase.CheckValidRideUseCase_Factory;
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase;
import com.galbevel.hpb.shared.usecase.GetRideSummaryAndSaveToLocalUseCase;
import com.galbevel.hpb.shared.usecase.GetRideSummaryAndSaveToLocalUseCase_Factory;
import com.galbevel.hpb.shared.usecase.NotSupportedTorlaNixUseCase;
import com.galbevel.hpb.shared.usecase.NotSupportedTorlaNixUseCase_Factory;
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase;
import com.galbevel.hpb.shared.usecase.TorlaNixAES;
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase;
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase_Factory;
import app.ride.DeviceListMerger;
import app.dao.field.RideDataCacheDao;
import app.dao.field.RideDataBackendFactory;
import app.dao.field.CheckOrDownloadUseCaseFactory;
import app.dao.field.DisplayFieldRepositoryFactory;
import app.ride.RideDataFileWriter;
import app.ride.RideDataReader;
import app.ride.RideSummaryCalculator;
import app.ride.RideSummarySync;
import app.ride.GpxExporter;
import app.dao.field.UploadRideWorkerProvider;
import app.dao.field.UploadStravaWorkerFactory;
import app.dao.field.StravaWorkerProvider;
import com.galbevel.hpb.ride.UploadRideToStravaWorker;
import com.galbevel.hpb.ride.CheckOrDownloadProtoBufUseCase;
import com.galbevel.hpb.shared.usecase.SyncSummaryUseCase;
import data.RideDataBackend;
import data.UploadQueue;
import repository.DataFieldRepository;
import com.galbevel.hpb.upgrade.BikeUpgradeFragment;
import com.galbevel.hpb.upgrade.BikeUpgradeSummaryFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.polidea.rxandroidble2.RxBleClient;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import androidx.work.WorkManager;
import okhttp3.OkHttpClient;
import android.net.ConnectivityManager;
import app.api.ebike.AppFieldInjector;
import app.api.ebike.NetworkConnectivityChecker;
import app.api.ebike.NetworkStateMonitorFactory;
import app.core.BleConnection;
import app.core.BleManager;
import com.galbevel.torlanix.flutter.MockupBleHostApi;
import app.core.BleLogFile;
import app.debug.EngineSetup;
import app.navigation.SchedulerProvider;
import app.storage.RideFileRenamer;
import bridge.FlutterIdBridge;
import com.galbevel.hpb.gid.GidAuth;
import com.galbevel.hpb.gid.GidMigrationFragment;
import com.galbevel.hpb.settings.AvatarViewDelegate;
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase;
import com.galbevel.torlanix.flutter.GiantIdFlutterApi;
import com.galbevel.torlanix.flutter.GiantIdHostApi;
import com.galbevel.torlanix.flutter.EvviBexFlutterApi;
import com.galbevel.torlanix.flutter.EvviBexHostApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import data.AuthRepository;

/**
 * Every app-wide binding is a public field, so the nested static subcomponent classes can read
 * them through their appComponent reference. The fields are filled once by initialize. A factory
 * built there keeps the Provider object it was given, so replacing a field later does not reach
 * factories created earlier.
 */
public final class AppComponent implements AppSubcomponent {
  /**
   * Two scheduler bindings coexist. This Scheduler, from SchedulerFactory, feeds the connection,
   * the two command senders, the cache check and the LanleNex and ring view models. The
   * SchedulerProvider in schedulerProviderProvider feeds most other consumers. Swapping one for
   * the other at a call site changes the argument type the factory receives.
   */
  public Provider<Scheduler> schedulerProvider;
  /**
   * Written fully qualified because the simple name ViewModelFactory is imported from
   * app.api.ebike for the class-keyed factories. This is the creator-based factory that builds
   * RideViewModel.
   */
  public Provider<app.binding.ViewModelFactory> creatorViewModelFactoryProvider;
  public Provider<TorlaNixAES> torlaNixAESProvider;
  public Provider<WorkManager> workManagerProvider;
  public Provider<GiantBleDataTransmission> giantBleDataTransmissionProvider;
  public Provider<CacheCheckUseCase> cacheCheckUseCaseProvider;
  public Provider<UpgradeTargetResolver> upgradeTargetResolverProvider;
  public Provider<NotSupportedTorlaNixUseCase> notSupportedTorlaNixUseCaseProvider;
  public Provider<TorlaNixSupportDisplaySyncUseCase>
      torlaNixSupportDisplaySyncUseCaseProvider;
  public Provider<BikeInformationApi> bikeInformationApiProvider;
  public Provider<MyEbikeInformationDao> myEbikeInformationDaoProvider;
  public Provider<BikeInformationRepositoryImpl> bikeInformationRepositoryImplProvider;
  public Provider<ReactiveStatefulConnection> reactiveStatefulConnectionProvider;
  public Provider<DataFieldDataModeDao> rideDataCacheDaoProvider;
  public Provider<BuildRideDataCacheUseCase> buildRideDataCacheUseCaseProvider;
  public Provider<Measure> measureProvider;
  public Provider<CheckValidRideUseCase> checkValidRideUseCaseProvider;
  public Provider<BleScanUseCase> bleScanUseCaseProvider;
  public Provider<GoogleMapPlatformApi> googleMapPlatformApiProvider;
  public Provider<NavigationRouteLegDao> navigationRouteLegDaoProvider;
  public Provider<NavigationRouteLegRepositoryImpl> navigationRouteLegRepositoryImplProvider;
  public Provider<RouteLegMapperUseCase> routeLegMapperUseCaseProvider;
  public Provider<GoogleRouteNavigator> googleRouteNavigatorProvider;
  /**
   * One EbikeWorkoutDataStream per component, read by BleViewModel, the ride setup fragment and
   * RideService, which receives it through setUserSession.
   */
  public Provider<EbikeWorkoutDataStream> workoutDataStreamProvider;
  /**
   * Typed DeviceListMerger. A lambda builds it from the shared connection at first get(), and
   * DoubleCheck then keeps that object.
   */
  public Provider<DeviceListMerger> scanDeviceUseCaseProvider;
  public Provider<FirmwareApi> firmwareApiProvider;
  public Provider<FirmwareDownloader> firmwareDownloaderProvider;
  public Provider<CloudFirmwareClient> cloudFirmwareClientProvider;
  public Provider<TorlaNixUpgradeUseCase> firmwareUpgradeUseCaseProvider;
  public Provider<SmartGatewayUpgradeUseCase> smartGatewayFirmwareUpgraderProvider;
  public Provider<RideDataCacheDao> rideDataCacheProvider;
  public Provider<RideDataBackend> rideDataBackendProvider;
  /**
   * The com.galbevel.hpb.ride callback type, distinct from the app.binding
   * RideSummaryBoundaryCallback held in rideSummaryBoundaryCallbackProvider; this one is the
   * provider handed to RideViewModelFactory.
   */
  public Provider<com.galbevel.hpb.ride.RideSummaryBoundaryCallback> rideBoundaryCallbackProvider;
  public Provider<UploadQueue> uploadQueueProvider;
  /**
   * Typed Provider<Object>, so generic checks do not cover its result. It is cast to a
   * worker-factory provider only when it is put into the child worker map.
   */
  public Provider<Object> rideUploadWorkerFactoryProvider;
  public Provider<Object> stravaUploadWorkerFactoryProvider;
  public Provider<SyncSummaryUseCase> syncSummaryUseCaseProvider;
  public Provider<DataFieldRepository> dataFieldRepositoryProvider;
  public Provider<CheckOrDownloadProtoBufUseCase> checkOrDownloadProtoBufUseCaseProvider;
  public Provider<SyncDriveUseCase> syncDriveUseCaseProvider;
  /**
   * Written fully qualified because SyncDriveUseCase is imported from com.galbevel.hpb.home for
   * syncDriveUseCaseProvider. The two are separate types and separate singletons.
   */
  public Provider<app.bike.repository.SyncDriveUseCase> syncDriveReadUseCaseProvider;
  /**
   * This provider and the five subcomponent factory providers below it are the values of the app's
   * Android injector map. Each get() returns a new factory that holds only this component.
   */
  public Provider<ConnectionWithGiantBikeServiceSubcomponent.ConnectionWithGiantBikeServiceSubcomponentFactory>
      connectionWithGiantBikeServiceSubcomponentFactoryProvider;
  public Provider<BleViewModel> bleViewModelProvider;
  public Provider<RideServiceSubcomponent.RideServiceSubcomponentBuilder> rideServiceSubcomponentFactoryProvider;
  public Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
  public Provider<LauncherActivitySubcomponent.Builder>
      launcherActivitySubcomponentFactoryProvider;
  public Provider<CheckUpdateUseCase> checkUpdateUseCaseProvider;
  public Provider<OnboardingActivitySubcomponent.Builder>
      onboardingActivitySubcomponentFactoryProvider;
  public Provider<SignedInUseCase> signedInUseCaseProvider;
  public Provider<GidAnnouncementUseCase> gidAnnouncementUseCaseProvider;
  public Provider<UserSession> userSessionProvider;
  public Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactoryProvider;
  public Provider<CognitoRepositoryImpl> cognitoRepositoryImplProvider;
  public Provider<RideActivitySubcomponent.Builder> rideActivitySubcomponentFactoryProvider;
  public Provider<CognitoErrorMapper> cognitoErrorMapperProvider;
  public Provider<App> appProvider;
  public Provider<FormValidator> formValidatorProvider;
  /**
   * The shared UserPreferences. Many call sites pass it with a raw (Provider) cast because the
   * receiving factory declares a different parameter type, so generics do not check that it fits.
   * The receiving code must accept a UserPreferences object at runtime.
   */
  public Provider<UserPreferences> preferenceStoreImplProvider;
  public Provider<ScreenNavigation> screenNavigationProvider;
  public Provider<OkHttpClient> apiClientProvider;
  public Provider<SetupCommandSender> setupCommandSenderProvider;
  public Provider<RideDataApi> rideDataApiProvider;
  public Provider<UnitSupportCheck> unitSupportCheckProvider;
  public Provider<AWSMobileClient> awsMobileClientProvider;
  public Provider<EbikeCommandSender> ebikeCommandSenderProvider;
  public Provider<RideRepositoryImpl> rideRepositoryImplProvider;
  public Provider<CheckSyncStatusAndSaveUseCase> checkSyncStatusAndSaveUseCaseProvider;
  public Provider<DataBase> dataBaseProvider;
  public Provider<RideSummaryBoundaryCallback> rideSummaryBoundaryCallbackProvider;
  public Provider<RideSummaryDao> rideSummaryDaoProvider;
  public Provider<DataModeBindingDao> dataModeBindingDaoProvider;
  public Provider<UploadRideWorkerFactoryImpl> uploadRideWorkerFactoryProvider;
  public Provider<MixModeBindingDao> mixModeBindingDaoProvider;
  public Provider<Context> contextProvider;
  public Provider<DataBindingRepository> dataBindingRepositoryProvider;
  public Provider<TransferUtility> transferUtilityProvider;
  public Provider<GetRideSummaryAndSaveToLocalUseCase> getRideSummaryAndSaveToLocalUseCaseProvider;
  public Provider<StravaApi> stravaApiProvider;
  public Provider<CalculateRideSummaryUseCase> calculateRideSummaryUseCaseProvider;
  public Provider<ThirdPartyRepositoryImpl> thirdPartyRepositoryImplProvider;
  public Provider<BuildRideDataBinaryUseCase> buildRideDataBinaryUseCaseProvider;
  public Provider<ReadRideDataFromLocalUseCase> readRideDataFromLocalUseCaseProvider;
  public Provider<CheckOrDownloadRideDataUseCase> checkOrDownloadRideDataUseCaseProvider;
  public Provider<CreateLocalGPXUseCase> createLocalGPXUseCaseProvider;
  public Provider<PlaceSearchHistoryDao> placeSearchHistoryDaoProvider;
  public Provider<RideSyncWorkerFactory> rideSyncWorkerFactoryProvider;
  public Provider<PlaceSearchHistoryRepositoryImpl> placeSearchHistoryRepositoryImplProvider;
  public Provider<LocationManager> locationManagerProvider;
  public RideViewModelFactory rideViewModelFactory;
  public Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;
  /**
   * A Provider<Object>, which the creator map stores under RideViewModel.class through a raw cast.
   */
  public Provider<Object> rideViewModelCreatorProvider;
  public Provider<RxBleClient> rxBleClientProvider;
  /**
   * A Provider of the whole creator map. ViewModelFactory_Factory receives this provider, not the
   * map itself.
   */
  public Provider<Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>>
      mapOfClassOfAndViewModelCreatorOfProvider;
  public Provider<SchedulerProvider> schedulerProviderProvider;
  public Provider<RideFileRenamer> rideFileRenamerProvider;
  public Provider<EngineSetup> engineSetupProvider;
  public Provider<GiantIdFlutterApi> giantIdFlutterApiProvider;
  public Provider<GiantIdHostApi> giantIdHostApiProvider;
  public Provider<FlutterIdBridge> flutterIdBridgeProvider;
  public Provider<AuthRepository> authRepositoryProvider;
  public Provider<AvatarViewDelegate> avatarViewDelegateProvider;
  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  public Provider<ConnectivityManager> connectivityManagerProvider;
  public Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;
  public Provider<GidMigrationFragment> gidMigrationFragmentProvider;
  public Provider<CheckBlScanPrerequisiteUseCase> checkBlScanPrerequisiteUseCaseProvider;
  public Provider<BleConnection> bleConnectionProvider;
  public Provider<MockupBleHostApi> mockupBleHostApiProvider;
  public Provider<BleManager> bleManagerProvider;
  public Provider<EBikeDetailCommandUseCase> eBikeDetailCommandUseCaseProvider;
  public Provider<EvviBexFlutterApi> evviBexFlutterApiProvider;
  public Provider<EvviBexHostApi> evviBexHostApiProvider;
  /**
   * Self reference set by a field initializer. That initializer runs before the constructor body
   * calls initialize, so the anonymous factory providers created there always see it non-null.
   * Subcomponent factories receive it to reach the app-wide fields.
   */
  public final AppComponent appComponent = this;

  /**
   * Builds a new DelegatingWorkerFactory on each call, over a two-entry map keyed by worker class.
   * Entries are Provider objects, so a child worker factory is created only when its worker class
   * is looked up.
   */
  public DelegatingWorkerFactory appWorkerFactory() {
    // The map comes from mapOfClassOfAndProviderOfChildWorkerFactory and is rebuilt with its four
    // worker keys on each call. injectApp calls this once per injection, so the App gets one
    // DelegatingWorkerFactory per inject(App).
    return new DelegatingWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
  }

  /**
   * Builds a new injector on each call, over the six app-level factories. The empty second map is
   * dagger.android's string-keyed map, so lookup goes by class alone. A class with no entry cannot
   * be injected through this injector.
   */
  public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Static entry point. Each returned Factory builds a fresh AppComponent on create, so two calls
   * yield two graphs, each with its own DoubleCheck singletons.
   */
  public static AppSubcomponent.AppSubcomponentFactory factory() {
    return new Factory();
  }

  /**
   * Fills the fields in dependency order. Direct Provider arguments are read as values here, so a
   * field passed before its own assignment would hand the factory null. Lambdas, such as the one
   * that reads giantIdFlutterApiProvider, can point at fields assigned later, as long as their
   * get() runs after initialize returns.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(App application) {
    // These six anonymous providers depend on no other field, so their position at the top is
    // free. Each get() makes a new, stateless factory around appComponent, and
    // DispatchingAndroidInjector asks for one when an activity or service is injected.
    this.connectionWithGiantBikeServiceSubcomponentFactoryProvider =
        new Provider<ConnectionWithGiantBikeServiceSubcomponent.ConnectionWithGiantBikeServiceSubcomponentFactory>() {
          @Override
          public ConnectionWithGiantBikeServiceSubcomponent.ConnectionWithGiantBikeServiceSubcomponentFactory get() {
            return new ConnectionWithGiantBikeServiceSubcomponentFactory(appComponent);
          }
        };
    this.rideServiceSubcomponentFactoryProvider =
        new Provider<RideServiceSubcomponent.RideServiceSubcomponentBuilder>() {
          @Override
          public RideServiceSubcomponent.RideServiceSubcomponentBuilder get() {
            return new RideServiceSubcomponentFactory(appComponent);
          }
        };
    this.launcherActivitySubcomponentFactoryProvider =
        new Provider<LauncherActivitySubcomponent.Builder>() {
          @Override
          public LauncherActivitySubcomponent.Builder get() {
            return new LauncherActivitySubcomponentFactory(appComponent);
          }
        };
    this.onboardingActivitySubcomponentFactoryProvider =
        new Provider<OnboardingActivitySubcomponent.Builder>() {
          @Override
          public OnboardingActivitySubcomponent.Builder get() {
            return new OnboardingActivitySubcomponentFactory(appComponent);
          }
        };
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentFactory(appComponent);
          }
        };
    this.rideActivitySubcomponentFactoryProvider =
        new Provider<RideActivitySubcomponent.Builder>() {
          @Override
          public RideActivitySubcomponent.Builder get() {
            return new RideActivitySubcomponentFactory(appComponent);
          }
        };
    // Root of the graph: the App instance, wrapped so it can be passed as a Provider. The Context,
    // database, location services, Bluetooth client, WorkManager and Firebase analytics all derive
    // from it.
    this.appProvider = InstanceFactory.create(application);
    // One UserSession per component; the raw cast adapts the factory's type. It feeds the HTTP and
    // AWS clients below, the launcher view model, the engine setup, the ID migration screen and
    // the App's version field.
    this.userSessionProvider = (Provider) DoubleCheck.provider(ModelProviderFactory.getInstance());
    // DoubleCheck memoizes the object, so there is one UserPreferences per AppComponent,
    // created on first get() and shared by every consumer below. Most bindings here follow this
    // pattern. The few assigned without DoubleCheck build a new object on every get().
    this.preferenceStoreImplProvider =
        DoubleCheck.provider(AppModuleFactory.create(appProvider));
    // One OkHttpClient, built over the user session, serves all eight HTTP-backed APIs here: ride
    // data, Strava, bike information, map platform, firmware API, firmware downloader, the RDS
    // ride data API and the protobuf downloader. A change to this client reaches each of them.
    this.apiClientProvider = DoubleCheck.provider(HttpClientFactory.create(userSessionProvider));
    this.rideDataApiProvider =
        DoubleCheck.provider(RideDataApiFactory.create(apiClientProvider));
    // Depends on the App and the user session, so userSessionProvider must be assigned first. The
    // ride repository, S3 transfer, the third-party and Cognito repositories, the signed-in check,
    // the engine setup and several screens later share this AWS client.
    this.awsMobileClientProvider =
        DoubleCheck.provider(AwsMobileClientFactory.create(appProvider, userSessionProvider));
    // RideSummaryMapper_Factory.create makes an unscoped mapper provider inline. No field keeps
    // it, so rideDataBackendProvider further down gets a separate mapper provider of its own.
    this.rideRepositoryImplProvider =
        DoubleCheck.provider(
            RideDataRepositoryFactory.create(
                preferenceStoreImplProvider,
                rideDataApiProvider,
                RideSummaryMapper_Factory.create(preferenceStoreImplProvider),
                awsMobileClientProvider));
    // The single database. Every DAO in this component, including the two from AppModule2, derives
    // from this one instance.
    this.dataBaseProvider = DoubleCheck.provider(DataBaseFactory.create(appProvider));
    // Declared as the app.binding RideSummaryDao, yet the upload queue and RideSummarySync lambdas
    // cast its value to app.dao.field.RideSummaryDao. The object WorkoutDaoFactory builds must
    // therefore be of both types, or those get() calls throw ClassCastException.
    this.rideSummaryDaoProvider =
        DoubleCheck.provider(WorkoutDaoFactory.create(dataBaseProvider));
    // Not wrapped in DoubleCheck, so each lookup through the worker map yields a fresh
    // UploadRideWorkerFactoryImpl. Its three inputs remain shared singletons.
    this.uploadRideWorkerFactoryProvider =
        UploadRideWorkerFactory.create(
            (Provider) rideRepositoryImplProvider, (Provider) rideSummaryDaoProvider, preferenceStoreImplProvider);
    // The Context is memoized from the App. The S3 transfer utility, the ride file readers and
    // writers, the Bluetooth log file and the Flutter engine setup all take it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appProvider));
    // Needs contextProvider and awsMobileClientProvider assigned above. The settings fragment and
    // the ride-data download use case use it.
    this.transferUtilityProvider =
        DoubleCheck.provider(
            TransferUtilityFactory.create(contextProvider, awsMobileClientProvider));
    this.stravaApiProvider = DoubleCheck.provider(StravaApiFactory.create(apiClientProvider));
    // One FirebaseAnalytics, shared by the connection, navigator, worker factories, repositories,
    // fragments, MainActivity and RideService.
    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(FirebaseAnalyticsFactory.create(appProvider));
    // Unscoped: each get() builds a new ThirdPartyRepositoryImpl over the shared inputs. The
    // Strava sync worker factory, the Strava upload worker factory and ThirdPartyViewModel
    // therefore each hold a distinct repository object.
    this.thirdPartyRepositoryImplProvider =
        ThirdPartyRepositoryImpl_Factory.create(
            awsMobileClientProvider,
            stravaApiProvider,
            (Provider) preferenceStoreImplProvider,
            firebaseAnalyticsProvider,
            contextProvider);
    // The local ride reader and the GPX builder are memoized here, and
    // rideSyncWorkerFactoryProvider just below is their only consumer.
    this.readRideDataFromLocalUseCaseProvider =
        DoubleCheck.provider(ReadRideDataFromLocalUseCaseFactory.create(contextProvider));
    this.createLocalGPXUseCaseProvider =
        DoubleCheck.provider(CreateLocalGPXUseCaseFactory.create(contextProvider));
    // Unscoped worker factory for RideInSyncWithStravaWorker. The worker map calls get() on it at
    // lookup, producing a new RideSyncWorkerFactory each time.
    this.rideSyncWorkerFactoryProvider =
        RideSyncWorkerFactoryProvider.create(
            preferenceStoreImplProvider,
            (Provider) thirdPartyRepositoryImplProvider,
            readRideDataFromLocalUseCaseProvider,
            createLocalGPXUseCaseProvider);
    // The platform LocationManager and the fused client are separate singletons. RideService
    // receives both. Ride setup takes only the LocationManager, while the navigator and the ride
    // view model take only the fused client.
    this.locationManagerProvider =
        DoubleCheck.provider(LocationManagerFactory.create(appProvider));
    this.fusedLocationProviderClientProvider =
        DoubleCheck.provider(FusedLocationProviderClientFactory.create(appProvider));
    // One RxBleClient for the whole app. BLE scanning, BleManager, BleViewModel, drive sync, the
    // scan prerequisite check, RideActivity and the permission screen all share it.
    this.rxBleClientProvider = DoubleCheck.provider(RxBleClientFactory.create(appProvider));
    // Scheduler and SchedulerProvider are distinct bindings built from no inputs, so their place
    // among the other fields does not matter.
    this.schedulerProvider = DoubleCheck.provider(SchedulerFactory.getInstance());
    this.schedulerProviderProvider = DoubleCheck.provider(ProvidedServiceFactory.create());
    this.torlaNixAESProvider = DoubleCheck.provider(TorlaNixAESFactory.getInstance());
    // The two inner factories are created inline and kept in no field, so only this transmission
    // reaches the repository and use case they build. It is among the most shared objects here,
    // passed to the connection, navigator, upgraders, command senders and settings view models.
    this.giantBleDataTransmissionProvider =
        DoubleCheck.provider(
            GiantBleDataTransmissionFactory.create(
                ApiRepositoryFactory.create(BleUseCaseFactory.create())));
    // Memoized resolver used by the connection, BleViewModel, and the connection management and
    // bike upgrade fragments.
    this.upgradeTargetResolverProvider =
        DoubleCheck.provider(UpgradeTargetResolverProvider.getInstance());
    this.notSupportedTorlaNixUseCaseProvider =
        DoubleCheck.provider(NotSupportedTorlaNixUseCase_Factory.create());
    // Read by the LanleNex view model and by RideService, whose setSettingsStore receives this use
    // case.
    this.torlaNixSupportDisplaySyncUseCaseProvider =
        DoubleCheck.provider(
            TorlaNixSupportDisplaySyncUseCase_Factory.create((Provider) preferenceStoreImplProvider));
    this.bikeInformationApiProvider =
        DoubleCheck.provider(BikeInformationApiFactory.create(apiClientProvider));
    this.myEbikeInformationDaoProvider =
        DoubleCheck.provider(ActivityDaoFactory.create(dataBaseProvider));
    // Combines preferences, the bike-information API and the DAO from the shared database. All
    // three providers are passed by value, so they must be assigned directly above.
    this.bikeInformationRepositoryImplProvider =
        DoubleCheck.provider(
            BikeInformationRepositoryFactory.create(
                (Provider) preferenceStoreImplProvider,
                bikeInformationApiProvider,
                myEbikeInformationDaoProvider));
    // BLE scanning over the shared RxBleClient, which must already be assigned.
    this.bleScanUseCaseProvider =
        DoubleCheck.provider(BleScanUseCase_Factory.create(rxBleClientProvider));
    // The BleConnection binding is a BleLogFile. The lambda reads contextProvider only at first
    // get(), and DoubleCheck keeps that one file object for BleManager, the connection, the
    // connection management screen and RideService.
    this.bleConnectionProvider = DoubleCheck.provider(() -> new BleLogFile(contextProvider.get()));
    // Memoized mock host API; BleManager is its only consumer.
    this.mockupBleHostApiProvider = DoubleCheck.provider(MockupBleHostApiFactory.create());
    // BleManager's six inputs are all assigned above. The connection below and the connection
    // management fragment share the result.
    this.bleManagerProvider =
        DoubleCheck.provider(
            BleManagerFactory.create(
                appProvider,
                rxBleClientProvider,
                giantBleDataTransmissionProvider,
                bleScanUseCaseProvider,
                bleConnectionProvider,
                mockupBleHostApiProvider));
    // Takes ten inputs, all of which must already be assigned above. This connection is one
    // instance per AppComponent. The ride service, navigation manager, firmware upgrader, command
    // senders and several view models all share it.
    this.reactiveStatefulConnectionProvider =
        DoubleCheck.provider(
            ReactiveStatefulConnectionFactory.create(
                contextProvider,
                (Provider) preferenceStoreImplProvider,
                schedulerProvider,
                giantBleDataTransmissionProvider,
                upgradeTargetResolverProvider,
                () -> new EbikeCapabilityResolver(),
                (Provider) bikeInformationRepositoryImplProvider,
                firebaseAnalyticsProvider,
                bleManagerProvider,
                bleConnectionProvider));
    this.rideDataCacheDaoProvider =
        DoubleCheck.provider(DataBaseRepositoryFactory.create(dataBaseProvider));
    this.buildRideDataCacheUseCaseProvider =
        DoubleCheck.provider(
            BuildRideDataCacheUseCase_Factory.create(
                (Provider) preferenceStoreImplProvider, (Provider) reactiveStatefulConnectionProvider));
    // One Measure derived from preferences. The navigator, ride summary calculator, ride view
    // model, detail view model, several fragments, RideActivity and RideService all read this
    // instance.
    this.measureProvider =
        DoubleCheck.provider(MeasureFactory.create((Provider) preferenceStoreImplProvider));
    this.checkValidRideUseCaseProvider =
        DoubleCheck.provider(CheckValidRideUseCase_Factory.create());
    // Built over the shared HTTP client; the route navigator and the plan setup fragment use it.
    this.googleMapPlatformApiProvider =
        DoubleCheck.provider(GoogleMapPlatformApiFactory.create(apiClientProvider));
    // Route legs: the DAO comes from the database, then the repository wraps it. Both feed the
    // navigator and the ride view model.
    this.navigationRouteLegDaoProvider =
        DoubleCheck.provider(RouteDaoFactory.create(dataBaseProvider));
    this.navigationRouteLegRepositoryImplProvider =
        DoubleCheck.provider(
            NavigationRouteLegRepositoryFactory.create(navigationRouteLegDaoProvider));
    // The route leg mapper depends on preferences only. The navigator and the ride view model
    // factory share it.
    this.routeLegMapperUseCaseProvider =
        DoubleCheck.provider(RouteLegMapperUseCase_Factory.create((Provider) preferenceStoreImplProvider));
    // Eleven inputs, all assigned above. In this component the navigator's only consumer is
    // RideService, through setRouteNavigator.
    this.googleRouteNavigatorProvider =
        DoubleCheck.provider(
            GoogleRouteNavigatorFactory.create(
                (Provider) reactiveStatefulConnectionProvider,
                schedulerProviderProvider,
                contextProvider,
                measureProvider,
                (Provider) preferenceStoreImplProvider,
                googleMapPlatformApiProvider,
                (Provider) navigationRouteLegRepositoryImplProvider,
                routeLegMapperUseCaseProvider,
                fusedLocationProviderClientProvider,
                giantBleDataTransmissionProvider,
                firebaseAnalyticsProvider));
    // The connection, the transmission and the SchedulerProvider are passed by value, so each must
    // be assigned before this point.
    this.workoutDataStreamProvider =
        DoubleCheck.provider(
            EbikeWorkoutDataStreamFactory.create(
                (Provider) reactiveStatefulConnectionProvider,
                giantBleDataTransmissionProvider,
                schedulerProviderProvider));
    this.scanDeviceUseCaseProvider =
        DoubleCheck.provider(() -> new DeviceListMerger(reactiveStatefulConnectionProvider.get()));
    this.firmwareApiProvider =
        DoubleCheck.provider(FirmwareApiFactory.create(apiClientProvider));
    this.firmwareDownloaderProvider =
        DoubleCheck.provider(FirmwareDownloaderFactory.create(apiClientProvider));
    // The cloud firmware client combines the firmware API and the downloader, both over the shared
    // HTTP client. BleViewModel, both upgraders and drive sync use it.
    this.cloudFirmwareClientProvider =
        DoubleCheck.provider(
            FirmwareDownloadUseCaseFactory.create(firmwareApiProvider, firmwareDownloaderProvider));
    // The TorlaNix upgrader needs only the cloud client. The smart gateway upgrader below also
    // takes the transmission, the connection and the SchedulerProvider. Both lambdas read their
    // inputs at first get().
    this.firmwareUpgradeUseCaseProvider =
        DoubleCheck.provider(() -> new TorlaNixUpgradeUseCase(cloudFirmwareClientProvider.get()));
    this.smartGatewayFirmwareUpgraderProvider =
        DoubleCheck.provider(
            () ->
                new SmartGatewayUpgradeUseCase(
                    giantBleDataTransmissionProvider.get(),
                    reactiveStatefulConnectionProvider.get(),
                    cloudFirmwareClientProvider.get(),
                    schedulerProviderProvider.get()));
    this.unitSupportCheckProvider = DoubleCheck.provider(UnitSupportCheckFactory.create());
    // Seven inputs. BleViewModel, the bike detail and TorlaNix settings view models and the
    // EvviBex host API share the result.
    this.syncDriveUseCaseProvider =
        DoubleCheck.provider(
            SyncDriveUseCaseFactory.create(
                (Provider) reactiveStatefulConnectionProvider,
                giantBleDataTransmissionProvider,
                rxBleClientProvider,
                (Provider) preferenceStoreImplProvider,
                schedulerProviderProvider,
                unitSupportCheckProvider,
                (Provider) cloudFirmwareClientProvider));
    // The ring settings read the drive unit through the two-input use case.
    this.syncDriveReadUseCaseProvider =
        DoubleCheck.provider(
            () ->
                new app.bike.repository.SyncDriveUseCase(
                    reactiveStatefulConnectionProvider.get(), giantBleDataTransmissionProvider.get()));
    // The ride data cache DAO comes from AppModule2 over the shared database and is memoized here.
    // BleViewModel, the ride view model and RideService's setNotifier use this instance.
    this.rideDataCacheProvider =
        DoubleCheck.provider(() -> AppModule2.INSTANCE.provideRideDataCacheDao(dataBaseProvider.get()));
    // Not scoped, so each get() creates a new BleViewModel from sixteen dependencies. The same
    // Provider object goes into the app, launcher and main-activity view-model maps, so all three
    // build BleViewModel the same way.
    this.bleViewModelProvider =
        BleViewModelFactory.create(
            schedulerProviderProvider,
            (Provider) preferenceStoreImplProvider,
            rxBleClientProvider,
            (Provider) reactiveStatefulConnectionProvider,
            giantBleDataTransmissionProvider,
            bleScanUseCaseProvider,
            scanDeviceUseCaseProvider,
            (Provider) cloudFirmwareClientProvider,
            upgradeTargetResolverProvider,
            firmwareUpgradeUseCaseProvider,
            smartGatewayFirmwareUpgraderProvider,
            syncDriveUseCaseProvider,
            (Provider) bikeInformationRepositoryImplProvider,
            firebaseAnalyticsProvider,
            rideDataCacheProvider,
            (Provider) workoutDataStreamProvider);
    // One FirebaseRemoteConfig, read by both the update check and the ID announcement use case.
    this.firebaseRemoteConfigProvider =
        DoubleCheck.provider(FirebaseRemoteConfigFactory.create());
    this.checkUpdateUseCaseProvider =
        DoubleCheck.provider(
            CheckUpdateUseCaseFactory.create(
                (Provider) preferenceStoreImplProvider, firebaseRemoteConfigProvider));
    this.gidAnnouncementUseCaseProvider =
        DoubleCheck.provider(GidAnnouncementUseCaseFactory.create(firebaseRemoteConfigProvider));
    // Signed-in check over the AWS client; the launcher view model and the home fragment use it.
    this.signedInUseCaseProvider =
        DoubleCheck.provider(SignedInUseCaseFactory.create(awsMobileClientProvider));
    // One Cognito repository backs both sets of account use cases, the settings fragment and
    // MainActivity.
    this.cognitoRepositoryImplProvider =
        DoubleCheck.provider(
            CognitoRepositoryFactory.create(
                (Provider) preferenceStoreImplProvider, contextProvider, awsMobileClientProvider));
    this.cognitoErrorMapperProvider = DoubleCheck.provider(CognitoErrorMapperFactory.create());
    // FormValidator is bound through ZeroArgFactory and memoized, so both account view-model
    // factories share it.
    this.formValidatorProvider = DoubleCheck.provider(ZeroArgFactory.create());
    // The login fragment is its only consumer. OnboardingActivity's screen-navigation field
    // receives flutterIdBridgeProvider's object instead.
    this.screenNavigationProvider = DoubleCheck.provider(ScreenNavigationFactory.getInstance());
    // SetupCommandSender and EbikeCommandSender take the same three inputs but are separate
    // singletons. The setup sender feeds the LanleNex view model.
    this.setupCommandSenderProvider =
        DoubleCheck.provider(
            SetupCommandSenderFactory.create(
                schedulerProvider,
                (Provider) reactiveStatefulConnectionProvider,
                giantBleDataTransmissionProvider));
    this.ebikeCommandSenderProvider =
        DoubleCheck.provider(
            EbikeCommandSenderFactory.create(
                schedulerProvider,
                (Provider) reactiveStatefulConnectionProvider,
                giantBleDataTransmissionProvider));
    this.checkSyncStatusAndSaveUseCaseProvider =
        DoubleCheck.provider(CheckSyncStatusAndSaveUseCase_Factory.create((Provider) rideSummaryDaoProvider));
    // Unscoped. RideViewModelFactory receives this provider and gets a new
    // RideSummaryBoundaryCallback each time it asks.
    this.rideSummaryBoundaryCallbackProvider =
        RideSummaryBoundaryCallbackFactory.create(
            checkSyncStatusAndSaveUseCaseProvider,
            (Provider) rideRepositoryImplProvider,
            rideSummaryDaoProvider,
            (Provider) preferenceStoreImplProvider);
    this.dataModeBindingDaoProvider =
        DoubleCheck.provider(DatabaseProvider.create(dataBaseProvider));
    this.mixModeBindingDaoProvider =
        DoubleCheck.provider(RideDaoFactory.create(dataBaseProvider));
    this.dataBindingRepositoryProvider =
        DoubleCheck.provider(
            RideRepositoryImpl_Factory.create(
                (Provider) preferenceStoreImplProvider, mixModeBindingDaoProvider, dataModeBindingDaoProvider));
    this.getRideSummaryAndSaveToLocalUseCaseProvider =
        DoubleCheck.provider(
            GetRideSummaryAndSaveToLocalUseCase_Factory.create(
                (Provider) rideRepositoryImplProvider, (Provider) rideSummaryDaoProvider));
    this.calculateRideSummaryUseCaseProvider =
        DoubleCheck.provider(CalculateRideSummaryUseCase_Factory.create((Provider) preferenceStoreImplProvider));
    this.buildRideDataBinaryUseCaseProvider =
        DoubleCheck.provider(
            BuildRideDataBinaryUseCase_Factory.create(
                (Provider) preferenceStoreImplProvider, contextProvider, (Provider) reactiveStatefulConnectionProvider));
    this.checkOrDownloadRideDataUseCaseProvider =
        DoubleCheck.provider(
            CheckOrDownloadRideDataUseCase_Factory.create(
                (Provider) rideSummaryDaoProvider,
                transferUtilityProvider,
                awsMobileClientProvider,
                (Provider) preferenceStoreImplProvider,
                contextProvider));
    // Place search history: the DAO comes from the database and the repository wraps it. The ride
    // view model factory uses both.
    this.placeSearchHistoryDaoProvider =
        DoubleCheck.provider(SensorDaoFactory.create(dataBaseProvider));
    this.placeSearchHistoryRepositoryImplProvider =
        DoubleCheck.provider(
            PlaceSearchHistoryRepositoryFactory.create(placeSearchHistoryDaoProvider));
    // The ride view model's backend: ride data through the RDS API, summaries through the upload
    // queue over the summary DAO. The ID API is read at get() time, as it is assigned further down.
    this.rideDataBackendProvider =
        DoubleCheck.provider(
            (Provider)
                RideDataBackendFactory.create(
                    (Provider) preferenceStoreImplProvider,
                    RideSummaryMapper_Factory.create(preferenceStoreImplProvider),
                    RdsRideDataApiFactory.create(apiClientProvider),
                    () -> giantIdFlutterApiProvider.get(),
                    schedulerProviderProvider));
    // Unscoped: each get() wraps the summary DAO, cast to the app.dao.field type, in a new
    // UploadQueue. SyncSummaryUseCase and the ride upload worker factory each get a queue object
    // of their own.
    this.uploadQueueProvider =
        () -> new UploadQueue((app.dao.field.RideSummaryDao) rideSummaryDaoProvider.get());
    // Also unscoped. Each get() pairs the memoized backend with a fresh UploadQueue and the shared
    // preferences.
    this.syncSummaryUseCaseProvider =
        () ->
            new SyncSummaryUseCase(
                rideDataBackendProvider.get(), uploadQueueProvider.get(), preferenceStoreImplProvider.get());
    // The DAO lambda calls AppModule2's provideDataFieldMixDao with the shared database only when
    // its get() is called. The repository itself is memoized.
    this.dataFieldRepositoryProvider =
        DoubleCheck.provider(
            (Provider)
                DisplayFieldRepositoryFactory.create(
                    () -> AppModule2.INSTANCE.provideDataFieldMixDao(dataBaseProvider.get())));
    // Unscoped; the protobuf downloader provider is built inline over the HTTP client.
    // rideDataBackendProvider is DoubleCheck-wrapped, so every use case built here shares the one
    // backend.
    this.checkOrDownloadProtoBufUseCaseProvider =
        CheckOrDownloadUseCaseFactory.create(
            ProtobufDownloaderFactory.create(apiClientProvider),
            rideDataBackendProvider,
            (Provider) preferenceStoreImplProvider,
            contextProvider,
            firebaseAnalyticsProvider);
    // The history screens' workers: a ride upload through the backend, a Strava upload as GPX.
    this.rideUploadWorkerFactoryProvider =
        UploadRideWorkerProvider.create(
            app.dao.field.UploadRideWorkerFactory.create(
                rideDataBackendProvider,
                uploadQueueProvider,
                (Provider) preferenceStoreImplProvider,
                firebaseAnalyticsProvider,
                (Provider) rideSummaryDaoProvider));
    // Keyed to UploadRideToStravaWorker in the worker map. Its reader and GPX exporter lambdas
    // build new objects from the context on each get().
    this.stravaUploadWorkerFactoryProvider =
        StravaWorkerProvider.create(
            UploadStravaWorkerFactory.create(
                (Provider) preferenceStoreImplProvider,
                (Provider) thirdPartyRepositoryImplProvider,
                () -> new RideDataReader(contextProvider.get()),
                () -> new GpxExporter(contextProvider.get()),
                firebaseAnalyticsProvider,
                (Provider) rideSummaryDaoProvider));
    // The history list's boundary callback as the ride view model takes it: summaries synced
    // through the backend into the summary DAO.
    this.rideBoundaryCallbackProvider =
        () ->
            new com.galbevel.hpb.ride.RideSummaryBoundaryCallback(
                new RideSummarySync(
                    preferenceStoreImplProvider.get(),
                    (app.dao.field.RideSummaryDao) rideSummaryDaoProvider.get()),
                rideDataBackendProvider.get(),
                rideSummaryDaoProvider.get(),
                preferenceStoreImplProvider.get(),
                schedulerProviderProvider.get());
    // Kept as the concrete RideViewModelFactory rather than a Provider because the creator wraps
    // it. It takes eighteen inputs, and each one must be assigned earlier in this method.
    this.rideViewModelFactory =
        RideViewModelFactory.create(
            schedulerProviderProvider,
            (Provider) preferenceStoreImplProvider,
            (Provider) rideSummaryDaoProvider,
            rideBoundaryCallbackProvider,
            rideDataBackendProvider,
            dataFieldRepositoryProvider,
            fusedLocationProviderClientProvider,
            syncSummaryUseCaseProvider,
            (Provider) rideDataCacheProvider,
            () -> new RideSummaryCalculator(measureProvider.get(), preferenceStoreImplProvider.get()),
            () ->
                new RideDataFileWriter(
                    preferenceStoreImplProvider.get(),
                    contextProvider.get(),
                    reactiveStatefulConnectionProvider.get()),
            checkOrDownloadProtoBufUseCaseProvider,
            () -> new RideDataReader(contextProvider.get()),
            (Provider) placeSearchHistoryRepositoryImplProvider,
            (Provider) navigationRouteLegRepositoryImplProvider,
            routeLegMapperUseCaseProvider,
            measureProvider,
            firebaseAnalyticsProvider);
    // Wraps the concrete factory into the creator stored under RideViewModel.class below.
    this.rideViewModelCreatorProvider = RideViewModelProvider.create(rideViewModelFactory);
    // RideViewModel is built through its creator rather than a plain provider
    this.mapOfClassOfAndViewModelCreatorOfProvider =
        MapFactory.<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>>builder(1)
            .put(RideViewModel.class, (Provider) rideViewModelCreatorProvider)
            .build();
    // One app.binding.ViewModelFactory serves the whole app. The ride activity, the main activity, the
    // ride setup and plan setup fragments and both history fragments all receive this instance.
    // Its map has one key, RideViewModel.
    this.creatorViewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndViewModelCreatorOfProvider));
    // A WorkManager singleton from the App. RideActivity receives it through injectRouter, and
    // both history fragments take it.
    this.workManagerProvider = DoubleCheck.provider(ApiClientFactory.create(appProvider));
    this.cacheCheckUseCaseProvider =
        DoubleCheck.provider(CacheCheckUseCaseFactory.create(schedulerProvider));
    // The Flutter engines are set up once, for App.flutterModule; the ID host API is registered
    // there, so giantIdHostApiProvider is read only after the engine setup.
    this.rideFileRenamerProvider = DoubleCheck.provider(() -> new RideFileRenamer());
    // Six inputs, including the renamer, which must already be assigned. The first get() happens
    // in injectApp, so the EngineSetup object is built while the App is being injected.
    this.engineSetupProvider =
        DoubleCheck.provider(
            BleServiceFactory.create(
                contextProvider,
                awsMobileClientProvider,
                (Provider) preferenceStoreImplProvider,
                userSessionProvider,
                schedulerProviderProvider,
                rideFileRenamerProvider));
    // The ID Flutter API is memoized. The backend, auth, bridge, migration screen, home, profile,
    // onboarding and main activity all share it.
    this.giantIdFlutterApiProvider = DoubleCheck.provider(GiantIdFlutterApiFactory.create());
    // Not wrapped in DoubleCheck, so this component does not memoize the host API. Each get(),
    // from MainActivity or the migration screen, goes straight to GiantIdHostApiFactory.
    this.giantIdHostApiProvider = GiantIdHostApiFactory.create();
    // The bridge over the ID Flutter API. OnboardingActivity receives it as its screen navigation.
    this.flutterIdBridgeProvider =
        DoubleCheck.provider(GiantIdApiFactory.create(giantIdFlutterApiProvider));
    // One signed-in ID user per app: the home, settings and main screens share it.
    this.authRepositoryProvider =
        DoubleCheck.provider(
            () -> new GidAuth(giantIdFlutterApiProvider.get(), preferenceStoreImplProvider.get()));
    // Unscoped: MainActivity and the five fragments that take it each get their own
    // AvatarViewDelegate over the shared preferences and auth.
    this.avatarViewDelegateProvider =
        () -> new AvatarViewDelegate(preferenceStoreImplProvider.get(), authRepositoryProvider.get());
    this.connectivityManagerProvider =
        DoubleCheck.provider(ConnectivityManagerFactory.create(appProvider));
    // Unscoped checker over the memoized ConnectivityManager. MainActivity, the profile screen and
    // the migration screen each get their own.
    this.networkConnectivityCheckerProvider =
        NetworkStateMonitorFactory.create(connectivityManagerProvider);
    // The ID migration screen, reached from onboarding's deep link and from the home and profile screens.
    this.gidMigrationFragmentProvider =
        () -> new GidMigrationFragment(giantIdFlutterApiProvider.get(), giantIdHostApiProvider.get(),
            schedulerProviderProvider.get(), flutterIdBridgeProvider.get(), userSessionProvider.get(),
            networkConnectivityCheckerProvider.get());
    // Unscoped: MainActivity and the connection management fragment each get a new prerequisite
    // check over the shared RxBleClient.
    this.checkBlScanPrerequisiteUseCaseProvider =
        () -> new CheckBlScanPrerequisiteUseCase(rxBleClientProvider.get());
    // The bike detail view model sends its commands through this use case.
    this.eBikeDetailCommandUseCaseProvider =
        DoubleCheck.provider(
            () ->
                new EBikeDetailCommandUseCase(
                    schedulerProviderProvider.get(),
                    reactiveStatefulConnectionProvider.get(),
                    giantBleDataTransmissionProvider.get()));
    // The motor tuning screen's engine APIs: the Dart side's calls reach the drive unit through
    // the host API.
    this.evviBexFlutterApiProvider = DoubleCheck.provider(EvviBexFlutterApiFactory.create());
    // The Flutter API is assigned just above and passed by value, so the two must stay in this
    // order. Both are memoized, so EvviBexFragment receives the same pair every time.
    this.evviBexHostApiProvider =
        DoubleCheck.provider(
            EvviBexHostApiFactory.create(
                evviBexFlutterApiProvider,
                syncDriveUseCaseProvider,
                (Provider) reactiveStatefulConnectionProvider,
                schedulerProviderProvider));
  }

  /**
   * Entry point that dagger.android calls for the App. The App that injectApp returns is ignored
   * here.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets four fields in order: the Android injector, the worker configuration, the Flutter module
   * and the version. The two get() calls create the engine setup and the user session if they do
   * not exist yet.
   */
  public final App injectApp(App app) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        app, dispatchingAndroidInjectorOfObject());
    AppMembersInjector.injectConfig(app, appWorkerFactory());
    AppFieldInjector.injectFlutterModule(app, engineSetupProvider.get());
    AppFieldInjector.injectVersion(app, userSessionProvider.get());
    return app;
  }

  @SuppressWarnings("unchecked")
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Capacity 6 equals the six puts. These are the only classes the App-level injector can
    // resolve. LauncherActivity also uses this injector, while MainActivity and OnboardingActivity
    // build seven-entry copies that add their host fragment.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
        .put(
            ConnectionWithGiantBikeService.class,
            (Provider) connectionWithGiantBikeServiceSubcomponentFactoryProvider)
        .put(RideService.class, (Provider) rideServiceSubcomponentFactoryProvider)
        .put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider)
        .put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(RideActivity.class, (Provider) rideActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Keys are the concrete ListenableWorker classes. A worker class not listed has no child factory
   * in this map. The capacity of 4 matches the four entries.
   */
  @SuppressWarnings("unchecked")
  public final Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>>
      mapOfClassOfAndProviderOfChildWorkerFactory() {
    // Two classes share the simple name UploadRideWorker. The com.galbevel.hpb one maps to
    // uploadRideWorkerFactoryProvider, and the com.galbevel.hpb.ride one maps to
    // rideUploadWorkerFactoryProvider. For example, a lookup for UploadRideToStravaWorker returns
    // stravaUploadWorkerFactoryProvider, whose get() then builds its factory.
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<WorkerFactory>>newMapBuilder(4)
        .put(UploadRideWorker.class, (Provider) uploadRideWorkerFactoryProvider)
        .put(RideInSyncWithStravaWorker.class, (Provider) rideSyncWorkerFactoryProvider)
        .put(com.galbevel.hpb.ride.UploadRideWorker.class, (Provider) rideUploadWorkerFactoryProvider)
        .put(UploadRideToStravaWorker.class, (Provider) stravaUploadWorkerFactoryProvider)
        .build();
  }

  @SuppressWarnings("unchecked")
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>>
      mapOfClassOfAndProviderOfViewModel() {
    // An immutable one-entry map, so BleViewModel is the only model the factory built from it can
    // produce.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        BleViewModel.class, (Provider) bleViewModelProvider);
  }

  /**
   * Builds a new factory on each call; in this component only RideActivity's injection uses it.
   */
  public final ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * initialize runs inside the constructor, so a component returned by Factory.create is fully
   * wired. Injecting the App is a separate step, through inject(App).
   */
  public AppComponent(App app) {
    initialize(app);
  }

  /**
   * Keeps no per-activity state: the constructor does not store the activity, and every injected
   * value comes from the app component.
   */
  public static final class RideActivitySubcomponentImpl implements RideActivitySubcomponent {
    public final AppComponent appComponent;

    @Override
    public void inject(RideActivity activity) {
      injectRideActivity(activity);
    }

    /**
     * RideActivity gets the app-level ViewModelFactory, which holds only BleViewModel, plus the
     * shared app.binding.ViewModelFactory for RideViewModel. Every get() here returns a component-wide
     * singleton. viewModelFactory() is the exception: it builds a new factory on each injection.
     */
    public final RideActivity injectRideActivity(RideActivity activity) {
      RideActivity_MembersInjector.injectPreferenceStore(
          activity, appComponent.preferenceStoreImplProvider.get());
      RideActivity_MembersInjector.injectViewModelProviderFactory(
          activity, appComponent.viewModelFactory());
      RideActivity_MembersInjector.injectViewModelFactory(
          activity, appComponent.creatorViewModelFactoryProvider.get());
      RideActivity_MembersInjector.injectMeasure(activity, appComponent.measureProvider.get());
      // The router field receives the shared WorkManager instance.
      RideActivity_MembersInjector.injectRouter(
          activity, appComponent.workManagerProvider.get());
      RideActivity_MembersInjector.injectBleClient(
          activity, appComponent.rxBleClientProvider.get());
      return activity;
    }

    public RideActivitySubcomponentImpl(AppComponent appComponent, RideActivity activity) {
      this.appComponent = appComponent;
    }
  }

  /**
   * rideActivitySubcomponentFactoryProvider builds a new one each time the Android injector looks
   * up RideActivity.
   */
  public static final class RideActivitySubcomponentFactory
      implements RideActivitySubcomponent.Builder {
    public final AppComponent appComponent;

    @Override
    public RideActivitySubcomponent create(RideActivity activity) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity before any
      // subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new RideActivitySubcomponentImpl(appComponent, activity);
    }

    public RideActivitySubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Per-MainActivity graph, built anew on each MainActivitySubcomponentFactory.create call.
   * App-wide singletons still come from appComponent. It holds providers for the 24 fragments and
   * the seven class-keyed view models those fragments use.
   */
  public static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * initialize fills all the fields below from the constructor. They live as long as this
     * subcomponent, and there is one subcomponent per injected MainActivity.
     */
    public Provider<RideHistoryListFragment> rideHistoryListFragmentProvider;
    public Provider<RideHistoryFragment> rideHistoryFragmentProvider;
    public Provider<ProfileCardPresenter> profileCardPresenterProvider;
    public Provider<SettingsFragment> settingsFragmentProvider;
    public Provider<GetStartedFragment> getStartedFragmentProvider;
    public Provider<ProfileFragment> profileFragmentProvider;
    public Provider<SignUpUseCase> signUpUseCaseProvider;
    public Provider<SignInUseCase> signInUseCaseProvider;
    public Provider<ConfirmationUseCase> confirmationUseCaseProvider;
    public Provider<UserAttributesUseCase> userAttributesUseCaseProvider;
    public Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;
    public Provider<ChangePasswordUseCase> passwordChangeUseCaseProvider;
    public Provider<SignOutUseCase> signOutUseCaseProvider;
    /**
     * Kept as the concrete factory rather than a Provider because AccountViewModelCreator.create
     * wraps this object.
     */
    public AccountViewModelFactory accountViewModelFactory;
    public Provider<Object> accountViewModelCreatorProvider;
    public Provider<Map<Class<? extends ViewModel>, app.account.viewmodel.ViewModelFactory<? extends ViewModel>>>
        mapOfClassOfAndViewModelAssistedCreatorOfProvider;
    /**
     * Wrapped in SingleCheck, so each MainActivity subcomponent has one
     * MultiCreatorViewModelFactory.
     */
    public Provider<MultiCreatorViewModelFactory> multiCreatorViewModelFactoryProvider;
    public Provider<ChangePasswordFragment> changePasswordFragmentProvider;
    public Provider<AppServicesFragment> appServicesFragmentProvider;
    public Provider<AppPermissionFragment> appPermissionFragmentProvider;
    public Provider<AppLanguageFragment> appLanguageFragmentProvider;
    public Provider<MainHostFragmentSubcomponent.MainHostFragmentSubcomponentBuilder>
        mainHostFragmentSubcomponentFactoryProvider;
    public Provider<LanleNexViewModel> lanleNexViewModelProvider;
    public Provider<SybeVelSettingViewModel> sybeVelSettingViewModelProvider;
    public Provider<EBikeDetailViewModel> eBikeDetailViewModelProvider;
    public Provider<RingSettingViewModel> ringSettingViewModelProvider;
    public Provider<TorlaNixSettingViewModel> torlaNixSettingViewModelProvider;
    public Provider<ThirdPartyViewModel> thirdPartyViewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
        mapOfClassOfAndProviderOfViewModelProvider;
    /**
     * Provider of this activity's class-keyed ViewModelFactory, handed to most fragment factories
     * here.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<HasAvatarView> hasAvatarViewProvider;
    public Provider<HomeFragment> homeFragmentProvider;
    public Provider<ConnectionManagementFragment> connectionManagementFragmentProvider;
    public Provider<LanleNexFragment> lanleNexFragmentProvider;
    public Provider<EbikeDetailFragment> ebikeDetailFragmentProvider;
    public Provider<EvviBexFragment> evviBexFragmentProvider;
    public Provider<SystemCheckFragment> systemCheckFragmentProvider;
    public Provider<DisplaySettingFragment> displaySettingFragmentProvider;
    public Provider<BikeUpgradeSummaryFragment> bikeUpgradeSummaryFragmentProvider;
    public Provider<BikeUpgradeFragment> bikeUpgradeFragmentProvider;
    public Provider<TorlaNixRemoteSettingFragment> torlaNixRemoteSettingFragmentProvider;
    public Provider<SybeVelSettingsFragment> sybeVelSettingsFragmentProvider;
    public Provider<RingSettingFragment> ringSettingFragmentProvider;
    public Provider<PlanSetUpFragment> planSetUpFragmentProvider;
    public Provider<PlanNotConnectedFragment> planNotConnectedFragmentProvider;
    public Provider<RideSetupFragment> rideSetupFragmentProvider;
    public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;
    public final AppComponent appComponent;

    /**
     * Builds a new injector over seven entries on each call. The result becomes the activity's
     * injector, which dagger.android consults when MainHostFragment asks to be injected.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds a new FragmentInjectionFactory over the 25-entry map on each call; MainHostFragment's
     * injection is the caller.
     */
    public final FragmentInjectionFactory fragmentInjectionFactory() {
      return new FragmentInjectionFactory(mapOfClassOfAndProviderOfFragment());
    }

    /**
     * Order matters. The six view-model providers come before their map, the map before
     * viewModelFactoryProvider, and that before the fragment providers that take it. The use cases
     * come before the account view-model chain, which ends in changePasswordFragmentProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(MainActivity activity) {
      // Each get() makes a new MainHostFragmentSubcomponentFactory that carries both this
      // subcomponent and the app component.
      this.mainHostFragmentSubcomponentFactoryProvider =
          new Provider<MainHostFragmentSubcomponent.MainHostFragmentSubcomponentBuilder>() {
            @Override
            public MainHostFragmentSubcomponent.MainHostFragmentSubcomponentBuilder get() {
              return new MainHostFragmentSubcomponentFactory(
                  appComponent, mainActivitySubcomponentImpl);
            }
          };
      // The six settings view models are unscoped: each get() builds a new instance from the
      // shared app singletons.
      this.lanleNexViewModelProvider =
          LanleNexViewModelFactory.create(
              appComponent.schedulerProvider,
              appComponent.giantBleDataTransmissionProvider,
              appComponent.setupCommandSenderProvider,
              appComponent.unitSupportCheckProvider,
              appComponent.torlaNixSupportDisplaySyncUseCaseProvider);
      // Its inputs differ from the LanleNex model's: a SchedulerProvider instead of the Scheduler,
      // and the connection instead of the setup command sender.
      this.sybeVelSettingViewModelProvider =
          SybeVelSettingViewModelFactory.create(
              appComponent.schedulerProviderProvider,
              appComponent.giantBleDataTransmissionProvider,
              (Provider) appComponent.reactiveStatefulConnectionProvider);
      // Seven inputs, including the memoized detail command use case and drive sync.
      this.eBikeDetailViewModelProvider =
          EbikeDetailViewModelFactory.create(
              appComponent.schedulerProviderProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.giantBleDataTransmissionProvider,
              appComponent.eBikeDetailCommandUseCaseProvider,
              (Provider) appComponent.bikeInformationRepositoryImplProvider,
              appComponent.measureProvider,
              appComponent.syncDriveUseCaseProvider);
      // Takes the two-input read use case, not syncDriveUseCaseProvider.
      this.ringSettingViewModelProvider =
          RingSettingViewModelFactory.create(
              appComponent.schedulerProvider,
              (Provider) appComponent.reactiveStatefulConnectionProvider,
              appComponent.giantBleDataTransmissionProvider,
              appComponent.syncDriveReadUseCaseProvider);
      // The remote and ring settings screens' view model.
      this.torlaNixSettingViewModelProvider =
          () -> new TorlaNixSettingViewModel(appComponent.schedulerProviderProvider.get(),
              appComponent.reactiveStatefulConnectionProvider.get(),
              appComponent.giantBleDataTransmissionProvider.get(), appComponent.syncDriveUseCaseProvider.get());
      // thirdPartyRepositoryImplProvider is unscoped, so each ThirdPartyViewModel built here gets
      // its own repository.
      this.thirdPartyViewModelProvider =
          ThirdPartyViewModelFactory.create((Provider) appComponent.thirdPartyRepositoryImplProvider);
      // Capacity 7 equals the seven puts. The map's values are the providers themselves, so a
      // lookup builds only the requested view model. For example, LanleNexViewModel.class resolves
      // to lanleNexViewModelProvider, whose get() draws its five inputs from the app component.
      this.mapOfClassOfAndProviderOfViewModelProvider =
          MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
              .put(BleViewModel.class, (Provider) appComponent.bleViewModelProvider)
              .put(LanleNexViewModel.class, (Provider) lanleNexViewModelProvider)
              .put(SybeVelSettingViewModel.class, (Provider) sybeVelSettingViewModelProvider)
              .put(EBikeDetailViewModel.class, (Provider) eBikeDetailViewModelProvider)
              .put(RingSettingViewModel.class, (Provider) ringSettingViewModelProvider)
              .put(TorlaNixSettingViewModel.class, (Provider) torlaNixSettingViewModelProvider)
              .put(ThirdPartyViewModel.class, (Provider) thirdPartyViewModelProvider)
              .build();
      // Not scoped, so every get() from a fragment factory goes back to ViewModelFactoryProvider
      // over the same map provider.
      this.viewModelFactoryProvider =
          ViewModelFactoryProvider.create(mapOfClassOfAndProviderOfViewModelProvider);
      // HasAvatarView feeds profileCardPresenterProvider, which feeds the settings fragment, so
      // these three must stay in this order.
      this.hasAvatarViewProvider =
          HasAvatarViewFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, appComponent.awsMobileClientProvider);
      // The home fragment's seven inputs mix this activity's view-model factory with app-wide
      // auth, preferences, avatar delegate, bike information, signed-in check and ID Flutter API.
      this.homeFragmentProvider =
          HomeFragmentFactory.create(
              (Provider) viewModelFactoryProvider,
              appComponent.authRepositoryProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.avatarViewDelegateProvider,
              (Provider) appComponent.bikeInformationRepositoryImplProvider,
              appComponent.signedInUseCaseProvider,
              appComponent.giantIdFlutterApiProvider);
      // Nine inputs, including the BleManager and the BleLogFile-backed connection binding shared
      // with the ride service.
      this.connectionManagementFragmentProvider =
          ConnectionManagementFragmentFactory.create(
              (Provider) appComponent.bikeInformationRepositoryImplProvider,
              (Provider) viewModelFactoryProvider,
              appComponent.bleManagerProvider,
              appComponent.checkBlScanPrerequisiteUseCaseProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.schedulerProviderProvider,
              appComponent.upgradeTargetResolverProvider,
              appComponent.firebaseAnalyticsProvider,
              appComponent.bleConnectionProvider);
      this.lanleNexFragmentProvider =
          LanleNexFragmentFactory.create(
              (Provider) appComponent.bikeInformationRepositoryImplProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              (Provider) viewModelFactoryProvider,
              appComponent.schedulerProviderProvider);
      this.ebikeDetailFragmentProvider = EbikeDetailFragmentFactory.create((Provider) viewModelFactoryProvider);
      // The EvviBex fragment gets the memoized Flutter and host API pair, plus the view-model
      // factory.
      this.evviBexFragmentProvider =
          EvviBexFragmentFactory.create(
              appComponent.evviBexFlutterApiProvider,
              appComponent.evviBexHostApiProvider,
              (Provider) viewModelFactoryProvider);
      this.systemCheckFragmentProvider =
          SystemCheckFragmentFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, (Provider) viewModelFactoryProvider);
      this.displaySettingFragmentProvider =
          DisplaySettingFragmentFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, (Provider) viewModelFactoryProvider);
      this.bikeUpgradeSummaryFragmentProvider =
          BikeUpgradeSummaryFragmentFactory.create(
              (Provider) viewModelFactoryProvider, appComponent.firebaseAnalyticsProvider);
      this.bikeUpgradeFragmentProvider =
          BikeUpgradeFragmentFactory.create(
              appComponent.firebaseAnalyticsProvider,
              (Provider) viewModelFactoryProvider,
              appComponent.upgradeTargetResolverProvider);
      this.torlaNixRemoteSettingFragmentProvider =
          TorlaNixRemoteSettingFragmentFactory.create((Provider) viewModelFactoryProvider);
      this.sybeVelSettingsFragmentProvider =
          SybeVelSettingsFragmentFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, (Provider) viewModelFactoryProvider);
      this.ringSettingFragmentProvider =
          RingSettingFragmentFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, (Provider) viewModelFactoryProvider);
      // Gets both factories: the activity's class-keyed one for the seven view models, and the
      // app-wide creator factory, which is the only route to RideViewModel.
      this.planSetUpFragmentProvider =
          PlanSetUpFragmentFactory.create(
              appComponent.googleMapPlatformApiProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              (Provider) viewModelFactoryProvider,
              appComponent.creatorViewModelFactoryProvider,
              (Provider) appComponent.reactiveStatefulConnectionProvider,
              appComponent.measureProvider);
      // Needs only the shared connection.
      this.planNotConnectedFragmentProvider =
          PlanNotConnectedFragmentFactory.create((Provider) appComponent.reactiveStatefulConnectionProvider);
      // Like plan setup, it receives both view-model factories. It also takes the location manager
      // and the workout stream.
      this.rideSetupFragmentProvider =
          RideSetupFragmentFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.locationManagerProvider,
              (Provider) viewModelFactoryProvider,
              appComponent.creatorViewModelFactoryProvider,
              appComponent.firebaseAnalyticsProvider,
              appComponent.measureProvider,
              (Provider) appComponent.workoutDataStreamProvider);
      // The two history fragments receive the same five inputs, all of them app-wide singletons.
      this.rideHistoryListFragmentProvider =
          RideHistoryListFragmentFactory.create(
              appComponent.workManagerProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.measureProvider,
              appComponent.creatorViewModelFactoryProvider,
              appComponent.firebaseAnalyticsProvider);
      this.rideHistoryFragmentProvider =
          RideHistoryFragmentFactory.create(
              appComponent.workManagerProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.measureProvider,
              appComponent.creatorViewModelFactoryProvider,
              appComponent.firebaseAnalyticsProvider);
      this.profileCardPresenterProvider =
          ProfileCardPresenterFactory.create(
              (Provider) appComponent.preferenceStoreImplProvider, hasAvatarViewProvider);
      // Settings takes the S3 transfer utility, the Cognito repository, preferences, the AWS
      // client and the presenter built just above.
      this.settingsFragmentProvider =
          SettingsFragmentFactory.create(
              appComponent.transferUtilityProvider,
              (Provider) appComponent.cognitoRepositoryImplProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.awsMobileClientProvider,
              profileCardPresenterProvider);
      this.getStartedFragmentProvider =
          GetStartedFragmentFactory.create((Provider) appComponent.preferenceStoreImplProvider);
      // The profile screen takes the ID Flutter API, measure, auth, preferences and the unscoped
      // connectivity checker.
      this.profileFragmentProvider =
          ProfileFragmentFactory.create(
              appComponent.giantIdFlutterApiProvider,
              appComponent.measureProvider,
              appComponent.authRepositoryProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.networkConnectivityCheckerProvider);
      // The account use cases are built per subcomponent, and a second set is built in
      // OnboardingActivitySubcomponentImpl. The two sets share only cognitoRepositoryImplProvider.
      // Each use case gets its own result-callback provider, and UserAttributesUseCase takes
      // two.
      this.signUpUseCaseProvider =
          SignUpUseCaseFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultCallbackFactory.create());
      // Each ResultHolderFactory.create() call makes a separate provider, so no two use cases here
      // share one.
      this.signInUseCaseProvider =
          SignInFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.confirmationUseCaseProvider =
          ConfirmationUseCaseFactory.create((Provider) appComponent.cognitoRepositoryImplProvider);
      this.userAttributesUseCaseProvider =
          CodeDeliveryFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider,
              ResultHolderFactory.create(),
              ResultHolderFactory.create());
      this.forgotPasswordUseCaseProvider =
          ForgotPasswordFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.passwordChangeUseCaseProvider =
          VoidResultFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.signOutUseCaseProvider =
          ObjectResultFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      // Ten inputs. CoroutineContextProviderFactory.create() is built inline and kept in no field.
      this.accountViewModelFactory =
          AccountViewModelFactory.create(
              signUpUseCaseProvider,
              signInUseCaseProvider,
              forgotPasswordUseCaseProvider,
              userAttributesUseCaseProvider,
              signOutUseCaseProvider,
              passwordChangeUseCaseProvider,
              (Provider) appComponent.cognitoErrorMapperProvider,
              appComponent.formValidatorProvider,
              CoroutineContextProviderFactory.create(),
              (Provider) appComponent.preferenceStoreImplProvider);
      // The creator built here is what the AccountViewModel map entry holds.
      this.accountViewModelCreatorProvider =
          AccountViewModelCreator.create(accountViewModelFactory);
      // One-entry map: AccountViewModel.class is the only class with a creator.
      this.mapOfClassOfAndViewModelAssistedCreatorOfProvider =
          MapFactory.<Class<? extends ViewModel>, app.account.viewmodel.ViewModelFactory<? extends ViewModel>>builder(1)
              .put(AccountViewModel.class, (Provider) accountViewModelCreatorProvider)
              .build();
      // SingleCheck memoizes without the locking DoubleCheck uses. Within this subcomponent, every
      // get() from ChangePasswordFragment's provider returns one MultiCreatorViewModelFactory.
      this.multiCreatorViewModelFactoryProvider =
          SingleCheck.provider(
              MultiCreatorFactoryProvider.create(
                  mapOfClassOfAndViewModelAssistedCreatorOfProvider));
      // The only fragment here that uses the account factory; it also takes the avatar delegate.
      this.changePasswordFragmentProvider =
          ChangePasswordFragmentFactory.create(
              multiCreatorViewModelFactoryProvider, appComponent.avatarViewDelegateProvider);
      this.appServicesFragmentProvider =
          AppServicesFragmentFactory.create(
              (Provider) viewModelFactoryProvider,
              appComponent.preferenceStoreImplProvider,
              appComponent.avatarViewDelegateProvider);
      // The app permission screen needs only the avatar delegate and the RxBleClient.
      this.appPermissionFragmentProvider =
          AppPermissionFragmentFactory.create(
              appComponent.avatarViewDelegateProvider, appComponent.rxBleClientProvider);
      this.appLanguageFragmentProvider =
          AppLanguageFragmentFactory.create(
              (Provider) viewModelFactoryProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.avatarViewDelegateProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The Android injector is set first, then the fields. viewModelFactory() here is this
     * subcomponent's seven-entry version, not the app one with BleViewModel alone. The ride
     * view-model factory and the ride repository are the app-wide singletons.
     */
    public final MainActivity injectMainActivity(MainActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          activity, dispatchingAndroidInjectorOfObject());
      MainActivityInjector.setCheckBlScanPrerequisiteUseCase(
          activity, appComponent.checkBlScanPrerequisiteUseCaseProvider.get());
      MainActivityInjector.injectPreferenceStore(
          activity, appComponent.preferenceStoreImplProvider.get());
      // Builds a new seven-entry ViewModelFactory directly, rather than through
      // viewModelFactoryProvider.
      MainActivityInjector.setViewModelFactory(activity, viewModelFactory());
      MainActivityInjector.injectAbstractFactory(
          activity, appComponent.creatorViewModelFactoryProvider.get());
      MainActivityInjector.setAnalytics(activity, appComponent.firebaseAnalyticsProvider.get());
      MainActivityInjector.injectCognitoRepository(
          activity, appComponent.cognitoRepositoryImplProvider.get());
      // The same connection that the ride service and the view models use.
      MainActivityInjector.injectStatefulConnection(
          activity, appComponent.reactiveStatefulConnectionProvider.get());
      // A new AvatarViewDelegate, since that provider is unscoped.
      MainActivityInjector.setAvatarViewDelegate(
          activity, appComponent.avatarViewDelegateProvider.get());
      MainActivityInjector.injectNetworkMonitor(
          activity, appComponent.networkConnectivityCheckerProvider.get());
      MainActivityInjector.injectAuth(activity, appComponent.authRepositoryProvider.get());
      MainActivityInjector.setGiantIdFlutterApi(
          activity, appComponent.giantIdFlutterApiProvider.get());
      // Read from the host API provider, which is not memoized.
      MainActivityInjector.setGiantIdHostApi(activity, appComponent.giantIdHostApiProvider.get());
      MainActivityInjector.injectScheduler(activity, appComponent.schedulerProviderProvider.get());
      MainActivityInjector.setAWSMobileClient(activity, appComponent.awsMobileClientProvider.get());
      // The renamer is the same DoubleCheck instance that the engine setup received.
      MainActivityInjector.injectLocalFileMigration(
          activity, appComponent.rideFileRenamerProvider.get());
      return activity;
    }

    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 7: the app's six entries plus MainHostFragment. Fragments under this activity are
      // resolved through this injector.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
          .put(
              ConnectionWithGiantBikeService.class,
              (Provider) appComponent.connectionWithGiantBikeServiceSubcomponentFactoryProvider)
          .put(RideService.class, (Provider) appComponent.rideServiceSubcomponentFactoryProvider)
          .put(
              LauncherActivity.class,
              (Provider) appComponent.launcherActivitySubcomponentFactoryProvider)
          .put(
              OnboardingActivity.class,
              (Provider) appComponent.onboardingActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) appComponent.mainActivitySubcomponentFactoryProvider)
          .put(RideActivity.class, (Provider) appComponent.rideActivitySubcomponentFactoryProvider)
          .put(MainHostFragment.class, (Provider) mainHostFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * The capacity of 25 matches the 25 entries. A fragment class missing here has no provider in
     * this activity's FragmentInjectionFactory.
     */
    @SuppressWarnings("unchecked")
    public final Map<Class<? extends Fragment>, Provider<Fragment>>
        mapOfClassOfAndProviderOfFragment() {
      // For example, a request for RingSettingFragment.class finds ringSettingFragmentProvider,
      // which builds the fragment with preferences and the activity's view-model factory. The
      // GidMigrationFragment entry is the app-level unscoped provider.
      return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(25)
          .put(HomeFragment.class, (Provider) homeFragmentProvider)
          .put(ConnectionManagementFragment.class, (Provider) connectionManagementFragmentProvider)
          .put(LanleNexFragment.class, (Provider) lanleNexFragmentProvider)
          .put(EbikeDetailFragment.class, (Provider) ebikeDetailFragmentProvider)
          .put(EvviBexFragment.class, (Provider) evviBexFragmentProvider)
          .put(SystemCheckFragment.class, (Provider) systemCheckFragmentProvider)
          .put(DisplaySettingFragment.class, (Provider) displaySettingFragmentProvider)
          .put(BikeUpgradeSummaryFragment.class, (Provider) bikeUpgradeSummaryFragmentProvider)
          .put(BikeUpgradeFragment.class, (Provider) bikeUpgradeFragmentProvider)
          .put(
              TorlaNixRemoteSettingFragment.class,
              (Provider) torlaNixRemoteSettingFragmentProvider)
          .put(SybeVelSettingsFragment.class, (Provider) sybeVelSettingsFragmentProvider)
          .put(RingSettingFragment.class, (Provider) ringSettingFragmentProvider)
          .put(PlanSetUpFragment.class, (Provider) planSetUpFragmentProvider)
          .put(PlanNotConnectedFragment.class, (Provider) planNotConnectedFragmentProvider)
          .put(RideSetupFragment.class, (Provider) rideSetupFragmentProvider)
          .put(RideHistoryListFragment.class, (Provider) rideHistoryListFragmentProvider)
          .put(RideHistoryFragment.class, (Provider) rideHistoryFragmentProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentProvider)
          .put(GetStartedFragment.class, (Provider) getStartedFragmentProvider)
          .put(ProfileFragment.class, (Provider) profileFragmentProvider)
          .put(ChangePasswordFragment.class, (Provider) changePasswordFragmentProvider)
          .put(AppServicesFragment.class, (Provider) appServicesFragmentProvider)
          .put(AppPermissionFragment.class, (Provider) appPermissionFragmentProvider)
          .put(AppLanguageFragment.class, (Provider) appLanguageFragmentProvider)
          .put(GidMigrationFragment.class, (Provider) appComponent.gidMigrationFragmentProvider)
          .build();
    }

    /**
     * Must list the same seven classes as mapOfClassOfAndProviderOfViewModelProvider in initialize.
     */
    @SuppressWarnings("unchecked")
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>>
        mapOfClassOfAndProviderOfViewModel() {
      // The values are the same provider objects that the map in initialize holds, so both routes
      // build their view models through the same providers.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(7)
          .put(BleViewModel.class, (Provider) appComponent.bleViewModelProvider)
          .put(LanleNexViewModel.class, (Provider) lanleNexViewModelProvider)
          .put(SybeVelSettingViewModel.class, (Provider) sybeVelSettingViewModelProvider)
          .put(EBikeDetailViewModel.class, (Provider) eBikeDetailViewModelProvider)
          .put(RingSettingViewModel.class, (Provider) ringSettingViewModelProvider)
          .put(TorlaNixSettingViewModel.class, (Provider) torlaNixSettingViewModelProvider)
          .put(ThirdPartyViewModel.class, (Provider) thirdPartyViewModelProvider)
          .build();
    }

    /**
     * Builds a new factory and map on each call. The seven view-model providers inside are the ones
     * set in initialize.
     */
    public final ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * appComponent must be set before initialize, which reads its fields. The activity itself is
     * not stored.
     */
    public MainActivitySubcomponentImpl(AppComponent appComponent, MainActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }

    /**
     * Keeps only the activity subcomponent; the constructor stores neither the fragment nor the
     * app component.
     */
    public static final class MainHostFragmentSubcomponentImpl
        implements MainHostFragmentSubcomponent {
      public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public void inject(MainHostFragment fragment) {
        injectMainHostFragment(fragment);
      }

      public final MainHostFragment injectMainHostFragment(MainHostFragment fragment) {
        // Each injection builds a new FragmentInjectionFactory from the activity's fragment
        // providers.
        MainHostFragmentInjector.injectFragmentDependency(
            fragment, mainActivitySubcomponentImpl.fragmentInjectionFactory());
        return fragment;
      }

      public MainHostFragmentSubcomponentImpl(
          AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
          MainHostFragment fragment) {
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Built on each get() of mainHostFragmentSubcomponentFactoryProvider. create rejects a null
     * fragment with NullPointerException.
     */
    public static final class MainHostFragmentSubcomponentFactory
        implements MainHostFragmentSubcomponent.MainHostFragmentSubcomponentBuilder {
      public final AppComponent appComponent;
      public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainHostFragmentSubcomponent create(MainHostFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MainHostFragmentSubcomponentImpl(
            appComponent, mainActivitySubcomponentImpl, fragment);
      }

      public MainHostFragmentSubcomponentFactory(
          AppComponent appComponent, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }
  }

  /**
   * Returns a fresh MainActivitySubcomponentImpl, and so a fresh set of activity-level providers,
   * for every MainActivity injected.
   */
  public static final class MainActivitySubcomponentFactory
      implements MainActivitySubcomponent.Builder {
    public final AppComponent appComponent;

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponent, activity);
    }

    public MainActivitySubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The graph for each OnboardingActivity: its own account use cases, a SingleCheck account
   * view-model factory, five account fragment providers and a child injector for HostFragment.
   * Shared objects come from appComponent.
   */
  public static final class OnboardingActivitySubcomponentImpl
      implements OnboardingActivitySubcomponent {
    public Provider<HostFragmentInjector.HostFragmentInjectorFactory> hostFragmentSubcomponentFactoryProvider;
    public Provider<SignUpUseCase> signUpUseCaseProvider;
    public Provider<SignInUseCase> signInUseCaseProvider;
    public Provider<ConfirmationUseCase> confirmationUseCaseProvider;
    public Provider<UserAttributesUseCase> userAttributesUseCaseProvider;
    public Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;
    public Provider<ChangePasswordUseCase> passwordChangeUseCaseProvider;
    public Provider<SignOutUseCase> signOutUseCaseProvider;
    public AccountViewModelFactory accountViewModelFactory;
    public Provider<Object> accountViewModelCreatorProvider;
    public Provider<Map<Class<? extends ViewModel>, app.account.viewmodel.ViewModelFactory<? extends ViewModel>>>
        mapOfClassOfAndViewModelAssistedCreatorOfProvider;
    public Provider<MultiCreatorViewModelFactory> multiCreatorViewModelFactoryProvider;
    public Provider<SignUpFragment> signUpFragmentProvider;
    public Provider<LoginFragment> loginFragmentProvider;
    public Provider<ConfirmSignUpFragment> confirmSignUpFragmentProvider;
    public Provider<ForgotPasswordFragment> forgotPasswordFragmentProvider;
    public Provider<ConfirmForgotPasswordFragment> confirmForgotPasswordFragmentProvider;
    public final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl = this;
    public final AppComponent appComponent;

    /**
     * Seven entries: HostFragment added to the app's six.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds a new factory over six fragment providers on each call; HostFragment injection is its
     * caller.
     */
    public final FragmentInjectionFactory fragmentInjectionFactory() {
      return new FragmentInjectionFactory(mapOfClassOfAndProviderOfFragment());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(OnboardingActivity activity) {
      // Each get() makes a new HostFragmentSubcomponentFactory tied to this activity subcomponent.
      this.hostFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentInjector.HostFragmentInjectorFactory>() {
            @Override
            public HostFragmentInjector.HostFragmentInjectorFactory get() {
              return new HostFragmentSubcomponentFactory(
                  appComponent, onboardingActivitySubcomponentImpl);
            }
          };
      this.signUpUseCaseProvider =
          SignUpUseCaseFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultCallbackFactory.create());
      this.signInUseCaseProvider =
          SignInFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.confirmationUseCaseProvider =
          ConfirmationUseCaseFactory.create((Provider) appComponent.cognitoRepositoryImplProvider);
      this.userAttributesUseCaseProvider =
          CodeDeliveryFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider,
              ResultHolderFactory.create(),
              ResultHolderFactory.create());
      this.forgotPasswordUseCaseProvider =
          ForgotPasswordFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.passwordChangeUseCaseProvider =
          VoidResultFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      this.signOutUseCaseProvider =
          ObjectResultFactory.create(
              (Provider) appComponent.cognitoRepositoryImplProvider, ResultHolderFactory.create());
      // Built from this subcomponent's use-case providers, so it is separate from MainActivity's
      // AccountViewModelFactory, even though both reach the same Cognito repository.
      this.accountViewModelFactory =
          AccountViewModelFactory.create(
              signUpUseCaseProvider,
              signInUseCaseProvider,
              forgotPasswordUseCaseProvider,
              userAttributesUseCaseProvider,
              signOutUseCaseProvider,
              passwordChangeUseCaseProvider,
              (Provider) appComponent.cognitoErrorMapperProvider,
              appComponent.formValidatorProvider,
              CoroutineContextProviderFactory.create(),
              (Provider) appComponent.preferenceStoreImplProvider);
      this.accountViewModelCreatorProvider =
          AccountViewModelCreator.create(accountViewModelFactory);
      this.mapOfClassOfAndViewModelAssistedCreatorOfProvider =
          MapFactory.<Class<? extends ViewModel>, app.account.viewmodel.ViewModelFactory<? extends ViewModel>>builder(1)
              .put(AccountViewModel.class, (Provider) accountViewModelCreatorProvider)
              .build();
      // Memoized per onboarding subcomponent: the activity's view-model field and the five account
      // fragments all receive this one MultiCreatorViewModelFactory.
      this.multiCreatorViewModelFactoryProvider =
          SingleCheck.provider(
              MultiCreatorFactoryProvider.create(
                  mapOfClassOfAndViewModelAssistedCreatorOfProvider));
      // All five fragment providers below take the multi-creator factory, so it must be assigned
      // first. The two confirm screens also share TimerProvider.getInstance().
      this.signUpFragmentProvider =
          SignUpFragmentProvider.create(
              (Provider) appComponent.preferenceStoreImplProvider, multiCreatorViewModelFactoryProvider);
      this.loginFragmentProvider =
          LoginFragmentProvider.create(
              appComponent.awsMobileClientProvider,
              appComponent.screenNavigationProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              multiCreatorViewModelFactoryProvider);
      this.confirmSignUpFragmentProvider =
          ConfirmSignUpFragmentProvider.create(
              multiCreatorViewModelFactoryProvider, TimerProvider.getInstance());
      this.forgotPasswordFragmentProvider =
          ForgotPasswordFragmentProvider.create(multiCreatorViewModelFactoryProvider);
      this.confirmForgotPasswordFragmentProvider =
          ConfirmForgotPasswordFragmentProvider.create(
              multiCreatorViewModelFactoryProvider, TimerProvider.getInstance());
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Sets the Android injector first, then the account view-model factory, the ID Flutter API,
     * the AWS client, preferences and screen navigation.
     */
    public final OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          activity, dispatchingAndroidInjectorOfObject());
      OnboardingActivityInjector.injectViewModel(
          activity, multiCreatorViewModelFactoryProvider.get());
      OnboardingActivityInjector.injectGiantIdFlutterApi(
          activity, appComponent.giantIdFlutterApiProvider.get());
      OnboardingActivityInjector.injectAwsMobileClient(
          activity, appComponent.awsMobileClientProvider.get());
      OnboardingActivityInjector.injectPreferenceStore(
          activity, appComponent.preferenceStoreImplProvider.get());
      // The screen-navigation field receives the FlutterIdBridge, not screenNavigationProvider's
      // object.
      OnboardingActivityInjector.injectScreenNavigation(
          activity, appComponent.flutterIdBridgeProvider.get());
      return activity;
    }

    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
          .put(
              ConnectionWithGiantBikeService.class,
              (Provider) appComponent.connectionWithGiantBikeServiceSubcomponentFactoryProvider)
          .put(RideService.class, (Provider) appComponent.rideServiceSubcomponentFactoryProvider)
          .put(
              LauncherActivity.class,
              (Provider) appComponent.launcherActivitySubcomponentFactoryProvider)
          .put(
              OnboardingActivity.class,
              (Provider) appComponent.onboardingActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) appComponent.mainActivitySubcomponentFactoryProvider)
          .put(RideActivity.class, (Provider) appComponent.rideActivitySubcomponentFactoryProvider)
          .put(HostFragment.class, (Provider) hostFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Six entries, matching the capacity of 6. These are the only fragments this activity's
     * FragmentInjectionFactory can supply.
     */
    @SuppressWarnings("unchecked")
    public final Map<Class<? extends Fragment>, Provider<Fragment>>
        mapOfClassOfAndProviderOfFragment() {
      // GidMigrationFragment's provider is unscoped, so each lookup builds a new fragment from its
      // six inputs. The other five fragments are built through their own providers.
      return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(6)
          .put(SignUpFragment.class, (Provider) signUpFragmentProvider)
          .put(LoginFragment.class, (Provider) loginFragmentProvider)
          .put(ConfirmSignUpFragment.class, (Provider) confirmSignUpFragmentProvider)
          .put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentProvider)
          .put(ConfirmForgotPasswordFragment.class, (Provider) confirmForgotPasswordFragmentProvider)
          .put(GidMigrationFragment.class, (Provider) appComponent.gidMigrationFragmentProvider)
          .build();
    }

    /**
     * Same ordering rule as the main activity: appComponent is assigned before initialize reads
     * it.
     */
    public OnboardingActivitySubcomponentImpl(
        AppComponent appComponent, OnboardingActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }

    /**
     * Holds only the onboarding subcomponent.
     */
    public static final class HostFragmentSubcomponentImpl implements HostFragmentInjector {
      public final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

      @Override
      public void inject(HostFragment fragment) {
        injectHostFragment(fragment);
      }

      /**
       * As with MainHostFragment, a new FragmentInjectionFactory is built on each injection,
       * backed by the parent activity's six fragment providers.
       */
      public final HostFragment injectHostFragment(HostFragment fragment) {
        // Assigns the factory field directly, so HostFragment.factory must be accessible from this
        // package.
        fragment.factory = onboardingActivitySubcomponentImpl.fragmentInjectionFactory();
        return fragment;
      }

      public HostFragmentSubcomponentImpl(
          AppComponent appComponent,
          OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl,
          HostFragment fragment) {
        this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
      }
    }

    /**
     * create rejects null, then builds an injector bound to this onboarding subcomponent.
     */
    public static final class HostFragmentSubcomponentFactory
        implements HostFragmentInjector.HostFragmentInjectorFactory {
      public final AppComponent appComponent;
      public final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

      @Override
      public HostFragmentInjector create(HostFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new HostFragmentSubcomponentImpl(
            appComponent, onboardingActivitySubcomponentImpl, fragment);
      }

      public HostFragmentSubcomponentFactory(
          AppComponent appComponent,
          OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
        this.appComponent = appComponent;
        this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
      }
    }
  }

  /**
   * Builds one onboarding subcomponent for each OnboardingActivity injected.
   */
  public static final class OnboardingActivitySubcomponentFactory
      implements OnboardingActivitySubcomponent.Builder {
    public final AppComponent appComponent;

    @Override
    public OnboardingActivitySubcomponent create(OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(appComponent, activity);
    }

    public OnboardingActivitySubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The launcher graph adds only LauncherViewModel to the app's bindings and builds no fragment
   * injectors.
   */
  public static final class LauncherActivitySubcomponentImpl
      implements LauncherActivitySubcomponent {
    public Provider<LauncherViewModel> launcherViewModelProvider;
    public final AppComponent appComponent;

    @SuppressWarnings("unchecked")
    public final void initialize(LauncherActivity activity) {
      // Unscoped. Each get() builds a new LauncherViewModel from five app-wide singletons.
      this.launcherViewModelProvider =
          LauncherViewModelFactory.create(
              appComponent.checkUpdateUseCaseProvider,
              appComponent.signedInUseCaseProvider,
              appComponent.gidAnnouncementUseCaseProvider,
              (Provider) appComponent.preferenceStoreImplProvider,
              appComponent.userSessionProvider);
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectLauncherActivity(activity);
    }

    public final LauncherActivity injectLauncherActivity(LauncherActivity activity) {
      // Uses the App-level six-entry injector, so the launcher has no child fragment
      // subcomponents.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          activity, appComponent.dispatchingAndroidInjectorOfObject());
      // Builds a new two-entry factory on each injection.
      LauncherActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory());
      LauncherActivityMembersInjector.injectPreferenceStore(
          activity, appComponent.preferenceStoreImplProvider.get());
      return activity;
    }

    @SuppressWarnings("unchecked")
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>>
        mapOfClassOfAndProviderOfViewModel() {
      // Capacity 2 equals the two puts: BleViewModel from the app component and LauncherViewModel
      // from initialize.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(BleViewModel.class, (Provider) appComponent.bleViewModelProvider)
          .put(LauncherViewModel.class, (Provider) launcherViewModelProvider)
          .build();
    }

    public final ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * appComponent is assigned first because initialize reads its providers.
     */
    public LauncherActivitySubcomponentImpl(AppComponent appComponent, LauncherActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }
  }

  public static final class LauncherActivitySubcomponentFactory
      implements LauncherActivitySubcomponent.Builder {
    public final AppComponent appComponent;

    @Override
    public LauncherActivitySubcomponent create(LauncherActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LauncherActivitySubcomponentImpl(appComponent, activity);
    }

    public LauncherActivitySubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Stores only the app component. Each injected RideService receives app-wide singletons plus a
   * few objects built per injection.
   */
  public static final class RideServiceSubcomponentImpl implements RideServiceSubcomponent {
    public final AppComponent appComponent;

    @Override
    public void inject(RideService service) {
      injectRideService(service);
    }

    /**
     * One setter per RideService field. The connection, route navigator, workout stream and cache
     * DAO are app-wide singletons shared with every other consumer in this component; the ride data
     * mapper and threshold checker are built for the service.
     */
    public final RideService injectRideService(RideService service) {
      RideServiceInjector.setLocationManager(
          service, appComponent.locationManagerProvider.get());
      RideServiceInjector.setLocationClient(
          service, appComponent.fusedLocationProviderClientProvider.get());
      // setDataStreamSource receives the shared ReactiveStatefulConnection.
      RideServiceInjector.setDataStreamSource(
          service, appComponent.reactiveStatefulConnectionProvider.get());
      // setRideRepository receives the shared UserPreferences object.
      RideServiceInjector.setRideRepository(
          service, appComponent.preferenceStoreImplProvider.get());
      RideServiceInjector.setBleTransmission(
          service, appComponent.giantBleDataTransmissionProvider.get());
      // setNotifier gets the memoized ride data cache DAO from rideDataCacheProvider.
      RideServiceInjector.setNotifier(
          service, appComponent.rideDataCacheProvider.get());
      // Builds a new RideDataMapper on each injection, from preferences and the connection.
      RideServiceInjector.setSensorHub(
          service,
          new RideDataMapper(
              appComponent.preferenceStoreImplProvider.get(),
              appComponent.reactiveStatefulConnectionProvider.get()));
      RideServiceInjector.setMeasure(service, appComponent.measureProvider.get());
      // setUploadQueue receives a new ThresholdChecker on each injection.
      RideServiceInjector.setUploadQueue(service, new ThresholdChecker());
      RideServiceInjector.setSettingsStore(
          service, appComponent.torlaNixSupportDisplaySyncUseCaseProvider.get());
      // Calls AppModule2.INSTANCE.provideRideDataCacheDao directly rather than through
      // rideDataCacheProvider, so DoubleCheck does not apply to this call.
      RideServiceInjector.setPlanStore(
          service, AppModule2.INSTANCE.provideRideDataCacheDao(appComponent.dataBaseProvider.get()));
      RideServiceInjector.setRouteNavigator(
          service, appComponent.googleRouteNavigatorProvider.get());
      RideServiceInjector.setAnalytics(service, appComponent.firebaseAnalyticsProvider.get());
      // setUserSession receives the shared EbikeWorkoutDataStream, and setWorkoutState on the next
      // line receives the BleLogFile connection binding.
      RideServiceInjector.setUserSession(service, appComponent.workoutDataStreamProvider.get());
      RideServiceInjector.setWorkoutState(service, appComponent.bleConnectionProvider.get());
      return service;
    }

    public RideServiceSubcomponentImpl(AppComponent appComponent, RideService service) {
      this.appComponent = appComponent;
    }
  }

  public static final class RideServiceSubcomponentFactory
      implements RideServiceSubcomponent.RideServiceSubcomponentBuilder {
    public final AppComponent appComponent;

    @Override
    public RideServiceSubcomponent create(RideService service) {
      Preconditions.checkNotNull(service);
      return new RideServiceSubcomponentImpl(appComponent, service);
    }

    public RideServiceSubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Has no fields and injects nothing, so the service is left as it is. The factory entry must
   * still exist so that dagger.android finds one for ConnectionWithGiantBikeService.
   */
  public static final class ConnectionWithGiantBikeServiceSubcomponentImpl
      implements ConnectionWithGiantBikeServiceSubcomponent {
    public ConnectionWithGiantBikeServiceSubcomponentImpl(
        AppComponent appComponent, ConnectionWithGiantBikeService service) {}

    @Override
    public void inject(ConnectionWithGiantBikeService service) {}
  }

  public static final class ConnectionWithGiantBikeServiceSubcomponentFactory
      implements ConnectionWithGiantBikeServiceSubcomponent.ConnectionWithGiantBikeServiceSubcomponentFactory {
    public final AppComponent appComponent;

    @Override
    public ConnectionWithGiantBikeServiceSubcomponent create(
        ConnectionWithGiantBikeService service) {
      Preconditions.checkNotNull(service);
      return new ConnectionWithGiantBikeServiceSubcomponentImpl(appComponent, service);
    }

    public ConnectionWithGiantBikeServiceSubcomponentFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The AppSubcomponentFactory that factory() returns; it holds no state.
   */
  public static final class Factory implements AppSubcomponent.AppSubcomponentFactory {
    public Factory() {}

    @Override
    public AppSubcomponent create(App app) {
      // Rejects a null App with NullPointerException before any binding is created.
      Preconditions.checkNotNull(app);
      return new AppComponent(app);
    }
  }
}
