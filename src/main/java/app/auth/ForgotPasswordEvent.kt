package app.auth

import app.state.BaseEvent

/**
 * The string fields default to empty strings, not null, when omitted.
 */
data class ForgotPasswordEvent(
    val forgotState: AuthStep,
    val username: String? = "",
    val deliveryMedium: String? = "",
    val attributeName: String? = "",
) : BaseEvent()
