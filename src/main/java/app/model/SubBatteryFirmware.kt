/*
 * Holds the sub battery's hardware version, software version and serial number as strings.
 */
package app.model

data class SubBatteryFirmware(
    val hardwareVersion: String,
    val softwareVersion: String,
    val serialNumber: String
)
