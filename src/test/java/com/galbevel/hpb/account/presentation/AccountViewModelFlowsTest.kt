package com.galbevel.hpb.account.presentation

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.account.viewmodel.CognitoErrorMapper
import app.auth.AuthStep
import app.auth.ChangePasswordUseCase
import app.auth.ForgotPasswordUseCase
import app.auth.FormValidator
import app.auth.ResultCallback
import app.auth.SignInState2
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import app.auth.UserAttributesUseCase
import app.auth.ValidationError
import app.model.ConnectionState
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.account.data.AccountCognitoRepositoryTest.Companion.memoryPreferenceStore
import com.galbevel.hpb.account.data.CognitoRepositoryImpl
import com.galbevel.hpb.account.domain.SignUpUseCase
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.presentation.CognitoUserAction
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountViewModelFlowsTest {
    private val client = AWSMobileClient()
    private val pref = memoryPreferenceStore()
    private val repository = CognitoRepositoryImpl(pref, client)

    /** The view model as AccountViewModelFactory builds it, over the in-memory sign-in stand-in. */
    private val viewModel = AccountViewModel(
        SavedStateHandle(),
        SignUpUseCase(repository, app.account.events.ResultCallback()),
        SignInUseCase(repository, ResultCallback()),
        ForgotPasswordUseCase(repository, ResultCallback()),
        UserAttributesUseCase(repository, ResultCallback(), ResultCallback()),
        SignOutUseCase(repository, ResultCallback()),
        ChangePasswordUseCase(repository, ResultCallback()),
        CognitoErrorMapper(),
        FormValidator(),
        CoroutineContextProvider(),
        pref,
    )

    /**
     * The code is read back from the client the repository uses, so confirmation always succeeds.
     */
    private fun confirmedUser(user: String, password: String) = runBlocking {
        val signUp = SignUpUseCase(repository, app.account.events.ResultCallback())
        signUp.execute(mapOf("username" to user, "password" to password, "given_name" to "Ann"))
        signUp.executeConfirmSignUp(mapOf("username" to user, "mfaCode" to client.getConfirmationCode(user)))
    }

    /** Every value the live data takes while the main looper runs, until one is no longer loading. */
    private fun <T> statesOf(live: LiveData<Resource<T>>, action: () -> Unit): List<Resource<T>> {
        val seen = mutableListOf<Resource<T>>()
        // Anything delivered on subscribing is dropped by clear below, so only values caused by
        // action are counted.
        live.observeForever { seen.add(it) }
        seen.clear()
        action()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Stops at the first value that isn't Loading and returns every value seen, Loading
            // ones included.
            if (seen.lastOrNull()?.let { it.state != ConnectionState.Loading } == true) return seen
            Thread.sleep(5)
        }
        // The message lists the values seen, to show where the flow stalled.
        throw AssertionError("still loading: $seen")
    }

    @Test
    fun formRulesForEmailPasswordMatchingFieldsAndCode() {
        val validator = FormValidator()
        // A form with all four fields valid passes.
        assertTrue(validator.validate(mapOf("username" to "ann@example.com", "password" to "Secret123",
            "confirm_password" to "Secret123", "mfaCode" to "123456")).isValid)
        for (email in listOf("", "ann", "ann@", "ann example@x.com")) {
            // The failing value is the assertion message, so a failure names the email that
            // passed.
            assertFalse(email, validator.validate(mapOf("username" to email)).isValid)
        }
        // Each value differs from the accepted Secret123 in one way: length, letter case, digits
        // or a space.
        for (password in listOf("Sec12", "secret123", "SECRET123", "SecretAbc", "Secret 123")) {
            assertFalse(password, validator.validate(mapOf("password" to password)).isValid)
        }
        assertFalse(validator.validate(mapOf("password" to "Secret123", "confirm_password" to "Secret124")).isValid)
        // A blank code is invalid.
        assertFalse(validator.validate(mapOf("mfaCode" to " ")).isValid)
        // A new password must differ from the old one.
        assertFalse(validator.validate(mapOf("old_password" to "Secret123", "password" to "Secret123")).isValid)
        assertTrue(validator.validate(mapOf("old_password" to "Secret122", "password" to "Secret123")).isValid)
        // A field name the validator doesn't know throws rather than giving an invalid result.
        try {
            validator.validate(mapOf("nickname" to "ann"))
            throw AssertionError("unknown field accepted")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun checkedFormReportsOneErrorPerFailedField() {
        val states = statesOf(viewModel.checkValidityStatus) {
            viewModel.checkIsValidOf(mapOf("username" to "ann@", "password" to "Secret123", "confirm_password" to "Secret1"))
        }
        val form = states.last().data!!
        assertFalse(form.isValid)
        // Three fields were given and three entries come back, in the order username, password,
        // confirm.
        assertEquals(listOf(ValidationError.UserNameError(false), ValidationError.PasswordError(true),
            ValidationError.PasswordConfirmError(false)), form.errors)
        // The user name is kept for the next screen.
        assertEquals("ann@", viewModel.handle.get<String>("username"))

        val valid = statesOf(viewModel.checkValidityStatus) {
            viewModel.checkIsValidOf(mapOf("username" to "ann@example.com", "password" to "Secret123"))
        }
        assertTrue(valid.last().data!!.isValid)
    }

    @Test
    fun signInGoesLoadingThenErrorOrSuccess() {
        confirmedUser("ann@example.com", "Secret123")

        val failed = statesOf(viewModel.signInStatus) {
            viewModel.signIn(mapOf("username" to "ann@example.com", "password" to "Wrong1234"))
        }
        assertEquals(ConnectionState.Loading, failed.first().state)
        // The failure arrives as data.error on the last value, not as a separate state.
        assertEquals(CognitoUserAction.NotAuthorized, failed.last().data!!.error)

        val signedIn = statesOf(viewModel.signInStatus) {
            viewModel.signIn(mapOf("username" to "ann@example.com", "password" to "Secret123"))
        }
        // Exactly two values: Loading, then Success.
        assertEquals(listOf(ConnectionState.Loading, ConnectionState.Success), signedIn.map { it.state })
        assertEquals(null, signedIn.last().data!!.error)
        // SmsMfa is the state the app reads as signed in.
        assertEquals(SignInState2.SmsMfa, signedIn.last().data!!.state)
        // The signed-in user's id is kept.
        assertTrue(pref.userSub.isNotBlank())
    }

    @Test
    fun signInWithABlankFieldStaysIdle() {
        // A blank password is refused before anything is posted, not even Loading; a second of
        // looper time shows nothing arrives.
        viewModel.signIn(mapOf("username" to "ann@example.com", "password" to " "))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, viewModel.signInStatus.value)
    }

    @Test
    fun resetSendsACodeThenTakesTheNewPasswordOnlyWithThatCode() {
        confirmedUser("bo@example.com", "Secret123")
        // One live data serves all four steps; each statesOf call clears what was recorded before.
        val status = viewModel.getForgotPasswordStatus()

        val unknown = statesOf(status) { viewModel.forgotPassword("nobody@example.com") }
        // The unknown user comes back in data.exception.
        assertEquals(CognitoUserAction.UserNotFound, unknown.last().data!!.exception)

        val sent = statesOf(status) { viewModel.forgotPassword("bo@example.com") }
        assertEquals(ConnectionState.Loading, sent.first().state)
        assertEquals(ConnectionState.Success, sent.last().state)
        assertEquals(null, sent.last().data!!.exception)
        // The step the forgot-password screen moves on with: a code was sent.
        assertEquals(AuthStep.Idle, sent.last().data!!.forgotState)

        val code = client.getResetCode("bo@example.com")!!
        val inputs = mapOf("username" to "bo@example.com", "password" to "Newpass123", "confirm_password" to "Newpass123")
        // Putting six zeros in front of the real code gives a code that can never match.
        val mismatch = statesOf(status) { viewModel.confirmForgotPassword(inputs + ("mfaCode" to "000000$code")) }
        assertEquals(CognitoUserAction.CodeMismatch, mismatch.last().data!!.exception)

        val done = statesOf(status) { viewModel.confirmForgotPassword(inputs + ("mfaCode" to code)) }
        assertEquals(ConnectionState.Success, done.last().state)
        // The step the confirm screen takes as the password set.
        assertEquals(AuthStep.Loading, done.last().data!!.forgotState)

        // Signing in with the new password proves it was set.
        val signedIn = statesOf(viewModel.signInStatus) {
            viewModel.signIn(mapOf("username" to "bo@example.com", "password" to "Newpass123"))
        }
        assertEquals(ConnectionState.Success, signedIn.last().state)
    }
}
