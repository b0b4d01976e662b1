/*
 * Builds a GpxExporter from a Context: get() resolves the Context on each call and passes it to
 * AppModule.instance.provideNetworkHelper, returning the result after Preconditions.checkNotNull.
 */
package app.di;

import android.content.Context;

import app.ride.GpxExporter;

import com.galbevel.hpb.di.AppModule;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

public final class ContextServiceFactory implements Factory<GpxExporter> {
  public final Provider<Context> provider;

  public ContextServiceFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextServiceFactory create(Provider<Context> provider) {
    return new ContextServiceFactory(provider);
  }

  /**
   * Takes the Context itself, so callers holding one can skip the provider.
   */
  public static GpxExporter provideInstance(Context provider) {
    return Preconditions.checkNotNull(AppModule.instance.provideNetworkHelper(provider));
  }

  @Override
  public GpxExporter get() {
    return provideInstance(provider.get());
  }
}
