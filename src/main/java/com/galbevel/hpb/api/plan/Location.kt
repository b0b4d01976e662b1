/*
 * Holds a latitude and longitude read from the JSON keys lat and lng.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 data class Location (
     @SerializedName("lat") @Expose var lat: Double,
     @SerializedName("lng") @Expose var lng: Double
)
