package app.api.ebike;

import android.content.Context;

import app.core.BikeInformationRepository;
import app.core.BleConnection;
import app.core.BleManager;
import app.core.PreferenceStore;
import app.navigation.SchedulerProvider;
import app.ride.EbikeCapabilityResolver;
import app.upgrade.UpgradeTargetResolver;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.ReactiveStatefulConnection;
import com.google.firebase.analytics.FirebaseAnalytics;

import provider.d_2;

/**
 * Factory for {@link ReactiveStatefulConnection}.
 */
public final class ReactiveStatefulConnectionFactory
  implements
    d_2<ReactiveStatefulConnection> {

  /**
   * The providers are only stored, so building this factory resolves none of them; nothing is
   * fetched until get() runs.
   */
  public final qa.a_2<Context> contextProvider;
  public final qa.a_2<PreferenceStore> preferenceStoreProvider;
  public final qa.a_2<SchedulerProvider> schedulerProvider;
  public final qa.a_2<GiantBleDataTransmission> transmissionProvider;
  public final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider;
  public final qa.a_2<EbikeCapabilityResolver> ebikeCapabilityResolverProvider;
  public final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider;
  public final qa.a_2<FirebaseAnalytics> analyticsProvider;
  public final qa.a_2<BleManager> bleManagerProvider;
  public final qa.a_2<BleConnection> bleConnectionProvider;

  /**
   * All ten parameter types differ, so a misordered argument fails to compile instead of wiring
   * the wrong dependency.
   */
  public ReactiveStatefulConnectionFactory(
      final qa.a_2<Context> contextProvider,
      final qa.a_2<PreferenceStore> preferenceStoreProvider,
      final qa.a_2<SchedulerProvider> schedulerProvider,
      final qa.a_2<GiantBleDataTransmission> transmissionProvider,
      final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final qa.a_2<EbikeCapabilityResolver> ebikeCapabilityResolverProvider,
      final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider,
      final qa.a_2<FirebaseAnalytics> analyticsProvider,
      final qa.a_2<BleManager> bleManagerProvider,
      final qa.a_2<BleConnection> bleConnectionProvider
  ) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.transmissionProvider = transmissionProvider;
    this.upgradeTargetResolverProvider = upgradeTargetResolverProvider;
    this.ebikeCapabilityResolverProvider = ebikeCapabilityResolverProvider;
    this.bikeInformationRepositoryProvider = bikeInformationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.bleManagerProvider = bleManagerProvider;
    this.bleConnectionProvider = bleConnectionProvider;
  }

  /** Construct this factory with the given providers. */
  public static ReactiveStatefulConnectionFactory create(
      final qa.a_2<Context> contextProvider,
      final qa.a_2<PreferenceStore> preferenceStoreProvider,
      final qa.a_2<SchedulerProvider> schedulerProvider,
      final qa.a_2<GiantBleDataTransmission> transmissionProvider,
      final qa.a_2<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final qa.a_2<EbikeCapabilityResolver> ebikeCapabilityResolverProvider,
      final qa.a_2<BikeInformationRepository> bikeInformationRepositoryProvider,
      final qa.a_2<FirebaseAnalytics> analyticsProvider,
      final qa.a_2<BleManager> bleManagerProvider,
      final qa.a_2<BleConnection> bleConnectionProvider
  ) {
    // Static alternative to the constructor; it adds no checks and no caching.
    return new ReactiveStatefulConnectionFactory(
 contextProvider, preferenceStoreProvider, schedulerProvider, transmissionProvider, upgradeTargetResolverProvider, ebikeCapabilityResolverProvider, bikeInformationRepositoryProvider, analyticsProvider, bleManagerProvider, bleConnectionProvider);
  }

  /** Invoke public constructor. */
  public static ReactiveStatefulConnection newInstance(final Context context,
      final PreferenceStore preferenceStore, final SchedulerProvider scheduler,
      final GiantBleDataTransmission transmission,
      final UpgradeTargetResolver upgradeTargetResolver,
      final EbikeCapabilityResolver ebikeCapabilityResolver,
      final BikeInformationRepository bikeInformationRepository,
      final FirebaseAnalytics analytics, final BleManager bleManager,
      final BleConnection bleConnection) {
    // Arguments pass straight through in the constructor's order, which matches the fields and
    // get(). Adding a dependency means changing the fields, constructor, create, newInstance and
    // get together.
    return new ReactiveStatefulConnection(context, preferenceStore, scheduler, transmission, upgradeTargetResolver, ebikeCapabilityResolver, bikeInformationRepository, analytics, bleManager, bleConnection);
  }

  @Override
  public ReactiveStatefulConnection get() {
    // Every call resolves all ten providers in declaration order and builds a distinct connection.
    // If one provider throws, the later ones are not resolved and no connection is built.
    return newInstance(contextProvider.get(),
                       preferenceStoreProvider.get(),
                       schedulerProvider.get(),
                       transmissionProvider.get(),
                       upgradeTargetResolverProvider.get(),
                       ebikeCapabilityResolverProvider.get(),
                       bikeInformationRepositoryProvider.get(),
                       analyticsProvider.get(),
                       bleManagerProvider.get(),
                       bleConnectionProvider.get()
        );
  }
}
