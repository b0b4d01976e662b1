/*
 * Immutable value holding the hardware version, software version and serial number as strings.
 */
package app.model

data class BatteryFirmware(
    val hardwareVersion: String,
    val softwareVersion: String,
    val serialNumber: String
)
