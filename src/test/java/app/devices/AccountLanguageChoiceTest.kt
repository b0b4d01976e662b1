/*
 * Checks which locale LocalizedActivity takes from the language stored in the app's shared
 * preferences. Each activity is built only after the preference has been written or removed, so it
 * reads the value when it attaches.
 */
package app.devices

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLanguageChoiceTest {
    /**
     * Writes or removes key_language in the same preferences file the app reads; commit finishes
     * the write before the next activity is built.
     */
    private fun languageChosen(language: String?) {
        RuntimeEnvironment.getApplication().getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE).edit()
            .apply { if (language == null) remove("key_language") else putString("key_language", language) }.commit()
    }

    /** The locale an activity's resources take when it attaches. */
    private fun activityLocale(): Locale =
        Robolectric.buildActivity(LocalizedActivity::class.java).get().resources.configuration.locales[0]

    @Test
    fun chineseIsShownAsInTaiwanAndNoChoiceKeepsTheSystemLanguage() {
        // Chinese is shown as used in Taiwan.
        languageChosen("zh")
        assertEquals(Locale.TAIWAN, activityLocale())

        // No choice keeps the system language.
        Locale.setDefault(Locale.FRANCE)
        languageChosen(null)
        // The expected locale has only the language "fr", not the FRANCE country, so the activity
        // is expected to drop the country.
        assertEquals(Locale("fr"), activityLocale())
    }
}
