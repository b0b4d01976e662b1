package ui

import app.auth.AuthStep
import com.galbevel.hpb.shared.presentation.CognitoUserAction

/**
 * A password reset's step, for whom and how its code was sent, or the failure to show.
 */
data class ForgotPasswordState(
    val forgotState: AuthStep? = null,
    val username: String? = null,
    val deliveryMedium: String? = null,
    val exception: CognitoUserAction? = null
)
