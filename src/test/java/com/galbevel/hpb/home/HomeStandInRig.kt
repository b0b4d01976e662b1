package com.galbevel.hpb.home

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.EmptyResultSetException
import androidx.room.Room
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.firmware.download.CloudFirmwareClient
import app.firmware.download.UpgradeTargetResolver
import com.galbevel.hpb.shared.model.Td23
import app.navigation.DefaultSchedulerProvider
import app.ride.DeviceListMerger
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AnalyticsHelper
import retrofit2.Retrofit
import state.RideControlState

/** The home part's tests' wiring: the app's connection and BleViewModel over the stand-in bike, and a main navigation host; [retrofit] makes the cloud firmware client (by default one that reaches no server). */
class HomeStandInRig(retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()) {
    /**
     * Saved bikes kept in a list, matched by frame number or by MAC address; each access to the
     * list except getMyEbikes holds the list's lock, because reads run inside Rx callables off the
     * test thread.
     */
    class SavedBikes : BikeInformationRepository {
        val bikes = mutableListOf<MyEbikeInformation>()
        /**
         * Fetching by activation code always fails with UnsupportedOperationException, so any path
         * that needs it errors in these tests.
         */
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        /**
         * deviceToken is compared with the frame number. When duplicates are saved the first match
         * wins, and no match fails the Single with Room's EmptyResultSetException.
         */
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> =
            Single.fromCallable { synchronized(bikes) { bikes.firstOrNull { it.frameNumber == deviceToken } } ?: throw EmptyResultSetException("no bike") }
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> =
            Single.fromCallable { synchronized(bikes) { bikes.firstOrNull { it.macAddress == macAddress } } ?: throw EmptyResultSetException("no bike") }
        /**
         * Appends without replacing an earlier entry for the same bike and returns the new list
         * size as the id: the first save returns 1, the second 2.
         */
        override fun save(ebikeInfo: MyEbikeInformation): Long = synchronized(bikes) { bikes.add(ebikeInfo); bikes.size.toLong() }
        /**
         * Ignores userSub and returns a copy of the list taken at the call.
         */
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(bikes.toList())
        /**
         * Removes every entry with that MAC, not only the first.
         */
        override fun deleteBikeInformation(userSub: String, macAddress: String): Completable =
            Completable.fromAction { synchronized(bikes) { bikes.removeAll { it.macAddress == macAddress } } }
    }

    /**
     * Every member throws, so any workout or data-stream call that BleViewModel makes in these
     * tests fails loudly instead of silently doing nothing.
     */
    private object NoWorkout : AnalyticsHelper {
        override val streamState get() = throw UnsupportedOperationException()
        override val resultLiveData get() = throw UnsupportedOperationException()
        override fun setModeThenStartTd23(mode: Int) = throw UnsupportedOperationException()
        override fun workoutFlowable(): Flowable<Td23> = throw UnsupportedOperationException()
        override fun startDataStream() = throw UnsupportedOperationException()
        override fun stopRide(status: Boolean?) = throw UnsupportedOperationException()
        override fun stopDataStream() = throw UnsupportedOperationException()
        override fun dispose() = throw UnsupportedOperationException()
    }

    val context = RuntimeEnvironment.getApplication()
    val transmission = GiantBleDataTransmission(TorlaNixAES())
    val preferences = RideMemoryPreferences()
    val client = StandInBike.client(context)
    val bikes = SavedBikes()
    val resolver = UpgradeTargetResolver()
    val scheduler = DefaultSchedulerProvider()
    private val log = BleLogFile(context)
    /**
     * allowMainThreadQueries lets the ride display field DAO run on the Robolectric main thread;
     * the in-memory database keeps nothing between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, DataBase::class.java).allowMainThreadQueries().build()
    val connection = ReactiveStatefulConnection(
        context, preferences, TestSchedulers(Schedulers.io()), transmission, resolver, EbikeCapabilityResolver(), bikes,
        FirebaseAnalytics.getInstance(context), Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
    )
    val cloud = CloudFirmwareClient(retrofit.create(FirmwareApi::class.java), retrofit.create(FirmwareDownloader::class.java))
    val syncDrive = SyncDriveUseCase(connection, transmission, client, preferences, scheduler, UnitSupportCheck(), cloud)
    val bleViewModel = BleViewModel(
        scheduler, preferences, client, connection, transmission, BleScanUseCase(client), DeviceListMerger(connection),
        cloud, resolver, TorlaNixUpgradeUseCase(cloud), SmartGatewayUpgradeUseCase(transmission, connection, cloud, scheduler),
        syncDrive, bikes, FirebaseAnalytics.getInstance(context), db.rideDisplayFieldDao, NoWorkout
    )

    /** Hands out the given view models, BleViewModel among them. */
    fun factory(vararg others: ViewModel) = object : ViewModelProvider.Factory {
        // Searches the given view models first and bleViewModel last, returning the first instance
        // of the requested class; if none matches, first throws NoSuchElementException.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = (others.toList() + bleViewModel).first { modelClass.isInstance(it) } as T
    }

    /**
     * Checks the condition, then idles the main looper so posted LiveData values and callbacks
     * run, and sleeps 50 ms so background Rx threads can progress. After about 10 s it fails with
     * AssertionError.
     */
    fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * The observer is registered before the connection starts, so a Connected state is recorded
     * even if it is replaced quickly. Handing the disposable to the connection means close
     * disposes it.
     */
    fun connect() {
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
    }

    /** The main navigation graph in a host; the given screens are built by hand, any other destination is an empty fragment. */
    fun mainHost(vararg screens: Fragment): NavHostFragment {
        // The fragment factory is set before setup so that fragments created from then on go
        // through it. Matching is by exact class name, so every destination not passed in becomes
        // an empty Fragment.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                screens.firstOrNull { it.javaClass.name == className } ?: Fragment()
        }
        controller.setup()
        // The container carries the homeNavHost id because the host is added to that id below.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.homeNavHost })
        val host = NavHostFragment.create(R.xml.nav_main)
        // commitNow attaches the host and its start destination at once. Setting it as the primary
        // navigation fragment lets tests find the current screen through
        // childFragmentManager.primaryNavigationFragment.
        activity.supportFragmentManager.beginTransaction().add(R.id.homeNavHost, host).setPrimaryNavigationFragment(host).commitNow()
        return host
    }

    /**
     * The connection is closed before the database.
     */
    fun close() {
        connection.close()
        db.close()
    }
}
