package app.bike.repository;

import com.galbevel.hpb.home.ConnectionManagementFragment;
import com.galbevel.hpb.shared.Scheduler;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.polidea.rxandroidble2.RxBleClient;

import app.firmware.download.UpgradeTargetResolver;
import n.r.h0;

public final class ConnectionManagementFragmentFactory implements q.c.d<ConnectionManagementFragment> {
  public final u.a.a<BikeInformationRepository> repositoryProvider;

  public final u.a.a<h0.b> viewModelFactoryProvider;

  public final u.a.a<RxBleClient> clientProvider;

  public final u.a.a<PreferenceStore> preferenceStoreProvider;

  public final u.a.a<Scheduler> schedulerProvider;

  /**
   * Named presenter but typed UpgradeTargetResolver; the type decides what is injected.
   */
  public final u.a.a<UpgradeTargetResolver> presenterProvider;

  public ConnectionManagementFragmentFactory(
      u.a.a<BikeInformationRepository> repositoryProvider,
      u.a.a<h0.b> viewModelFactoryProvider, u.a.a<RxBleClient> clientProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Scheduler> schedulerProvider,
      u.a.a<UpgradeTargetResolver> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.clientProvider = clientProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConnectionManagementFragment get() {
    // All six providers are resolved on every call, in field order, and a new fragment is built
    // each time.
    return provide(repositoryProvider.get(), viewModelFactoryProvider.get(), clientProvider.get(), preferenceStoreProvider.get(), schedulerProvider.get(), presenterProvider.get());
  }

  /**
   * Creating the factory resolves nothing; the BLE client and the other dependencies are only
   * requested inside get().
   */
  public static ConnectionManagementFragmentFactory create(
      u.a.a<BikeInformationRepository> repositoryProvider,
      u.a.a<h0.b> viewModelFactoryProvider, u.a.a<RxBleClient> clientProvider,
      u.a.a<PreferenceStore> preferenceStoreProvider, u.a.a<Scheduler> schedulerProvider,
      u.a.a<UpgradeTargetResolver> presenterProvider) {
    return new ConnectionManagementFragmentFactory(repositoryProvider, viewModelFactoryProvider, clientProvider, preferenceStoreProvider, schedulerProvider, presenterProvider);
  }

  /**
   * Parameters follow the fragment constructor's order; since all six types differ, a reordering
   * fails to compile rather than miswiring.
   */
  public static ConnectionManagementFragment provide(
      BikeInformationRepository repository, h0.b viewModelFactory,
      RxBleClient client, PreferenceStore preferenceStore, Scheduler scheduler,
      UpgradeTargetResolver presenter) {
    return new ConnectionManagementFragment(repository, viewModelFactory, client, preferenceStore, scheduler, presenter);
  }
}
