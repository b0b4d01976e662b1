package com.galbevel.hpb.ride

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.history.RideHistoryFragment
import com.galbevel.hpb.history.RideHistoryListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.cloudstub.CloudStubServer

/** J15: the history tab lists the rides kept on the (local) cloud server, and a listed ride opens on its detail screen. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryScreenTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() {
        rig.close()
    }

    private fun startSignedIn() {
        rig.start().preferenceStore.run {
            // What the Giant ID sign-in stores (its rides are read by userSub and kept under gid: one id).
            userSub = rig.aws.userSub
            putString("gid", rig.aws.userSub)
            putString("gid_access_token", "token-1")
        }
    }

    // The history tab, returned once its list screen shows.
    private fun openHistory(): Fragment {
        val host = rig.host
        host.navController.navigate(R.id.history)
        rig.awaitUntil { host.childFragmentManager.primaryNavigationFragment is RideHistoryListFragment }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun historyTabListsTheServersRidesAndOpensOne() {
        startSignedIn()
        // A ride uploaded earlier from another phone: the RDS server keeps it under the rider's token.
        val ride = """{"startedAt":1700000000000,"timeZone":"+08:00","timeZoneName":"Asia/Taipei","title":"Morning","totalTime":3600,"totalDistance":21.5,"totalAvgSpeed":21.5}"""
        OkHttpClient().newCall(Request.Builder().url(CloudStubServer.baseUrl() + "api/v1/ride-data")
            .header("Authorization", "Bearer token-1").post(ride.toRequestBody("application/json".toMediaType())).build()).execute().close()

        val list = openHistory().requireView().findViewById<RecyclerView>(R.id.rv_history)
        rig.awaitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val host = rig.host
        rig.awaitUntil { host.childFragmentManager.primaryNavigationFragment is RideHistoryFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        rig.awaitUntil { detail.findViewById<TextView>(R.id.title).text.toString() == "Morning" }
        assertEquals("2023-11-15 06:13:20", detail.findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun historyTabWithNoRidesShowsTheEmptyMessageWithoutTheSpinner() {
        // Signed in, with no rides on the server.
        startSignedIn()
        val screen = openHistory()
        val placeholder = screen.requireView().findViewById<TextView>(R.id.listPlaceHolder)
        rig.awaitUntil { placeholder.text.toString() == screen.getString(R.string.history_empty_message) }
        assertFalse(screen.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing)
    }
}
