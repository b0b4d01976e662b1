/*
 * Provides a Context: get() resolves the App and passes it to
 * AppModule.instance.provideApplicationContext, checking the result with
 * Preconditions.checkNotNull.
 */
package app.di;

import android.content.Context;

import com.galbevel.hpb.App;
import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class ContextFactory implements Factory<Context> {
  public final Provider<App> provider;

  public ContextFactory(Provider<App> provider) {
    this.provider = provider;
  }

  public static ContextFactory create(Provider<App> provider) {
    return new ContextFactory(provider);
  }

  /**
   * The parameter named provider holds the resolved App, not a Provider.
   */
  public static Context provideInstance(App provider) {
    return Preconditions.checkNotNull(AppModule.instance.provideApplicationContext(provider));
  }

  @Override
  public Context get() {
    return provideInstance(provider.get());
  }
}
