/*
 * Builds NetworkConnectivityChecker objects around a ConnectivityManager taken from a provider.
 * Each get() resolves the manager again and returns a new checker, while newInstance serves
 * callers that already hold a manager.
 */
package app.api.ebike;

import android.net.ConnectivityManager;

import provider.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link NetworkConnectivityChecker}.
 */
public final class NetworkStateMonitorFactory
  implements
    Factory<NetworkConnectivityChecker> {

  public final Provider<ConnectivityManager> managerProvider;

  public NetworkStateMonitorFactory(
      final Provider<ConnectivityManager> managerProvider
  ) {
    this.managerProvider = managerProvider;
  }

  /** Construct this factory with the given provider. */
  public static NetworkStateMonitorFactory create(
      final Provider<ConnectivityManager> managerProvider
  ) {
    return new NetworkStateMonitorFactory(managerProvider);
  }

  /** Invoke public constructor. */
  public static NetworkConnectivityChecker newInstance(final ConnectivityManager manager) {
    return new NetworkConnectivityChecker(manager);
  }

  @Override
  public NetworkConnectivityChecker get() {
    // No caching: two get() calls give two checkers, which share a manager only if the provider
    // returns the same one.
    return newInstance(managerProvider.get());
  }
}
