/*
 * Gson maps a JSON reply's updated, message and error keys into this class.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Missing keys stay null; error accepts any JSON value.
 */
data class UpdateRideSummaryResponse(
    @SerializedName("updated")
    val updated: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: JsonElement?
)
