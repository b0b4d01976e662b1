/*
 * Maps the RideDataCacheRepository calls onto the table's queries. Both reads filter by user and
 * startedAt and differ only in ordering. Inserts and deletes pass straight through.
 */
package app.dao.field

import app.model.RideDataCache
import com.galbevel.hpb.shared.domain.RideDataCacheRepository
import io.reactivex.Single

/** The ride_data_cache table (RideDataCacheDaoImpl), also serving as the RideDataCacheRepository. */
interface RideDataCacheDao : RideDataCacheRepository {
    fun insertRideData(data: RideDataCache): Long
    fun deleteRideData(sub: String, startedAt: Long)
    fun getRideDataOrderedByClock(sub: String, startedAt: Long): Single<List<RideDataCache>>
    fun getRideDataOrderedById(sub: String, startedAt: Long): Single<List<RideDataCache>>

    fun insert(data: RideDataCache): Long = insertRideData(data)

    /**
     * The repository's dataIdSaved is passed as the query's startedAt key.
     */
    override fun getRideDataCache(userSub: String, dataIdSaved: Long): Single<List<RideDataCache>> =
        getRideDataOrderedByClock(userSub, dataIdSaved)

    /**
     * Uses the same filter as getRideDataCache, but the rows come ordered by id rather than by
     * clock.
     */
    override fun getLatestRideDataCache(user: String, dataIdSaved: Long): Single<List<RideDataCache>> =
        getRideDataOrderedById(user, dataIdSaved)

    override fun insertRideDataCache(cache: RideDataCache): Long = insertRideData(cache)

    override fun deleteRideDataCache(user: String, startedAt: Long) = deleteRideData(user, startedAt)
}
