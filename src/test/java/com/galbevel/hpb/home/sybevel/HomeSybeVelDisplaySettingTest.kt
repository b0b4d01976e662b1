package com.galbevel.hpb.home.sybevel

import android.app.Application
import app.model.ConnectionState
import app.navigation.DefaultSchedulerProvider
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The display settings screen's view model against the stand-in bike: the chosen fields sent, read back, and the defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSybeVelDisplaySettingTest {
    private val rig = HomeStandInRig()
    private val transmission = rig.transmission
    private val connection = rig.connection
    private val factoryFields = StandInBike.bike.displayFields.copyOf()
    private lateinit var viewModel: SybeVelSettingViewModel

    @Before
    fun setUp() {
        rig.connect()
        viewModel = SybeVelSettingViewModel(DefaultSchedulerProvider(), transmission, connection)
    }

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.displayFields = factoryFields
    }

    @Test
    fun chosenFieldsAreSentToTheDisplayAndReadBack() {
        // the second field changed to speed, cadence and max power; the others stay the defaults
        val chosen = viewModel.getDefaultSettings().toMutableList().apply { set(1, SybeVelDisplayField(6, 9, 14)) }

        viewModel.sendSybeVelDisplaySetting(chosen)
        rig.awaitUntil { viewModel.getStateLiveData().value?.data?.isSettingSuccessful == true }
        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 20, 33, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)

        viewModel.getCurrentSybeVelSetting()
        rig.awaitUntil { viewModel.getStateLiveData().value?.data?.currentSetting != null }
        assertEquals(ConnectionState.Success, viewModel.getStateLiveData().value!!.status)
        assertEquals(chosen, viewModel.getStateLiveData().value!!.data!!.currentSetting)
    }

    @Test
    fun noChoiceSendsTheFixedDefaultLayout() {
        StandInBike.bike.displayFields = ByteArray(12) { 1 }

        viewModel.sendSybeVelDisplaySetting(null)
        rig.awaitUntil { viewModel.getStateLiveData().value?.data?.isSettingSuccessful == true }

        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 16, 17, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)
    }
}
