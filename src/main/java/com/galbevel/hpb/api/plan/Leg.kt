/*
 * Models one leg of a directions route, with its distance, duration, start and end points,
 * addresses and optional steps.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The four object fields are non-null and have no defaults, while the rest are nullable; the
 * traffic and waypoint lists stay List<Any>, so their elements are not typed.
 */
data class Leg(

	@field:SerializedName("distance")
	@field:Expose
	val distance: Distance,

	@field:SerializedName("duration")
	@field:Expose
	val duration: Duration,

	@field:SerializedName("end_address")
	@field:Expose
	val endAddress: String? = null,

	@field:SerializedName("end_location")
	@field:Expose
	val endLocation: EndLocation,

	@field:SerializedName("start_address")
	@field:Expose
	val startAddress: String? = null,

	@field:SerializedName("start_location")
	@field:Expose
	val startLocation: StartLocation,

	@field:SerializedName("steps")
	@field:Expose
	val steps: List<Step>? = null,

	@field:SerializedName("traffic_speed_entry")
	@field:Expose
	val trafficSpeedEntry: List<Any>? = null,

	@field:SerializedName("via_waypoint")
	@field:Expose
	val viaWaypoint: List<Any>? = null
)
