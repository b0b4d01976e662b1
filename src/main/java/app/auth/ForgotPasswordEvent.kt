/*
 * Carries the current forgot-password step along with the username, delivery medium and attribute
 * name that go with it.
 */
package app.auth

import com.galbevel.hpb.shared.presentation.CognitoEvent

data class ForgotPasswordEvent(
    val forgotState: AuthStep,
    val username: String? = "",
    val deliveryMedium: String? = "",
    val attributeName: String? = "",
) : CognitoEvent()
