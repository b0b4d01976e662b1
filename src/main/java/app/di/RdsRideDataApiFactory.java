package app.di;

import com.galbevel.hpb.api.ride.RdsRideDataApi;

import inject.DependencyProvider;
import provider.Factory;
import provider.Preconditions;

/**
 * Each get() resolves the okhttp3.c0_2 from its provider and builds RdsRideDataApi through the
 * module; nothing is cached here.
 */
public final class RdsRideDataApiFactory implements Factory<RdsRideDataApi> {
  public final DependencyProvider<okhttp3.c0_2> provider;

  public RdsRideDataApiFactory(DependencyProvider<okhttp3.c0_2> provider) {
    this.provider = provider;
  }

  public static RdsRideDataApiFactory create(DependencyProvider<okhttp3.c0_2> provider) {
    return new RdsRideDataApiFactory(provider);
  }

  public static RdsRideDataApi provideInstance(okhttp3.c0_2 provider) {
    return Preconditions.checkNotNull(DataModule.INSTANCE.provideRdsRideDataApi(provider));
  }

  @Override
  public RdsRideDataApi get() {
    return provideInstance(provider.get());
  }
}
