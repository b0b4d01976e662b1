/*
 * Retrofit declarations for Strava. The two token calls post to the same oauth/token endpoint and
 * differ only in grant type and in sending either a code or a refresh token. The companion's
 * client id and secret fill both by default. Deauthorize returns a Deferred rather than
 * suspending. The upload sends the activity file plus four named text parts as one multipart body,
 * and every call that needs it takes its Authorization header value from the caller.
 */
package com.galbevel.hpb.api.strava

import com.galbevel.hpb.shared.Key
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Strava's OAuth and upload calls, as ThirdPartyRepositoryImpl makes them.
 */
interface StravaApi {

    /**
     * One reply type serves both the code exchange and the refresh; its field names stay in snake
     * case to match the JSON keys by name.
     */
    data class StravaTokenResult(val access_token: String, val refresh_token: String, val expires_at: Long)

    data class StravaDeauthorizedResult(val access_token: String?)

    /**
     * Upload reply: the upload id and status text, with a nullable error.
     */
    data class StravaUploadResult(val id: Long, val status: String, val error: String?)

    /**
     * Only code must be given; the client id, secret and authorization_code grant all default.
     */
    @POST("oauth/token")
    suspend fun exchangeToken(
        @Query(Key.KEY_CLIENT_ID) client_id: String = CLIENT_ID,
        @Query(Key.KEY_CLIENT_SECRET) client_secret: String = CLIENT_SECRET,
        @Query(Key.KEY_CODE) code: String,
        @Query(Key.KEY_GRANT_TYPE) grant_type: String = "authorization_code"
    ): StravaTokenResult

    /**
     * Same endpoint with grant_type refresh_token, trading the stored refresh token for a new
     * token set.
     */
    @POST("oauth/token")
    suspend fun refreshToken(
        @Query(Key.KEY_CLIENT_ID) client_id: String = CLIENT_ID,
        @Query(Key.KEY_CLIENT_SECRET) client_secret: String = CLIENT_SECRET,
        @Query(Key.KEY_REFRESH_TOKEN) refresh_token: String,
        @Query(Key.KEY_GRANT_TYPE) grant_type: String = "refresh_token"
    ): StravaTokenResult

    /**
     * Not a suspend function: it returns a Deferred that the caller must await for the result.
     */
    @POST("oauth/deauthorize")
    fun deauthorize(@Header("Authorization") authorization: String): Deferred<StravaDeauthorizedResult>

    @Multipart
    @POST("api/v3/uploads")
    suspend fun uploadActivity(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part(Key.KEY_DATA_TYPE) data_type: RequestBody,
        @Part(Key.KEY_NAME) name: RequestBody,
        @Part(Key.KEY_DESCRIPTION) description: RequestBody,
        @Part(Key.KEY_ACTIVITY_TYPE) activity_type: RequestBody
    ): StravaUploadResult

    companion object {
        /** The client id the authorize request in MainActivity names. */
        const val CLIENT_ID = "YOUR_STRAVA_CLIENT_ID"
        /**
         * Sent as client_secret by default in both token calls.
         */
        const val CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET"
    }
}
