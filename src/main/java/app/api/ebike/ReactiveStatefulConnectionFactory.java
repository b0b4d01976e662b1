/*
 * Builds ReactiveStatefulConnection objects from ten providers, following the same pattern as
 * BleViewModelFactory but implementing dagger.internal.Factory instead of provider.Factory. create
 * or the constructor keeps the providers; each get() resolves all ten, left to right, and hands
 * them to newInstance, which calls the connection's constructor. Nothing is cached, so every get()
 * returns a new connection.
 */
package app.api.ebike;

import android.content.Context;

import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import app.core.BleConnection;
import app.core.BleManager;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.Scheduler;
import app.ride.EbikeCapabilityResolver;
import app.firmware.download.UpgradeTargetResolver;

import com.galbevel.hpb.GiantBleDataTransmission;
import com.galbevel.hpb.ReactiveStatefulConnection;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link ReactiveStatefulConnection}.
 */
public final class ReactiveStatefulConnectionFactory
  implements
    Factory<ReactiveStatefulConnection> {

  /**
   * The Context is passed first to the connection constructor; which Context it is depends only on
   * what this provider returns.
   */
  public final Provider<Context> contextProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  /**
   * Typed Scheduler from com.galbevel.hpb.shared, not the SchedulerProvider that
   * BleViewModelFactory uses, so the two factories need providers of different types.
   */
  public final Provider<Scheduler> schedulerProvider;
  public final Provider<GiantBleDataTransmission> transmissionProvider;
  public final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider;
  public final Provider<EbikeCapabilityResolver> ebikeCapabilityResolverProvider;
  public final Provider<BikeInformationRepository> bikeInformationRepositoryProvider;
  public final Provider<FirebaseAnalytics> analyticsProvider;
  /**
   * The BLE manager and the BLE connection come from separate providers, so get() asks each of
   * them on its own.
   */
  public final Provider<BleManager> bleManagerProvider;
  public final Provider<BleConnection> bleConnectionProvider;

  /**
   * Stores the providers without checks; a null one fails with a NullPointerException only when
   * get() calls it.
   */
  public ReactiveStatefulConnectionFactory(
      final Provider<Context> contextProvider,
      final Provider<PreferenceStore> preferenceStoreProvider,
      final Provider<Scheduler> schedulerProvider,
      final Provider<GiantBleDataTransmission> transmissionProvider,
      final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final Provider<EbikeCapabilityResolver> ebikeCapabilityResolverProvider,
      final Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
      final Provider<FirebaseAnalytics> analyticsProvider,
      final Provider<BleManager> bleManagerProvider,
      final Provider<BleConnection> bleConnectionProvider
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
      final Provider<Context> contextProvider,
      final Provider<PreferenceStore> preferenceStoreProvider,
      final Provider<Scheduler> schedulerProvider,
      final Provider<GiantBleDataTransmission> transmissionProvider,
      final Provider<UpgradeTargetResolver> upgradeTargetResolverProvider,
      final Provider<EbikeCapabilityResolver> ebikeCapabilityResolverProvider,
      final Provider<BikeInformationRepository> bikeInformationRepositoryProvider,
      final Provider<FirebaseAnalytics> analyticsProvider,
      final Provider<BleManager> bleManagerProvider,
      final Provider<BleConnection> bleConnectionProvider
  ) {
    // Passes the ten providers through unchanged, in constructor order.
    return new ReactiveStatefulConnectionFactory(
 contextProvider, preferenceStoreProvider, schedulerProvider, transmissionProvider, upgradeTargetResolverProvider, ebikeCapabilityResolverProvider, bikeInformationRepositoryProvider, analyticsProvider, bleManagerProvider, bleConnectionProvider);
  }

  /** Invoke public constructor. */
  public static ReactiveStatefulConnection newInstance(final Context context,
      final PreferenceStore preferenceStore, final Scheduler scheduler,
      final GiantBleDataTransmission transmission,
      final UpgradeTargetResolver upgradeTargetResolver,
      final EbikeCapabilityResolver ebikeCapabilityResolver,
      final BikeInformationRepository bikeInformationRepository,
      final FirebaseAnalytics analytics, final BleManager bleManager,
      final BleConnection bleConnection) {
    // Arguments go to ReactiveStatefulConnection positionally, so any change to that constructor's
    // parameter order must be mirrored here.
    return new ReactiveStatefulConnection(context, preferenceStore, scheduler, transmission, upgradeTargetResolver, ebikeCapabilityResolver, bikeInformationRepository, analytics, bleManager, bleConnection);
  }

  /**
   * Each call yields a separate connection; a caller wanting one shared connection must keep the
   * instance itself.
   */
  @Override
  public ReactiveStatefulConnection get() {
    // Arguments are evaluated left to right, so if the fifth provider,
    // upgradeTargetResolverProvider, throws, the last five are never called and no connection is
    // built.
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
