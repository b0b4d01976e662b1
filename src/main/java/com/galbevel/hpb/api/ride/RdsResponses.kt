package com.galbevel.hpb.api.ride

import com.google.gson.annotations.SerializedName

/** Reply to a ride-data v2 info update. */
data class UpdateSummaryResponse(
    @SerializedName("updated") val updated: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("statusCode") val statusCode: Int? = null
)

/** Reply to a ride-data v2 protobuf upload. */
data class UploadProtobufResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("statusCode") val statusCode: Int? = null
)

/** Reply to a ride-data v2 route thumbnail upload. */
data class UploadRouteThumbnailResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("statusCode") val statusCode: Int? = null
)
