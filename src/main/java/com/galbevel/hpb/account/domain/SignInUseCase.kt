/*
 * Checks a sign-in map and, if it passes, hands it with the injected callback to the repository's
 * signInWithInputs, returning the resulting SignInEvent. The map must hold both username and
 * password keys, and no value may be blank, or IllegalArgumentException is thrown.
 */
package com.galbevel.hpb.account.domain

import com.amazonaws.mobile.client.results.SignInResult
import app.account.events.AuthRepository
import app.account.events.ResultCallback
import app.account.events.SignInEvent

class SignInUseCase constructor(
    val repository: AuthRepository,
    private val callbacks: ResultCallback<SignInResult>
) {
    suspend fun execute(details: Map<String, String>): SignInEvent {
        var incorrectSignInDetails =
            !(details.containsKey("username") && details.containsKey(
                "password"
            ))
        val emptyValues = details.values.any { it.isBlank() }
        // Extra keys are allowed, but a blank value under any key, even an extra one, fails the
        // check.
        if (incorrectSignInDetails || emptyValues) {
            throw IllegalArgumentException("Incorrect sign in details.")
        }

        return repository.signInWithInputs(details, callbacks)
    }
}
