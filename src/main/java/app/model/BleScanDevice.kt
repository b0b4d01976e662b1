/*
 * Scan entry holding address, label, signal strength and connection state; isDFUMode is false
 * unless given.
 */
package app.model

data class BleScanDevice(
    val macAddress: String,
    override val displayName: String,
    val rssi: Int,
    val connectionState: ConnectionState,
    val isDFUMode: Boolean = false
) : DisplayItem {
    /**
     * The name is recomputed from macAddress on each read rather than stored.
     */
    override val name: String
        get() = macAddress
}
