package com.galbevel.hpb

import android.app.Application
import app.model.OdoMeter
import bike.StandInBike
import com.galbevel.hpb.home.HomeStandInRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * BleViewModel over the app's connection (ReactiveStatefulConnection over Rx2BleOperation) and the
 * stand-in bike: the ride setup reads the bike's odometer ([12]) into the view model's LiveData.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleViewModelBikeDataTest {
    private val rig = HomeStandInRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun rideSetupReadsTheBikesOdometerIntoTheViewModel() {
        rig.connect()
        rig.bleViewModel.getRideSetupValue()
        rig.awaitUntil { rig.bleViewModel.rideSetupLiveData.value?.let { it.data != null || it.message != null } == true }

        assertEquals(OdoMeter(StandInBike.bike.odometerKm, StandInBike.bike.serviceIntervalKm), rig.bleViewModel.rideSetupLiveData.value?.data?.first)
    }
}
