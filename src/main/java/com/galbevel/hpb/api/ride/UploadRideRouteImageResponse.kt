package com.galbevel.hpb.api.ride

import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody

data class UploadRideRouteImageResponse(
    @SerializedName("updated") val updated: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("error") val error: ResponseBody? = null
)
