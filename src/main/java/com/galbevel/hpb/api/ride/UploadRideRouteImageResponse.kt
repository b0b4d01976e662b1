/*
 * Gson reply to a route image upload: whether the ride was updated, with a message or an error
 * body.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class UploadRideRouteImageResponse(
    @SerializedName("updated") val updated: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("error") val error: JsonElement? = null
)
