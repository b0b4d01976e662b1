/*
 * Exercises the app's dependency graph against CloudStubServer, a local server. Each networked
 * test starts the server and points HostRewriteInterceptor at it through a system property. Two
 * tests take the worker factory from the app's WorkManager configuration, build the worker with
 * hand-made WorkerParameters and call doWork directly on the test thread, without enqueueing. One
 * test checks only the upload result mapper. The last test builds AppComponent and calls its REST
 * clients.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.binding.RideRepositoryImpl
import app.common.HostRewriteInterceptor
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.App
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.UploadRideWorker
import com.galbevel.hpb.api.ride.UploadRideDataResponse
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.cloudstub.CloudStubServer
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** The app's own graph: WorkManager's worker factory (J14: save and upload) and the REST clients against the local cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GraphWiringTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        // The server is stopped after every test, including tests that never started it.
        CloudStubServer.stop()
        // A system property is global to the JVM, so it is cleared here to keep later tests from
        // being rewritten to a stopped server.
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
    }

    /**
     * A callback that discards both result and error, for AWS calls that are made only for what
     * they change.
     */
    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) {}
    }

    /** J14: a saved ride is uploaded, summary, route image and data file, by the UploadRideWorker that WorkManager's factory makes. */
    @Test
    fun workManagerMakesUploadRideWorkerThatUploadsASavedRide() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        val aws = AWSMobileClient.getInstance()
        // Sign up, confirm with the code the client hands back, and sign in, in that order.
        // userSub is then the account that the ride is stored and uploaded under.
        aws.signUp("saver@example.com", "Secret123", emptyMap(), emptyMap(), ignore())
        aws.confirmSignUp("saver@example.com", aws.getConfirmationCode("saver@example.com"), ignore())
        aws.signIn("saver@example.com", "Secret123", emptyMap(), ignore())
        val sub = aws.userSub
        // The signed-in sub goes into the app's preferences. The ride row and the data file below
        // are keyed by the same sub.
        app.getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE).edit().putString("key_user_sub", sub).commit()
        val rides = DataBase.getDatabase(app).rideSummaryDao
        // insertRideSummary returns the key that goes into the worker's input data and that is
        // used again for the lookup afterwards.
        val key = rides.insertRideSummary(RideSummaryModel(startedAt = 1_700_000_000_000, sub = sub, timezone = "+01:00",
            title = "Morning", totalTime = 3600, totalDistance = 21.5f, routeImage = "iVBORw0KGgo="))
        // The data file name is the sub and the ride's startedAt, 1_700_000_000_000, written
        // without separators.
        File(app.filesDir, "$sub-1700000000000.ride").writeBytes(byteArrayOf(8, 1, 18, 3, 65, 66, 67))

        val configuration = app.workManagerConfiguration // what WorkManager takes from the app
        val executor = Executors.newSingleThreadExecutor()
        // Hand-made parameters hold a random id, the summary key as input, no tags and run attempt
        // 1. One executor serves as both background executor and task executor. The progress and
        // foreground updaters return futures that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), workDataOf("key_summary_key" to key), emptyList(), WorkerParameters.RuntimeExtras(), 1,
            executor, WorkManagerTaskExecutor(executor), configuration.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // The class name is resolved by the configuration's worker factory, the same one
        // WorkManager is given.
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(app, UploadRideWorker::class.java.name, params) as UploadRideWorker
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)

        // The row is read back by sub and key after doWork has returned, so it shows the status
        // the worker wrote.
        assertEquals(7, rides.getRideSummary(sub, key)!!.syncStatus)
        // Reads the ride from the stub's ride-data path, using the signed-in ID token as bearer. A
        // 200 whose body holds the title shows the summary reached the server.
        val stored = OkHttpClient().newCall(Request.Builder().url("${CloudStubServer.baseUrl()}Prod/ride-data/user-id/$sub/started-at/1700000000000")
            .header("Authorization", "Bearer ${aws.tokens.idToken.tokenString}").build()).execute()
        assertEquals(200, stored.code)
        assertTrue(stored.body!!.string().contains("Morning"))
        DataBase.getDatabase(app).clearAllTables() // the app's database outlives the test
    }

    /** The history list's sync, pressed again for a ride it already synced, succeeds again. */
    @Test
    fun historySyncOfAnAlreadySyncedRideSucceedsAgain() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        // This test stores a fixed sub and access token instead of signing in through AWS.
        app.getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE).edit()
            .putString("key_user_sub", "rider-1").putString("gid_access_token", "token-1").commit()
        val rides = DataBase.getDatabase(app).rideSummaryDao
        val key = rides.insertRideSummary(RideSummaryModel(startedAt = 1_700_000_000_000, sub = "rider-1", timezone = "+01:00",
            title = "Morning", totalTime = 3600, totalDistance = 21.5f))
        // Here the route image is a .png file beside the .ride file, and the summary row has no
        // routeImage.
        File(app.filesDir, "rider-1-1700000000000.png").writeBytes(byteArrayOf(1, 2, 3))
        File(app.filesDir, "rider-1-1700000000000.ride").writeBytes(byteArrayOf(8, 1, 18, 3, 65, 66, 67))

        val configuration = app.workManagerConfiguration
        val executor = Executors.newSingleThreadExecutor()
        repeat(2) { // the second run finds the ride DONE
            val params = WorkerParameters(UUID.randomUUID(), workDataOf("key_summary_key" to key), emptyList(), WorkerParameters.RuntimeExtras(), 1,
                executor, WorkManagerTaskExecutor(executor), configuration.workerFactory,
                { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
            // A fresh worker with fresh parameters each round, so the second round sees only what
            // the first left in the database and files. This worker class comes from the ride
            // package, not the one used in the first test.
            val worker = configuration.workerFactory.createWorkerWithDefaultFallback(app, com.galbevel.hpb.ride.UploadRideWorker::class.java.name, params) as Worker
            assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        }
        // This test checks hpbSyncStatus, where the first test checks syncStatus.
        assertEquals(7, rides.getRideSummary("rider-1", key)!!.hpbSyncStatus)
        DataBase.getDatabase(app).clearAllTables()
    }

    /** J14: an upload that the server answers with an error key fails with that error. */
    @Test
    fun uploadAnsweredWithAnErrorFailsWithTheServersError() {
        // Gson parses a reply whose updated is null and whose error is an object.
        val reply = Gson().fromJson("""{"updated":null,"error":{"code":"RideNotFound"}}""", UploadRideDataResponse::class.java)
        // The mapper's result fails, and the error message is the error object written back as
        // JSON text.
        RideRepositoryImpl.UploadDataResultMapper.apply(reply).test().assertError { it.message == """{"code":"RideNotFound"}""" }
    }

    @Test
    fun restClientsOfTheGraphReachTheLocalCloud() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        // The stub is seeded before the graph is built; the graph's clients then read these
        // records through the rewritten host.
        CloudStubServer.putBikeInformation("GF123", "item-7", "Trail E+", 2023, "", "DE")
        CloudStubServer.putFirmware("display", "ble", null, "2.1.0", "fix", "display-2.1.0.bin", byteArrayOf(1, 2))
        val graph = AppComponent(app)
        assertEquals("Trail E+", graph.bikeInformationApiProvider.get().getBikeInformation("GF123").blockingGet().itemGroupName)
        // dfuInfo is asked with the same two keys the firmware was stored under, and the filename
        // comes back inside data.
        assertEquals("display-2.1.0.bin", graph.firmwareApiProvider.get().dfuInfo("display", "ble").blockingGet().data!!.filename)
    }
}
