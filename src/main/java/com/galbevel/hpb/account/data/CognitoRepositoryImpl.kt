/*
 * Adapts the callback-based AWSMobileClient to two auth repository contracts by turning each
 * client request into a suspend call. Each request installs error and success handlers on the
 * caller's callback, passes that callback to the client, and suspends until a handler resumes the
 * coroutine with a mapped event or throws the error. The first contract's methods set the
 * callback's properties inline, while the second contract's methods share the private request
 * helper. A user-state listener registered at construction posts every client state change into
 * authState, and some results also update the preference store.
 */
package com.galbevel.hpb.account.data

import androidx.lifecycle.MutableLiveData

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateListener
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.ForgotPasswordState
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState
import com.amazonaws.mobile.client.results.SignUpResult

import app.account.events.ForgotState
import app.account.events.SignUpEvent
import app.account.events.SignUpStep

import app.auth.AuthRepository
import app.auth.AuthStep
import app.auth.ForgotPasswordEvent
import app.auth.ResultCallback
import app.auth.SignInEvent
import app.auth.SignInState2

import app.navigation.Event

import com.galbevel.hpb.shared.domain.PreferenceStore

import com.galbevel.hpb.shared.Resource

import logging.Logger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The opt-in is required because tryResumeWithException and completeResume, used in every error
 * handler, are internal coroutine API.
 */
