package com.galbevel.hpb.plan

import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.HostRewriteInterceptor
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ConnectionWithGiantBikeService
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.shared.widget.RideDataBlock
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.time.Duration

/** J12: the plan screen finds a place through the Places search and plans the route to it from the local directions server. */
@RunWith(RobolectricTestRunner::class)
class RidePlanRouteTest {

    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) {}
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy() // unbinds the connection service, as leaving the app does
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        System.clearProperty(StandInBike.PROPERTY)
    }

    @Test
    fun searchedPlaceBecomesTheDestinationOfAPlannedRoute() {
        CloudStubServer.start()
        System.setProperty(StandInBike.PROPERTY, "on")
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        val aws = AWSMobileClient.getInstance()
        aws.signUp("rider@example.com", "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp("rider@example.com", aws.getConfirmationCode("rider@example.com"), ignore())
        aws.signIn("rider@example.com", "Secret123", emptyMap(), ignore())
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        // Planning needs a connected bike (the plan tab's gate opens the plan screen once connected).
        val connection = activity.statefulConnection as ReactiveStatefulConnection
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
        host.navController.navigate(R.id.plan)
        awaitUntil { host.childFragmentManager.fragments.any { it is PlanSetUpFragment && it.view != null } }
        val plan = host.childFragmentManager.fragments.filterIsInstance<PlanSetUpFragment>().single()
        val view = plan.requireView()
        plan.lastDeviceLocation = Location("gps").apply { latitude = 25.0478; longitude = 121.5170 }

        view.findViewById<TextView>(R.id.tv_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<EditText>(R.id.et_search_indicator)!!.setText("Taipei 101")
        val predictions = sheet.findViewById<RecyclerView>(R.id.rv_predictions)!!
        awaitUntil { (predictions.adapter?.itemCount ?: 0) > 0 }
        predictions.measure(0, 0); predictions.layout(0, 0, 1000, 2000)
        predictions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitUntil { view.findViewById<TextView>(R.id.tv_name).text.toString() == "Taipei 101" }

        view.findViewById<View>(R.id.bt_as_destination).performClick()
        // The local directions server draws a straight line: about 5.0 km from the station to Taipei 101.
        val distance = view.findViewById<RideDataBlock>(R.id.db_distance).findViewById<TextView>(R.id.tv_data_field_value)
        awaitUntil { distance.text.startsWith("5.0") }
        assertEquals("Taipei 101", view.findViewById<TextView>(R.id.tv_search_waypoint_b).text.toString())

    }
}
