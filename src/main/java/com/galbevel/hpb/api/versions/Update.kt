/*
 * Gson model of one available update, pairing a version number with its priority.
 */
package com.galbevel.hpb.api.versions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Update(
    @Expose
    @field:SerializedName("version")
    var version: Int,
    @Expose
    @field:SerializedName("priority")
    var priority: Int
)
