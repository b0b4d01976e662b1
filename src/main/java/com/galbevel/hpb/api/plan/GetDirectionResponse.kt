/*
 * Gson parses a whole reply into this: a required status string plus an optional error message,
 * geocoded waypoints and route list.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetDirectionResponse(
    @Expose @SerializedName("error_message") val error_message: String? = null,
    @Expose @SerializedName("geocoded_waypoints") val geocodedWaypoints: List<GeocodedWaypoint>? = null,
    @Expose @SerializedName("routes") val routes: List<Route>? = null,
    @Expose @SerializedName("status") val status: String
)
