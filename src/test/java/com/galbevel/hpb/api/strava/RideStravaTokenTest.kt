/*
 * Exercises the Strava token handling of ThirdPartyRepositoryImpl against the local cloud stub
 * over real HTTP. Each test starts from empty in-memory preferences, so exchangeToken must run
 * first to store an access token, refresh token and expiry. The tests then either move the expiry
 * into the past or leave it alone, and check what the repository does with the stored tokens. The
 * last test skips the exchange, so nothing is stored.
 */
package com.galbevel.hpb.api.strava

import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RideStravaTokenTest {

    /**
     * JUnit 4 builds a new test instance for each test, so every test starts with no stored
     * tokens; the no-expiry test relies on this.
     */
    private val preferences = RideMemoryPreferences()
    private lateinit var repository: ThirdPartyRepositoryImpl

    @Before
    fun setUp() {
        // The server must be running before Retrofit calls go out, and tearDown stops it after
        // each test.
        CloudStubServer.start()
        val api = Retrofit.Builder()
            .baseUrl(CloudStubServer.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build().create(StravaApi::class.java)
        val context = RuntimeEnvironment.getApplication()
        repository = ThirdPartyRepositoryImpl({ AWSMobileClient.getInstance() }, api, preferences,
            FirebaseAnalytics.getInstance(context), context)
    }

    @After
    fun tearDown() = CloudStubServer.stop()

    private fun gpx(): File = File(RuntimeEnvironment.getApplication().filesDir, "ride.gpx").apply {
        writeText("<gpx version=\"1.1\" creator=\"test\"><trk><trkseg/></trk></gpx>")
    }

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheUpload() = runBlocking {
        assertTrue(repository.exchangeToken("code-1"))
        val firstAccess = preferences.strava_access_token
        // Expiry is kept as a string of epoch seconds. Setting it one second in the past means the
        // upload has to refresh the token before it sends the file.
        preferences.strava_expires_at = "${System.currentTimeMillis() / 1000 - 1}"

        val (uploaded, error) = repository.uploadStravaActivity(gpx(), null, "Morning ride", "")

        assertTrue(uploaded)
        assertEquals(null, error)
        assertNotEquals(firstAccess, preferences.strava_access_token)
        // The refreshed expiry is in epoch seconds, like the value written above, and must lie in
        // the future.
        assertTrue(preferences.strava_expires_at.toLong() > System.currentTimeMillis() / 1000)
    }

    @Test
    fun aTokenStillValidIsKept() = runBlocking {
        assertTrue(repository.exchangeToken("code-2"))
        val tokens = listOf(preferences.strava_access_token, preferences.strava_refresh_token, preferences.strava_expires_at)

        // The block's own result is handed back, so seen is the access token that was in place
        // when the block ran.
        val seen = repository.checkStravaTokenFirstThen { preferences.strava_access_token }

        assertEquals(tokens[0], seen)
        assertEquals(tokens, listOf(preferences.strava_access_token, preferences.strava_refresh_token, preferences.strava_expires_at))
    }

    @Test(expected = ThirdPartyRepositoryImpl.NotConnectedWithStravaException::class)
    fun withoutAStoredExpiryTheRiderIsNotConnected() {
        runBlocking { repository.checkStravaTokenFirstThen { true } }
    }
}
