package com.galbevel.hpb.home.ring

import android.app.Application
import android.os.Looper
import androidx.room.EmptyResultSetException
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.firmware.download.CloudFirmwareClient
import app.firmware.download.UpgradeTargetResolver
import app.model.ConnectionState
import app.navigation.DefaultSchedulerProvider
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.model.RemoteDeviceLightness
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import state.RideControlState

/** The remote and light settings screen's view model against the stand-in bike: light levels with the ring read, and a ring choice sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTorlaNixRemoteSettingTest {
    private object SavedBike : BikeInformationRepository {
        var bike: MyEbikeInformation? = null
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> = Single.fromCallable { bike ?: throw EmptyResultSetException("no bike") }
        override fun save(ebikeInfo: MyEbikeInformation): Long { bike = ebikeInfo; return 1L }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(emptyList())
        override fun deleteBikeInformation(userSub: String, macAddress: String): Completable = Completable.complete()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private lateinit var connection: ReactiveStatefulConnection
    private lateinit var viewModel: TorlaNixSettingViewModel
    private val states = mutableListOf<RideControlState?>()

    @Before
    fun setUp() {
        val client = StandInBike.client(context)
        val log = BleLogFile(context)
        val preferences = RideMemoryPreferences()
        connection = ReactiveStatefulConnection(
            context, preferences, TestSchedulers(Schedulers.io()), transmission, UpgradeTargetResolver(),
            EbikeCapabilityResolver(), SavedBike, FirebaseAnalytics.getInstance(context),
            Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
        )
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val cloud = CloudFirmwareClient(retrofit.create(FirmwareApi::class.java), retrofit.create(FirmwareDownloader::class.java))
        val scheduler = DefaultSchedulerProvider()
        viewModel = TorlaNixSettingViewModel(scheduler, connection, transmission,
            SyncDriveUseCase(connection, transmission, client, preferences, scheduler, UnitSupportCheck(), cloud))
    }

    @After
    fun tearDown() {
        connection.close()
        StandInBike.bike.ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s: $states ${viewModel.lightnessResult.value?.message}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun lightLevelsAreReadWithinTheReplyTogetherWithTheRing() {
        viewModel.checkLightnessAndRingSettingObservable()
        awaitUntil { viewModel.lightnessResult.value?.state.let { it == ConnectionState.Success || it == ConnectionState.Error } }

        assertEquals(ConnectionState.Success, viewModel.lightnessResult.value!!.state)
        val (lightness, ring) = viewModel.lightnessResult.value!!.data!!
        assertEquals(RemoteDeviceLightness(0, 2, 4, 10), lightness)
        assertEquals(RemoteRing(true, true, 1, 5, 2, 4, 6, 3), ring)
    }

    @Test
    fun ringChoiceIsSentUnderTheKeysTheRingCommandReads() {
        val ring = RemoteRing(true, true, 1, 5, 2, 4, 6, 3)
        viewModel.initRingValues(ring)
        viewModel.updateRingValue(ring, 1, 6)
        viewModel.sendRingSetting(true, ring)
        awaitUntil { viewModel.tripleResult.value?.state == ConnectionState.Success }

        assertArrayEquals(byteArrayOf(1, 6, 2, 4, 0, 3), StandInBike.bike.ringValues)
        assertEquals(true, viewModel.tripleResult.value!!.data!!.second)
    }
}
