package com.galbevel.hpb.account.data

import android.os.Looper
import app.account.viewmodel.CognitoErrorMapper
import app.auth.AuthStep
import app.auth.ForgotPasswordUseCase
import app.auth.ResultCallback
import app.auth.SignInState2
import app.auth.SignInUseCase
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException
import com.galbevel.hpb.account.domain.SignUpUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.presentation.CognitoUserAction
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.net.UnknownHostException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountCognitoRepositoryTest {
    /**
     * The repository and the tests share this client, so codes read from it match the users the
     * repository signed up.
     */
    private val client = AWSMobileClient()
    private val pref = memoryPreferenceStore()
    private val repository = CognitoRepositoryImpl(pref, client)
    private val mapper = CognitoErrorMapper()

    private fun signUpUseCase() = SignUpUseCase(repository, app.account.events.ResultCallback())
    private fun signInUseCase() = SignInUseCase(repository, ResultCallback())

    /**
     * Returns the mapped action of whatever the call throws; a call that succeeds fails the test.
     */
    private fun failureOf(block: suspend () -> Unit): CognitoUserAction = try {
        runBlocking { block() }
        throw AssertionError("no failure")
    } catch (e: AssertionError) {
        // Rethrown so that the "no failure" error isn't mapped as though it were a sign-in error.
        throw e
    } catch (t: Throwable) {
        mapper.toUserAction(t)
    }

    private fun signedUp(user: String, password: String) = runBlocking {
        val signUp = signUpUseCase()
        signUp.execute(mapOf("username" to user, "password" to password, "given_name" to "Ann"))
        signUp.executeConfirmSignUp(mapOf("username" to user, "mfaCode" to client.getConfirmationCode(user)))
    }

    /**
     * Idles the main looper so a value posted to authState is delivered before it is read; null
     * while there is none.
     */
    private fun state(): SignInState2? {
        shadowOf(Looper.getMainLooper()).idle()
        return repository.authState.value?.data
    }

    @Test
    fun signUpThenConfirmThenSignInThroughTheRepository() = runBlocking {
        val sent = signUpUseCase().execute(mapOf("username" to "ann@example.com", "password" to "Secret123", "given_name" to "Ann"))
        // A fresh sign-up is unconfirmed and the code goes to the user's email.
        assertEquals(false, sent.confirmationState)
        assertEquals("ann@example.com", sent.destination)

        // An unconfirmed user can't sign in yet.
        assertEquals(CognitoUserAction.UserNotConfirmed, failureOf {
            signInUseCase().signIn(mapOf("username" to "ann@example.com", "password" to "Secret123"))
        })

        val confirmed = signUpUseCase().executeConfirmSignUp(
            mapOf("username" to "ann@example.com", "mfaCode" to client.getConfirmationCode("ann@example.com")!!))
        assertEquals(true, confirmed.confirmationState)

        val event = signInUseCase().signIn(mapOf("username" to "ann@example.com", "password" to "Secret123"))
        assertEquals(SignInState2.SignedIn, event.signInState)
        // The given_name sent at sign-up comes back as an attribute after sign-in.
        assertEquals("Ann", repository.getUserAttributes2(ResultCallback())["given_name"])
    }

    @Test
    fun signUpErrorsMapToTheUserActions() {
        signedUp("bo@example.com", "Secret123")
        assertEquals(CognitoUserAction.UserExists, failureOf {
            signUpUseCase().execute(mapOf("username" to "bo@example.com", "password" to "Secret123"))
        })
        // cy is signed up but never confirmed, so the wrong code is tested against a pending user.
        signUpUseCase().let { runBlocking { it.execute(mapOf("username" to "cy@example.com", "password" to "Secret123")) } }
        assertEquals(CognitoUserAction.CodeMismatch, failureOf {
            signUpUseCase().executeConfirmSignUp(mapOf("username" to "cy@example.com", "mfaCode" to "wrong"))
        })
        assertEquals(CognitoUserAction.UserNotFound, failureOf {
            signInUseCase().signIn(mapOf("username" to "nobody@example.com", "password" to "Secret123"))
        })
        assertEquals(CognitoUserAction.NotAuthorized, failureOf {
            signInUseCase().signIn(mapOf("username" to "bo@example.com", "password" to "Wrong1234"))
        })
    }

    @Test
    fun signInStateFollowsSignInSignOutAndTokenExpiry() = runBlocking {
        signedUp("dee@example.com", "Secret123")
        signInUseCase().signIn(mapOf("username" to "dee@example.com", "password" to "Secret123"))
        // The app reads SmsMfa as signed in, CustomChallenge as an expired session and
        // SoftwareTokenMfa as signed out.
        assertEquals(SignInState2.SmsMfa, state())

        // At 59 minutes the session still holds; one minute more ends it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59))
        assertTrue(client.isSignedIn)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        assertFalse(client.isSignedIn)
        assertEquals(SignInState2.CustomChallenge, state())

        signInUseCase().signIn(mapOf("username" to "dee@example.com", "password" to "Secret123"))
        assertEquals(SignInState2.SmsMfa, state())
        // Sign-out returns and posts the signed-out state and clears the stored user id.
        assertEquals(SignInState2.SoftwareTokenMfa, repository.signOut().signInState)
        assertEquals(SignInState2.SoftwareTokenMfa, state())
        assertEquals("", pref.userSub)
    }

    @Test
    fun passwordResetSendsACodeThenSetsTheNewPassword() = runBlocking {
        signedUp("eve@example.com", "Secret123")
        val forgot = ForgotPasswordUseCase(repository, ResultCallback())

        val sent = forgot.requestPasswordReset("eve@example.com")
        // Idle is the step that means a code was sent.
        assertEquals(AuthStep.Idle, sent.forgotState)
        assertEquals("eve@example.com", sent.username)
        assertEquals("EMAIL", sent.deliveryMedium)

        assertEquals(CognitoUserAction.CodeMismatch, failureOf {
            // A code that was never sent is refused without changing the password.
            forgot.confirmPasswordReset(mapOf("password" to "Newpass123", "confirm_password" to "Newpass123", "mfaCode" to "000000x"))
        })
        val code = client.getResetCode("eve@example.com")!!
        val done = forgot.confirmPasswordReset(mapOf("password" to "Newpass123", "confirm_password" to "Newpass123", "mfaCode" to code))
        // Loading is the step that means the new password was set.
        assertEquals(AuthStep.Loading, done.forgotState)

        assertEquals(SignInState2.SignedIn,
            signInUseCase().signIn(mapOf("username" to "eve@example.com", "password" to "Newpass123")).signInState)
        // Once the password is reset, the old password is refused.
        assertEquals(CognitoUserAction.NotAuthorized, failureOf {
            signInUseCase().signIn(mapOf("username" to "eve@example.com", "password" to "Secret123"))
        })
    }

    @Test
    fun resetCodeExpiresAfterAnHour() = runBlocking {
        signedUp("fay@example.com", "Secret123")
        val forgot = ForgotPasswordUseCase(repository, ResultCallback())
        forgot.requestPasswordReset("fay@example.com")
        val code = client.getResetCode("fay@example.com")!!
        // Exactly one hour after the request is enough for the code to expire.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        assertEquals(CognitoUserAction.CodeExpired, failureOf {
            forgot.confirmPasswordReset(mapOf("password" to "Newpass123", "confirm_password" to "Newpass123", "mfaCode" to code))
        })
    }

    @Test
    fun useCasesRejectIncompleteInputsBeforeTheRepository() {
        val forgot = ForgotPasswordUseCase(repository, ResultCallback())
        // Each call lacks a field or has a blank one: a missing password, a blank password, a
        // blank user name, and a reset missing its confirm field.
        for (call in listOf<suspend () -> Unit>(
            { signInUseCase().signIn(mapOf("username" to "a@example.com")) },
            { signInUseCase().signIn(mapOf("username" to "a@example.com", "password" to " ")) },
            { forgot.requestPasswordReset(" ") },
            { forgot.confirmPasswordReset(mapOf("password" to "Newpass123", "mfaCode" to "1")) },
        )) {
            try {
                runBlocking { call() }
                // fail throws an AssertionError, which the catch below doesn't take, so input that
                // gets through fails the test.
                fail("accepted")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun errorsOutsideCognitoMapToTimeoutClientOrInternal() {
        val timeout = try {
            // A timeout of 1 ms around a 1000 ms delay always throws, giving a real
            // TimeoutCancellationException to map.
            runBlocking { withTimeout(1) { delay(1000) } }
            null
        } catch (e: TimeoutCancellationException) {
            e
        }
        assertEquals(CognitoUserAction.Timeout, mapper.toUserAction(timeout!!))
        assertEquals(CognitoUserAction.ClientError, mapper.toUserAction(UnknownHostException("x")))
        assertEquals(CognitoUserAction.InternalError, mapper.toUserAction(IllegalStateException("x")))
        // A Cognito exception maps straight to its own action, as it does when it comes from the
        // repository.
        assertEquals(CognitoUserAction.UserNotConfirmed, mapper.toUserAction(UserNotConfirmedException("x")))
    }

    companion object {
        /** A preference store kept in memory, as the app's keeps it in SharedPreferences. */
        fun memoryPreferenceStore(): PreferenceStore = RideMemoryPreferences().apply { userSub = "" }
    }
}
