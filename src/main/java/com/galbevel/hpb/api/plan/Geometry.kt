/*
 * Groups a Location, a location type string and a ViewPort read by Gson; every field defaults to
 * null when its key is absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Geometry(
    @Expose @SerializedName("location") var location: Location? = null,
    @Expose @SerializedName("location_type") var locationType: String? = null,
    @Expose @SerializedName("viewport") var viewport: ViewPort? = null
)
