/*
 * Wraps a Provider<okhttp3.OkHttpClient>. The static provideInstance does the building with
 * AppModule2.INSTANCE.provideStravaApi and applies Preconditions.checkNotNull.
 */
package app.di;

import com.galbevel.hpb.api.strava.StravaApi;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves the okhttp3.OkHttpClient from its provider and builds StravaApi through the module,
 * keeping nothing.
 */
public final class StravaApiFactory implements Factory<StravaApi> {
  public final Provider<okhttp3.OkHttpClient> provider;

  public StravaApiFactory(Provider<okhttp3.OkHttpClient> provider) {
    this.provider = provider;
  }

  public static StravaApiFactory create(Provider<okhttp3.OkHttpClient> provider) {
    return new StravaApiFactory(provider);
  }

  /**
   * The parameter named provider is the resolved client itself, so code holding a client can call
   * this without a Provider.
   */
  public static StravaApi provideInstance(okhttp3.OkHttpClient provider) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideStravaApi(provider));
  }

  @Override
  public StravaApi get() {
    return provideInstance(provider.get());
  }
}
