/*
 * Enumerates sign-in outcomes and challenges as singleton objects.
 */
package app.auth

/**
 * Represents the sign-in state.
 */
sealed class SignInState2 {
    object SignedIn : SignInState2()

    object NewPasswordRequired : SignInState2()

    object SmsMfa : SignInState2()

    object SoftwareTokenMfa : SignInState2()

    object CustomChallenge : SignInState2()

    object DeviceSrpAuth : SignInState2()

    object Unknown : SignInState2()
}
