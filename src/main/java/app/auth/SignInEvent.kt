/*
 * Carries a sign-in state plus optional delivery details as a CognitoEvent.
 */
package app.auth

import com.galbevel.hpb.shared.presentation.CognitoEvent

data class SignInEvent(
    val signInState: SignInState2,
    val deliveryMedium: String? = null,
    val attributeName: String? = null
): CognitoEvent()
