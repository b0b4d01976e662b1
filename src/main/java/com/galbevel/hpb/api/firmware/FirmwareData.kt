/*
 * Envelope whose "data" field holds the FirmwareInfo; it is nullable, so callers must handle its
 * absence.
 */
package com.galbevel.hpb.api.firmware

import com.google.gson.annotations.SerializedName

data class FirmwareData(
    @SerializedName("data")
    val data: FirmwareInfo?
)
