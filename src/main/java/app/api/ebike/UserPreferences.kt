/*
 * Keeps the user's profile, session tokens and app settings in one private SharedPreferences file
 * behind the PreferenceStore properties. Each property delegates to a StringPreference or
 * BooleanPreference bound to one key, so reads hit the file each time and writes go through apply.
 * writeString, readString and removeValue reach keys directly, reset rewrites a fixed set of keys,
 * and getInstance lazily creates the one shared instance, as the constructor is private.
 */
package app.api.ebike

import android.content.Context
import android.content.SharedPreferences
import com.galbevel.hpb.shared.domain.PreferenceStore
import java.util.Locale
import kotlin.reflect.KProperty

class UserPreferences private constructor(context: Context): PreferenceStore {

    private val prefs = context.getSharedPreferences(
        "giant-hbp-mobile",
        Context.MODE_PRIVATE
    )
    override var userSub: String by StringPreference(prefs, "key_user_sub", "")
    override var identityProvider: String by StringPreference(
        prefs,
        "identity_provider",
        ""
    )
    override var firstName: String by StringPreference(prefs, "key_first_name", "")
    override var lastName: String by StringPreference(prefs, "key_last_name", "")
    override var weight: String by StringPreference(prefs, "key_weight", "")
    override var height: String by StringPreference(prefs, "key_height", "")
    override var gender: String by StringPreference(prefs, "key_gender", "")
    override var birth: String by StringPreference(prefs, "key_birth", "")
    override var email: String by StringPreference(prefs, "key_email", "")
    override var legacyUserId: String by StringPreference(prefs, "key_legacy_user_id", "")
    /**
     * Defaults to the English language code when nothing is stored, unlike the other strings,
     * which default to empty.
     */
    override var language: String by StringPreference(
        prefs,
        "key_language",
        Locale.ENGLISH.language
    )
    override var strava_refresh_token: String by StringPreference(prefs, "key_refresh_token", "")
    override var strava_access_token: String by StringPreference(prefs, "key_access_token", "")
    override var strava_expires_at: String by StringPreference(prefs, "key_expires_at", "")
    override var currentConnectedMacAddress: String by StringPreference(prefs, "key_last_connected_mac", "")
    override var isMetric: Boolean by BooleanPreference(prefs, "key_is_metric", true)
    override var isDisableEvviBex: Boolean by BooleanPreference(prefs, "key_is_disable_motor_tuning", true)
    override var isDisableDisplaySetting: Boolean by BooleanPreference(prefs, "key_is_disable_display_setting", false)
    /**
     * Display mode is stored as a string; with nothing stored it reads as "8", the same value
     * reset writes back.
     */
    override var displayMode: String by StringPreference(prefs, "key_display_mode", "8")
    override var isSyncPhoneCallWithTorlaNix: Boolean by BooleanPreference(prefs, "key_is_sync_call_with_ride_control", false)
    override var isSyncEmailWithTorlaNix: Boolean by BooleanPreference(prefs, "key_is_sync_email_with_ride_control", false)
    override var isSyncMessageWithTorlaNix: Boolean by BooleanPreference(prefs, "key_is_sync_message_with_ride_control", false)
    override var isSyncPhoneClockWithTorlaNix: Boolean by BooleanPreference(prefs, "key_is_sync_phone_clock_with_ride_control", false)
    override var avatarSignatureKey: String by StringPreference(prefs, "key_avatar_signature_key", "")
    override var isRequestingLocation: Boolean by BooleanPreference(prefs, "key_is_requesting_location_updates", false)
    override var rideNotFinishedKey: String by StringPreference(prefs, "key_ride_not_finished_key", "")
    override var gidAccessToken: String by StringPreference(prefs, "gid_access_token", "")
    override var gidIdToken: String by StringPreference(prefs, "gid_id_token", "")
    override var gidRefreshToken: String by StringPreference(prefs, "gid_refresh_token", "")
    override var gid: String by StringPreference(prefs, "gid", "")

    /**
     * Writes any key in the same file, so a key also used by a delegated property changes that
     * property's value too.
     */
    override fun writeString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Missing keys read as an empty string, unlike delegated properties, which fall back to their
     * own defaults.
     */
    override fun readString(key: String): String {
        return prefs.getString(key, "") ?: ""
    }

    /**
     * Clears profile, session and device keys in one batched edit; keys not listed, such as
     * language, the gid tokens and the sync flags, keep their values. Display mode and metric go
     * back to their property defaults rather than empty.
     */
    override fun reset() {
        prefs.edit()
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
            .putString("key_ride_not_finished_key", "")
            .putBoolean("key_is_metric", true)
            .apply()
    }

    /**
     * Removing a key makes its delegated property read its default again.
     */
    override fun removeValue(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Delegate mapping one String property to one key; reads return default while the key is
     * absent.
     */
    class StringPreference(
        private val preferences: SharedPreferences,
        private val prefKey: String,
        private val default: String
    ) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): String {
            return preferences.getString(prefKey, default) ?: ""
        }

        /**
         * apply updates the in-memory value at once and writes to disk in the background, so a
         * following getValue sees the new value.
         */
        operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            preferences.edit().putString(prefKey, value).apply()
        }
    }

    /**
     * Delegate mapping one Boolean property to one key, returning defaultValue while the key is
     * absent.
     */
    class BooleanPreference(
        private val preferences: SharedPreferences,
        private val prefKey: String,
        private val defaultValue: Boolean
    ) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return preferences.getBoolean(prefKey, defaultValue)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            preferences.edit().putBoolean(prefKey, value).apply()
        }
    }

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, and only the first
         * callers synchronize so one instance is built; later context arguments are ignored.
         */
        fun getInstance(context: Context): PreferenceStore {
            return instance ?: synchronized(this) {
                instance ?: UserPreferences(context).also { instance = it }
            }
        }
    }
}
