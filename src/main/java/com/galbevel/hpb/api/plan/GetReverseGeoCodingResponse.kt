/*
 * Holds the reverse-geocoding reply that addressLookup emits; every property defaults to null, so
 * keys missing from the JSON leave it null.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetReverseGeoCodingResponse(

	@field:SerializedName("error_message")
	@field:Expose
	val error_message: String? = null,

	@field:SerializedName("plus_code")
	@field:Expose
	var plus_code: PlusCode? = null,

	@field:SerializedName("results")
	@field:Expose
	var results: List<ReverseGeoCodingResult>? = null,

	@field:SerializedName("status")
	@field:Expose
	var status: String? = null
)
