package app.auth

import app.event.Event

/**
 * Delivery medium and attribute name default to null when the state needs neither.
 */
data class SignInEvent(
    val signInState: SignInState2,
    val deliveryMedium: String? = null,
    val attributeName: String? = null
): Event()
