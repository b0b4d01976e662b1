/*
 * Holds one immutable snapshot of turn-by-turn guidance: current and next maneuver, remaining
 * distance and time, position, bearing, and arrival or off-step flags.
 */
package app.model

import android.text.SpannableString

/**
 * Only maneuver and maneuverNext are required, and every other field defaults to zero, false or
 * empty text, so a partial snapshot is easy to build.
 */
data class NavigationInstruction(

    val maneuver: String,
    val maneuverNext: String,
    val htmlInstruction: String = "",
    val distanceLeft: Double = 0.0,
    val distanceTotalLeft: Int = 0,
    val timeToArrival: Int = 0,
    val distanceLeftSpannable: SpannableString = SpannableString(""),
    val currentSpeed: SpannableString = SpannableString(""),

    val currentLatitude: Double = 0.0,
    val currentLongitude: Double = 0.0,
    val bearing: Float = 0F,

    val isOnFinalStep: Boolean = false,
    val isArrivedDestination: Boolean = false,

    val destinationName: String = "",
    val destinationAddress: String = "",

    val isAwayFromStep: Boolean = false

)
