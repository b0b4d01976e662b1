/*
 * Filters preference change callbacks down to the device-address key and hands a copy of that
 * stored string set to a supplied callback.
 */
package app.prefs

import android.content.SharedPreferences
import timber.log.Timber

/**
 * Passes the stored device addresses to [block] whenever the "my_devices" set changes.
 */
class CacheAddressListener(
    private val block: (Set<String>) -> Unit
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Timber.d("sharedPreferences has change to: $key")
        if (key == "my_devices") {
            // Copies the returned set; a missing key or null result gives an empty set.
            val cacheAddress = sharedPreferences.getStringSet("my_devices", emptySet())?.toSet()
                ?: setOf()
            Timber.d("Cache address has change to: $cacheAddress")
            block.invoke(cacheAddress)
        }
    }
}
