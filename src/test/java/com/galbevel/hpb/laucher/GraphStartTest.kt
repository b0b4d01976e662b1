/*
 * Runs the real start-up under Robolectric with App as the application. Remote config is read from
 * a temporary JSON file named by a system property, and the mobile client is signed out.
 * LauncherActivity is built, and the intent it starts is captured and used to build
 * OnboardingActivity, whose navigation host's current fragment must be resumed.
 */
package com.galbevel.hpb.laucher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.App
import com.galbevel.hpb.gid.OnboardingActivity
import com.galbevel.hpb.shared.presentation.HostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J1, the start: App builds the object graph, the launcher (injected through it) checks for an
 * update and the ID announcement, then routes a signed-out user to onboarding, whose host fragment
 * gets its fragment factory from the graph. Prints the screen reached (README's start command).
 */
@RunWith(RobolectricTestRunner::class)
class GraphStartTest {

    /**
     * Tries up to 300 times, idling the main looper and sleeping 10 ms each time, about 3 s in
     * all. Returns the first activity the launcher started.
     */
    private fun nextStarted(activity: Activity): Intent {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the launcher started no screen")
    }

    @Test
    fun signedOutStartReachesOnboarding() {
        val config = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        // Each value is itself a JSON string, hence the escaped quotes: a minimum version of 1
        // with an empty update list, and the announcement disabled.
        config.writeText("{\"android_available_versions\": \"{\\\"minimum\\\": 1, \\\"updates\\\": []}\", " +
            "\"gid_announcement\": \"{\\\"enabled\\\": false}\"}")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        AWSMobileClient.getInstance().signOut()
        assertTrue(RuntimeEnvironment.getApplication() is App)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = nextStarted(launcher)
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // The launcher finishes itself once it has routed the user.
        assertTrue(launcher.isFinishing)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        // Lets the host commit its start destination before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = onboarding.supportFragmentManager.findFragmentById(R.id.homeNavHost) as HostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        println("Started: LauncherActivity -> OnboardingActivity, showing ${screen.javaClass.simpleName}")
        assertTrue(screen.isResumed)
    }
}
