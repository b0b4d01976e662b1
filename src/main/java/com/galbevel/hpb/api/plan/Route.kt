/*
 * Describes one route parsed by Gson: its legs, bounds, an overview polyline and text fields, all
 * mutable vars defaulting to null.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * waypointOrder is typed List<Any?>, so by default Gson reads its JSON numbers as Double values.
 */
data class Route(
    @Expose
    @SerializedName("bounds")
    var bounds: Bounds? = null,
    @Expose
    @SerializedName("copyrights")
    var copyrights: String? = null,
    @Expose
    @SerializedName("legs")
    var legs: List<Leg?>? = null,
    @Expose
    @SerializedName("overview_polyline")
    var overviewPolyline: OverviewPolyline? = null,
    @Expose
    @SerializedName("summary")
    var summary: String? = null,
    @Expose
    @SerializedName("warnings")
    var warnings: List<String?>? = null,
    @Expose
    @SerializedName("waypoint_order")
    var waypointOrder: List<Any?>? = null
)
