/*
 * Drives OnboardingActivity's navigation host through sign-up, code confirmation and login by
 * typing into fields and clicking buttons on whichever fragment is the host's primary navigation
 * fragment. Results appear only after the main looper runs, so each step idles it and polls with
 * waitFor until the expected field error or destination shows. Confirmation codes are read back
 * from the AWSMobileClient instance, so the test never needs to know them in advance. Wrong inputs
 * are tried before right ones at each screen, to check both the error text and that navigation
 * stays put.
 */
package com.galbevel.hpb.account.controller

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.gid.OnboardingActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J2: a new user signs up, confirms the emailed code and signs in, on the onboarding screens that
 * OnboardingActivity's host gets from the graph, over the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountOnboardingTest {
    /**
     * The same instance the app gets through getInstance, so codes read here belong to the users
     * the screens sign up.
     */
    private val client = AWSMobileClient.getInstance()

    /**
     * idleFor moves the looper clock forward by ms and runs whatever falls due, so timed work runs
     * without real waiting.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(check: () -> Boolean) {
        // Up to 100 rounds of 100 ms looper time and a 5 ms real sleep, which gives work on other
        // threads time to finish; after that the test fails.
        repeat(100) { idle(); if (check()) return; Thread.sleep(5) }
        throw AssertionError("not reached")
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * The error text of the TextInputLayout, null while the field shows none.
     */
    private fun Fragment.fieldError(id: Int) = requireView().findViewById<TextInputLayout>(id).error

    @Test
    fun signUpConfirmTheEmailedCodeAndSignIn() {
        val user = "bob@example.com"
        // Signs out first so no earlier session carries into the activity.
        client.signOut()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idle()
        val host = onboarding.supportFragmentManager.findFragmentById(R.id.homeNavHost) as NavHostFragment
        // Both are read fresh on each call, since the fragment and destination change as the test
        // navigates.
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!
        fun at() = host.navController.currentDestination!!.id
        assertTrue(screen() is OnboardingFragment)
        screen().click(R.id.bt_go_sign_up)
        idle()
        val signUp = screen() as SignUpFragment

        // Mismatched passwords are held on the form, and nothing reaches the stand-in.
        signUp.type(R.id.input_email, user)
        signUp.type(R.id.input_password, "Secret123!")
        signUp.type(R.id.input_confirm_password, "Secret124!")
        // Both boxes are ticked so that the password mismatch is the only rule that fails.
        signUp.requireView().findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        signUp.requireView().findViewById<CheckBox>(R.id.cb_tos).isChecked = true
        signUp.click(R.id.bt_submit)
        waitFor { signUp.fieldError(R.id.inputlayout_confirm_password) != null }
        assertEquals(signUp.getString(R.string.hint_password_mismatch), signUp.fieldError(R.id.inputlayout_confirm_password))
        assertEquals(null, client.getConfirmationCode(user))

        signUp.type(R.id.input_confirm_password, "Secret123!")
        signUp.click(R.id.bt_submit)
        waitFor { at() == R.id.confirmSignUp }
        val confirm = screen() as ConfirmSignUpFragment
        assertEquals(user, confirm.requireView().findViewById<TextView>(R.id.tv_confirm_sign_up_email).text.toString())

        // A wrong code is refused with the code field's error; the user stays unconfirmed.
        val firstCode = client.getConfirmationCode(user)!!
        // Picks a code that is sure to differ from the one actually sent.
        confirm.type(R.id.input_code, if (firstCode == "000000") "111111" else "000000")
        confirm.click(R.id.bt_submit)
        waitFor { confirm.fieldError(R.id.inputlayout_code) != null }
        assertEquals(confirm.getString(R.string.signup_code_mismatch), confirm.fieldError(R.id.inputlayout_code))
        assertEquals(R.id.confirmSignUp, at())

        // Send again is held for the countdown; then a new code goes to the user's email.
        assertFalse(confirm.requireView().findViewById<View>(R.id.bt_send_again).isEnabled)
        // Runs 61 seconds of looper time so the resend countdown runs out.
        idle(61_000)
        assertTrue(confirm.requireView().findViewById<View>(R.id.bt_send_again).isEnabled)
        confirm.click(R.id.bt_send_again)
        idle()
        assertEquals(user, confirm.viewModel.signUp.value!!.data!!.codeSentTo)
        // Reads the code again, since the resend sent a new one.
        confirm.type(R.id.input_code, client.getConfirmationCode(user)!!)
        confirm.click(R.id.bt_submit)
        waitFor { at() == R.id.login }

        // A wrong password stays on the login screen with the field error the stand-in's refusal maps to.
        val login = screen() as LoginFragment
        login.type(R.id.input_email, user)
        login.type(R.id.input_password, "Wrong123!")
        login.click(R.id.bt_submit)
        waitFor { login.fieldError(R.id.inputlayout_password) != null }
        assertEquals(login.getString(R.string.login_incorrect_inputs), login.fieldError(R.id.inputlayout_password))
        assertEquals(R.id.login, at())

        login.type(R.id.input_password, "Secret123!")
        login.click(R.id.bt_submit)
        waitFor { at() != R.id.login }
        assertTrue(client.isSignedIn)
        // After a successful sign-in the host moves on to the onboarding destination.
        assertEquals(R.id.onboarding, at())
    }
}
