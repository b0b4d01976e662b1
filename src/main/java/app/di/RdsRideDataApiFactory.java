package app.di;

import com.galbevel.hpb.api.ride.RdsRideDataApi;

import javax.inject.Provider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves the okhttp3.OkHttpClient from its provider and builds RdsRideDataApi through the
 * module; nothing is cached here.
 */
public final class RdsRideDataApiFactory implements Factory<RdsRideDataApi> {
  public final Provider<okhttp3.OkHttpClient> provider;

  public RdsRideDataApiFactory(Provider<okhttp3.OkHttpClient> provider) {
    this.provider = provider;
  }

  public static RdsRideDataApiFactory create(Provider<okhttp3.OkHttpClient> provider) {
    return new RdsRideDataApiFactory(provider);
  }

  public static RdsRideDataApi provideInstance(okhttp3.OkHttpClient provider) {
    return Preconditions.checkNotNull(AppModule2.INSTANCE.provideRdsRideDataApi(provider));
  }

  @Override
  public RdsRideDataApi get() {
    return provideInstance(provider.get());
  }
}
