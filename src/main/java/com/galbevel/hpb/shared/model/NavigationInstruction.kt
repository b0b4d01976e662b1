/*
 * Bundles the current and next maneuver, instruction text, distances, arrival time, position,
 * bearing, destination details and status flags into one immutable value. Every field except the
 * two maneuver strings has a default, so callers can set only what they know.
 */
package com.galbevel.hpb.shared.model

import android.text.SpannableString

/**
 * As a data class, copy() can change one field and keep all the others.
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
    val bearing: Float = 0f,
    val isOnFinalStep: Boolean = false,
    val isArrivedDestination: Boolean = false,
    val destinationName: String = "",
    val destinationAddress: String = "",
    val isAwayFromStep: Boolean = false,
)
