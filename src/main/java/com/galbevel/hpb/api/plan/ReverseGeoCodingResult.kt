/*
 * Models one reverse-geocoding result that Gson fills from JSON: a formatted address with its
 * geometry, place id, plus code and types, each nullable and null when its key is absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReverseGeoCodingResult(
    @Expose
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @Expose
    @SerializedName("geometry")
    val geometry: Geometry? = null,
    @Expose
    @SerializedName("place_id")
    val placeId: String? = null,
    @Expose
    @SerializedName("plus_code")
    val plusCode: PlusCode? = null,
    @Expose
    @SerializedName("types")
    val types: List<String?>? = null
)
