/*
 * Tests the start-up gate under Robolectric: whether CheckUpdateUseCase reports an update and
 * whether it is forced, based on a remote-config version list, and which LaunchDestination
 * LauncherViewModel emits for the sign-in state and an unfinished ride. Each use case or view
 * model reads the shared in-memory prefs and a remote config loaded from a temporary JSON file.
 * Results are polled while the main looper is idled. The @Before sign-out runs before every test,
 * so each routing run begins signed out.
 */
package com.galbevel.hpb.laucher

import android.os.Looper
import androidx.lifecycle.Observer
import app.core.UserSession
import app.launcher.CheckUpdateUseCase
import app.launcher.GidAnnouncementUseCase
import app.launcher.SignedInUseCase
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignUpResult
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The start-up gate's rules: the update check's version rules and the launcher's routing. */
@RunWith(RobolectricTestRunner::class)
class LauncherRulesTest {

    /**
     * The use cases and the view model all read this object, so a test steers every one of them by
     * writing rideNotFinishedKey here.
     */
    private val prefs = RideMemoryPreferences()

    /**
     * Session with the update check switched on and a non-production build. LauncherViewModel
     * takes it as its version source.
     */
    private val version = object : UserSession {
        override fun isUpdateCheckEnabled() = true
        override fun getVersion() = "v1"
        override fun getVersionName() = "v1.24.1.9"
        override fun isProduction() = false
    }

    /**
     * Writes json to a temp file and sets FirebaseRemoteConfig.FILE_PROPERTY to that path before
     * getInstance(). Each call overwrites the property, so the latest file is the one named. A
     * minimum fetch interval of 0 keeps repeated fetches in one test from being throttled.
     */
    private fun remoteConfig(json: String): FirebaseRemoteConfig {
        val file = File.createTempFile("remote-config", ".json").apply { writeText(json); deleteOnExit() }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        return FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        }
    }

    /**
     * The android_available_versions value is itself an escaped JSON string. For example,
     * versions(24 to 1) yields the string {"minimum": 1, "updates": [{"version": 24, "priority":
     * 1}]} nested inside the outer object.
     */
    private fun versions(vararg updates: Pair<Int, Int>) = "{\"android_available_versions\": " +
        "\"{\\\"minimum\\\": 1, \\\"updates\\\": [" +
        updates.joinToString(",") { "{\\\"version\\\": ${it.first}, \\\"priority\\\": ${it.second}}" } + "]}\"}"

    private fun <T> await(block: suspend () -> T): T {
        // UNDISPATCHED on Unconfined runs block in the calling thread up to its first suspension.
        // The loop then idles the main looper up to 200 times with 10 ms sleeps, about 2 s, before
        // giving up with an AssertionError.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isCompleted) return result.getCompleted()
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Before
    fun signedOut() {
        AWSMobileClient.getInstance().signOut()
    }

    @Test
    fun updateCheckReportsNoneOptionalOrForced() {
        // The pairs read as (update, forced) for installed version 24. Listing only 1 and 24 gives
        // (false, false). Listing 24 and 25 with priority 2 gives (true, false). Adding 26 with
        // priority 1 gives (true, true).
        val noUpdate = CheckUpdateUseCase(prefs, remoteConfig(versions(1 to 1, 24 to 2)))
        assertEquals(false to false, await { noUpdate(24) })
        val optional = CheckUpdateUseCase(prefs, remoteConfig(versions(24 to 1, 25 to 2)))
        assertEquals(true to false, await { optional(24) })
        val forced = CheckUpdateUseCase(prefs, remoteConfig(versions(26 to 1, 25 to 2)))
        assertEquals(true to true, await { forced(24) })
    }

    @Test
    fun updateCheckIsSkippedWhileARideIsUnfinished() {
        // A non-empty unfinished-ride key makes the check answer (false, false), even though
        // version 30 is listed.
        prefs.rideNotFinishedKey = "ride-1"
        val check = CheckUpdateUseCase(prefs, remoteConfig(versions(30 to 1)))
        assertEquals(false to false, await { check(24) })
    }

    /**
     * Builds the view model on an empty "{}" config and returns the data of the first Resource the
     * forever-observer sees. It returns null if nothing arrives within about 2 s of looper idling.
     */
    private fun destination(): LaunchDestination? {
        val config = remoteConfig("{}")
        val viewModel = LauncherViewModel(
            CheckUpdateUseCase(prefs, config), SignedInUseCase(AWSMobileClient.getInstance()),
            GidAnnouncementUseCase(config), prefs, version
        )
        var seen: Resource<LaunchDestination>? = null
        viewModel.launchDestination.observeForever(Observer { seen = it })
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen != null) return seen!!.data
            Thread.sleep(10)
        }
        return null
    }

    /**
     * Signs up, confirms with the client's own getConfirmationCode and signs in with the same
     * password. Every onError rethrows, so a failed step surfaces as an exception.
     */
    private fun signIn(user: String) {
        val client = AWSMobileClient.getInstance()
        client.signUp(user, "Secret123!", mapOf("email" to user), null, object : Callback<SignUpResult> {
            override fun onResult(result: SignUpResult) {}
            override fun onError(e: Exception) = throw e
        })
        client.confirmSignUp(user, client.getConfirmationCode(user), object : Callback<SignUpResult> {
            override fun onResult(result: SignUpResult) {}
            override fun onError(e: Exception) = throw e
        })
        client.signIn(user, "Secret123!", null, object : Callback<SignInResult> {
            override fun onResult(result: SignInResult) {}
            override fun onError(e: Exception) = throw e
        })
    }

    @Test
    fun launcherRoutesByTheSignInAndTheUnfinishedRide() {
        // Signed out and signed in both route to ONBOARDING. Only the unfinished-ride key switches
        // the route to RIDE_NOT_FINISHED.
        assertEquals(LaunchDestination.ONBOARDING, destination())
        // The nanoTime suffix gives every run a fresh user name, so signUp never meets an account
        // left by an earlier run.
        signIn("rider-${System.nanoTime()}@mail.example")
        assertEquals(LaunchDestination.ONBOARDING, destination())
        prefs.rideNotFinishedKey = "ride-2"
        assertEquals(LaunchDestination.RIDE_NOT_FINISHED, destination())
    }
}
