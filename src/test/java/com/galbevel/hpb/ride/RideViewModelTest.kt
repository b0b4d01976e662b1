/*
 * Builds a RideViewModel on an in-memory Room DataBase, real repositories, and a Retrofit RDS API
 * whose client carries HostRewriteInterceptor. It then runs the data-field setup and the
 * save-a-ride path through that view model. setUp starts CloudStubServer and sets LOCAL_BASE_URL
 * to its address before the API is built. tearDown stops the server, clears the property and
 * closes the database. Every result comes through LiveData, so the test observes each one forever
 * and polls it with await while the main looper is idled.
 */
package com.galbevel.hpb.ride

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.common.HostRewriteInterceptor
import app.common.ServerConfig
import app.model.RideDataCache
import app.navigation.DefaultSchedulerProvider
import app.navigation.NavigationRouteLegRepositoryImpl
import app.navigation.PlaceSearchHistoryRepositoryImpl
import app.ride.RideDataFileWriter
import app.ride.RideDataReader
import app.ride.RideSummaryCalculator
import app.ride.RideSummarySync
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.api.ride.ProtobufDownloader
import com.galbevel.hpb.api.ride.RdsRideDataApi
import com.galbevel.hpb.api.ride.RideSummaryMapper
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.usecase.SyncSummaryUseCase
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.messengers
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import data.UploadQueue
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer

/** RideViewModel as the ride screens use it, on Room and the local cloud server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The user id and gid are both rider-1 so the cached rows and the saved summary share one
     * owner. The weight feeds the calorie calculation.
     */
    private val prefs = RideMemoryPreferences().apply { userSub = "rider-1"; putString("gid", "rider-1"); weight = "70" }
    private lateinit var db: DataBase
    private lateinit var vm: RideViewModel
    private lateinit var newVm: (SavedStateHandle) -> RideViewModel

    @Before
    fun setUp() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        // The access token is stored under gid_access_token, the same way the other ride tests
        // store it.
        prefs.putString("gid_access_token", "token-1")
        // allowMainThreadQueries lets the test call the DAOs directly on its own thread.
        db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        // The production endpoint only provides the base URL. Every request passes through
        // HostRewriteInterceptor after LOCAL_BASE_URL has been pointed at the stub server.
        val api = Retrofit.Builder().baseUrl(ServerConfig.getEndpoint("production", "rdsApi")!!)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(HostRewriteInterceptor()).build()).build()
            .create(RdsRideDataApi::class.java)
        val schedulers = DefaultSchedulerProvider()
        val backend = RideDataBackendImpl(prefs, RideSummaryMapper(prefs), api, GiantIdFlutterApi(messengers().first), schedulers)
        // A dynamic proxy answers isConnected with false and throws UnsupportedOperationException
        // for any other method. That includes toString, equals and hashCode, which a proxy also
        // routes through its handler.
        fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            if (m.name == "isConnected") false else throw UnsupportedOperationException(m.name) })
        val measure = Measure(prefs)
        val analytics = FirebaseAnalytics.getInstance(app)
        val location = LocationServices.getFusedLocationProviderClient(app)
        // Every view model this factory builds shares db, prefs, backend and schedulers, and
        // differs only in its SavedStateHandle.
        newVm = { handle -> RideViewModel(handle, schedulers, prefs, db.rideSummaryDao,
            RideSummaryBoundaryCallback(RideSummarySync(prefs, db.rideSummaryDao), backend, db.rideSummaryDao, prefs, schedulers),
            backend, DisplayFieldRepositoryImpl(db.dataFieldMixDao), location,
            SyncSummaryUseCase(backend, UploadQueue(db.rideSummaryDao), prefs), db.rideDisplayFieldDao,
            RideSummaryCalculator(measure, prefs), RideDataFileWriter(prefs, app, none(StatefulConnection::class.java)),
            CheckOrDownloadProtoBufUseCase(none(ProtobufDownloader::class.java), backend, prefs, app, analytics),
            RideDataReader(app), PlaceSearchHistoryRepositoryImpl(db.placeSearchDao),
            NavigationRouteLegRepositoryImpl(db.navigationRouteDao), RouteLegMapperUseCase(prefs), measure, analytics) }
        vm = newVm(SavedStateHandle())
    }

    @After
    fun tearDown() {
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        db.close()
    }

    /**
     * Polls for up to 5 s, idling the main looper every 20 ms, and returns the first non-null
     * value. The takeIf calls at each call site turn a value that is not yet the wanted one into
     * null, so polling continues.
     */
    private fun <T> await(what: () -> T?): T {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun dataFieldsAreSetUpAndChangedAndARecordedRideIsSaved() {
        // The forever-observer keeps dataBindingFlow active, so the value polled below is kept up
        // to date.
        vm.dataBindingFlow.observeForever { }
        vm.initBindingFields()
        vm.subscribeToDataFieldsBinding()
        // Waits until two field groups exist. The "DATA" group's field3 starts at 7.
        val fields = await { vm.dataBindingFlow.value?.data?.takeIf { it.size == 2 } }
        assertEquals(7, fields["DATA"]!!.field3)
        // The key "3" selects field3, so the next value must show 9 there.
        vm.changeDataFieldBinding("3", 9)
        assertEquals(9, await { vm.dataBindingFlow.value?.data?.get("DATA")?.field3?.takeIf { it == 9 } })

        // the ride's cached samples become a saved summary, and the cache is cleared
        val start = 1_700_000_000_000L
        (0..4).forEach { i ->
            db.rideDisplayFieldDao.insert(RideDataCache(id = 0, sub = "rider-1", startedAt = start, clock = start + i * 1000L,
                elevation = 100 + i, ridingTime = i * 1000L, ridingDistance = i * 0.01f, speed = 18f, maxSpeed = 20f,
                avgSpeed = 18f, connection = true, latitude = 25.0 + i * 0.0001, longitude = 121.5))
        }
        vm.createdSummaryLiveData.observeForever { }
        vm.createRideSummary(start, "Evening", "river", "", emptyList())
        val saved = await { vm.createdSummaryLiveData.value?.data }
        assertEquals("Evening", saved.title)
        // 4000 equals the last sample's ridingTime.
        assertEquals(4000L, saved.totalTime)
        assertEquals("Evening", db.rideSummaryDao.getRideSummary("rider-1", start)!!.title)
        // The cache is cleared after the summary appears, so the test polls until the query
        // returns an empty list.
        await { db.rideDisplayFieldDao.getRideDataCache("rider-1", start).blockingGet().takeIf { it.isEmpty() } }

        // the ride's detail screen charts it from the data file written when it was saved
        vm.getRideDataChart().observeForever { }
        vm.getRideDataChartEntry(start, saved)
        val charts = await { vm.getRideDataChart().value?.data }
        // Chart 4 holds the distances as x values and chart 1 the elevations as y values. Both are
        // read back from the data file written on save.
        assertEquals(listOf(0f, 0.01f, 0.02f, 0.03f, 0.04f), charts.get(4).map { it.x })
        assertEquals(listOf(100f, 101f, 102f, 103f, 104f), charts.get(1).map { it.y })
    }
}
