/*
 * Holds an AuthRepository for session work but declares no operations.
 */
package app.auth

class SessionUseCase(
    private val repository: AuthRepository,
)
