/*
 * Builds BikeInformationRepositoryImpl instances for dependency injection. An instance holds three
 * providers. On each get() it pulls one value from each provider and hands them to the static
 * provide(), which calls the repository constructor. create() is a static entry point that only
 * wraps this class's constructor. Nothing is cached here, so any scoping has to come from the
 * caller or from the providers.
 */
package app.bike.repository;

import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BikeInformationRepositoryFactory implements Factory<BikeInformationRepositoryImpl> {
  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<BikeInformationApi> bikeInformationApiProvider;

  public final Provider<MyEbikeInformationDao> myEbikeInformationDaoProvider;

  public BikeInformationRepositoryFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BikeInformationApi> bikeInformationApiProvider,
      Provider<MyEbikeInformationDao> myEbikeInformationDaoProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.bikeInformationApiProvider = bikeInformationApiProvider;
    this.myEbikeInformationDaoProvider = myEbikeInformationDaoProvider;
  }

  @Override
  public BikeInformationRepositoryImpl get() {
    // Providers are resolved in constructor-argument order: preference store, API, then DAO.
    return provide(preferenceStoreProvider.get(), bikeInformationApiProvider.get(), myEbikeInformationDaoProvider.get());
  }

  public static BikeInformationRepositoryFactory create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BikeInformationApi> bikeInformationApiProvider,
      Provider<MyEbikeInformationDao> myEbikeInformationDaoProvider) {
    return new BikeInformationRepositoryFactory(preferenceStoreProvider, bikeInformationApiProvider, myEbikeInformationDaoProvider);
  }

  public static BikeInformationRepositoryImpl provide(PreferenceStore preferenceStore,
      BikeInformationApi bikeInformationApi, MyEbikeInformationDao myEbikeInformationDao) {
    // Because provide() is static, code that already holds the three values can build the
    // repository without any providers.
    return new BikeInformationRepositoryImpl(preferenceStore, bikeInformationApi, myEbikeInformationDao);
  }
}
