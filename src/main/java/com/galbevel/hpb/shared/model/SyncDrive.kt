/*
 * Holds the identity of one drive unit: its number, identifiers, firmware and hardware details,
 * and an optional can motor device.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

data class SyncDrive(
    val unit: Int,
    val rcid: String,
    val firmwareModelName: String,
    val firmwareSerialNumber: String,
    val firmwareDate: String,
    val hardwareModelName: String,
    val hardwareSerialNumber: String,
    val productionSerialNumber: String,
    val can: MotorDevice?
) : Serializable {
    /**
     * Built from the unit number; for example, unit 2 gives DU2.
     */
    val unitLabel get() = "DU$unit"
}
