/*
 * Gson target for one page of ride summaries, read from the JSON keys data and nextToken.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.annotations.SerializedName

import app.model.RideSummaryListModel

data class GetRideSummaryListResponse(
    @SerializedName("data") val summaries: List<RideSummaryListModel> = listOf(),
    @SerializedName("nextToken") val nextToken: String? = null,
)
