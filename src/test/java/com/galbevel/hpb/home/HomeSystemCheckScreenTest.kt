package com.galbevel.hpb.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The system check screen, opened from the setup hub's action, over BleViewModel and the stand-in bike: a scan shows each part's result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSystemCheckScreenTest {
    private val rig = HomeStandInRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.batteryErrors.fill(0)
    }

    @Test
    fun scanShowsTheMotorSoundAndTheBatteryFaulty() {
        StandInBike.bike.batteryErrors[1] = 0x04
        rig.connect()
        val host = rig.mainHost(SystemCheckFragment(rig.factory()))
        host.navController.navigate(R.id.navigateToSystemCheck)
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val scan = view.findViewById<View>(R.id.bt_scan_again)
        assertTrue(scan.isEnabled)

        scan.performClick()
        // the checks go out 1.5, 3.5 and 5.5 s after the tap, each taking the next reply
        val rideControl = view.findViewById<CheckBox>(R.id.cb_torla_nix)
        val battery = view.findViewById<CheckBox>(R.id.cb_battery)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        rig.awaitUntil { rideControl.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        rig.awaitUntil { view.findViewById<View>(R.id.cb_sync_drive).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        rig.awaitUntil { battery.visibility == View.VISIBLE }

        assertTrue(rideControl.isChecked)
        assertEquals(false, battery.isChecked)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.pb_scan_battery).visibility)
    }
}
