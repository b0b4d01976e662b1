package app.navigation;

import com.galbevel.hpb.shared.domain.RouteLegRepository;
import com.galbevel.hpb.shared.model.NavigationRouteLeg;

import java.util.List;

import t.c.u_2;

public final class NavigationRouteLegRepositoryImpl implements RouteLegRepository {

      public final NavigationRouteLegDao dao;

      public NavigationRouteLegRepositoryImpl(NavigationRouteLegDao navigationRouteLegDAO) {
            w.v.c.i.g(navigationRouteLegDAO, "navigationRouteLegDAO");
            this.dao = navigationRouteLegDAO;
      }

      @Override
      public final List<Long> insertRouteLeg(List<NavigationRouteLeg> legs) {
            w.v.c.i.g(legs, "legs");
            return this.dao.insertAll(legs);
      }

      @Override
      public final u_2<List<NavigationRouteLeg>> getNavigationRouteLegs(String user, long startedAt) {
            w.v.c.i.g(user, "user");
            return this.dao.getBySubAndStartedAt(user, startedAt);
      }

      @Override
      public final void deleteRouteLegs(List<Long> idList) {
            w.v.c.i.g(idList, "idList");
            this.dao.deleteNotIn(idList);
      }
}
