package com.galbevel.hpb.flutter

import android.app.Application
import android.os.Looper
import app.core.UserSession
import app.di.FlutterApiProvider
import app.navigation.DefaultSchedulerProvider
import app.storage.RideFileRenamer
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.galbevel.torlanix.flutter.NativeScreen
import device.messaging.LegacyUser
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J3's host side: the ID migration screen's Dart side keeps values in the app's storage, reads the
 * signed-in legacy user and its token, and asks for a native page, through the GiantIdHostApiProvider
 * that FlutterApiProvider registers on engine_gid_migration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterGidHostTest {
    private fun <T> done() = object : Callback<T> {
        override fun onResult(result: T) {}
        override fun onError(e: Exception) = throw e
    }

    @Test
    fun dartReadsTheLegacyUserAndKeepsValuesThroughTheIdHostApi() {
        val context = RuntimeEnvironment.getApplication()
        val client = AWSMobileClient.getInstance()
        val name = "ann@gid.example"
        client.signUp(name, "Secret-1", mapOf("email" to name, "given_name" to "Ann", "family_name" to "Lee"), emptyMap(), done())
        client.confirmSignUp(name, client.getConfirmationCode(name), done())
        client.signIn(name, "Secret-1", emptyMap(), done())
        val preferences = RideMemoryPreferences()
        val version = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSession::class.java)) { _, _, _ -> "v2.0.1" } as UserSession
        FlutterApiProvider.initServices(context, client, preferences, version, DefaultSchedulerProvider(), RideFileRenamer())
        val screens = (FlutterApiProvider.getGiantIdHostApi() as GiantIdHostApiProvider).screenSubject.test()
        val dart = FlutterEngineCache.getInstance().get("engine_gid_migration")!!.dartExecutor.dartSide
        fun call(method: String, args: Any?): Any? {
            var answer: Any? = null
            BasicMessageChannel(dart, "dev.flutter.pigeon.GiantIdHostApi.$method", GiantIdHostApi.codec).send(args) { answer = it }
            val end = System.currentTimeMillis() + 10_000
            while (answer == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return answer
        }

        assertEquals(listOf(true), call("insertStringToStorage", listOf("gid", "G-1")))
        assertEquals("G-1", preferences.getString("gid"))
        assertEquals(listOf("G-1"), call("getStringValueFromStorage", listOf("gid")))
        assertEquals(listOf("2.0.1"), call("getVersion", null))
        assertEquals(listOf(LegacyUser(client.userSub, "Ann Lee", name)), call("getRid", null))
        assertEquals(listOf(client.tokens.idToken.tokenString), call("getRidToken", null))
        assertEquals(listOf(null), call("toNativePage", listOf(NativeScreen.HOME.raw)))
        assertEquals(listOf(NativeScreen.HOME), screens.values())
    }
}
