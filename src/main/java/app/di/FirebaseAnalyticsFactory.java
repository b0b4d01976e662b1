/*
 * Obtains FirebaseAnalytics through AppModule.instance.provideFirebaseAnalytics, resolving the App
 * on every get() and checking the result with Preconditions.checkNotNull. This factory holds no
 * analytics instance.
 */
package app.di;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final Provider<App> provider;

  public FirebaseAnalyticsFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static FirebaseAnalyticsFactory create(Provider<App> provider) {
    return new FirebaseAnalyticsFactory(provider);
  }

  /**
   * Static, so a caller with the App in hand can skip the provider.
   */
  public static FirebaseAnalytics provideInstance(App app) {
    return Preconditions.checkNotNull(AppModule.instance.provideFirebaseAnalytics(app));
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(provider.get());
  }
}
