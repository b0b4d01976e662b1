/*
 * Gson maps the JSON keys lat and lng onto two non-null Double fields.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EndLocation(
    @Expose @SerializedName("lat") val lat: Double,
    @Expose @SerializedName("lng") val lng: Double
)
