/*
 * Signs a legacy account up and in through AWSMobileClient, then seeds its ride files and one ride
 * summary row. Next it opens OnboardingActivity and reaches the migration screen by deep link.
 * From there it calls the screen's host API as Dart would, sending messages on the pigeon channels
 * of the cached migration engine and waiting for each reply. The calls follow a fixed order: read
 * the legacy user and token, store the new ID, migrate, then ask for the home screen. Finally the
 * test checks the renamed files and rows, and that MainActivity starts while onboarding finishes.
 */
package com.galbevel.hpb.gid

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.galbevel.torlanix.flutter.NativeScreen
import device.messaging.LegacyUser
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * J3: on OnboardingActivity from the graph, the ID migration screen's Dart side reads the signed-in
 * legacy account, keeps the new ID, has the app move the legacy rides' files and rows to it, and
 * asks for the home screen, which opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AccountGidMigrationTest {
    /**
     * A callback for the client's asynchronous calls that ignores results and throws any error it
     * is given.
     */
    private fun <R> done() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) = throw e
    }

    /**
     * Advances the main looper by 20 ms and runs whatever tasks came due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @Test
    fun migrationScreenMovesTheLegacyRidesToTheIdThenOpensHome() {
        val context = RuntimeEnvironment.getApplication()
        val client = AWSMobileClient.getInstance()
        val name = "legacy@rider.test"
        client.signUp(name, "Secret12", mapOf("email" to name, "given_name" to "Ann", "family_name" to "Lee"), mapOf(), done())
        client.confirmSignUp(name, client.getConfirmationCode(name), done())
        client.signIn(name, "Secret12", mapOf(), done())
        val rid = client.userSub
        // Three files carry the legacy sub and one belongs to another user. Only the .ride and
        // .png files are expected to take the new ID; the .txt file and the other user's file keep
        // their names.
        listOf("$rid-100.ride", "$rid-100.png", "$rid-100.txt", "other-5.ride").forEach { File(context.filesDir, it).writeText("x") }
        val db = DataBase.getDatabase(context)
        db.rideSummaryDao.insertAndReturnIdsList(listOf(RideSummaryModel(startedAt = 100, sub = rid, timezone = "UTC", totalTime = 60, totalDistance = 1.5f)))

        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val onboarding = controller.get()
        idle()
        // where the hosted ID sign-in's success takes the user (the stand-in has no browser to complete it)
        val host = onboarding.supportFragmentManager.findFragmentById(R.id.homeNavHost) as NavHostFragment
        host.navController.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse("android-app://com.GiantGroup.app.TorlaNix2/migration")).build())
        idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is GidMigrationFragment)

        val dart = FlutterEngineCache.getInstance().get("engine_gid_migration")!!.dartExecutor.dartSide
        // Sends args on the method's pigeon channel, then polls up to 500 times, idling the looper
        // and sleeping 5 ms each round. If no reply ever arrives it returns null.
        fun call(method: String, args: Any?): Any? {
            var answer: Any? = null
            BasicMessageChannel(dart, "dev.flutter.pigeon.GiantIdHostApi.$method", GiantIdHostApi.codec).send(args) { answer = it }
            repeat(500) { if (answer == null) { idle(); Thread.sleep(5) } }
            return answer
        }
        // Pigeon replies come wrapped in a list. The legacy user holds the sub, the given and
        // family names joined, and the sign-up name.
        assertEquals(listOf(LegacyUser(rid, "Ann Lee", name)), call("getRid", null))
        assertEquals(listOf(client.tokens.idToken.tokenString), call("getRidToken", null))
        assertEquals(listOf(true), call("insertStringToStorage", listOf("gid", "gid-7")))
        assertEquals(listOf(true), call("migrateGidAndRidInLocalDb", null))
        // Only names containing a dash are compared, which leaves out every file in filesDir
        // without one.
        assertEquals(setOf("gid-7-100.ride", "gid-7-100.png", "$rid-100.txt", "other-5.ride"), context.filesDir.list()!!.filter { "-" in it }.toSet())
        // The summary row seeded under the legacy sub is now found under the new ID.
        assertEquals(100L, db.rideSummaryDao.getRideSummaries("gid-7").blockingGet().single().startedAt)

        // NativeScreen values travel over the channel in their raw form.
        call("toNativePage", listOf(NativeScreen.HOME.raw))
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)
        // Drives the activity through the rest of its lifecycle so it is torn down before the test
        // ends.
        controller.pause().stop().destroy()
    }
}
