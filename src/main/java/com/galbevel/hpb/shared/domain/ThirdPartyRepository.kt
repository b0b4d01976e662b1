/*
 * Declares suspend operations for Strava: token exchange and refresh, activity upload and raw data
 * download. It also declares a Komoot connection step and synchronous caching of the three token
 * strings.
 */
package com.galbevel.hpb.shared.domain

import java.io.File
import java.io.InputStream
import kotlin.Pair
import org.json.JSONException

interface ThirdPartyRepository {
	/**
	 * A generic wrapper that takes any suspend block and returns its T result.
	 */
	suspend fun <T> checkStravaTokenFirstThen(exec: suspend () -> T): T

	fun cacheToken(strava_access_token: String, strava_refresh_token: String, strava_expires_at: String)
	
	suspend fun exchangeToken(code: String): Boolean
	suspend fun refreshToken(): Boolean
	
	/**
	 * Both content arguments are nullable. The result pairs a success flag with an optional
	 * String.
	 */
	suspend fun uploadStravaActivity(
		gpxContent: File?, tccxContent: InputStream?,
		activityName: String, activityDesc: String
	): Pair<Boolean, String?>
	
	@Throws(JSONException::class)
	suspend fun downloadRawData(gpxTemp: File, activityId: Long): File
	
	suspend fun establishKomootConnection() : Unit
	
	suspend fun deOauthStravaConnection() : Boolean
}
