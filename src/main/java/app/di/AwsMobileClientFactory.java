/*
 * Builds an AWSMobileClient from an App and a UserSession. get() resolves both providers on every
 * call and hands them to AppModule.instance.provideAWSMobileClient, returning the result after
 * Preconditions.checkNotNull; the factory keeps no client itself.
 */
package app.di;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;
import app.core.UserSession;

public final class AwsMobileClientFactory implements Factory<AWSMobileClient> {
  public final Provider<App> appProvider;

  /**
   * Supplies the UserSession, despite the field name.
   */
  public final Provider<UserSession> settingsProvider;

  public AwsMobileClientFactory(Provider<App> appProvider, Provider<UserSession> settingsProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AwsMobileClientFactory create(Provider<App> appProvider, Provider<UserSession> settingsProvider) {
    return new AwsMobileClientFactory(appProvider, settingsProvider);
  }

  public static AWSMobileClient provideInstance(App app, UserSession userSession) {
    return Preconditions.checkNotNull(AppModule.instance.provideAWSMobileClient(app, userSession));
  }

  @Override
  public AWSMobileClient get() {
    // The App is resolved before the UserSession, matching the argument order of provideInstance.
    return provideInstance(appProvider.get(), settingsProvider.get());
  }
}
