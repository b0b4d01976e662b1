package app.di;

import com.galbevel.hpb.api.strava.StravaApi;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves the okhttp3.c0_2 from its provider and builds StravaApi through the module,
 * keeping nothing.
 */
public final class StravaApiFactory implements Factory<StravaApi> {
  public final Provider<okhttp3.c0_2> provider;

  public StravaApiFactory(Provider<okhttp3.c0_2> provider) {
    this.provider = provider;
  }

  public static StravaApiFactory create(Provider<okhttp3.c0_2> provider) {
    return new StravaApiFactory(provider);
  }

  public static StravaApi provideInstance(okhttp3.c0_2 provider) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideStravaApi(provider));
  }

  @Override
  public StravaApi get() {
    return provideInstance(provider.get());
  }
}
