/*
 * Reply to deleteRideImageSummary, read from the deleted, message and error keys; Gson leaves any
 * absent key null.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class DeleteSummaryImageResponse(
    @SerializedName("deleted")
    val deleted: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: JsonElement?
)
