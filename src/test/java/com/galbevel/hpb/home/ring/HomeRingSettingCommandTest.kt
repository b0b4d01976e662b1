package com.galbevel.hpb.home.ring

import android.app.Application
import android.os.Looper
import android.util.SparseIntArray
import androidx.room.EmptyResultSetException
import app.bike.repository.SyncDriveUseCase
import app.core.BleLogFile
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
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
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
import state.RideControlState

/** The remote ring settings screen's view model against the stand-in bike: the ring read, and the chosen buttons sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRingSettingCommandTest {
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
    private lateinit var viewModel: RingSettingViewModel
    private val states = mutableListOf<RideControlState?>()
    private fun debug() = states.toString()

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
        viewModel = RingSettingViewModel(TestSchedulers(Schedulers.io()), connection, transmission,
            SyncDriveUseCase(connection, transmission))
    }

    @After
    fun tearDown() {
        connection.close()
        StandInBike.bike.ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s: " + debug())
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun SparseIntArray.values() = IntArray(size()) { valueAt(it) }

    @Test
    fun ringIsReadWithTheDriveUnitAndItsButtonsShown() {
        viewModel.loadSyncDriveAndRing()
        awaitUntil { viewModel.syncDriveLiveData.value?.status == EventState.SUCCESS }

        val (syncDrive, ring) = viewModel.syncDriveLiveData.value!!.data!!
        assertEquals(0x0A, syncDrive.unit)
        assertEquals(RemoteRing(true, true, 1, 5, 2, 4, 6, 3), ring)
        viewModel.postCurrentValues(ring)
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(intArrayOf(1, 5, 2, 4, 6, 3), viewModel.doubleRingLiveData.value!!.data!!.values())
    }

    @Test
    fun chosenButtonMovesOffItsOldPlaceAndTheRingConfigIsSentToTheBike() {
        viewModel.postCurrentValues(RemoteRing(true, true, 1, 5, 2, 4, 6, 3))
        viewModel.updateDoubleRingPosition(2, 5)
        assertArrayEquals(intArrayOf(1, 0, 5, 4, 6, 3), viewModel.doubleRingLiveData.value!!.data!!.values())

        viewModel.sendSettingToRing(true)
        awaitUntil { viewModel.settingResultLiveData.value?.status == EventState.SUCCESS }

        assertArrayEquals(byteArrayOf(1, 0, 5, 4, 6, 3), StandInBike.bike.ringValues)
        val (double, accepted, sent) = viewModel.settingResultLiveData.value!!.data!!
        assertEquals(true, double)
        assertEquals(true, accepted)
        assertArrayEquals(intArrayOf(1, 0, 5, 4, 6, 3), sent.values())
    }
}
