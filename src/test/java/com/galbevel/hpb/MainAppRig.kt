package com.galbevel.hpb

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.common.HostRewriteInterceptor
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.time.Duration

/**
 * The job tests' way into the app as it joins itself: a signed-in rider, the cloud stand-in server
 * and the stand-in bike switched on, the connection service bound as the system binds it, and
 * MainActivity from App's graph. [close] undoes it all, and empties the app's database.
 */
class MainAppRig(private val user: String = "rider@example.com") {
    val aws: AWSMobileClient = AWSMobileClient.getInstance()
    private var main: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = main!!.get()
    val host: NavHostFragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) {}
    }

    fun start(): MainActivity {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        System.setProperty(StandInBike.PROPERTY, "on")
        aws.signUp(user, "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp(user, aws.getConfirmationCode(user), ignore())
        aws.signIn(user, "Secret123", emptyMap(), ignore())
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Destroys MainActivity and makes it again from its saved state, as the system does on rotation. */
    fun recreate() {
        main!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun awaitUntil(seconds: Long = 10, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in $seconds s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Connects the app's connection to the stand-in bike, as the devices screen's Connect does, until [reached]. */
    fun connect(reached: (RideControlState?) -> Boolean = { it is RideControlState.Connected }) {
        val connection = activity.statefulConnection as ReactiveStatefulConnection
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any(reached) }
    }

    fun close() {
        main?.pause()?.stop()?.destroy() // unbinds the connection service
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        System.clearProperty(StandInBike.PROPERTY)
        StandInBike.bike.stopRide() // a ride's stream would run on into the next test's connection
        StandInBike.bike.poweredOn = true // a test may have switched it off
        DataBase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() // the app's database outlives the test
    }
}
