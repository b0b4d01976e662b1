package com.galbevel.hpb.ride

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.common.HostRewriteInterceptor
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ConnectionWithGiantBikeService
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.ReactiveStatefulConnection
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.time.Duration

/** Where the graph-joined ride and plan tests start: the local cloud server, a signed-in rider, MainActivity (App's graph) bound to the connection service; [connect] links the stand-in bike. */
class RideAppRig {
    val app = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null
    val activity get() = main!!.get()
    val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) {}
    }

    fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 15 s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun start(): MainActivity {
        CloudStubServer.start()
        System.setProperty(StandInBike.PROPERTY, "on")
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        val aws = AWSMobileClient.getInstance()
        aws.signUp("rider@example.com", "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp("rider@example.com", aws.getConfirmationCode("rider@example.com"), ignore())
        aws.signIn("rider@example.com", "Secret123", emptyMap(), ignore())
        // The system binds MainActivity to the connection service.
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // What the Giant ID sign-in stores (its rides are read by userSub and kept under gid: one id).
        activity.preferenceStore.userSub = aws.userSub
        activity.preferenceStore.putString("gid", aws.userSub)
        activity.preferenceStore.putString("gid_access_token", "token-1")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun connect() {
        val connection = activity.statefulConnection as ReactiveStatefulConnection
        val states = mutableListOf<RideControlState?>()
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
    }

    fun close() {
        main?.pause()?.stop()?.destroy() // unbinds the connection service, as leaving the app does
        DataBase.getDatabase(app).clearAllTables() // the app's database outlives the test
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        System.clearProperty(StandInBike.PROPERTY)
    }
}
