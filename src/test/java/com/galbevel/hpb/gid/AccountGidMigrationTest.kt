package com.galbevel.hpb.gid

import android.os.Looper
import app.core.UserSession
import app.debug.EngineSetup
import app.navigation.DefaultSchedulerProvider
import app.storage.RideFileRenamer
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.flutter.GiantIdHostApiProvider
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.torlanix.flutter.GiantIdHostApi
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountGidMigrationTest {
    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) = throw e
    }

    /** The migration screen's Dart program asks the app to move the legacy account's local data to the ID. */
    @Test
    fun dartSideMigrationMovesTheLegacyRidesToTheId() {
        val context = RuntimeEnvironment.getApplication()
        val client = AWSMobileClient.getInstance()
        client.signUp("legacy@rider.test", "Secret12", mapOf(), mapOf(), ignore())
        client.confirmSignUp("legacy@rider.test", client.getConfirmationCode("legacy@rider.test"), ignore())
        client.signIn("legacy@rider.test", "Secret12", mapOf(), ignore())
        val rid = client.userSub
        val prefs = RideMemoryPreferences().apply { putString("gid", "gid-7") }
        listOf("$rid-100.ride", "$rid-100.png", "$rid-100.txt", "other-5.ride").forEach { File(context.filesDir, it).writeText("x") }
        val db = DataBase.getDatabase(context)
        db.rideSummaryDao.insertAndReturnIdsList(listOf(RideSummaryModel(startedAt = 100, sub = rid, timezone = "UTC", totalTime = 60, totalDistance = 1.5f)))

        // As the app's FlutterApiProvider sets up the ID engine.
        EngineSetup().initEngines(context)
        val engine = FlutterEngineCache.getInstance().get("engine_gid_migration")!!
        val version = object : UserSession {
            override fun isUpdateCheckEnabled() = true
            override fun getVersion() = "v1"
            override fun getVersionName() = "v1.0"
            override fun isProduction() = false
        }
        GiantIdHostApi.setUp(engine.dartExecutor.binaryMessenger,
            GiantIdHostApiProvider(client, prefs, version, DefaultSchedulerProvider(), context, RideFileRenamer()))
        val dart = engine.dartExecutor.dartSide
        var reply: Any? = null
        BasicMessageChannel(dart, "dev.flutter.pigeon.GiantIdHostApi.migrateGidAndRidInLocalDb", GiantIdHostApi.codec)
            .send(null) { reply = it }
        repeat(200) { if (reply == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) } }

        assertEquals(listOf(true), reply)
        assertEquals(setOf("gid-7-100.ride", "gid-7-100.png", "$rid-100.txt", "other-5.ride"), context.filesDir.list()!!.filter { "-" in it }.toSet())
        assertTrue(db.rideSummaryDao.getRideSummaries("gid-7").blockingGet().single().startedAt == 100L)
    }
}
