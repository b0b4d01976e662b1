/*
 * Holds one step of a leg: its distance, duration, instruction markup, polyline string and
 * endpoints; the travel mode and maneuver may be null.
 */
package com.galbevel.hpb.shared.model

data class NavigationRouteLegStep (
    val distanceValue: Int,
    val distanceText: String,
    val durationValue: Int,
    val durationText: String,
    val htmlInstructions: String,
    val polyline: String,
    val startLatitude: Double,
    val startLongitude: Double,
    val endLatitude: Double,
    val endLongitude: Double,
    val travelMode: String? = null,
    val maneuver: String? = null
)
