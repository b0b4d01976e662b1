/*
 * Same shape as Distance: Gson maps the JSON keys text and value onto two fields.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Duration(
    @Expose @SerializedName("text") val text: String,
    @Expose @SerializedName("value") val value: Int
)
