package app.navigation;

import com.galbevel.hpb.plan.PlanNotConnectedFragment;
import com.galbevel.hpb.shared.domain.StatefulConnection;

public final class PlanNotConnectedFragmentFactory implements q.c.d<PlanNotConnectedFragment> {
  public final u.a.a<StatefulConnection> connectionProvider;

  public PlanNotConnectedFragmentFactory(u.a.a<StatefulConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  /**
   * Every call returns a new fragment built with whatever the connection provider yields at that
   * moment.
   */
  @Override
  public PlanNotConnectedFragment get() {
    return newInstance(connectionProvider.get());
  }

  public static PlanNotConnectedFragmentFactory create(
      u.a.a<StatefulConnection> connectionProvider) {
    return new PlanNotConnectedFragmentFactory(connectionProvider);
  }

  /**
   * Takes the connection directly, for callers that already hold one.
   */
  public static PlanNotConnectedFragment newInstance(StatefulConnection connection) {
    return new PlanNotConnectedFragment(connection);
  }
}
