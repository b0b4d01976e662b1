/*
 * Gson fills a geocoder status, a place id and a list of type strings from snake_case JSON keys;
 * each stays null when absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodedWaypoint(
    @Expose @SerializedName("geocoder_status") var geocoderStatus: String? = null,
    @Expose @SerializedName("place_id") var placeId: String? = null,
    @Expose @SerializedName("types") var types: List<String>? = null
)
