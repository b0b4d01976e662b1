/*
 * Declares a key-value store of user profile, display, sync and Strava settings as typed
 * read-write properties. It also gives raw access by key to strings and string sets, plus listener
 * registration, reset and a gid getter.
 */
package com.galbevel.hpb.shared.domain

interface PreferenceStore {
	var isDisableDisplaySetting: Boolean
	var isFederatedOnboardingCompleted: Boolean
	var avatarSignatureKey: String
	var language: String
	var displayMode: String
	var userSub: String
	var height: String
	var weight: String
	var firstName: String
	var lastName: String
	var email: String
	var birth: String
	var gender: String
	var identityProvider: String
	var legacyUserId: String
	/**
	 * All three Strava fields are Strings, including the expiry.
	 */
	var strava_access_token: String
	var strava_refresh_token: String
	var strava_expires_at: String
	var currentConnectedMacAddress: String
	var isDisableEvviBex: Boolean
	var isSyncPhoneCallWithTorlaNix: Boolean
	var isSyncPhoneClockWithTorlaNix: Boolean
	var rideNotFinishedKey: String
	var isSyncMessageWithTorlaNix: Boolean
	var isSyncEmailWithTorlaNix: Boolean
	var isGetStartedPressed: Boolean
	var isMetric: Boolean
	var isRequestingLocation: Boolean
	fun setToStringSet(key: String, value: Set<String>)
	fun getSet(key: String): Set<String>
	/**
	 * The listener receives the changed set of strings.
	 */
	fun registerCacheAddressChanged(listener: (changedSet: Set<String>) -> Unit)
	fun unRegisterUserSubChanged()
	fun reset()
	/**
	 * getString may return null, while getValue below is declared non-null.
	 */
	fun getString(key: String): String?
	fun putString(key: String, value: String)
	fun remove(key: String)
	fun getValue(key: String): String
	fun getGid(): String
}
