package app.di

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.common.HostRewriteInterceptor
import com.galbevel.hpb.App
import com.galbevel.hpb.UploadRideWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.cloudstub.CloudStubServer
import java.util.UUID
import java.util.concurrent.Executors

/** The app's own graph: WorkManager's worker factory (J14 wiring) and the REST clients against the local cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GraphWiringTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
    }

    @Test
    fun workManagerMakesUploadRideWorkerThroughTheAppsWorkerFactory() {
        val configuration = WorkManagerImpl.getInstance(app).configuration
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            executor, WorkManagerTaskExecutor(executor), configuration.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(app, UploadRideWorker::class.java.name, params)
        assertTrue(worker is UploadRideWorker)
    }

    @Test
    fun restClientsOfTheGraphReachTheLocalCloud() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        CloudStubServer.putBikeInformation("GF123", "item-7", "Trail E+", 2023, "", "DE")
        CloudStubServer.putFirmware("display", "ble", null, "2.1.0", "fix", "display-2.1.0.bin", byteArrayOf(1, 2))
        val graph = AppComponent(app)
        assertEquals("Trail E+", graph.bikeInformationApiProvider.get().getBikeInformation("GF123").blockingGet().itemGroupName)
        assertEquals("display-2.1.0.bin", graph.firmwareApiProvider.get().dfuInfo("display", "ble").blockingGet().data!!.filename)
    }
}
