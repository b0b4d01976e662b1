/*
 * Gson model for the bike-information JSON body returned by BikeInformationApi, mapping each JSON
 * key of the same name onto a field.
 */
package com.galbevel.hpb.api.bikeInfomation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only imageURL is declared nullable, and errorMsg is the only field with a Kotlin default value.
 */
data class BikeInformation(
    @Expose @SerializedName("itemId") val itemId: String,
    @Expose @SerializedName("itemGroupName") val itemGroupName: String,
    @Expose @SerializedName("modelYear") val modelYear: Int,
    @Expose @SerializedName("imageURL") val imageURL: String?,
    @Expose @SerializedName("errorMsg") val errorMsg: String = "",
    @Expose @SerializedName("serverName") val serverName: String,
    @Expose @SerializedName("frameNumber") val frameNumber: String,
    @Expose @SerializedName("country") val country: String
)
