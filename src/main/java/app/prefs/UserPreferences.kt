/*
 * Keeps user, session, device and setting values in one private SharedPreferences file behind
 * PreferenceStore. Most values are properties delegated to two small ReadWriteProperty classes.
 * These read the file on each access and write through an editor with apply, so this class caches
 * nothing. Key-based getters and setters reach the same file directly, and reset batches its
 * overwrites. One change listener for the device-address set can be registered and later removed.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.galbevel.hpb.App
import com.galbevel.hpb.shared.domain.PreferenceStore
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class UserPreferences(app: App) : PreferenceStore {
    private val prefs: SharedPreferences =
        app.applicationContext.getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE)

    /**
     * Held here because SharedPreferences keeps registered listeners only weakly, so an
     * unreferenced listener could be collected and stop firing.
     */
    private var changeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Each call replaces the stored reference, so unRegisterUserSubChanged only reaches the
     * listener from the latest call.
     */
    override fun registerCacheAddressChanged(block: (Set<String>) -> Unit) {
        changeListener = CacheAddressListener(block)
            .also { prefs.registerOnSharedPreferenceChangeListener(it) }
    }

    override fun unRegisterUserSubChanged() {
        prefs.unregisterOnSharedPreferenceChangeListener(changeListener)
    }

    override var userSub: String by StringPref(prefs, "key_user_sub")
    override var identityProvider: String by StringPref(prefs, "identity_provider")
    override var isFederatedOnboardingCompleted: Boolean by BooleanPref(prefs, "key_is_onboarding_completed")
    override var isGetStartedPressed: Boolean by BooleanPref(prefs, "key_is_onboarding_get_started_pressed")
    override var firstName: String by StringPref(prefs, "key_first_name")
    override var lastName: String by StringPref(prefs, "key_last_name")
    override var weight: String by StringPref(prefs, "key_weight")
    override var height: String by StringPref(prefs, "key_height")
    override var gender: String by StringPref(prefs, "key_gender")
    override var birth: String by StringPref(prefs, "key_birth")
    override var email: String by StringPref(prefs, "key_email")
    override var legacyUserId: String by StringPref(prefs, "key_legacy_user_id")
    /**
     * An unset language reads as English's language code, not an empty string.
     */
    override var language: String by StringPref(prefs, "key_language", defaultValue = Locale.ENGLISH.language)
    override var strava_refresh_token: String by StringPref(prefs, "key_refresh_token")
    override var strava_access_token: String by StringPref(prefs, "key_access_token")
    override var strava_expires_at: String by StringPref(prefs, "key_expires_at")
    override var currentConnectedMacAddress: String by StringPref(prefs, "key_last_connected_mac")
    override var isMetric: Boolean by BooleanPref(prefs, "key_is_metric", true)
    override var isDisableEvviBex: Boolean by BooleanPref(prefs, "key_is_disable_motor_tuning", true)
    override var isDisableDisplaySetting: Boolean by BooleanPref(prefs, "key_is_disable_display_setting")
    /**
     * reset writes this same default back, so a reset value and a never-set value read alike.
     */
    override var displayMode: String by StringPref(prefs, "key_display_mode", "8")
    override var isSyncPhoneCallWithTorlaNix: Boolean by BooleanPref(prefs, "key_is_sync_call_with_ride_control")
    override var isSyncEmailWithTorlaNix: Boolean by BooleanPref(prefs, "key_is_sync_email_with_ride_control")
    override var isSyncMessageWithTorlaNix: Boolean by BooleanPref(prefs, "key_is_sync_message_with_ride_control")
    override var isSyncPhoneClockWithTorlaNix: Boolean by BooleanPref(prefs, "key_is_sync_phone_clock_with_ride_control")
    override var avatarSignatureKey: String by StringPref(prefs, "key_avatar_signature_key")
    override var isRequestingLocation: Boolean by BooleanPref(prefs, "key_is_requesting_location_updates")
    override var rideNotFinishedKey: String by StringPref(prefs, "key_ride_not_finished_key")

    /**
     * Overwrites keys rather than removing them, all in one apply. Language, units, legacyUserId,
     * the motor, display, sync and location flags, and the unfinished-ride key are left as they
     * are. Emptying my_devices notifies a registered CacheAddressListener with an empty set when
     * addresses were stored.
     */
    override fun reset() {
        prefs.edit()
            .putBoolean("key_is_onboarding_completed", false)
            .putBoolean("key_is_onboarding_get_started_pressed", false)
            .putString("key_user_sub", "")
            .putString("identity_provider", "")
            .putString("key_first_name", "")
            .putString("key_last_name", "")
            .putString("key_weight", "")
            .putString("key_height", "")
            .putString("key_gender", "")
            .putString("key_birth", "")
            .putString("key_email", "")
            .putString("key_avatar_signature_key", "")
            .putString("key_refresh_token", "")
            .putString("key_access_token", "")
            .putString("key_expires_at", "")
            .putString("key_last_connected_mac", "")
            .putStringSet("my_devices", emptySet())
            .putString("key_display_mode", "8")
            .apply()
    }

    /**
     * Writing the my_devices key through here fires a registered CacheAddressListener.
     */
    override fun setToStringSet(key: String, value: Set<String>) {
        prefs.edit().putStringSet(key, value).apply()
    }

    /**
     * A missing key yields a new empty set. Otherwise this returns the set SharedPreferences
     * holds, which must not be modified in place.
     */
    override fun getSet(key: String): Set<String> = prefs.getStringSet(key, mutableSetOf()) ?: mutableSetOf()

    /**
     * Unlike getValue, a missing key gives null here.
     */
    override fun getString(key: String): String? = prefs.getString(key, null)

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun getValue(key: String): String = prefs.getString(key, "") ?: ""

    /**
     * A missing gid reads as an empty string.
     */
    override fun getGid(): String = getValue("gid")

    private class BooleanPref(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean = false
    ) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = prefs.getBoolean(key, defaultValue)

        // apply updates the in-memory value at once and writes to disk later, so an immediate read
        // already sees the new value.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }
    }

    private class StringPref(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: String = ""
    ) : ReadWriteProperty<Any, String> {
        /**
         * For a missing key getString already returns defaultValue. The elvis only guards the
         * nullable platform type and falls back to an empty string, not defaultValue.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String = prefs.getString(key, defaultValue) ?: ""

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            prefs.edit().putString(key, value).apply()
        }
    }
}
