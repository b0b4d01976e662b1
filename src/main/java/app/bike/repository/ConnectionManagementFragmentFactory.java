/*
 * Builds ConnectionManagementFragment instances through constructor injection from six providers.
 * get() resolves each provider once per call, in field order, and passes the values to the static
 * provide(). provide() forwards them to the fragment constructor in the same order. create() only
 * wraps this class's constructor. Each get() yields a fresh fragment, and because the fields are
 * final, the set of providers is fixed once the factory is built.
 */
package app.bike.repository;

import com.galbevel.hpb.home.ConnectionManagementFragment;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.polidea.rxandroidble2.RxBleClient;

import app.firmware.download.UpgradeTargetResolver;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConnectionManagementFragmentFactory implements Factory<ConnectionManagementFragment> {
  public final Provider<BikeInformationRepository> repositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<RxBleClient> clientProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Scheduler> schedulerProvider;

  /**
   * The UpgradeTargetResolver supplied here is passed to the fragment as its sixth and last
   * constructor argument.
   */
  public final Provider<UpgradeTargetResolver> presenterProvider;

  public ConnectionManagementFragmentFactory(
      Provider<BikeInformationRepository> repositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RxBleClient> clientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<UpgradeTargetResolver> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.clientProvider = clientProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConnectionManagementFragment get() {
    // Resolution happens on every call, so providers that create new objects give each fragment
    // its own instances.
    return provide(repositoryProvider.get(), viewModelFactoryProvider.get(), clientProvider.get(), preferenceStoreProvider.get(), schedulerProvider.get(), presenterProvider.get());
  }

  public static ConnectionManagementFragmentFactory create(
      Provider<BikeInformationRepository> repositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RxBleClient> clientProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<UpgradeTargetResolver> presenterProvider) {
    return new ConnectionManagementFragmentFactory(repositoryProvider, viewModelFactoryProvider, clientProvider, preferenceStoreProvider, schedulerProvider, presenterProvider);
  }

  public static ConnectionManagementFragment provide(
      BikeInformationRepository repository, ViewModelProvider.Factory viewModelFactory,
      RxBleClient client, PreferenceStore preferenceStore, Scheduler scheduler,
      UpgradeTargetResolver presenter) {
    // Arguments keep the parameter order. All six types differ, so two arguments cannot be swapped
    // by mistake without a compile error.
    return new ConnectionManagementFragment(repository, viewModelFactory, client, preferenceStore, scheduler, presenter);
  }
}
