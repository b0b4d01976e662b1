/*
 * Gson model of one firmware record as carried in FirmwareData.data, holding its version, device
 * type and protocol, file name, checksum, description, type and creation, update and publish times
 * with their authors.
 */
package com.galbevel.hpb.api.firmware

import com.google.gson.annotations.SerializedName

/**
 * The timestamps are plain Long values, and updateTarget is the only nullable field and the only
 * one with a default, sharing its name with the query parameter of FirmwareApi.firmwareInfo.
 */
data class FirmwareInfo(
    @SerializedName("version")
    val version: String,

    @SerializedName("deviceType")
    val deviceType: String,

    @SerializedName("createdAt")
    val createdAt: Long,

    @SerializedName("updatedBy")
    val updatedBy: String,

    @SerializedName("createdBy")
    val createdBy: String,

    @SerializedName("filename")
    val filename: String,

    @SerializedName("updatedAt")
    val updatedAt: Long,

    @SerializedName("publishedAt")
    val publishedAt: Long,

    @SerializedName("protocol")
    val protocol: String,

    @SerializedName("updateTarget")
    val updateTarget: Int? = null,

    @SerializedName("checksum")
    val checksum: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("type")
    val type: String
)
