package app.api.ebike;

import androidx.lifecycle.ViewModelProvider;

/**
 * Each method writes one MainActivity field and reads nothing, so the order of calls does not
 * matter. Passing null stores null, and a later call replaces the earlier value.
 */
public final class MainActivityInjector {
  public static void injectAbstractFactory(final com.galbevel.hpb.MainActivity instance,
      final app.dao.field.AbstractFactory param) {
    instance.abstractFactory = param;
  }

  /**
   * The names mix inject and set prefixes, but every method here does the same plain field write.
   */
  public static void setAWSMobileClient(final com.galbevel.hpb.MainActivity instance,
      final com.amazonaws.mobile.client.AWSMobileClient param) {
    instance.mobileClient = param;
  }

  public static void injectAuth(final com.galbevel.hpb.MainActivity instance,
      final data.AuthRepository param) {
    instance.auth = param;
  }

  /**
   * The NetworkConnectivityChecker is stored in the field named networkAvailability, not one named
   * after its type.
   */
  public static void injectNetworkMonitor(final com.galbevel.hpb.MainActivity instance,
      final NetworkConnectivityChecker param) {
    instance.networkAvailability = param;
  }

  public static void setAnalytics(final com.galbevel.hpb.MainActivity instance,
      final com.google.firebase.analytics.FirebaseAnalytics param) {
    instance.analytics = param;
  }

  public static void setAvatarViewDelegate(final com.galbevel.hpb.MainActivity instance,
      final com.galbevel.hpb.settings.AvatarViewDelegate param) {
    instance.avatarViewDelegate = param;
  }

  public static void setGiantIdFlutterApi(final com.galbevel.hpb.MainActivity instance,
      final com.galbevel.torlanix.flutter.GiantIdFlutterApi param) {
    instance.giantIdFlutterApi = param;
  }

  public static void setGiantIdHostApi(final com.galbevel.hpb.MainActivity instance,
      final com.galbevel.torlanix.flutter.GiantIdHostApi param) {
    instance.giantIdHostApi = param;
  }

  public static void injectPreferenceStore(final com.galbevel.hpb.MainActivity instance,
      final app.core.PreferenceStore param) {
    instance.preferenceStore = param;
  }

  public static void injectCognitoRepository(final com.galbevel.hpb.MainActivity instance,
      final com.galbevel.hpb.account.data.CognitoRepositoryImpl param) {
    instance.cognitoRepository = param;
  }

  public static void injectScheduler(final com.galbevel.hpb.MainActivity instance,
      final app.navigation.SchedulerProvider param) {
    instance.scheduler = param;
  }

  /**
   * The RideFileRenamer is stored under the field name localFileMigration.
   */
  public static void injectLocalFileMigration(final com.galbevel.hpb.MainActivity instance,
      final app.storage.RideFileRenamer param) {
    instance.localFileMigration = param;
  }

  /**
   * The field is named viewModelFactory, but the value it receives comes from the parameter here,
   * not from ViewModelFactoryProvider.
   */
  public static void setViewModelFactory(final com.galbevel.hpb.MainActivity instance,
      final androidx.lifecycle.ViewModelProvider.Factory param) {
    instance.viewModelFactory = param;
  }

  public static void setCheckBlScanPrerequisiteUseCase(final com.galbevel.hpb.MainActivity instance,
      final com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase param) {
    instance.checkBlScanPrerequisiteUseCase = param;
  }

  public static void injectStatefulConnection(final com.galbevel.hpb.MainActivity instance,
      final app.core.StatefulConnection param) {
    instance.statefulConnection = param;
  }
}
