/*
 * Holds a lat/lng pair read by Gson, each a nullable Double left null when its key is missing.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Southwest(
    @Expose
    @SerializedName("lat")
    var lat: Double? = null,
    @Expose
    @SerializedName("lng")
    var lng: Double? = null
)
