package com.galbevel.hpb.home.ring

import android.app.Application
import app.model.ConnectionState
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.model.RemoteDeviceLightness
import com.galbevel.hpb.shared.model.RemoteRing
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote and light settings screen's view model against the stand-in bike: light levels with the ring read, and a ring choice sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTorlaNixRemoteSettingTest {
    private val rig = HomeStandInRig()
    private val viewModel = TorlaNixSettingViewModel(rig.scheduler, rig.connection, rig.transmission, rig.syncDrive)

    @Before
    fun setUp() = rig.connect()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    }

    @Test
    fun lightLevelsAreReadWithinTheReplyTogetherWithTheRing() {
        viewModel.checkLightnessAndRingSettingObservable()
        rig.awaitUntil { viewModel.lightnessResult.value?.state.let { it == ConnectionState.Success || it == ConnectionState.Error } }

        assertEquals(ConnectionState.Success, viewModel.lightnessResult.value!!.state)
        val (lightness, ring) = viewModel.lightnessResult.value!!.data!!
        assertEquals(RemoteDeviceLightness(0, 2, 4, 10), lightness)
        assertEquals(RemoteRing(true, true, 1, 5, 2, 4, 6, 3), ring)
    }

    @Test
    fun ringChoiceIsSentUnderTheKeysTheRingCommandReads() {
        val ring = RemoteRing(true, true, 1, 5, 2, 4, 6, 3)
        viewModel.initRingValues(ring)
        viewModel.updateRingValue(ring, 2, 6)
        viewModel.sendRingSetting(true, ring)
        rig.awaitUntil { viewModel.tripleResult.value?.state == ConnectionState.Success }

        assertArrayEquals(byteArrayOf(1, 6, 2, 4, 0, 3), StandInBike.bike.ringValues)
        assertEquals(true, viewModel.tripleResult.value!!.data!!.second)
    }
}
