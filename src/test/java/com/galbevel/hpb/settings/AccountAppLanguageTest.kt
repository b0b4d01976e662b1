/*
 * Drives the settings navigation under Robolectric through MainAppRig. It opens settings, clicks
 * the fifth card to reach AppLanguageFragment and taps the row whose text is Deutsch. It then
 * checks that a new activity instance replaced the first one and that it runs with a German
 * locale.
 */
package com.galbevel.hpb.settings

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.shared.childViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** J18: choosing Deutsch on the app language screen (settings' language card) restarts MainActivity in German. */
@RunWith(RobolectricTestRunner::class)
class AccountAppLanguageTest {
    private val rig = MainAppRig()
    /**
     * Captured at construction so tearDown can restore the JVM default locale, which a language
     * switch may change and which would otherwise carry over into later tests in the same process.
     */
    private val systemLocale = Locale.getDefault()

    @After
    fun tearDown() {
        rig.close()
        Locale.setDefault(systemLocale)
    }

    @Test
    fun choosingALanguageRestartsTheAppInIt() {
        val first = rig.start()
        rig.host.navController.navigate(R.id.settings)
        // Each idle runs queued main-looper work, so the navigation settles before the primary
        // navigation fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = rig.host.childFragmentManager.primaryNavigationFragment!!
        settings.requireView().findViewById<ViewGroup>(R.id.cards).getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val language = rig.host.childFragmentManager.primaryNavigationFragment as AppLanguageFragment
        language.requireView().findViewById<ViewGroup>(R.id.card_languages).childViews
            .single { it.findViewById<TextView>(R.id.tv_text)?.text == "Deutsch" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotSame(first, rig.activity)
        assertEquals("de", rig.activity.resources.configuration.locales[0].language)
    }
}
