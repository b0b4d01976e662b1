/*
 * Lists Cognito sign-up, sign-in and verification outcomes as singleton subtypes of NetworkAction.
 */
package com.galbevel.hpb.shared.presentation

/**
 * Because the class is sealed, a when over these cases can be exhaustive with no else branch.
 */
sealed class CognitoUserAction : NetworkAction() {
    /**
     * Each case is an object that carries no data, so matching is done with is or identity.
     */
    object UserExists : CognitoUserAction()
    object TooManyRequests : CognitoUserAction()
    object LimitExceeded : CognitoUserAction()
    object TooManyFailedAttempts : CognitoUserAction()
    object UserNotFound : CognitoUserAction()
    object InvalidParameter : CognitoUserAction()
    object InvalidPassword : CognitoUserAction()
    object UserNotConfirmed : CognitoUserAction()
    object NotAuthorized : CognitoUserAction()
    object CodeExpired : CognitoUserAction()
    object CodeMismatch : CognitoUserAction()
    object Timeout : CognitoUserAction()
    object InternalError : CognitoUserAction()
    object ClientError : CognitoUserAction()
}
