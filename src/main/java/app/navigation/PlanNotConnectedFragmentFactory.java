/*
 * Dagger factory that creates a PlanNotConnectedFragment with a StatefulConnection. get() pulls a
 * connection from the provider and builds a new fragment on every call. create() wraps a provider,
 * and newInstance() lets a caller that holds a connection build the fragment directly.
 */
package app.navigation;

import com.galbevel.hpb.plan.PlanNotConnectedFragment;
import com.galbevel.hpb.shared.domain.StatefulConnection;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlanNotConnectedFragmentFactory implements Factory<PlanNotConnectedFragment> {
  public final Provider<StatefulConnection> connectionProvider;

  public PlanNotConnectedFragmentFactory(Provider<StatefulConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public PlanNotConnectedFragment get() {
    return newInstance(connectionProvider.get());
  }

  public static PlanNotConnectedFragmentFactory create(
      Provider<StatefulConnection> connectionProvider) {
    return new PlanNotConnectedFragmentFactory(connectionProvider);
  }

  public static PlanNotConnectedFragment newInstance(StatefulConnection connection) {
    return new PlanNotConnectedFragment(connection);
  }
}
