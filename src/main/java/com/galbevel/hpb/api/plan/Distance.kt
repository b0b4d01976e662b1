/*
 * Gson maps the JSON keys text and value onto this pair of non-null fields.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Distance(
    @Expose @SerializedName("text") val text: String,
    @Expose @SerializedName("value") val value: Int
)
