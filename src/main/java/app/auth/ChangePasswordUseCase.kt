/*
 * Validates a password change form and forwards it to the repository, reporting asynchronously
 * through the supplied callback.
 */
package app.auth

class ChangePasswordUseCase(
    private val repository: AuthRepository,
    private val callbacks: ResultCallback<Void?>,
) {
    suspend fun changePassword(input: Map<String, String>) : Boolean {
        // Rejects an empty map, any blank value, or a missing "old_password" or "password" key;
        // {"old_password":"a","password":" "} throws.
        if (input.isEmpty() || input.values.any { it.isBlank() } || !input.containsKey("old_password") || !input.containsKey("password")) {
            throw IllegalArgumentException("password field is blank.")
        }
        return repository.confirmSignUp(input, callbacks)
    }
}
