/*
 * Implements PreferenceStore in memory for tests: every property is a plain var with a fixed
 * default, and keyed strings live in a HashMap. The set and listener methods and reset do nothing,
 * so getSet always returns an empty set and registered listeners are never called.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.domain.PreferenceStore

/** Keeps the preferences in memory, as the app's store keeps them in SharedPreferences. */
class RideMemoryPreferences : PreferenceStore {
    override var isDisableDisplaySetting = false
    override var isFederatedOnboardingCompleted = false
    override var avatarSignatureKey = ""
    override var language = ""
    override var displayMode = ""
    /**
     * A non-blank default user id. Tests that key rows by sub overwrite it.
     */
    override var userSub = "rider"
    override var height = ""
    override var weight = ""
    override var firstName = ""
    override var lastName = ""
    override var email = ""
    override var birth = ""
    override var gender = ""
    override var identityProvider = ""
    override var legacyUserId = ""
    override var strava_access_token = ""
    override var strava_refresh_token = ""
    override var strava_expires_at = ""
    override var currentConnectedMacAddress = ""
    override var isDisableEvviBex = false
    override var isSyncPhoneCallWithTorlaNix = false
    override var isSyncPhoneClockWithTorlaNix = false
    /**
     * Empty means no unfinished ride. Tests set a key here to switch the launcher's route and to
     * make the update check stand down.
     */
    override var rideNotFinishedKey = ""
    override var isSyncMessageWithTorlaNix = false
    override var isSyncEmailWithTorlaNix = false
    override var isGetStartedPressed = false
    override var isMetric = true
    override var isRequestingLocation = false
    override fun setToStringSet(key: String, value: Set<String>) {}
    override fun getSet(key: String): Set<String> = emptySet()
    override fun registerCacheAddressChanged(listener: (changedSet: Set<String>) -> Unit) {}
    override fun unRegisterUserSubChanged() {}
    /**
     * Leaves every value as it was.
     */
    override fun reset() {}
    /**
     * Backs getString, putString and remove. getValue maps a missing key to "", and getGid reads
     * the "gid" entry through it.
     */
    private val values = HashMap<String, String>()
    override fun getString(key: String): String? = values[key]
    override fun putString(key: String, value: String) { values[key] = value }
    override fun remove(key: String) { values.remove(key) }
    override fun getValue(key: String) = values[key] ?: ""
    override fun getGid() = getValue("gid")
}
