/*
 * Runs DAO queries of the app's Room database, held in memory with main-thread queries allowed so
 * that each blocking Rx call answers at once. Each test seeds rows for two users or two rides. It
 * then checks that queries keep to one user and one ride, return rows in the expected order, and
 * delete only what they target. A new database is opened before each test and closed after it, so
 * no rows carry over.
 */
package com.galbevel.hpb.data

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.model.RideDataCache
import app.model.RideSummaryListModel
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.NavigationRouteLeg
import com.galbevel.hpb.shared.model.NavigationRouteLegStep
import com.galbevel.hpb.shared.model.PlaceSearchHistory
import com.galbevel.hpb.shared.model.RideSummaryModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The queries the ride, history and plan jobs rely on, through DataBase_Impl on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class DataDaoQueriesTest {
    private lateinit var db: DataBase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication() as Context, DataBase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Only the user and the start time vary here; the other fields are fixed values that the
     * queries do not filter on.
     */
    private fun summary(sub: String, startedAt: Long) =
        RideSummaryModel(startedAt = startedAt, sub = sub, timezone = "UTC", totalTime = 60, totalDistance = 1.5f)

    @Test
    fun rideSummaryRangeAndSyncStatus() {
        val dao = db.rideSummaryDao
        dao.insertRideSummaries(listOf(summary("u1", 100), summary("u1", 200), summary("u1", 300), summary("u2", 250)))

        // The repository's order is (latest, earliest); both bounds are inclusive and other users are left out.
        val within = dao.getRideSummaryWithin("u1", 200, 100).blockingGet()
        // The result is sorted before the check, so the query's own order does not matter. The row
        // at 300 and u2's row at 250 fall outside.
        assertEquals(listOf(100L, 200L), within.map { it.startedAt }.sorted())

        // Each local summary is paired with a server list entry. The ride at 400 takes its server
        // id, title and HPB sync flag from that entry.
        dao.saveRideSummaries(listOf(summary("u1", 400)),
            listOf(RideSummaryListModel("srv-1", "Morning", 90, "thumb.png", 400, 1.5, 60, 1.5, "HPB")))
        val saved = dao.getRideSummary("u1", 400)!!
        assertEquals("srv-1", saved.serverId)
        assertEquals("Morning", saved.title)
        assertEquals(SyncStatus.HPB.flag, saved.syncStatus)
        // Rows inserted without a server entry keep sync status 0.
        assertEquals(0, dao.getRideSummary("u1", 300)!!.syncStatus)
        assertNull(dao.getRideSummary("u2", 400))
    }

    @Test
    fun rideDataCacheOrderAndDelete() {
        val dao = db.rideDisplayFieldDao
        fun cache(clock: Long, startedAt: Long = 10) = RideDataCache(sub = "u1", startedAt = startedAt, clock = clock,
            ridingTime = clock, speed = 1f, maxSpeed = 2f, avgSpeed = 1f, connection = true)
        dao.insert(cache(30)); dao.insert(cache(10)); dao.insert(cache(20)); dao.insert(cache(5, startedAt = 11))

        // The plain read is ordered by clock: inserts at 30, 10 and 20 come back as 10, 20, 30,
        // and the row of ride 11 is left out.
        assertEquals(listOf(10L, 20L, 30L), dao.getRideDataCache("u1", 10).blockingGet().map { it.clock })
        // The latest read returns the rows as inserted, 30, 10, 20, not sorted by clock.
        assertEquals(listOf(30L, 10L, 20L), dao.getLatestRideDataCache("u1", 10).blockingGet().map { it.clock })

        // The delete is scoped to one ride: ride 10's three rows go, and ride 11's single row
        // stays.
        dao.deleteRideDataCache("u1", 10)
        assertEquals(0, dao.getRideDataCache("u1", 10).blockingGet().size)
        assertEquals(1, dao.getRideDataCache("u1", 11).blockingGet().size)
    }

    @Test
    fun routeLegsKeepStepsAndDeleteOthers() {
        val dao = db.navigationRouteDao
        val step = NavigationRouteLegStep(120, "120 m", 30, "1 min", "Turn left", "abc", 1.0, 2.0, 1.1, 2.1, "BICYCLING", "turn-left")
        fun leg(startedAt: Long, steps: List<NavigationRouteLegStep>?) = NavigationRouteLeg(id = 0, sub = "u1", startedAt = startedAt,
            distanceValue = 120, distanceText = "120 m", durationValue = 30, durationText = "1 min", startLatitude = 1.0,
            startLongitude = 2.0, endLatitude = 1.1, endLongitude = 2.1, steps = steps, destinationName = "Home")
        // insertAll returns the new row ids in list order, so ids[1] is the leg planned for the
        // ride at 60.
        val ids = dao.insertAll(listOf(leg(50, listOf(step)), leg(60, null)))

        // Legs are read by the ride they were planned for (its started_at); steps come back from their JSON column.
        assertEquals(listOf(listOf(step)), dao.getBySubAndStartedAt("u1", 50).blockingGet().map { it.steps })
        // A leg saved with null steps is read back with an empty list, not null.
        assertEquals(listOf(emptyList<NavigationRouteLegStep>()), dao.getBySubAndStartedAt("u1", 60).blockingGet().map { it.steps })

        // Every leg whose id is not in the list is removed, which here is the leg at 50.
        dao.deleteNotIn(listOf(ids[1]))
        assertEquals(0, dao.getBySubAndStartedAt("u1", 50).blockingGet().size)
        assertEquals(listOf(ids[1]), dao.getBySubAndStartedAt("u1", 60).blockingGet().map { it.id })
    }

    @Test
    fun placeHistoryIsNewestTenOnePerName() {
        val dao = db.placeSearchDao
        // Twelve names are created at 1 to 12. Then place 12 is inserted again at 13, and one row
        // is added for another user.
        for (i in 1..12L) dao.insert(PlaceSearchHistory(created = i, sub = "u1", name = "place $i", latitude = 0.0, longitude = 0.0))
        dao.insert(PlaceSearchHistory(created = 13, sub = "u1", name = "place 12", latitude = 0.0, longitude = 0.0))
        dao.insert(PlaceSearchHistory(created = 14, sub = "u2", name = "other", latitude = 0.0, longitude = 0.0))

        val recent = dao.getRecentBySub("u1").blockingGet()
        // The result is capped at ten rows, newest first, and the repeated name counts once, so
        // place 12 appears a single time and leads.
        assertEquals(10, recent.size)
        assertEquals(recent.map { it.created }.sortedDescending(), recent.map { it.created })
        assertEquals(1, recent.count { it.name == "place 12" })
        assertEquals(listOf("place 12", "place 11"), recent.take(2).map { it.name })
    }
}
