/*
 * Holds the compound and global plus code strings of a reverse-geocoding reply; either may be
 * null.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlusCode(
		@field:SerializedName("compound_code")
		@field:Expose
		val compoundCode: String? = null,

		@field:SerializedName("global_code")
		@field:Expose
		val globalCode: String? = null
)
