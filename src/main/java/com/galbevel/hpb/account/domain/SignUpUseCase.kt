/*
 * Checks sign-up, sign-up confirmation and code-resend requests, then forwards each to
 * AuthRepository with one shared ResultCallback and returns the repository's SignUpEvent. Sign-up
 * and confirmation throw IllegalArgumentException when a required key is missing or any value is
 * blank. Resending checks nothing.
 */
package com.galbevel.hpb.account.domain

import com.amazonaws.mobile.client.results.SignUpResult
import app.account.events.AuthRepository
import app.account.events.ResultCallback
import app.account.events.SignUpEvent
import timber.log.Timber

class SignUpUseCase constructor(
    val repository: AuthRepository,
    private val callbacks: ResultCallback<SignUpResult>
) {
    suspend fun execute(details: Map<String, String>): SignUpEvent {
        var incorrectDetails =
            !(details.containsKey("username") && details.containsKey(
                "password"
            ))
        val emptyValues = details.values.any { it.isBlank() }
        if (incorrectDetails || emptyValues) {
            throw IllegalArgumentException("Incorrect sign up details.")
        }

        // The attributes start as a copy of every input entry, so any key other than username,
        // password and confirm_password is passed on as a user attribute. The username is then
        // stored again under email, replacing any email entry already in the map.
        val attributes = details.toMutableMap()
        // Remove unwanted user attributes
        attributes.remove("username")
        attributes.remove("password")
        attributes.remove("confirm_password")

        // Set custom value of username in email
        attributes.put("email", details["username"] ?: error("Email attribute is null"))

        // Logs every attribute at debug level, including the email copied from the username.
        attributes.forEach { key, value ->
            Timber.d("Attribute key: $key value: $value")
        }

        return repository.signUp2(
            details["username"] ?: error("Incorrect sign up details."),
            details["password"] ?: error("Incorrect sign up details."),
            attributes,
            callbacks
        )
    }

    /**
     * Requires username and mfaCode, and passes the whole map to confirmSignUp2.
     */
    suspend fun executeConfirmSignUp(details: Map<String, String>): SignUpEvent {
        var incorrectDetails =
            !(details.containsKey("username") && details.containsKey(
                "mfaCode"
            ))
        val emptyValues = details.values.any { it.isBlank() }
        if (incorrectDetails || emptyValues) {
            throw IllegalArgumentException("Incorrect sign up confirm details.")
        }

        return repository.confirmSignUp2(details, callbacks)
    }

    /**
     * The username is not checked, so a blank value reaches the repository as it is.
     */
    suspend fun resendSignUpCode(
        username: String,
    ): SignUpEvent {
        return repository.resendSignUpCode(
            username,
            callbacks
        )
    }
}
