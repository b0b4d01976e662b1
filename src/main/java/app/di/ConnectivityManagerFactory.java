/*
 * Each get() resolves the App and passes it to AppModule.instance.provideConnectivityManager,
 * returning the result once it passes Preconditions.checkNotNull. No manager is stored here.
 */
package app.di;

import android.net.ConnectivityManager;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final Provider<App> provider;

  public ConnectivityManagerFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static ConnectivityManagerFactory create(Provider<App> provider) {
    return new ConnectivityManagerFactory(provider);
  }

  /**
   * Despite its name, the parameter is the App itself, not a Provider.
   */
  public static ConnectivityManager provideInstance(App provider) {
    return Preconditions.checkNotNull(AppModule.instance.provideConnectivityManager(provider));
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(provider.get());
  }
}
