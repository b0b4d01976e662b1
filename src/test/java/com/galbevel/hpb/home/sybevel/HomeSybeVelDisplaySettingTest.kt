/*
 * Checks SybeVelSettingViewModel against a bike that setUp connects: with every display field
 * preset to 1, sending with no choice must overwrite the bike's fields with the fixed default
 * layout.
 */
package com.galbevel.hpb.home.sybevel

import android.app.Application
import app.navigation.DefaultSchedulerProvider
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The display settings screen's view model against the stand-in bike: with no fields chosen, the fixed default layout is sent. */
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
    fun noChoiceSendsTheFixedDefaultLayout() {
        // Setting every field to 1 guarantees the default layout is not already present, so only
        // the send can produce it.
        StandInBike.bike.displayFields = ByteArray(12) { 1 }

        viewModel.sendSybeVelDisplaySetting(null)
        rig.awaitUntil { viewModel.getStateLiveData().value?.data?.isSettingSuccessful == true }

        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 16, 17, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)
    }
}
