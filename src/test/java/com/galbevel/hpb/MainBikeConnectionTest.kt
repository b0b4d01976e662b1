package com.galbevel.hpb

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.devicelist.DeviceListAdapter
import com.galbevel.hpb.home.devices.ConnectionManagementFragment
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase
import androidx.room.EmptyResultSetException
import androidx.room.Room
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.firmware.download.CloudFirmwareClient
import app.firmware.download.UpgradeTargetResolver
import app.model.BleScanDevice
import app.model.ConnectionState
import app.navigation.DefaultSchedulerProvider
import app.ride.DeviceListMerger
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.home.SyncDriveUseCase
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
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AnalyticsHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import state.RideControlState

/**
 * J5 through the connection screen: opening it scans and lists the stand-in bike as a new device;
 * its Connect button reaches the host's listener, which connects through BleViewModel as
 * MainActivity does (saveMacAddress, then logout, which reconnects to the saved address); the link
 * reaches Connected and the bike moves to my devices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainBikeConnectionTest {

    /** The rider's saved bikes, in memory. */
    private class SavedBikes : BikeInformationRepository {
        val bikes = mutableListOf<MyEbikeInformation>()
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> =
            Single.fromCallable { synchronized(bikes) { bikes.firstOrNull { it.macAddress == macAddress } } ?: throw EmptyResultSetException("no bike") }
        /** One row a bike, as the app's table keeps it (insert or replace). */
        override fun save(ebikeInfo: MyEbikeInformation): Long = synchronized(bikes) {
            bikes.removeAll { it.macAddress == ebikeInfo.macAddress }; bikes.add(ebikeInfo); bikes.size.toLong()
        }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.fromCallable { synchronized(bikes) { bikes.toList() } }
        override fun deleteBikeInformation(userSub: String, macAddress: String): Completable = Completable.complete()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private val preferences = RideMemoryPreferences()
    private val savedBikes = SavedBikes()
    private val client = StandInBike.client(context)
    private val log = BleLogFile(context)
    private val resolver = UpgradeTargetResolver()
    private val scheduler = DefaultSchedulerProvider()
    private val db = Room.inMemoryDatabaseBuilder(context, DataBase::class.java).allowMainThreadQueries().build()
    private val connection = ReactiveStatefulConnection(
        context, preferences, TestSchedulers(Schedulers.io()), transmission, resolver,
        EbikeCapabilityResolver(), savedBikes, FirebaseAnalytics.getInstance(context),
        Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
    )
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    private val cloudFirmware = CloudFirmwareClient(retrofit.create(FirmwareApi::class.java), retrofit.create(FirmwareDownloader::class.java))
    private val viewModel = BleViewModel(
        scheduler, preferences, client, connection, transmission, BleScanUseCase(client), DeviceListMerger(connection),
        cloudFirmware, resolver, TorlaNixUpgradeUseCase(cloudFirmware),
        SmartGatewayUpgradeUseCase(transmission, connection, cloudFirmware, scheduler),
        SyncDriveUseCase(connection, transmission, client, preferences, scheduler, UnitSupportCheck(), cloudFirmware),
        savedBikes, FirebaseAnalytics.getInstance(context), db.rideDisplayFieldDao,
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHelper::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as AnalyticsHelper
    )

    @After
    fun tearDown() {
        connection.close()
        db.close()
    }

    private fun <T> await(seconds: Long, read: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing within $seconds s")
    }

    /** Hosts the screen and joins its listener to the view model as MainActivity does. */
    class Host : AppCompatActivity(), ConnectionManagementFragment.ConnectionListener {
        lateinit var bleViewModel: BleViewModel
        override fun onConnectDevice(macAddress: String) {
            bleViewModel.saveMacAddress(macAddress)
            bleViewModel.logout()
        }
        override fun onDisconnect() = bleViewModel.closeConnection()
    }

    @Test
    fun scanListsTheBikeAndItsConnectButtonConnectsIt() {
        val hostController = Robolectric.buildActivity(Host::class.java)
        hostController.get().apply { setTheme(com.GiantGroup.app.TorlaNix2.R.style.AppTheme); bleViewModel = viewModel }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }
        val fragment = ConnectionManagementFragment(
            savedBikes, factory, Rx2BleOperation(client, transmission, BleScanUseCase(client), log), CheckBlScanPrerequisiteUseCase(client),
            preferences, scheduler, resolver, FirebaseAnalytics.getInstance(context), log
        )
        hostController.setup()
        hostController.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // opening the screen scans: the stand-in bike is listed as a new device
        val scanList = fragment.requireView().findViewById<RecyclerView>(com.GiantGroup.app.TorlaNix2.R.id.scan_new)
        val scanAdapter = scanList.adapter as DeviceListAdapter
        await(10) { scanAdapter.items?.firstOrNull() }
        // the row as the list binds it (the test window gives the list no height to lay rows out in)
        val row = scanAdapter.createViewHolder(scanList, scanAdapter.getItemViewType(0)).also { scanAdapter.bindViewHolder(it, 0) }.itemView
        assertEquals(StandInBike.bike.name, row.findViewById<TextView>(com.GiantGroup.app.TorlaNix2.R.id.tv_device).text.toString())

        row.findViewById<View>(com.GiantGroup.app.TorlaNix2.R.id.bt_connection_control).performClick()
        val connected = await(15) { viewModel.getConnectionState().value?.data as? RideControlState.Connected }
        assertEquals(StandInBike.bike.macAddress, connected.macAddress)

        // the connected bike moves to my devices
        val myList = fragment.requireView().findViewById<RecyclerView>(com.GiantGroup.app.TorlaNix2.R.id.my_devices)
        val mine = await(5) { (myList.adapter as DeviceListAdapter).items?.singleOrNull() }
        assertEquals(BleScanDevice(connected.macAddress, connected.displayName, 0, ConnectionState.IdleState), mine)
    }
}
