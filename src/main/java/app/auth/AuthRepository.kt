package app.auth

import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.SignInResult

interface AuthRepository {
    /**
     * Sign in using [inputs].
     */
    suspend fun signIn2(inputs:Map<String,String>,callback: ResultCallback<SignInResult>): SignInEvent

    /**
     * Get current user attributes.
     */
    suspend fun getUserAttributes2(callback: ResultCallback<Map<String, String>>): Map<String,String>

    /**
     * Sign out current user.
     */
    suspend fun signOut(): SignInEvent

    /**
     * Confirm sign up of a new user.
     */
    suspend fun confirmSignUp(
        input: Map<String, String>,
        callback: ResultCallback<Void?>,
    ): Boolean

    /**
     * username is passed as given. ForgotPasswordUseCase rejects null or blank names before
     * calling.
     */
    suspend fun startForgotPassword(
        username: String,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent

    /**
     * ForgotPasswordUseCase sends inputs with mfaCode present and confirm_password already
     * removed.
     */
    suspend fun confirmForgotPassword2(
        inputs: Map<String, String>,
        callback: ResultCallback<ForgotPasswordResult>
    ): ForgotPasswordEvent
}
