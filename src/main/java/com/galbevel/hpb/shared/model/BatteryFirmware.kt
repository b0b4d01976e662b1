/*
 * Holds three battery identification strings; data-class equality compares all three together.
 */
package com.galbevel.hpb.shared.model

data class BatteryFirmware(
    val hardwareVersion: String,
    val softwareVersion: String,
    val serialNumber: String
)
