package com.galbevel.hpb.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.common.HostRewriteInterceptor
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ConnectionWithGiantBikeService
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.ReactiveStatefulConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.time.Duration

/**
 * J4: the main screen (the whole graph, App as the application) opens on HomeFragment; with the
 * stand-in bike connected it shows the bike card under the bike information the setup hub fetched
 * from the cloud (the local CloudStubServer) and the bike's battery level.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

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
        StandInBike.bike.batteryLevel = 85
    }

    @Test
    fun homeShowsTheConnectedBikeWithItsBatteryAndCloudInformation() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        System.setProperty(StandInBike.PROPERTY, "on")
        val bike = StandInBike.bike
        bike.batteryLevel = 64 // the 0x13 reply's first byte, the level BleViewModel shows
        CloudStubServer.putBikeInformation(bike.frameNumber, "item-7", "Trail E+", 2023, "https://img/e.png", "DE")
        val aws = AWSMobileClient.getInstance()
        aws.signUp("rider@example.com", "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp("rider@example.com", aws.getConfirmationCode("rider@example.com"), ignore())
        aws.signIn("rider@example.com", "Secret123", emptyMap(), ignore())

        // The system binds MainActivity to the connection service.
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))

        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val view = home.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.disconnected).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.connected).visibility)

        // What the setup hub does with a paired bike: the cloud's information kept for the user.
        activity.preferenceStore.userSub = aws.userSub // as the sign-in screen keeps it
        val connection = activity.statefulConnection as ReactiveStatefulConnection
        connection.save(connection.fetchBikeInformation(bike.frameNumber, bike.macAddress).blockingGet())
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }

        val card = view.findViewById<View>(R.id.connected)
        val name = card.findViewById<TextView>(R.id.tv_card_ebike_name)
        val battery = view.findViewById<TextView>(R.id.tv_battery_value)
        awaitUntil { battery.text.startsWith("64") && name.text.isNotEmpty() }
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.disconnected).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.batteryFrame).visibility)
        assertEquals(bike.frameNumber, name.text.toString())
    }
}
