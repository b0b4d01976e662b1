package com.galbevel.hpb.home.ring

import android.app.Application
import app.model.ConnectionState
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.model.RemoteRing
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote and ring settings screens' view model against the stand-in bike: a ring choice sent. */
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
