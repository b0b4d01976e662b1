/*
 * Holds a latitude and longitude, each of which stays null when its JSON key is absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Northeast(
        @SerializedName("lat") @Expose  var lat: Double?=null,
        @SerializedName("lng") @Expose  var lng: Double?=null
)
