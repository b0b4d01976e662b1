/*
 * Picks the display locale from the stored language preference, falling back to the device's
 * default language when none is stored.
 */
package app.ride

import android.content.Context
import logging.Logger
import java.util.Locale

class LocaleProvider {

    fun getDefaultLocale(): Locale = Locale.getDefault()

    fun getPreferredLocale(context: Context): Locale {
        val defaultLocale = getDefaultLocale()
        return context.applicationContext.getSharedPreferences(
            "giant-hbp-mobile", Context.MODE_PRIVATE
        )
            .getString("key_language", defaultLocale.language)
            ?.let {
                Logger.info("language preference: $it")
                val taiwanLocale = Locale.TAIWAN
                // Only the Taiwan language code gains a country, so stored "zh" yields zh_TW; any
                // other code, such as "fr", becomes a language-only locale.
                if (it == taiwanLocale.language)
                    Locale(taiwanLocale.language, taiwanLocale.country)
                else Locale(it)
            } ?: Locale("en")
    }

}
