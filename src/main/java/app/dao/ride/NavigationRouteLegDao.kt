/*
 * Room queries over the routeLegs table, limited to one user's sub and returned newest start
 * first. Inserts return row ids, which deleteByIds can take later.
 */
package app.dao.ride

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.NavigationRoute
import io.reactivex.Single

@Dao
abstract class NavigationRouteLegDao {
    @Query("SELECT * from routeLegs where sub=:sub order by startedAt desc")
    abstract fun getLegs(sub: String): Single<List<NavigationRoute>>

    /**
     * The startedAt bound is inclusive.
     */
    @Query("SELECT * from routeLegs where sub=:sub and startedAt >=:startedAt  order by startedAt desc")
    abstract fun getLegsSince(sub: String, startedAt: Long): Single<List<NavigationRoute>>

    @Insert
    abstract fun insertLegs(legs: List<NavigationRoute>): List<Long>

    @Query("Delete from routeLegs where id in (:idList)")
    abstract fun deleteByIds(idList: List<Long>)
}
