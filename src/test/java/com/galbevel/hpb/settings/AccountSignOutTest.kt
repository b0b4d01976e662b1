/*
 * Starts the app signed in through MainAppRig and opens settings. It clicks the sixth card and
 * confirms the resulting AlertDialog with its negative button. It then checks that AWS reports
 * signed out, that the next started activity is OnboardingActivity and that the first activity is
 * finishing.
 */
package com.galbevel.hpb.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.gid.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J17: signing out from the settings screen (log out card, confirmed) signs the rider out of AWS and returns to onboarding. */
@RunWith(RobolectricTestRunner::class)
class AccountSignOutTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun logOutFromSettingsReturnsToOnboardingSignedOut() {
        val activity = rig.start()
        // This precondition makes the later false a result of the log-out itself rather than of
        // the rig's setup.
        assertTrue(rig.aws.isSignedIn)
        rig.host.navController.navigate(R.id.settings)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = rig.host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.requireView().findViewById<ViewGroup>(R.id.cards).getChildAt(5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(rig.aws.isSignedIn)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
