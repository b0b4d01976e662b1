package com.galbevel.hpb.home.ring

import android.app.Application
import android.os.Looper
import android.util.SparseIntArray
import app.bike.repository.SyncDriveUseCase
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.presentation.EventState
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The remote ring settings screen's view model against the stand-in bike: the ring read, and the chosen buttons sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRingSettingCommandTest {
    private val rig = HomeStandInRig()
    private val transmission = rig.transmission
    private val connection = rig.connection
    private lateinit var viewModel: RingSettingViewModel

    @Before
    fun setUp() {
        rig.connect()
        viewModel = RingSettingViewModel(TestSchedulers(Schedulers.io()), connection, transmission,
            SyncDriveUseCase(connection, transmission))
    }

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    }

    /**
     * Values come out in the array's key order, which is ascending.
     */
    private fun SparseIntArray.values() = IntArray(size()) { valueAt(it) }

    @Test
    fun ringIsReadWithTheDriveUnitAndItsButtonsShown() {
        viewModel.loadSyncDriveAndRing()
        rig.awaitUntil { viewModel.syncDriveLiveData.value?.status == EventState.SUCCESS }

        val (syncDrive, ring) = viewModel.syncDriveLiveData.value!!.data!!
        assertEquals(0x0A, syncDrive.unit)
        assertEquals(RemoteRing(true, true, 1, 5, 2, 4, 6, 3), ring)
        viewModel.postCurrentValues(ring)
        // Lets the value posted to doubleRingLiveData land before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(intArrayOf(1, 5, 2, 4, 6, 3), viewModel.doubleRingLiveData.value!!.data!!.values())
    }

    @Test
    fun chosenButtonMovesOffItsOldPlaceAndTheRingConfigIsSentToTheBike() {
        viewModel.postCurrentValues(RemoteRing(true, true, 1, 5, 2, 4, 6, 3))
        // Puts option 5 in the third slot and clears its old slot, the second, to 0: 1,5,2,4,6,3
        // becomes 1,0,5,4,6,3.
        viewModel.updateDoubleRingPosition(2, 5)
        assertArrayEquals(intArrayOf(1, 0, 5, 4, 6, 3), viewModel.doubleRingLiveData.value!!.data!!.values())

        viewModel.sendSettingToRing(true)
        rig.awaitUntil { viewModel.settingResultLiveData.value?.status == EventState.SUCCESS }

        assertArrayEquals(byteArrayOf(1, 0, 5, 4, 6, 3), StandInBike.bike.ringValues)
        // The result carries whether the ring is double, whether the bike accepted the setting,
        // and the buttons that were sent.
        val (double, accepted, sent) = viewModel.settingResultLiveData.value!!.data!!
        assertEquals(true, double)
        assertEquals(true, accepted)
        assertArrayEquals(intArrayOf(1, 0, 5, 4, 6, 3), sent.values())
    }
}
