package com.galbevel.hpb.home.bikesetup

import android.app.Application
import android.os.Looper
import androidx.room.EmptyResultSetException
import app.core.BleLogFile
import app.evvibex.UnitSupportCheck
import app.lanlenex.SetupCommandSender
import app.firmware.download.UpgradeTargetResolver
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.RideControlState

/** The bike setup hub's view model against the stand-in bike: one load reads the frame number, the drive unit and the smart gateway's parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLanleNexSetupTest {
    private object SavedBike : BikeInformationRepository {
        var bike: MyEbikeInformation? = null
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> = Single.fromCallable { bike ?: throw EmptyResultSetException("no bike") }
        override fun save(ebikeInfo: MyEbikeInformation): Long { bike = ebikeInfo; return 1L }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(emptyList())
        override fun deleteBikeInformation(userSub: String, macAddress: String) = io.reactivex.Completable.complete()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private lateinit var connection: ReactiveStatefulConnection
    private val states = mutableListOf<RideControlState?>()

    @Before
    fun setUp() {
        val client = StandInBike.client(context)
        val log = BleLogFile(context)
        connection = ReactiveStatefulConnection(
            context, RideMemoryPreferences(), TestSchedulers(Schedulers.io()), transmission, UpgradeTargetResolver(),
            EbikeCapabilityResolver(), SavedBike, FirebaseAnalytics.getInstance(context),
            Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
        )
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
    }

    @After
    fun tearDown() {
        connection.close()
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s: $states")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun setupHubReadsFrameNumberDriveUnitAndSmartGatewayParts() {
        val scheduler = TestSchedulers(Schedulers.io())
        val viewModel = LanleNexViewModel(scheduler, transmission, SetupCommandSender(scheduler, connection, transmission),
            UnitSupportCheck(), TorlaNixSupportDisplaySyncUseCase(RideMemoryPreferences()))

        viewModel.loadBikeSetupData(connection.getConnectedBike()!!)
        awaitUntil { viewModel.eventStream.value?.status == EventState.SUCCESS }

        val state = viewModel.eventStream.value!!.data!!
        assertEquals(StandInBike.bike.frameNumber, state.frameNumberString)
        assertTrue(state.isSmartGatewayRemoteSettingEnabled)
        assertTrue(state.isSmartGatewayDisplaySettingEnabled)
        // the stand-in's drive unit (10) is listed but not among the transmission's known units, so
        // the check fails and motor tuning is offered; a smart gateway has no display sync
        assertEquals(true, state.isEvviBexEnable)
        assertEquals(false, state.isTorlaNixDisplaySettingEnabled)
    }
}
