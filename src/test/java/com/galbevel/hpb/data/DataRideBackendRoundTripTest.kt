/*
 * Drives RideDataBackendImpl against the local cloud stub. It uploads a ride summary, uploads the
 * ride's data file under the returned id, reads both back, and then walks the error paths. The
 * Retrofit API is built on the production rdsApi base URL. HostRewriteInterceptor, given the
 * stub's address through a system property, sends the calls to the stub instead. Results come as
 * Rx Singles, read with blockingGet or test().await().
 */
package com.galbevel.hpb.data

import app.common.HostRewriteInterceptor
import app.common.ServerConfig
import app.navigation.DefaultSchedulerProvider
import com.galbevel.hpb.api.ride.RdsRideDataApi
import com.galbevel.hpb.api.ride.RideApiException
import com.galbevel.hpb.api.ride.RideSummaryMapper
import com.galbevel.hpb.ride.RideDataBackendImpl
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.messengers
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer
import java.io.File
import java.io.IOException

/**
 * A ride summary and its data file go up to the cloud and come back through RideDataBackendImpl,
 * with the production base URL rewritten to the local server by HostRewriteInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
class DataRideBackendRoundTripTest {
    /**
     * This sub matches the summary's sub and the prefix of the data file's name below.
     */
    private val preferences = RideMemoryPreferences().apply { userSub = "rider-1" }
    private lateinit var client: OkHttpClient
    private lateinit var backend: RideDataBackendImpl

    @Before
    fun setUp() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        // The second test later overwrites this same key with a different token.
        preferences.putString("gid_access_token", "token-1")
        // The client is kept in a field so the test can download the data file URL itself, with
        // the same host rewrite applied.
        client = OkHttpClient.Builder().addInterceptor(HostRewriteInterceptor()).build()
        val api = Retrofit.Builder()
            .baseUrl(ServerConfig.getEndpoint("production", "rdsApi")!!)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(RdsRideDataApi::class.java)
        backend = RideDataBackendImpl(preferences, RideSummaryMapper(preferences), api,
            GiantIdFlutterApi(messengers().first), DefaultSchedulerProvider())
    }

    @After
    fun tearDown() {
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
    }

    private fun summary() = RideSummaryModel(startedAt = 1_700_000_000_000, sub = "rider-1", timezone = "",
        timezoneName = "Europe/Berlin", title = "Morning", description = "Lake loop", totalTime = 3600,
        totalDistance = 21.5f, maxSpeed = 31f, avgSpeed = 21.5f, carbonReduction = 1.2, polyline = "abc")

    /**
     * The file is named sub-startedAt.ride, the same pattern the app's ride files use. Its bytes
     * only serve as content to compare after the download.
     */
    private fun dataFile(): File = File(RuntimeEnvironment.getApplication().filesDir, "rider-1-1700000000000.ride")
        .apply { writeBytes(byteArrayOf(8, 1, 18, 3, 65, 66, 67)) }

    @Test
    fun summaryAndDataFileRoundTrip() {
        val id = backend.uploadSummary(summary()).blockingGet()
        val file = dataFile()
        assertTrue(backend.uploadProtobuf(file, id).blockingGet())

        val back = backend.getSummary(id).blockingGet()
        assertEquals("Morning", back.title)
        assertEquals("Lake loop", back.description)
        assertEquals(21.5f, back.totalDistance)
        assertEquals(31f, back.maxSpeed)
        assertEquals("abc", back.polyline)
        assertEquals("rider-1", back.sub)
        // The offset was worked out from the zone name at the ride's start (winter: +01:00).
        assertEquals("+01:00", back.timezone)
        // nextToken is used as the URL of the stored data file. It is fetched with the same
        // client, and the downloaded bytes must match the uploaded ones exactly.
        val bytes = client.newCall(Request.Builder().url(back.nextToken!!).build()).execute().body!!.bytes()
        assertArrayEquals(file.readBytes(), bytes)

        // The numeric overload returns a list of summaries; with 1 it holds only the ride uploaded
        // here.
        assertEquals(listOf(id), backend.getSummary(1).blockingGet().map { it.id })
        // A second upload of the same ride answers 409, which resolves to the model's server id.
        assertEquals("srv-known", backend.uploadSummary(summary().copy(serverId = "srv-known")).blockingGet())
    }

    @Test
    fun notFoundServerErrorAndNoNetwork() {
        val notFound = backend.getSummary("404").test().await()
        notFound.assertError { it is RideApiException && it.code == 404 }
        // A failed data upload is reported as false, not as an error.
        assertFalse(backend.uploadProtobuf(dataFile(), "404").blockingGet())
        // Another user's token does not reach this user's ride.
        val id = backend.uploadSummary(summary()).blockingGet()
        preferences.putString("gid_access_token", "token-2")
        assertFalse(backend.updateSummary(summary().copy(serverId = id)).blockingGet())

        // A rejected request reaches the caller as the HTTP error itself.
        backend.getSummary(0).test().await().assertError { it is HttpException && it.code() == 400 }

        CloudStubServer.stop()
        // With the server down, reads fail as IOException, while the upload and update calls still
        // answer false.
        backend.getSummary(1).test().await().assertError { it is IOException }
        assertFalse(backend.uploadProtobuf(dataFile(), id).blockingGet())
        assertFalse(backend.updateSummary(summary().copy(serverId = id)).blockingGet())
    }
}
