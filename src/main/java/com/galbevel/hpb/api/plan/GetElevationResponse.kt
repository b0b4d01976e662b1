/*
 * Gson parses a whole reply into this: an optional error message, status and ElevationResult list,
 * each null when its key is absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetElevationResponse(
    @Expose @SerializedName("error_message") val error_message: String? = null,
    @Expose @SerializedName("results") var results: List<ElevationResult>? = null,
    @Expose @SerializedName("status") var status: String? = null
)
