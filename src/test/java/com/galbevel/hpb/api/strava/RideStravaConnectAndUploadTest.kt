package com.galbevel.hpb.api.strava

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.App
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.RideInSyncWithStravaWorker
import com.galbevel.hpb.settings.AppServicesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RideDataOuterClass.RideData
import unnamed.RideDataOuterClass.RideDataSequence
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * J16: the app services screen's Strava card sends the rider to Strava's authorize page; the
 * redirect's code connects the account (tokens from the local Strava endpoints), and a recorded
 * ride is then uploaded as GPX by RideInSyncWithStravaWorker, made by WorkManager from the graph.
 */
@RunWith(RobolectricTestRunner::class)
class RideStravaConnectAndUploadTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    /** Runs the worker that WorkManager's factory (the app's, from the graph) makes, as WorkManager would. */
    private fun upload(key: Long): ListenableWorker.Result {
        val app = rig.activity.application as App
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), workDataOf("key_summary_key" to key, "key_summary_title" to "Lake loop"),
            emptyList(), WorkerParameters.RuntimeExtras(), 1, executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        val result = factory.createWorkerWithDefaultFallback(app, RideInSyncWithStravaWorker::class.java.name, params)!!.startWork()
        rig.awaitUntil { result.isDone }
        return result.get()
    }

    @Test
    fun connectFromAppServicesThenUploadARide() {
        val activity = rig.start()
        val prefs = activity.getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE)
        rig.host.navController.navigate(R.id.settings)
        shadowOf(Looper.getMainLooper()).idle()
        rig.host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.cards).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val services = rig.host.childFragmentManager.primaryNavigationFragment as AppServicesFragment
        val strava = services.requireView().findViewById<ViewGroup>(R.id.cards).getChildAt(0)
        strava.performClick()
        val authorize = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("https://www.strava.com/oauth/mobile/authorize", authorize.buildUpon().clearQuery().build().toString())

        // Strava's page redirects back with the authorization code
        val redirect = Uri.parse(authorize.getQueryParameter("redirect_uri")).buildUpon().appendQueryParameter("code", "c-1").build()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, redirect))
        rig.awaitUntil { strava.findViewById<SwitchCompat>(R.id.sw_state).isChecked }
        assertTrue(prefs.getString("key_refresh_token", "")!!.isNotBlank())

        // a ride recorded under the rider's sub, kept as its raw data file
        val sub = prefs.getString("key_user_sub", "")
        val ride = RideDataSequence.newBuilder().setUserSub(sub).setStartedAt(1_700_000_000_000L)
            .addAllData(listOf(RideData.newBuilder().setTimestamp(1_700_000_000_000L).setLatitude(25.03).setLongitude(121.56).build(),
                RideData.newBuilder().setTimestamp(1_700_000_005_000L).setLatitude(25.04).setLongitude(121.57).build())).build()
        File(activity.filesDir, "$sub-42.ride").writeBytes(ride.toByteArray())
        assertTrue(upload(42) is ListenableWorker.Result.Success)
        // the server kept it: the same file again is refused as a duplicate
        val again = upload(42)
        assertTrue(again is ListenableWorker.Result.Failure)
        assertEquals(activity.getString(R.string.ride_duplicate_strava), again.outputData.getString("0"))
    }
}
