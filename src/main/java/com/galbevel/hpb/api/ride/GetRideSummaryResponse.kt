/*
 * Wraps the getSummary reply, whose summary sits under the JSON key data.
 */
package com.galbevel.hpb.api.ride

import com.google.gson.annotations.SerializedName

data class GetRideSummaryResponse(
    @SerializedName(value = "data") val summary: SummaryDataResponse
)
