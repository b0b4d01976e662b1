/*
 * Presence flags for bike components; every flag defaults to false, so a default instance reports
 * none present. hasShimanoSwitchShifter is an Int defaulting to 0 rather than a flag.
 */
package app.model

data class ConnectedRemoteDevice(
    val hasDU: Boolean = false,
    val hasBattery: Boolean = false,
    val hasSubBattery: Boolean = false,
    val hasRemote1: Boolean = false,
    val hasRemote2: Boolean = false,
    val hasDisplay: Boolean = false,
    val hasShimanoFrontDerailleur: Boolean = false,
    val hasShimanoRearDerailleur: Boolean = false,
    val hasShimanoSwitchShifter: Int = 0
)
