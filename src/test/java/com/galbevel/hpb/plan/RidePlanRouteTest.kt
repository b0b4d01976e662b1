package com.galbevel.hpb.plan

import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.shared.widget.RideDataBlock
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J12: the plan screen finds a place through the Places search and plans the route to it from the local directions server. */
@RunWith(RobolectricTestRunner::class)
class RidePlanRouteTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun searchedPlaceBecomesTheDestinationOfAPlannedRoute() {
        rig.start()
        // Planning needs a connected bike (the plan tab's gate opens the plan screen once connected).
        rig.connect()
        val host = rig.host
        host.navController.navigate(R.id.plan)
        rig.awaitUntil { host.childFragmentManager.fragments.any { it is PlanSetUpFragment && it.view != null } }
        val plan = host.childFragmentManager.fragments.filterIsInstance<PlanSetUpFragment>().single()
        val view = plan.requireView()
        plan.lastDeviceLocation = Location("gps").apply { latitude = 25.0478; longitude = 121.5170 }

        view.findViewById<TextView>(R.id.tv_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<EditText>(R.id.et_search_indicator)!!.setText("Taipei 101")
        val predictions = sheet.findViewById<RecyclerView>(R.id.rv_predictions)!!
        rig.awaitUntil { (predictions.adapter?.itemCount ?: 0) > 0 }
        predictions.measure(0, 0); predictions.layout(0, 0, 1000, 2000)
        predictions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rig.awaitUntil { view.findViewById<TextView>(R.id.tv_name).text.toString() == "Taipei 101" }

        view.findViewById<View>(R.id.bt_as_destination).performClick()
        // The local directions server draws a straight line: about 5.0 km from the station to Taipei 101.
        val distance = view.findViewById<RideDataBlock>(R.id.db_distance).findViewById<TextView>(R.id.tv_data_field_value)
        rig.awaitUntil { distance.text.startsWith("5.0") }
        assertEquals("Taipei 101", view.findViewById<TextView>(R.id.tv_search_waypoint_b).text.toString())
    }
}
