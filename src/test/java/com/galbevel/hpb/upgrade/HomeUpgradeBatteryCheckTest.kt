package com.galbevel.hpb.upgrade

import android.app.Application
import android.content.Context
import android.os.BatteryManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.firmware.download.CloudFirmwareClient
import app.firmware.download.UpgradeTargetResolver
import app.model.Td23Status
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
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import repository.AnalyticsHelper
import retrofit2.Retrofit
import state.RideControlState

/**
 * The upgrade summary, opened by the global action as the program opens it, over BleViewModel and
 * the stand-in bike: the start button reads the bike's battery and goes on to the upgrade only at
 * 10 % or more (and only with the phone at 20 % or more).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeUpgradeBatteryCheckTest {
    private object SavedBike : BikeInformationRepository {
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        var bike: MyEbikeInformation? = null
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> = Single.fromCallable { bike ?: throw androidx.room.EmptyResultSetException("no bike") }
        override fun save(ebikeInfo: MyEbikeInformation): Long { bike = ebikeInfo; return 1L }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(emptyList())
    }

    private object NoWorkout : AnalyticsHelper {
        override val streamState get() = throw UnsupportedOperationException()
        override val resultLiveData get() = throw UnsupportedOperationException()
        override fun setModeThenStartTd23(mode: Int) = throw UnsupportedOperationException()
        override fun workoutFlowable(): Flowable<Td23Status> = throw UnsupportedOperationException()
        override fun startDataStream() = throw UnsupportedOperationException()
        override fun stopRide(status: Boolean?) = throw UnsupportedOperationException()
        override fun stopDataStream() = throw UnsupportedOperationException()
        override fun dispose() = throw UnsupportedOperationException()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private val preferences = RideMemoryPreferences()
    private val client = StandInBike.client(context)
    private val log = BleLogFile(context)
    private val resolver = UpgradeTargetResolver()
    private val scheduler = DefaultSchedulerProvider()
    private val db = Room.inMemoryDatabaseBuilder(context, DataBase::class.java).allowMainThreadQueries().build()
    private val connection = ReactiveStatefulConnection(
        context, preferences, TestSchedulers(Schedulers.io()), transmission, resolver, EbikeCapabilityResolver(), SavedBike,
        FirebaseAnalytics.getInstance(context), Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
    )
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
    private val cloud = CloudFirmwareClient(retrofit.create(FirmwareApi::class.java), retrofit.create(FirmwareDownloader::class.java))
    private val viewModel = BleViewModel(
        scheduler, preferences, client, connection, transmission, BleScanUseCase(client), DeviceListMerger(connection),
        cloud, resolver, TorlaNixUpgradeUseCase(cloud), SmartGatewayUpgradeUseCase(transmission, connection, cloud, scheduler),
        SyncDriveUseCase(connection, transmission, client, preferences, scheduler, UnitSupportCheck(), cloud),
        SavedBike, FirebaseAnalytics.getInstance(context), db.rideDisplayFieldDao, NoWorkout
    )
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    @After
    fun tearDown() {
        connection.close()
        db.close()
        StandInBike.bike.batteryFirmware = byteArrayOf(1, 2, 21, 4, 12, 0x34, 0x12)
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun upgradeStartsOnlyWithEnoughBatteryInTheBikeAndThePhone() {
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == BikeUpgradeSummaryFragment::class.java.name) BikeUpgradeSummaryFragment(factory, FirebaseAnalytics.getInstance(context)) else Fragment()
        }
        controller.setup()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.homeNavHost })
        val host = NavHostFragment.create(R.xml.nav_main)
        activity.supportFragmentManager.beginTransaction().add(R.id.homeNavHost, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(R.id.action_global_upgrade_summary)
        // the connection's rescue state with the resolver's target, as an old bike gives them
        val target = resolver.createUpgradeTarget(20180101003L, GiantEbikeInfo(GiantEBikeType.Evo, "", 20190801000L, "0", "0", "0"), StandInBike.bike.macAddress)
        connection.getConnectionState().postValue(Resource.success(RideControlState.Rescue))
        resolver.upgradeTarget.postValue(Resource.success(target))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val start = screen.requireView().findViewById<android.view.View>(R.id.bt_start_upgrade)
        val phone = shadowOf(context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)

        phone.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 19)
        start.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(viewModel.batteryLevelForUpgradeLiveData.value)
        ShadowDialog.getLatestDialog().dismiss()

        phone.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20)
        // the check reads the level from the bike's [13] reply (BleViewModel.batteryObservable), which the stand-in fills from batteryFirmware
        StandInBike.bike.batteryFirmware = byteArrayOf(9, 97, 21, 4, 12, 0x34, 0x12)
        start.performClick()
        awaitUntil { viewModel.batteryLevelForUpgradeLiveData.value?.data?.level == 9 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.upgrade_summary, host.navController.currentDestination!!.id)
        ShadowDialog.getLatestDialog().dismiss()

        StandInBike.bike.batteryFirmware = byteArrayOf(10, 97, 21, 4, 12, 0x34, 0x12)
        start.performClick()
        awaitUntil { host.navController.currentDestination!!.id == R.id.upgrade }
    }
}
