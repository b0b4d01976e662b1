/*
 * Gson model for a JSON object whose single "enabled" key is read into a Boolean.
 */
package com.galbevel.hpb.api.announcement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GidAnnouncement(
    @Expose @SerializedName(value = "enabled") val enabled: Boolean
)
