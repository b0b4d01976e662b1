/*
 * Wraps a polyline's points string as a non-null, read-only property.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Polyline (
	@field:SerializedName("points")
	@field:Expose
	val points: String
)
