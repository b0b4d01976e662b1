/*
 * Gson fills one elevation entry from JSON; elevation and location may stay null, while resolution
 * is a required non-nullable Double.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ElevationResult(
    @Expose @SerializedName("elevation") var elevation: Double? = null,
    @Expose @SerializedName("location") var location: Location? = null,
    @Expose @SerializedName("resolution") var resolution: Double
)
