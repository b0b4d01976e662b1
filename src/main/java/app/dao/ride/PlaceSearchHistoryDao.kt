/*
 * Room access to the historySearch table. It reads one user's entries with the highest id first
 * and inserts single or many rows, returning their row ids.
 */
package app.dao.ride

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.PlaceSearchHistory
import io.reactivex.Single

@Dao
abstract class PlaceSearchHistoryDao {
    @Query("Select *From historySearch where userId=:sub order By id desc")
    abstract fun getHistory(sub: String): Single<List<PlaceSearchHistory>>

    @Insert
    abstract fun insert(placeSearchHistory: PlaceSearchHistory): Long

    @Insert
    abstract fun insertAll(placeSearchHistoryMany: List<PlaceSearchHistory>): List<Long>
}
