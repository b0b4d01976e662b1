package com.galbevel.hpb.api.ride

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** Reply to a summary upload: created is true with the ride's server id, or the error body. */
data class UploadRideSummaryResponse(
    @SerializedName("created") val created: Boolean?,
    @SerializedName("id") val id: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("error") val error: JsonElement? = null,
    @SerializedName("statusCode") val statusCode: Int? = null
)
