/*
 * Connects the app to a Strava account and uploads rides to it, keeping the access token, refresh
 * token and expiry in PreferenceStore. exchangeToken stores the first token pair from an
 * authorization code, and refreshToken replaces it later; both write through cacheToken.
 * deOauthStravaConnection and uploadStravaActivity run their network call inside
 * checkStravaTokenFirstThen. That method requires a stored expiry, refreshes first when the expiry
 * has passed, and then lets the call send the stored access token as a Bearer header. Each public
 * call does its network work on Dispatchers.IO, and account states are reported to analytics as
 * strava_account_status events.
 */
package com.galbevel.hpb.api.strava

import android.content.Context
import androidx.core.os.bundleOf
import com.amazonaws.mobile.client.AWSMobileClient
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Lazy
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.ThirdPartyRepository
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class ThirdPartyRepositoryImpl(
    private val awsMobileClient: Lazy<AWSMobileClient>,
    private val stravaApi: StravaApi,
    private val preferenceStore: PreferenceStore,
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : ThirdPartyRepository, CoroutineScope {

    /**
     * Thrown by checkStravaTokenFirstThen when no expiry is stored or when the guarded block
     * yields null.
     */
    class NotConnectedWithStravaException : Throwable()

    private fun copyToGz(inputStream: InputStream, outFile: File) : File {
        val gzos = GZIPOutputStream(FileOutputStream(outFile))
        val bytes = inputStream.copyTo(gzos)
        Logger.log("bytes" + bytes)
        gzos.close()
        return outFile
    }

    /**
     * Parent of coroutines launched in this scope, which run on the main dispatcher.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Overwrites all three stored values together so they come from the same token response; the
     * expiry is kept as a string of epoch seconds.
     */
    override fun cacheToken(strava_access_token: String, strava_refresh_token: String, strava_expires_at: String) {
        preferenceStore.strava_access_token = strava_access_token
        preferenceStore.strava_refresh_token = strava_refresh_token
        preferenceStore.strava_expires_at = strava_expires_at
    }

    override suspend fun exchangeToken(code: String): Boolean {
        return withContext(Dispatchers.IO) {
            val exchangeTokenResult = this@ThirdPartyRepositoryImpl.stravaApi.exchangeToken(code = code)
            // Both tokens must be non-blank; otherwise nothing is stored and false is returned, so
            // any earlier tokens stay in place.
            val success = !exchangeTokenResult.access_token.isBlank() && !exchangeTokenResult.refresh_token.isBlank()
            if (success) {
                cacheToken(exchangeTokenResult.access_token, exchangeTokenResult.refresh_token, "${exchangeTokenResult.expires_at}")
            }
            success
        }
    }

    override suspend fun deOauthStravaConnection(): Boolean {
        return withContext(Dispatchers.IO) {
            // Throws NotConnectedWithStravaException before any network call when no expiry is
            // stored.
            checkStravaTokenFirstThen {
                val deOauthResult = stravaApi.deauthorize("Bearer ${preferenceStore.strava_access_token}").await()
                // Only a non-blank access_token in the reply counts as success; then all three
                // stored values are blanked, so later guarded calls throw not connected.
                if (!deOauthResult.access_token.isNullOrBlank()) {
                    Logger.log("access_token has de authorized.")
                    preferenceStore.strava_refresh_token = ""
                    preferenceStore.strava_access_token = ""
                    preferenceStore.strava_expires_at = ""
                }
                !deOauthResult.access_token.isNullOrBlank()
            }
        }
    }

    /**
     * Returns true with Strava's error text when the upload status says the upload is being
     * processed, otherwise false with that error; name and description go as their own form parts.
     */
    override suspend fun uploadStravaActivity(tempFile: File?, inputStream: InputStream?, name: String, description: String): Pair<Boolean, String?> {
        return withContext(Dispatchers.IO) {
            val status: Pair<Boolean, String?> = checkStravaTokenFirstThen {
                analytics.logEvent("strava_account_status", bundleOf("status" to "connected"))
                // tempFile must be non-null here; it is sent as the "file" part, declared as GPX
                // data and as an EBikeRide activity.
                val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile!!)
                val nameRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), name)
                val descriptionRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), description)
                val gpxFileRequestBodyPart = MultipartBody.Part.createFormData("file", tempFile.name, fileRequestBody)
                val dataType = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "gpx")
                val activityType = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "EBikeRide")
                val stateThirdPartyApi = stravaApi.uploadActivity("Bearer ${preferenceStore.strava_access_token}", gpxFileRequestBodyPart, dataType, name = nameRequestBody, description = descriptionRequestBody, activity_type = activityType)
                Logger.log(this@withContext.javaClass.simpleName, "Strava status: ${stateThirdPartyApi.status}, error: ${stateThirdPartyApi.error}")
                // Success depends on Strava's status text containing "being processed", not on an
                // HTTP code.
                Pair(stateThirdPartyApi.status.contains("being processed"), stateThirdPartyApi.error)
            }


            status
        }
    }

    // Refreshes the Strava token when it has expired, then runs block; throws when not connected
    override suspend fun <T> checkStravaTokenFirstThen(block: suspend () -> T): T {
        // A blank stored expiry is turned into null and counts as not connected.
        val expiresAt = preferenceStore.strava_expires_at.let {
            when {
                it.isBlank() -> {
                    null
                }
                else -> it
            }
        }

        if (null == expiresAt) {
            analytics.logEvent("strava_account_status", bundleOf("status" to "un_authenticated"))
            throw NotConnectedWithStravaException()
        }

        Logger.log("strava_expires_at: ${expiresAt}")
        val currentSeconds = Instant.now().atOffset(ZoneId.systemDefault().rules.getOffset(Instant.now())).toEpochSecond()

        // The stored expiry must parse as a number; a non-numeric value throws here.
        Logger.log("strava_expires_at: ${expiresAt.toInt()}, now: $currentSeconds")
        // Refresh happens at or after the expiry: with expires_at 1000 and now 1000, refreshToken
        // runs before block.
        if (currentSeconds >= expiresAt.toLong()) {
            analytics.logEvent("strava_account_status", bundleOf("status" to "out_dated"))
            val refreshTokenResult = refreshToken()
            Logger.log("refreshTokenResult: $refreshTokenResult")
        }
        // block reads the access token only after any refresh, so it sends the newly stored token
        // when the refresh stored one.
        val result = block()
        // A non-null result is returned; a null one is logged as un_authenticated and ends in
        // NotConnectedWithStravaException.
        result?.let { return it }
        analytics.logEvent("strava_account_status", bundleOf("status" to "un_authenticated"))
        throw NotConnectedWithStravaException()
    }

    override suspend fun refreshToken(): Boolean {
        return withContext(Dispatchers.IO) {
            val refreshTokenResult = this@ThirdPartyRepositoryImpl.stravaApi.refreshToken(refresh_token = preferenceStore.strava_refresh_token)
            Logger.log("refreshToken result $refreshTokenResult")
            // Only a non-empty access_token counts; on success the refresh token and expiry from
            // the reply replace the stored ones.
            val success = refreshTokenResult.access_token.isNotEmpty()
            if (success) {
                cacheToken(refreshTokenResult.access_token, refreshTokenResult.refresh_token, "${refreshTokenResult.expires_at}")
            }
            success
        }
    }

    override suspend fun establishKomootConnection() {

    }

    /** Declared by ThirdPartyRepository; no screen or worker downloads a Strava activity. */
    override suspend fun downloadRawData(gpxTemp: File, activityId: Long): File =
        throw UnsupportedOperationException("Strava activity download is not offered")
}
