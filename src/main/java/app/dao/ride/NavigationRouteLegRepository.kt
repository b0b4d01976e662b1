/*
 * Adapts the Room leg DAO to the shared RouteLegRepository interface by plain delegation.
 */
package app.dao.ride

import app.model.NavigationRoute
import com.galbevel.hpb.shared.domain.RouteLegRepository
import io.reactivex.Single

class NavigationRouteLegRepository(
    private val dao: NavigationRouteLegDao
) : RouteLegRepository {

    override fun deleteByIds(idList: List<Long>) {
        dao.deleteByIds(idList)
    }

    override fun insertLegs(legs: List<NavigationRoute>): List<Long> {
        return dao.insertLegs(legs)
    }

    /**
     * Returns only this user's legs that started at or after the bound, newest first.
     */
    override fun getLegs(user: String, startedAt: Long): Single<List<NavigationRoute>> {
        return dao.getLegsSince(sub = user, startedAt = startedAt)
    }

}
