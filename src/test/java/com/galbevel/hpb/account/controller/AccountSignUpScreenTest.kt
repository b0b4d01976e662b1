package com.galbevel.hpb.account.controller

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.viewmodel.AccountViewModelCreator
import app.account.viewmodel.AccountViewModelFactory
import app.account.viewmodel.CognitoErrorMapper
import app.account.viewmodel.MultiCreatorFactoryProvider
import app.account.wiring.ConfirmSignUpFragmentProvider
import app.account.wiring.LoginFragmentProvider
import app.account.wiring.SignUpFragmentProvider
import app.auth.ChangePasswordUseCase
import app.auth.ForgotPasswordUseCase
import app.auth.FormValidator
import app.auth.ResultCallback
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import app.auth.UserAttributesUseCase
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.account.data.AccountCognitoRepositoryTest.Companion.memoryPreferenceStore
import com.galbevel.hpb.account.data.CognitoRepositoryImpl
import com.galbevel.hpb.account.domain.SignUpUseCase
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory
import com.galbevel.hpb.shared.presentation.ScreenNavigation
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import javax.inject.Provider

/**
 * Sign up, confirm the emailed code and sign in, through the onboarding graph's screens built by
 * the account wiring's providers, over the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSignUpScreenTest {
    private val client = AWSMobileClient()
    private val pref = memoryPreferenceStore()
    private val repository = CognitoRepositoryImpl(pref, client)

    private val navigation = object : ScreenNavigation {
        override fun navigateToHomePage(activity: FragmentActivity?, fragment: Fragment?) {}
        override fun signOut(fragment: Fragment) {}
        override fun setLeftScreen(left: Boolean) {}
        override fun setLoginPending(pending: Boolean) {}
    }

    private val viewModels = MultiCreatorFactoryProvider.newInstance(
        mapOf(
            AccountViewModel::class.java to AccountViewModelCreator(
                AccountViewModelFactory(
                    Provider { SignUpUseCase(repository, app.account.events.ResultCallback()) },
                    Provider { SignInUseCase(repository, ResultCallback()) },
                    Provider { ForgotPasswordUseCase(repository, ResultCallback()) },
                    Provider { UserAttributesUseCase(repository, ResultCallback(), ResultCallback()) },
                    Provider { SignOutUseCase(repository, ResultCallback()) },
                    Provider { ChangePasswordUseCase(repository, ResultCallback()) },
                    Provider { CognitoErrorMapper() },
                    Provider { FormValidator() },
                    Provider { CoroutineContextProvider() },
                    Provider { pref },
                )
            )
        )
    )

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openOnboarding(): NavHostFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = FragmentInjectionFactory(
            mapOf<Class<out Fragment>, Provider<Fragment>>(
                SignUpFragment::class.java to Provider { SignUpFragmentProvider.newInstance(pref, viewModels) },
                // The timer as the graph's TimerModule makes it: a minute, ticking every 60 ms.
                ConfirmSignUpFragment::class.java to Provider {
                    ConfirmSignUpFragmentProvider.create(Provider { viewModels }, Provider { CountDownTimer(60000L, 60L) }).get()
                },
                LoginFragment::class.java to Provider { LoginFragmentProvider.newInstance(client, navigation, pref, viewModels) },
            )
        )
        controller.setup()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.homeNavHost })
        val host = NavHostFragment.create(R.xml.nav_onboarding)
        activity.supportFragmentManager.beginTransaction().add(R.id.homeNavHost, host).setPrimaryNavigationFragment(host).commitNow()
        idle()
        return host
    }

    private fun NavHostFragment.screen(): Fragment = childFragmentManager.primaryNavigationFragment!!

    private fun NavHostFragment.at() = navController.currentDestination!!.id

    private fun waitFor(check: () -> Boolean) {
        repeat(100) { idle(); if (check()) return; Thread.sleep(5) }
        throw AssertionError("not reached")
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun Fragment.fieldError(id: Int) = requireView().findViewById<TextInputLayout>(id).error

    @Test
    fun signUpConfirmTheEmailedCodeAndSignIn() {
        val user = "bob@example.com"
        val host = openOnboarding()
        host.screen().click(R.id.bt_go_sign_up)
        idle()
        val signUp = host.screen() as SignUpFragment
        assertEquals(R.id.signUp, host.at())

        // Mismatched passwords are held on the form, and nothing reaches the stand-in.
        signUp.type(R.id.input_email, user)
        signUp.type(R.id.input_password, "Secret123!")
        signUp.type(R.id.input_confirm_password, "Secret124!")
        signUp.requireView().findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        signUp.requireView().findViewById<CheckBox>(R.id.cb_tos).isChecked = true
        signUp.click(R.id.bt_submit)
        waitFor { signUp.fieldError(R.id.inputlayout_confirm_password) != null }
        assertEquals(signUp.getString(R.string.hint_password_mismatch), signUp.fieldError(R.id.inputlayout_confirm_password))
        assertEquals(null, client.getConfirmationCode(user))
        assertEquals(R.id.signUp, host.at())

        signUp.type(R.id.input_confirm_password, "Secret123!")
        signUp.click(R.id.bt_submit)
        waitFor { host.at() == R.id.confirmSignUp }
        val confirm = host.screen() as ConfirmSignUpFragment
        assertEquals(user, confirm.requireView().findViewById<TextView>(R.id.tv_confirm_sign_up_email).text.toString())

        // A wrong code is refused with the code field's error; the user stays unconfirmed.
        val firstCode = client.getConfirmationCode(user)!!
        confirm.type(R.id.input_code, if (firstCode == "000000") "111111" else "000000")
        confirm.click(R.id.bt_submit)
        waitFor { confirm.fieldError(R.id.inputlayout_code) != null }
        assertEquals(confirm.getString(R.string.signup_code_mismatch), confirm.fieldError(R.id.inputlayout_code))
        assertEquals(R.id.confirmSignUp, host.at())

        // Send again is held for the countdown; then a new code goes to the user's email.
        assertFalse(confirm.requireView().findViewById<View>(R.id.bt_send_again).isEnabled)
        idle(61_000)
        assertTrue(confirm.requireView().findViewById<View>(R.id.bt_send_again).isEnabled)
        confirm.click(R.id.bt_send_again)
        idle()
        assertEquals(user, confirm.viewModel.signUp.value!!.data!!.codeSentTo)
        val code = client.getConfirmationCode(user)!!
        confirm.type(R.id.input_code, code)
        confirm.click(R.id.bt_submit)
        waitFor { host.at() == R.id.login }

        val login = host.screen() as LoginFragment
        login.type(R.id.input_email, user)
        login.type(R.id.input_password, "Secret123!")
        login.click(R.id.bt_submit)
        waitFor { host.at() != R.id.login }
        assertTrue(client.isSignedIn)
    }
}
