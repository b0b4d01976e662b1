package com.galbevel.hpb.account.controller

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.viewmodel.AccountViewModelCreator
import app.account.viewmodel.AccountViewModelFactory
import app.account.viewmodel.CognitoErrorMapper
import app.account.viewmodel.MultiCreatorFactoryProvider
import app.account.wiring.ForgotPasswordFragmentProvider
import app.account.wiring.LoginFragmentProvider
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
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory
import com.galbevel.hpb.shared.presentation.ScreenNavigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * The onboarding graph in a navigation host whose fragments come from the account wiring's
 * providers (as the onboarding subcomponent hands them to HostFragment), over the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLoginScreenTest {
    private val client = AWSMobileClient()
    private val pref = memoryPreferenceStore()
    private val repository = CognitoRepositoryImpl(pref, client)
    private val loginPending = mutableListOf<Boolean>()

    private val navigation = object : ScreenNavigation {
        override fun navigateToHomePage(activity: FragmentActivity?, fragment: Fragment?) {}
        override fun signOut(fragment: Fragment) {}
        override fun setLeftScreen(left: Boolean) {}
        override fun setLoginPending(pending: Boolean) { loginPending.add(pending) }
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
                LoginFragment::class.java to Provider { LoginFragmentProvider.newInstance(client, navigation, pref, viewModels) },
                ForgotPasswordFragment::class.java to Provider { ForgotPasswordFragmentProvider.newInstance(viewModels) },
            )
        )
        controller.setup()
        // The host sits where the onboarding layout puts it.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.homeNavHost })
        val host = NavHostFragment.create(R.xml.nav_onboarding)
        activity.supportFragmentManager.beginTransaction().add(R.id.homeNavHost, host).setPrimaryNavigationFragment(host).commitNow()
        idle()
        return host
    }

    private fun NavHostFragment.screen(): Fragment = childFragmentManager.primaryNavigationFragment!!

    private fun waitFor(check: () -> Boolean) {
        repeat(100) { idle(); if (check()) return; Thread.sleep(5) }
        throw AssertionError("not reached")
    }

    @Test
    fun signInFromTheStartScreenReachesTheStandInAndLeavesLogin() {
        runBlocking {
            val signUp = SignUpUseCase(repository, app.account.events.ResultCallback())
            signUp.execute(mapOf("username" to "ann@example.com", "password" to "Secret123!", "given_name" to "Ann"))
            signUp.executeConfirmSignUp(mapOf("username" to "ann@example.com", "mfaCode" to client.getConfirmationCode("ann@example.com")))
        }
        val host = openOnboarding()
        assertTrue(host.screen() is OnboardingFragment)
        host.screen().requireView().findViewById<View>(R.id.bt_go_login).performClick()
        idle()
        val login = host.screen() as LoginFragment
        assertEquals(R.id.login, host.navController.currentDestination!!.id)

        // A wrong password stays on the login screen with the field error the stand-in's refusal maps to.
        login.requireView().findViewById<EditText>(R.id.input_email).setText("ann@example.com")
        login.requireView().findViewById<EditText>(R.id.input_password).setText("Wrong123!")
        login.requireView().findViewById<View>(R.id.bt_submit).performClick()
        waitFor { login.viewModel.signInStatus.value?.state == app.model.ConnectionState.Error }
        assertEquals(login.getString(R.string.login_incorrect_inputs),
            login.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputlayout_password).error)
        assertEquals(R.id.login, host.navController.currentDestination!!.id)

        login.requireView().findViewById<EditText>(R.id.input_password).setText("Secret123!")
        login.requireView().findViewById<View>(R.id.bt_submit).performClick()
        waitFor { host.navController.currentDestination!!.id != R.id.login }
        assertTrue(client.isSignedIn)
        assertEquals(listOf(false), loginPending)
        assertEquals(R.id.onboarding, host.navController.currentDestination!!.id)
    }
}
