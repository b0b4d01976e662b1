/*
 * Defines one error type per form field, each recording whether that field passed validation, so
 * callers can match on the sealed hierarchy.
 */
package app.auth

sealed class ValidationError {
    data class UserNameError(val isValid: Boolean) : ValidationError()
    data class EMAILError(val isValid: Boolean) : ValidationError()
    data class PasswordError(val isValid: Boolean) : ValidationError()
    //modify password section
    data class PasswordOldError(val isValid: Boolean) : ValidationError()
    //signup section
    data class FirstNameError(val isValid: Boolean) : ValidationError()
    data class LastNameError(val isValid: Boolean) : ValidationError()
    //confirm password
    data class PasswordConfirmError(val isValid: Boolean) : ValidationError()
    /**
     * Unlike the others, isValid here is mutable and defaults to false.
     */
    data class VerifyCodeError(var isValid: Boolean=false) : ValidationError()
}
