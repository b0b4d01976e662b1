/*
 * Yields a RideDataReader by handing the resolved Context to
 * AppModule.instance.provideNetworkMonitor on every get(), with the result checked by
 * Preconditions.checkNotNull.
 */
package app.di;

import android.content.Context;

import app.ride.RideDataReader;

import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class ContextApiFactory implements Factory<RideDataReader> {
  public final Provider<Context> provider;

  public ContextApiFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextApiFactory create(Provider<Context> provider) {
    return new ContextApiFactory(provider);
  }

  /**
   * Needs only a Context, so it can be called directly without going through the provider.
   */
  public static RideDataReader provideInstance(Context provider) {
    return Preconditions.checkNotNull(AppModule.instance.provideNetworkMonitor(provider));
  }

  @Override
  public RideDataReader get() {
    return provideInstance(provider.get());
  }
}
