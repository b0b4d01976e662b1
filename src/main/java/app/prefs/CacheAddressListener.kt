package app.prefs

import android.content.SharedPreferences

/**
 * Passes the stored device addresses to [block] whenever the "my_devices" set changes.
 */
class CacheAddressListener(
    private val block: (Set<String>) -> Unit
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        e0.a.a.a("sharedPreferences has change to: $key")
        // key can be null, for example after clear(). Null matches nothing here.
        if (key == "my_devices") {
            // toSet() copies, so block never holds the preferences' own set.
            val cacheAddress = sharedPreferences.getStringSet("my_devices", emptySet())?.toSet()
                ?: setOf()
            e0.a.a.a("Cache address has change to: $cacheAddress")
            block.invoke(cacheAddress)
        }
    }
}