@OptIn(InternalCoroutinesApi::class)
class CognitoRepositoryImpl(
    private val pref: PreferenceStore,
    private val mobileClient: AWSMobileClient
) : AuthRepository, app.account.events.AuthRepository, CoroutineScope {

    /**
     * This is a plain Job rather than a supervisor, so a failing child coroutine cancels the job
     * and every sibling running in this scope.
     */
    private val coroutineJob: CompletableJob = Job()

    /**
     * Coroutines launched in this scope run on the main thread under coroutineJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob


    /**
     * The listener fills this with postValue, so it may be written from any thread. If several
     * states are posted before the main thread runs, observers see only the latest one.
     */
    val authState = MutableLiveData<Resource<SignInState2>>()
    private val booleanEvent = MutableLiveData<Event<Boolean>>()


    /**
     * Every client state change is wrapped as a success Resource, so authState never carries a
     * loading or error value from this source.
     */
    private val userStateListener = UserStateListener { userStateDetails ->
        authState.postValue(Resource.success(userStateDetails.userState.toAuthState()))
    }

    init {
        // The listener is registered once, at construction, so state changes are reported for as
        // long as this instance exists.
        mobileClient.addUserStateListener(userStateListener)
    }


    /**
     * The stored user sub is cleared only if the client reports signed-out after the call. The
     * returned event reflects whatever state the client holds at that moment.
     */
    override suspend fun signOut(): SignInEvent {
        mobileClient.signOut()
        Logger.debug("logout "+mobileClient.isSignedIn)
        if (!mobileClient.isSignedIn) {
            pref.userSub = ""
        }

        return SignInEvent(mobileClient.currentUserState().userState.toAuthState(), null, null)
    }

    override suspend fun confirmSignUp(
        input: Map<String, String>,
        callback: ResultCallback<Void?>
    ): Boolean {
        // tryResumeWithException returns a token only while the continuation is still pending, so
        // an error that arrives after cancellation is dropped instead of throwing. The success
        // handlers check isActive for the same reason.
        return suspendCancellableCoroutine { continuation ->
            callback.onError = {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }

            callback.onSuccess = {
                continuation.takeIf { cont -> cont.isActive }?.resume(true)
            }
            // Changes the password using the old_password and password entries. A missing key
            // passes null to the client.
            mobileClient.changePassword(input["old_password"], input["password"], callback)
        }
    }

    override suspend fun getUserAttributes2(callback: ResultCallback<Map<String, String>>): Map<String, String> {
        return suspendCancellableCoroutine { continuation ->
            callback.onError = {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.onSuccess = {
                it.forEach { attribute ->
                    Logger.debug("attribute : ${attribute.key} with ${attribute.value}")
                }

                continuation.takeIf { cont -> cont.isActive }?.resume(it)
            }
            mobileClient.getUserAttributes(callback)
        }
    }


    override suspend fun signIn2(
        inputs: Map<String, String>,
        callback: ResultCallback<SignInResult>
    ): SignInEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.onError = {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            // Only DONE, NEW_PASSWORD_REQUIRED and SMS_MFA are mapped. Every other sign-in state
            // becomes Unknown, so callers cannot tell the remaining challenges apart.
            callback.onSuccess = {
                val authState=when (it.signInState) {
                    SignInState.DONE -> SignInState2.SignedIn
                    SignInState.NEW_PASSWORD_REQUIRED -> SignInState2.NewPasswordRequired
                    SignInState.SMS_MFA -> SignInState2.DeviceSrpAuth
                    else -> SignInState2.Unknown
                }
                continuation.takeIf { cont -> cont.isActive }?.resume(
                    SignInEvent(signInState=authState)
                )
            }
            // The username and password come from the inputs map, and the third argument to the
            // client is null.
            mobileClient.signIn(inputs["username"], inputs["password"], null, callback)
        }
    }

    override suspend fun confirmForgotPassword2(
        inputs: Map<String, String>,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.onError = {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            // Any forgot-password state other than DONE or CONFIRMATION_CODE falls through to
            // AuthStep.Done.
            callback.onSuccess = {
                val forgotPasswordState =when (it.state) {
                    ForgotPasswordState.DONE -> AuthStep.Loading
                    ForgotPasswordState.CONFIRMATION_CODE -> AuthStep.Idle
                    else -> AuthStep.Done
                }
                continuation.takeIf { cont -> cont.isActive }?.resume( ForgotPasswordEvent(forgotPasswordState))
            }
            // The new password and the code are read from the password and mfaCode keys. A missing
            // key passes null.
            mobileClient.confirmForgotPassword(inputs["password"], inputs["mfaCode"], callback)
        }
    }


    /**
     * Unlike the confirm step, the event returned here also carries the username and the medium
     * and attribute the code was sent to, so the next screen can show where to look.
     */
    override suspend fun startForgotPassword(
        username: String,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.onError = {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.onSuccess = {
                val forgotPasswordState = when (it.state) {
                    ForgotPasswordState.DONE -> AuthStep.Loading
                    ForgotPasswordState.CONFIRMATION_CODE -> AuthStep.Idle
                    else -> AuthStep.Done
                }
                continuation.takeIf { cont -> cont.isActive }?.resume( ForgotPasswordEvent(
                    forgotState = forgotPasswordState,
                    username = username,
                    deliveryMedium = it.parameters.deliveryMedium,
                    attributeName = it.parameters.attributeName
                ))
            }
            mobileClient.forgotPassword(username, callback)
        }
    }


    /**
     * Runs one client request with [callback] as its answer, resuming with the result or the
     * error; the sign-up, profile and password requests of the other repository contract go
     * through here.
     */
    private suspend fun <T> request(
        callback: app.account.events.ResultCallback<T>,
        call: (Callback<T>) -> Unit
    ): T = suspendCancellableCoroutine { continuation ->
        callback.setOnError {
            Logger.error(it)
            // The token check keeps a late error from resuming a continuation that was already
            // cancelled or completed.
            continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
        }
        callback.setOnResult { continuation.takeIf { cont -> cont.isActive }?.resume(it) }
        // Both handlers are installed before the client is called, so a result delivered
        // synchronously inside call is not lost.
        call(callback)
    }

    override suspend fun signUp2(
        username: String,
        password: String,
        attributes: Map<String, String>,
        cb: app.account.events.ResultCallback<SignUpResult>
    ): SignUpEvent {
        // The sign-up passes no validation data. If the result has no delivery details, both
        // destination and medium in the event are null.
        val result = request(cb) { mobileClient.signUp(username, password, attributes, null, it) }
        val details = result.userCodeDeliveryDetails
        return SignUpEvent(result.confirmationState, details?.destination, details?.deliveryMedium, username, null)
    }

    override suspend fun confirmSignUp2(
        map: Map<String, String>,
        cb: app.account.events.ResultCallback<SignUpResult>
    ): SignUpEvent {
        // If the username key is missing, an empty string is sent to the client. The code is read
        // from mfaCode.
        val username = map["username"] ?: ""
        val result = request(cb) { mobileClient.confirmSignUp(username, map["mfaCode"], it) }
        // A confirmed sign-up sends no code, so destination and medium are set as empty strings
        // rather than taken from the result.
        return SignUpEvent(result.confirmationState, "", "", username, null)
    }

    override suspend fun resendSignUpCode(
        username: String,
        cb: app.account.events.ResultCallback<SignUpResult>
    ): SignUpEvent {
        // Only the delivery details of the resend result are kept.
        val details = request(cb) { mobileClient.resendSignUp(username, it) }.userCodeDeliveryDetails
        // The confirmation state is fixed at false, because a resent code means the account still
        // awaits confirmation.
        return SignUpEvent(false, details?.destination, details?.deliveryMedium, username, null)
    }

    /**
     * Keeps the signed-in user's name and email, as read from the user attributes, in the store.
     */
    override suspend fun signIn2(map: Map<String, String>?) {
        // A null map changes nothing. A missing key leaves its stored value as it was. For
        // example, a map holding only email updates pref.email alone.
        map ?: return
        map["given_name"]?.let { pref.firstName = it }
        map["family_name"]?.let { pref.lastName = it }
        map["email"]?.let { pref.email = it }
    }

    override suspend fun getUserAttributes2(
        callbacks: app.account.events.ResultCallback<Map<String, String>>
    ): Map<String, String> = request(callbacks) { mobileClient.getUserAttributes(it) }

    override suspend fun forgotPassword2(
        map: Map<String, String>,
        cb: app.account.events.ResultCallback<ForgotPasswordResult>
    ): app.account.events.ForgotPasswordEvent {
        // Despite the method's name, this completes the reset by sending the new password and
        // code, then maps the resulting state through toForgotState.
        val result = request(cb) { mobileClient.confirmForgotPassword(map["password"], map["mfaCode"], it) }
        return app.account.events.ForgotPasswordEvent(result.state.toForgotState(), null, null, null)
    }

    override suspend fun forgotPasswordForUsername(
        username: String,
        cb: app.account.events.ResultCallback<ForgotPasswordResult>
    ): app.account.events.ForgotPasswordEvent {
        // Reading parameters null-safely leaves medium and attribute null when the result carries
        // no parameters.
        val result = request(cb) { mobileClient.forgotPassword(username, it) }
        return app.account.events.ForgotPasswordEvent(
            result.state.toForgotState(), username, result.parameters?.deliveryMedium, result.parameters?.attributeName
        )
    }

    override suspend fun changePassword2(
        map: Map<String, String>,
        cb: app.account.events.ResultCallback<Void>
    ): Boolean {
        // The result is discarded: true is returned only after a successful change, and a failure
        // throws out of request instead.
        request(cb) { mobileClient.changePassword(map["old_password"], map["password"], it) }
        return true
    }

    override suspend fun signInWithInputs(
        inputs: Map<String, String>,
        cb: app.account.events.ResultCallback<SignInResult>
    ): app.account.events.SignInEvent {
        val result = request(cb) { mobileClient.signIn(inputs["username"], inputs["password"], null, it) }
        // For example, DONE maps to SignUpStepSuccess, while NEW_PASSWORD_REQUIRED or SMS_MFA both
        // map to SignUpStepVerify.
        val step = if (result.signInState == SignInState.DONE) SignUpStep.SignUpStepSuccess.instance
        else SignUpStep.SignUpStepVerify.instance
        return app.account.events.SignInEvent(step, null, null)
    }

    /**
     * DONE maps to Done and CONFIRMATION_CODE maps to CodeSent. Every other state is treated as
     * Requested.
     */
    private fun ForgotPasswordState.toForgotState(): ForgotState = when (this) {
        ForgotPasswordState.DONE -> ForgotState.ForgotStateDone.instance
        ForgotPasswordState.CONFIRMATION_CODE -> ForgotState.ForgotStateCodeSent.instance
        else -> ForgotState.ForgotStateRequested.instance
    }

    // Maps the Cognito user state to the app's sign-in state.
    private fun UserState.toAuthState(): SignInState2 {
        // Client states not listed here, such as GUEST or SIGNED_OUT_FEDERATED_TOKENS_INVALID,
        // become Unknown.
        return when (this) {
            UserState.SIGNED_IN -> SignInState2.SmsMfa
            UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID -> SignInState2.CustomChallenge
            UserState.SIGNED_OUT -> SignInState2.SoftwareTokenMfa
            else -> SignInState2.Unknown
        }
    }
}
