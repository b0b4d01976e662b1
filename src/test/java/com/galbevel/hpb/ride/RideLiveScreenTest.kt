package com.galbevel.hpb.ride

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.MainAppRig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** J13: from the ride tab with the bike connected (its connection button in the success colour), a ride starts, its live screen shows the bike's workout, and the finished ride is saved with its upload queued. */
@RunWith(RobolectricTestRunner::class)
class RideLiveScreenTest {
    private val rig = MainAppRig()
    private var ride: ActivityController<RideActivity>? = null
    private var rideService: ServiceController<RideService>? = null

    @After
    fun tearDown() {
        ride?.pause()?.stop()?.destroy()
        rideService?.destroy()
        rig.close()
        StandInBike.bike.speedKmh = 18.5
    }

    @Test
    fun rideTabStartsALiveRideThatShowsTheBikeAndIsSaved() {
        StandInBike.bike.speedKmh = 180.0 // a valid ride is 200 m or more: 4 s at this speed
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = rig.start()
        activity.preferenceStore.run {
            // What the Giant ID sign-in stores (its rides are read by userSub and kept under gid: one id).
            userSub = rig.aws.userSub
            putString("gid", rig.aws.userSub)
            putString("gid_access_token", "token-1")
        }
        rig.connect()
        val host = rig.host
        host.navController.navigate(R.id.ride)
        rig.awaitUntil { host.childFragmentManager.fragments.any { it is RideSetupFragment && it.view != null } }
        val setup = host.childFragmentManager.fragments.filterIsInstance<RideSetupFragment>().single()
        // the connected bike shows as the success colour on the ride tab's connection button
        assertEquals(activity.getColor(com.galbevel.hpb.api.R.color.success),
            setup.requireView().findViewById<View>(R.id.fab_connection_status).backgroundTintList?.defaultColor)
        setup.requireView().findViewById<View>(R.id.fab_ride_action).performClick()
        var start: Intent? = null
        rig.awaitUntil { start = shadowOf(activity).nextStartedActivity; start?.component?.className == RideActivity::class.java.name }

        // The system binds the ride screen to the ride service (both injected by the app's graph).
        val rideBind = Intent(app, RideService::class.java)
        rideService = Robolectric.buildService(RideService::class.java, rideBind).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(rideBind, ComponentName(app, RideService::class.java), rideService!!.get().onBind(rideBind))
        ride = Robolectric.buildActivity(RideActivity::class.java, start).setup()
        val screen = ride!!.get()
        // The phone's first fix; the ride's distance then comes from the bike's trip counter.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.0; longitude = 121.5; time = System.currentTimeMillis() })
        // The mix blocks show the bike's speed and the ride's distance (its trip counter since the start).
        fun shown(block: Int) = screen.findViewById<View>(block).findViewById<TextView>(R.id.tv_data_field_value).text.toString()
        rig.awaitUntil { shown(R.id.mix_main_fields_central) == "180.0" && (shown(R.id.mix_main_fields_left).toDoubleOrNull() ?: 0.0) >= 0.2 }

        // Hold to finish: a ride of 200 m or more opens the save sheet.
        screen.findViewById<View>(R.id.fab_ride_finish).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        rig.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_save) != null }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.bt_save).performClick()
        var home: Intent? = null
        rig.awaitUntil { home = shadowOf(screen).nextStartedActivity; home?.component?.className == MainActivity::class.java.name }
        val upload = UUID.fromString(home!!.getStringExtra("key_giant_upload_work_id"))
        assertNotNull(WorkManager.getInstance(app).getWorkInfoById(upload).get())
        val saved = ViewModelProvider(screen)[RideViewModel::class.java].createdSummaryLiveData.value!!.data!!
        assertEquals(start!!.getLongExtra("startedAt", 0), saved.startedAt)
        assertEquals(StandInBike.bike.cadence.toFloat(), saved.avgCadence) // the bike's cadence, recorded
    }
}
