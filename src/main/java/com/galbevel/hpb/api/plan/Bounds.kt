/*
 * Holds optional northeast and southwest values that Gson reads from same-named JSON keys.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Bounds(
    @Expose @SerializedName("northeast") var northeast: Northeast? = null,
    @Expose @SerializedName("southwest") var southwest: Southwest? = null
)
