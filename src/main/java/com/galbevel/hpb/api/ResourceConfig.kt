/*
 * Holds deployment settings that Gson reads from JSON, each property taken from the key of the
 * same name. They cover the region, bucket and file domain names, user and identity pool ids,
 * several API ids and a minimum connection tool version.
 */
package com.galbevel.hpb.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResourceConfig(
    @Expose @SerializedName(value = "region") val region: String,
    @Expose @SerializedName(value = "webBucketName") val webBucketName: String,
    @Expose @SerializedName(value = "fileBucketName") val fileBucketName: String,
    @Expose @SerializedName(value = "fileDomain") val fileDomain: String,
    @Expose @SerializedName(value = "userPoolId") val userPoolId: String,
    @Expose @SerializedName(value = "userPoolWebClientId") val userPoolWebClientId: String,
    @Expose @SerializedName(value = "userIdentityPoolId") val userIdentityPoolId: String,
    @Expose @SerializedName(value = "deviceTypeApiId") val deviceTypeApiId: String,
    @Expose @SerializedName(value = "deviceApiId") val deviceApiId: String,
    @Expose @SerializedName(value = "firmwareApiId") val firmwareApiId: String,
    @Expose @SerializedName(value = "dealerStoreApiId") val dealerStoreApiId: String,
    @Expose @SerializedName(value = "diagnosticReportApiId") val diagnosticReportApiId: String,
    @Expose @SerializedName(value = "solutionApiId") val solutionApiId: String,
    @Expose @SerializedName(value = "connectionToolMinimumVersion") val connectionToolMinimumVersion: String,
)
