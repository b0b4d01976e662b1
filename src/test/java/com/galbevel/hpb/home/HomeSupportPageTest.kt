/*
 * Starts the full app through MainAppRig, navigates the main host to the support destination and
 * checks the beginning and the body of the text SupportFragment shows.
 */
package com.galbevel.hpb.home

import android.os.Looper
import android.widget.TextView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J19: the main screen's support action opens SupportFragment, which shows the help page from the raw HTML resource. */
@RunWith(RobolectricTestRunner::class)
class HomeSupportPageTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun supportActionShowsTheHelpPage() {
        rig.start()
        rig.host.navController.navigate(R.id.navigateToSupport)
        // Runs the pending navigation so that SupportFragment is the host's primary fragment
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val support = rig.host.childFragmentManager.primaryNavigationFragment as SupportFragment
        val text = support.requireView().findViewById<TextView>(R.id.support_content).text.toString()
        // The text is also the assertion message, so a failure prints what was shown.
        assertTrue(text, text.startsWith("Help and support"))
        assertTrue(text, text.contains("contact your local dealer"))
    }
}
