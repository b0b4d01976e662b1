/*
 * Exposes place search history through DataStreamRepository by passing saves and per-user reads
 * straight to the DAO.
 */
package app.dao.ride

import app.model.PlaceSearchHistory
import app.repository.DataStreamRepository
import io.reactivex.Single

class PlaceSearchHistoryRepository(
    private val dao: PlaceSearchHistoryDao
) : DataStreamRepository {
    override fun save(placeSearchHistory: PlaceSearchHistory): Long {
        return dao.insert(placeSearchHistory)
    }

    override fun getHistory(sub: String): Single<List<PlaceSearchHistory>> {
        return dao.getHistory(sub)
    }

}
