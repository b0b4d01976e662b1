/*
 * Gson model of a version response: an optional update list plus a required minimum.
 */
package com.galbevel.hpb.api.versions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AvailableVersion(
    @Expose
    @field:SerializedName("updates")
    var updates: List<Update>? = null,
    @Expose
    @field:SerializedName("minimum")
    var minimum: Int
)
