/*
 * Validates forgot-password inputs and then passes them, together with one shared result callback,
 * to the repository. requestPasswordReset starts the reset for a username, and
 * confirmPasswordReset completes it with the new credentials.
 */
package app.auth

import com.amazonaws.mobile.client.results.ForgotPasswordResult

class ForgotPasswordUseCase(
    private val repository: AuthRepository,
    private val callbacks: ResultCallback<ForgotPasswordResult>,
) {
    suspend fun requestPasswordReset(username: String?): ForgotPasswordEvent {
        // Null, empty and whitespace-only usernames throw IllegalArgumentException before the
        // repository is called.
        require(username != null && !username.isBlank()) {
            "username is blank."
        }

        return repository.startForgotPassword(username, callbacks)
    }

    /**
     * @param inputs must have confirm_password and mfaCode, and no blank values.
     */
    suspend fun confirmPasswordReset(inputs: Map<String, String>): ForgotPasswordEvent {
        val isConfirmPasswordExist = inputs.containsKey("confirm_password")
        val isNonBlankInputs = inputs.values.all {
            !it.isBlank()
        }
        // Only the presence of confirm_password is checked here; its value is never compared with
        // any password.
        val isVerifyCodeExist = isConfirmPasswordExist &&
                inputs.containsKey("mfaCode")
        require(isNonBlankInputs && isVerifyCodeExist) {
            "Invalid inputs."
        }

        // The confirmation entry is removed from a copy, so the repository gets only the other
        // fields and the caller's map is left unchanged.
        val user = inputs.toMutableMap().also {
            it.remove("confirm_password")
        }
        return repository.confirmForgotPassword2(user, callbacks)
    }
}
