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
import com.galbevel.hpb.shared.model.RideSummaryModel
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
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.binding.ViewModelCreator
import app.binding.ViewModelFactory
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.galbevel.hpb.history.RideHistoryListFragment
import org.robolectric.Robolectric
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.home.HomeStandInRig
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.util.UUID
import org.junit.Assert.assertTrue

/** RideViewModel as the ride screens use it and the history screen over it, on Room and the local cloud server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = RideMemoryPreferences().apply { userSub = "rider-1"; putString("gid", "rider-1"); weight = "70" }
    private lateinit var db: DataBase
    private lateinit var backend: RideDataBackendImpl
    private lateinit var vm: RideViewModel
    private lateinit var newVm: (SavedStateHandle) -> RideViewModel

    @Before
    fun setUp() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        prefs.putString("gid_access_token", "token-1")
        db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        val api = Retrofit.Builder().baseUrl(ServerConfig.getEndpoint("production", "rdsApi")!!)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(HostRewriteInterceptor()).build()).build()
            .create(RdsRideDataApi::class.java)
        val schedulers = DefaultSchedulerProvider()
        backend = RideDataBackendImpl(prefs, RideSummaryMapper(prefs), api, GiantIdFlutterApi(messengers().first), schedulers)
        fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            if (m.name == "isConnected") false else throw UnsupportedOperationException(m.name) })
        val measure = Measure(prefs)
        val analytics = FirebaseAnalytics.getInstance(app)
        val location = LocationServices.getFusedLocationProviderClient(app)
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
        vm.dataBindingFlow.observeForever { }
        vm.initBindingFields()
        vm.subscribeToDataFieldsBinding()
        val fields = await { vm.dataBindingFlow.value?.data?.takeIf { it.size == 2 } }
        assertEquals(7, fields["DATA"]!!.field3)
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
        assertEquals(4000L, saved.totalTime)
        assertEquals("Evening", db.rideSummaryDao.getRideSummary("rider-1", start)!!.title)
        await { db.rideDisplayFieldDao.getRideDataCache("rider-1", start).blockingGet().takeIf { it.isEmpty() } }

        // the ride's detail screen charts it from the data file written when it was saved
        vm.getRideDataChart().observeForever { }
        vm.getRideDataChartEntry(start, saved)
        val charts = await { vm.getRideDataChart().value?.data }
        assertEquals(listOf(0f, 0.01f, 0.02f, 0.03f, 0.04f), charts.get(4).map { it.x })
        assertEquals(listOf(100f, 101f, 102f, 103f, 104f), charts.get(1).map { it.y })
    }

    @Test
    fun historyScreenListsTheRidesFetchedFromTheServerWhenNoneAreStoredHere() {
        backend.uploadSummary(RideSummaryModel(startedAt = 1_700_000_000_000, sub = "rider-1", timezone = "",
            timezoneName = "UTC", title = "Morning", totalTime = 3600, totalDistance = 21.5f, avgSpeed = 21.5f)).blockingGet()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val screens = ViewModelFactory(mapOf(RideViewModel::class.java to ViewModelCreator { newVm(it) }))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        host.setup()
        val screen = RideHistoryListFragment(WorkManager.getInstance(app), prefs, Measure(prefs), screens, FirebaseAnalytics.getInstance(app))
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val list = screen.requireView().findViewById<RecyclerView>(AppR.id.rv_history)
        await { list.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals("Morning", db.rideSummaryDao.getRideSummary("rider-1", 1_700_000_000_000)!!.title)
    }

    /** Hands the live ride screen what the app's graph injects (App itself is not in the build yet). */
    class InjectingApp : Application(), HasAndroidInjector {
        var injector: (Any) -> Unit = {}
        override fun androidInjector() = AndroidInjector<Any> { injector(it) }
    }

    @Test
    @Config(application = InjectingApp::class)
    fun liveRideScreenSavesTheRecordedRideAndQueuesItsUpload() {
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) } // once per test JVM
        val rig = HomeStandInRig()
        (app as InjectingApp).injector = { screen -> (screen as RideActivity).apply {
            preferenceStore = prefs; measure = Measure(prefs); workManager = WorkManager.getInstance(app); rxBleClient = rig.client
            viewModelFactory = rig.factory(); abstractFactory = ViewModelFactory(mapOf(RideViewModel::class.java to ViewModelCreator { newVm(it) }))
        } }
        // the ride service (injected by App's graph) stays unbound here: the screen runs without it
        shadowOf(app).declareComponentUnbindable(android.content.ComponentName(app, RideService::class.java))
        val start = 1_700_000_000_000L
        val ride = Robolectric.buildActivity(RideActivity::class.java, Intent(app, RideActivity::class.java).putExtra("startedAt", start)).setup().get()
        (0..2).forEach { i ->
            db.rideDisplayFieldDao.insert(RideDataCache(id = 0, sub = "rider-1", startedAt = start, clock = start + i * 1000L,
                elevation = 100, ridingTime = i * 1000L, ridingDistance = i * 0.01f, speed = 18f, maxSpeed = 20f,
                avgSpeed = 18f, connection = true, latitude = 25.0 + i * 0.0001, longitude = 121.5))
        }
        ViewModelProvider(ride)[RideViewModel::class.java].createRideSummary(start, "Evening", "", "", emptyList())

        // the saved ride sends the rider home with its upload queued
        val home = await { generateSequence { shadowOf(ride).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name } }
        assertTrue(home.getBooleanExtra("should_go_activity", false) && ride.isFinishing)
        val upload = UUID.fromString(home.getStringExtra("key_giant_upload_work_id"))
        assertTrue(WorkManager.getInstance(app).getWorkInfoById(upload).get() != null)
        assertEquals("Evening", db.rideSummaryDao.getRideSummary("rider-1", start)!!.title)
    }
}
