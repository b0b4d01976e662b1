/*
 * Builds RideRepositoryImpl for dependency injection. It holds one Provider per constructor
 * argument, pulls a value from each on every get(), and passes them to newInstance, which calls
 * the constructor directly.
 */
package app.binding;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.galbevel.hpb.api.ride.RideDataApi;
import com.galbevel.hpb.api.ride.RideSummaryMapper;

import app.prefs.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RideDataRepositoryFactory implements Factory<RideRepositoryImpl> {
  /**
   * This provider supplies the UserPreferences argument and is used as it stands.
   */
  public final Provider<UserPreferences> databaseProvider;

  public final Provider<RideDataApi> apiProvider;

  public final Provider<RideSummaryMapper> mapperProvider;

  public final Provider<AWSMobileClient> clientProvider;

  public RideDataRepositoryFactory(Provider<UserPreferences> databaseProvider,
      Provider<RideDataApi> apiProvider, Provider<RideSummaryMapper> mapperProvider,
      Provider<AWSMobileClient> clientProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RideRepositoryImpl get() {
    // Every provider is queried again on each call, so each get() builds a new repository. Whether
    // the arguments are shared depends on how the providers are bound.
    return newInstance(databaseProvider.get(), apiProvider.get(), mapperProvider.get(), clientProvider.get());
  }

  public static RideDataRepositoryFactory create(Provider<UserPreferences> databaseProvider,
      Provider<RideDataApi> apiProvider, Provider<RideSummaryMapper> mapperProvider,
      Provider<AWSMobileClient> clientProvider) {
    // The static factory only stores the four providers. No provider is called until get().
    return new RideDataRepositoryFactory(databaseProvider, apiProvider, mapperProvider, clientProvider);
  }

  public static RideRepositoryImpl newInstance(UserPreferences database, RideDataApi api,
      RideSummaryMapper mapper, AWSMobileClient client) {
    // Argument order must match the RideRepositoryImpl constructor.
    return new RideRepositoryImpl(database, api, mapper, client);
  }
}
