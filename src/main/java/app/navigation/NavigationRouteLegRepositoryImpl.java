/*
 * Implements RouteLegRepository by handing each call straight to NavigationRouteLegDao, after a
 * Kotlin null check that throws on a null argument.
 */
package app.navigation;

import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.model.NavigationRouteLeg;

import java.util.List;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationRouteLegRepositoryImpl implements RouteLegRepository {

      public final NavigationRouteLegDao dao;

      public NavigationRouteLegRepositoryImpl(NavigationRouteLegDao navigationRouteLegDAO) {
            Intrinsics.checkNotNullParameter(navigationRouteLegDAO, "navigationRouteLegDAO");
            this.dao = navigationRouteLegDAO;
      }

      @Override
      public final List<Long> insertRouteLeg(List<NavigationRouteLeg> legs) {
            Intrinsics.checkNotNullParameter(legs, "legs");
            // The insert runs synchronously in one transaction on the caller's thread and returns
            // the row IDs in input order.
            return this.dao.insertAll(legs);
      }

      @Override
      public final Single<List<NavigationRouteLeg>> getNavigationRouteLegs(String user, long startedAt) {
            Intrinsics.checkNotNullParameter(user, "user");
            // user is matched against the sub column. The DAO returns a deferred Single, so no
            // query runs here.
            return this.dao.getBySubAndStartedAt(user, startedAt);
      }

      @Override
      public final void deleteRouteLegs(List<Long> idList) {
            Intrinsics.checkNotNullParameter(idList, "idList");
            // idList lists the legs to keep. deleteNotIn removes every row whose id is not in it,
            // and an empty list removes all rows.
            this.dao.deleteNotIn(idList);
      }
}
