/*
 * Holds a repository and callback for sign-out, with no operations yet.
 */
package app.auth

class SignOutUseCase(
    private val repository: AuthRepository,
    private val callbacks: ResultCallback<Any>,
)
