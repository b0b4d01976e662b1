/*
 * Pairs a MAC address with a display name as a DisplayItem.
 */
package app.model

data class DeviceInfo(
    val macAddress: String,
    override val displayName: String
):DisplayItem {
    /**
     * The item's name is its MAC address.
     */
    override val name: String get() = macAddress
    override fun toString(): String {
        return "Device(macAddress=$macAddress, displayName=$displayName)"
    }
}
