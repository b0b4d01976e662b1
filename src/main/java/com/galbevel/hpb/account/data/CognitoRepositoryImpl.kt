package com.galbevel.hpb.account.data

import androidx.lifecycle.v_2

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.ForgotPasswordState
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState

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

import xb.m0_2
import xb.v1_2
import xb.w_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Needed for tryResumeWithException and completeResume in the suspend wrappers.
 */
@OptIn(InternalCoroutinesApi::class)
class CognitoRepositoryImpl(
    private val pref: PreferenceStore,
    private val mobileClient: AWSMobileClient
) : AuthRepository, CoroutineScope {

    /**
     * One job is shared by every coroutine this scope launches.
     */
    private val coroutineJob: w_2 = v1_2.b(null, 1, null)

    override val coroutineContext: CoroutineContext
        get() = m0_2.c() + coroutineJob


    val authState = v_2<Resource<SignInState2>>()
    private val booleanEvent = v_2<Event<Boolean>>()


    /**
     * Each user-state change is posted as a success wrapping the mapped state.
     */
    private val userStateListener: (UserStateDetails) -> Unit = { userStateDetails ->
        authState.m(Resource.success(userStateDetails.userState.toAuthState()))
    }


    override suspend fun signOut(): SignInEvent {
        mobileClient.signOut()
        Logger.debug("logout "+mobileClient.isSignedIn)
        // The stored token is cleared only if the client reports signed out after the call;
        // otherwise it is kept.
        if (!mobileClient.isSignedIn) {
            pref.setUserToken("")
        }

        // The state is read after sign-out, so it reflects what the client holds now.
        return SignInEvent(mobileClient.currentUserState().userState.toAuthState(), null, null)
    }

    override suspend fun resetPassword(
        input: Map<String, String>,
        callback: ResultCallback<Void>
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            callback.setOnError {
                Logger.error(it)
                // tryResumeWithException yields a token only while the continuation is still
                // pending, so an error after success or cancellation is dropped instead of
                // resuming twice. This is the internal API the class-level opt-in allows.
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }

            callback.setOnSuccess {
                // Resumes only while active, so a success that arrives after the caller cancelled
                // is ignored.
                continuation.takeIf { cont -> cont.isActive }?.resume(true)
            }
            // The callbacks are set before the call so an immediate reply is not missed. A missing
            // "old_password" or "password" key passes null.
            mobileClient.changePassword(input["old_password"], input["password"], callback)
        }
    }

    override suspend fun getUserProfile(callback: ResultCallback<Map<String, String>>): Map<String, String> {
        return suspendCancellableCoroutine { continuation ->
            callback.setOnError {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.setOnSuccess {
                it.forEach { attribute ->
                    Logger.debug("attribute : ${attribute.key} with ${attribute.value}")
                }

                // The attribute map is returned as received after each entry is logged.
                continuation.takeIf { cont -> cont.isActive }?.resume(it)
            }
            mobileClient.getUserAttributes(callback)
        }
    }


    override suspend fun signIn(
        inputs: Map<String, String>,
        callback: ResultCallback<SignInResult>
    ): SignInEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.setOnError {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.setOnSuccess {
                // Any sign-in state other than DONE, NEW_PASSWORD_REQUIRED or SMS_MFA becomes
                // Unknown.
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
            // A missing "username" or "password" key passes null.
            mobileClient.signIn(inputs["username"], inputs["password"], null, callback)
        }
    }

    override suspend fun confirmForgotPassword(
        inputs: Map<String, String>,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.setOnError {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.setOnSuccess {
                val forgotPasswordState =when (it.state) {
                    ForgotPasswordState.DONE -> AuthStep.Loading
                    ForgotPasswordState.CONFIRMATION_CODE -> AuthStep.Idle
                    else -> AuthStep.Done
                }
                continuation.takeIf { cont -> cont.isActive }?.resume( ForgotPasswordEvent(forgotPasswordState))
            }
            // "password" is sent as the new password and "mfaCode" as the confirmation code.
            mobileClient.confirmForgotPassword(inputs["password"], inputs["mfaCode"], callback)
        }
    }


    override suspend fun forgotPassword(
        username: String,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent {
        return suspendCancellableCoroutine { continuation ->
            callback.setOnError {
                Logger.error(it)
                continuation.tryResumeWithException(it)?.let { token -> continuation.completeResume(token) }
            }
            callback.setOnSuccess {
                val forgotPasswordState = when (it.state) {
                    ForgotPasswordState.DONE -> AuthStep.Loading
                    ForgotPasswordState.CONFIRMATION_CODE -> AuthStep.Idle
                    else -> AuthStep.Done
                }
                // The request's username is returned with the delivery medium and attribute name
                // from the result.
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


    // Maps the Cognito user state to the app's sign-in state.
    private fun UserState.toAuthState(): SignInState2 {
        return when (this) {
            UserState.SIGNED_IN -> SignInState2.SmsMfa
            UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID -> SignInState2.CustomChallenge
            UserState.SIGNED_OUT -> SignInState2.SoftwareTokenMfa
            else -> SignInState2.Unknown
        }
    }
}
