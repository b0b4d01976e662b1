/*
 * Immutable data class holding three strings: hardwareVersion, softwareVersion and serialNumber.
 */
package com.galbevel.hpb.shared.model

data class SubBatteryFirmware(
    val hardwareVersion: String,
    val softwareVersion: String,
    val serialNumber: String,
)
