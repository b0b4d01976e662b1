package com.galbevel.hpb

import android.app.Application
import android.os.Looper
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
 * J5 as the connection screen and MainActivity drive BleViewModel: the scan lists the stand-in bike
 * as a new device, the listener's connect (saveMacAddress, then logout, which reconnects to the
 * saved address) brings the link to Connected, and the bike is then listed among my devices as
 * connected.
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
        override fun deleteBikeInformation(userSub: String, macAddress: String): Completable = Completable.fromAction { synchronized(bikes) { bikes.removeAll { it.macAddress == macAddress } } }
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

    @Test
    fun scanFindsTheBikeAndTheListenersConnectReachesConnected() {
        viewModel.scanWithCache()
        val scanned = await(10) { viewModel.scanResultsLiveData.value?.data?.second?.firstOrNull() }
        assertEquals(StandInBike.bike.macAddress, scanned.macAddress)

        // the scan row's tap: the scan stops, then MainActivity.onConnectDevice
        viewModel.stopScan()
        viewModel.saveMacAddress(scanned.macAddress)
        viewModel.logout()
        val connected = await(15) { viewModel.getConnectionState().value?.data as? RideControlState.Connected }
        assertEquals(scanned.macAddress, connected.macAddress)

        viewModel.getMyDevices()
        val mine = await(5) { viewModel.myDevicesLiveData.value?.data }
        assertEquals(listOf(BleScanDevice(connected.macAddress, connected.displayName, 0, ConnectionState.ConnectedState)), mine)
    }
}
