/*
 * Declares the route-leg operations that NavigationRouteLegDaoImpl runs on the
 * navigation_route_leg table: a query, a bulk insert and a prune by ID.
 */
package app.navigation;

import com.galbevel.hpb.shared.model.NavigationRouteLeg;

import java.util.List;
import io.reactivex.Single;

public abstract class NavigationRouteLegDao {

    public abstract Single<List<NavigationRouteLeg>> getBySubAndStartedAt(String sub, long startedAt);

    public abstract void deleteNotIn(List<Long> idList);


    public abstract List<Long> insertAll(List<NavigationRouteLeg> navigationRouteLegs);
}
