package com.galbevel.hpb.ride

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.HostRewriteInterceptor
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ConnectionWithGiantBikeService
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.history.RideHistoryFragment
import com.galbevel.hpb.history.RideHistoryListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.cloudstub.CloudStubServer
import java.time.Duration

/** J15: the history tab lists the rides kept on the (local) cloud server, and a listed ride opens on its detail screen. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryScreenTest {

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
        DataBase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() // the app's database outlives the test
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
    }

    @Test
    fun historyTabListsTheServersRidesAndOpensOne() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        // A ride uploaded earlier from another phone: the RDS server keeps it under the rider's token.
        val ride = """{"startedAt":1700000000000,"timeZone":"+08:00","timeZoneName":"Asia/Taipei","title":"Morning","totalTime":3600,"totalDistance":21.5,"totalAvgSpeed":21.5}"""
        OkHttpClient().newCall(Request.Builder().url(CloudStubServer.baseUrl() + "api/v1/ride-data")
            .header("Authorization", "Bearer token-1").post(ride.toRequestBody("application/json".toMediaType())).build()).execute().close()
        val aws = AWSMobileClient.getInstance()
        aws.signUp("rider@example.com", "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp("rider@example.com", aws.getConfirmationCode("rider@example.com"), ignore())
        aws.signIn("rider@example.com", "Secret123", emptyMap(), ignore())
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))

        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
        // What the Giant ID sign-in stores (its rides are read by userSub and kept under gid: one id).
        activity.preferenceStore.userSub = aws.userSub
        activity.preferenceStore.putString("gid", aws.userSub)
        activity.preferenceStore.putString("gid_access_token", "token-1")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        host.navController.navigate(R.id.history)
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is RideHistoryListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_history)
        awaitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is RideHistoryFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        awaitUntil { detail.findViewById<TextView>(R.id.title).text.toString() == "Morning" }
        assertEquals("2023-11-15 06:13:20", detail.findViewById<TextView>(R.id.time).text.toString())
    }
}
