/*
 * Pairs a northeast and a southwest corner as a viewport; either is null if its key is absent.
 */
package com.galbevel.hpb.api.plan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ViewPort(
    @Expose
    @SerializedName("northeast")
    val northeast: Northeast? = null,
    @Expose
    @SerializedName("southwest")
    val southwest: Southwest? = null
)
