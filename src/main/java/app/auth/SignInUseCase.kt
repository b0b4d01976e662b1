/*
 * Checks sign-in input and delegates to the repository, which returns the resulting SignInEvent
 * while also driving the shared callback.
 */
package app.auth

import com.amazonaws.mobile.client.results.SignInResult

class SignInUseCase(
    private val repository: AuthRepository,
    private val callbacks: ResultCallback<SignInResult>,
) {
    suspend fun signIn(inputs: Map<String, String>): SignInEvent {
        // Both keys must exist and no value may be blank; extra keys pass, but
        // {"username":"u","password":""} throws.
        if (!inputs.containsKey("username") || !inputs.containsKey("password") || inputs.values.any { it.isBlank() }) {
            throw IllegalArgumentException("Incorrect sign in details.")
        }
        return repository.signIn2(inputs, callbacks)
    }
}
