/*
 * Carries a polyline's points string, left null until Gson sets it.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OverviewPolyline {
    @SerializedName("points")
    @Expose
    var points: String? = null
}
