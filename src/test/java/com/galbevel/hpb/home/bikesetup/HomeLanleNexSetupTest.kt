package com.galbevel.hpb.home.bikesetup

import android.app.Application
import app.evvibex.UnitSupportCheck
import app.lanlenex.SetupCommandSender
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bike setup hub's view model against the stand-in bike: one load reads the frame number, the drive unit and the smart gateway's parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLanleNexSetupTest {
    private val rig = HomeStandInRig()
    private val transmission = rig.transmission
    private val connection = rig.connection

    @Before
    fun setUp() {
        rig.connect()
    }

    @After
    fun tearDown() {
        rig.close()
    }

    @Test
    fun setupHubReadsFrameNumberDriveUnitAndSmartGatewayParts() {
        val scheduler = TestSchedulers(Schedulers.io())
        val viewModel = LanleNexViewModel(scheduler, transmission, SetupCommandSender(scheduler, connection, transmission),
            UnitSupportCheck(), TorlaNixSupportDisplaySyncUseCase(RideMemoryPreferences()))

        viewModel.loadBikeSetupData(connection.getConnectedBike()!!)
        rig.awaitUntil { viewModel.eventStream.value?.status == EventState.SUCCESS }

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
