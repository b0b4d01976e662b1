package com.galbevel.hpb

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.firmware.download.CloudFirmwareClient
import app.firmware.download.UpgradeTargetResolver
import app.model.OdoMeter
import com.galbevel.hpb.shared.model.Td23
import app.navigation.DefaultSchedulerProvider
import app.ride.DeviceListMerger
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Flowable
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
 * BleViewModel over the app's connection (ReactiveStatefulConnection over Rx2BleOperation) and the
 * stand-in bike: the ride setup reads the bike's odometer ([12]) into the view model's LiveData.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleViewModelBikeDataTest {

    /** The rider's saved bikes, in memory. */
    private class SavedBikes : BikeInformationRepository {
        val bikes = mutableListOf<MyEbikeInformation>()
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> =
            Single.fromCallable { synchronized(bikes) { bikes.firstOrNull { it.macAddress == macAddress } } ?: throw androidx.room.EmptyResultSetException("no bike") }
        override fun save(ebikeInfo: MyEbikeInformation): Long = synchronized(bikes) { bikes.add(ebikeInfo); bikes.size.toLong() }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(bikes.toList())
        override fun deleteBikeInformation(userSub: String, macAddress: String) =
            io.reactivex.Completable.fromAction { synchronized(bikes) { bikes.removeAll { it.macAddress == macAddress } } }
    }

    /** No ride runs here: the workout stream (the ride part's) is never called. */
    private class NoWorkout : AnalyticsHelper {
        override val streamState get() = throw UnsupportedOperationException()
        override val resultLiveData get() = throw UnsupportedOperationException()
        override fun setModeThenStartTd23(mode: Int) = throw UnsupportedOperationException()
        override fun workoutFlowable(): Flowable<Td23> = throw UnsupportedOperationException()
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
        context, preferences, TestSchedulers(Schedulers.io()), transmission, resolver,
        EbikeCapabilityResolver(), SavedBikes(), FirebaseAnalytics.getInstance(context),
        Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
    )
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    private val cloudFirmware = CloudFirmwareClient(retrofit.create(FirmwareApi::class.java), retrofit.create(FirmwareDownloader::class.java))
    private val viewModel = BleViewModel(
        scheduler, preferences, client, connection, transmission, BleScanUseCase(client), DeviceListMerger(connection),
        cloudFirmware, resolver, TorlaNixUpgradeUseCase(cloudFirmware),
        SmartGatewayUpgradeUseCase(transmission, connection, cloudFirmware, scheduler),
        SyncDriveUseCase(connection, transmission, client, preferences, scheduler, UnitSupportCheck(), cloudFirmware),
        SavedBikes(), FirebaseAnalytics.getInstance(context), db.rideDisplayFieldDao, NoWorkout()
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
    fun rideSetupReadsTheBikesOdometerIntoTheViewModel() {
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { resource: Resource<RideControlState> -> states.add(resource.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        await(10) { states.lastOrNull { it is RideControlState.Connected } }

        viewModel.getRideSetupValue()
        val setup = await(10) { viewModel.rideSetupLiveData.value?.takeIf { it.data != null || it.message != null } }

        assertEquals(OdoMeter(StandInBike.bike.odometerKm, StandInBike.bike.serviceIntervalKm), setup.data?.first)
    }
}
