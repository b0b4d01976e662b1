/*
 * Holds one firmware record read from JSON by Gson, with each property bound to the JSON key named
 * in its @SerializedName annotation.
 */
package com.galbevel.hpb.api.firmware

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, two records are equal only when all seven properties match, and copy() can
 * change single fields.
 */
data class Firmware(
    @SerializedName("createdAt")
    @Expose
    val createdAt: Long,
    @SerializedName("protocol")
    @Expose
    val protocol: String,
    @SerializedName("filename")
    @Expose
    val filename: String,
    @SerializedName("updateTarget")
    @Expose
    val updateTarget: Int,
    @SerializedName("description")
    @Expose
    val description: String,
    @SerializedName("version")
    @Expose
    val version: String,
    @SerializedName("updatedAt")
    @Expose
    val updatedAt: Long
)
