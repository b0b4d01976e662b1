package ui

import app.auth.SignInState2
import com.galbevel.hpb.shared.presentation.CognitoUserAction

/**
 * A sign-in's outcome: the state reached and, when it failed, the failure to show.
 */
data class SignInState(
    val state: SignInState2,
    val error: CognitoUserAction? = null
)
