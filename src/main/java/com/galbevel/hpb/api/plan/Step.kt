/*
 * Models one navigation step read by Gson: distance, duration, HTML instructions, a polyline, and
 * start and end locations.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only travelMode and maneuver have null defaults; the other six must be passed when building a
 * Step in code.
 */
data class Step(
    @Expose
    @SerializedName("distance")
    val distance: Distance,
    @Expose
    @SerializedName("duration")
    val duration: Duration,
    @Expose
    @SerializedName("html_instructions")
    val htmlInstructions: String,
    @Expose
    @SerializedName("polyline")
    val polyline: Polyline,
    @Expose
    @SerializedName("end_location")
    val endLocation: EndLocation,
    @Expose
    @SerializedName("start_location")
    val startLocation: StartLocation,
    @Expose
    @SerializedName("travel_mode")
    val travelMode: String? = null,
    @Expose
    @SerializedName("maneuver")
    val maneuver: String? = null
)
