package app.model

data class DeviceInfo(
    val macAddress: String,
    private val displayName: String
):DisplayItem {
    /**
     * The MAC address, not the display name, serves as the item name.
     */
    override fun getName(): String = macAddress
    override fun getDisplayName(): String =  displayName
    override fun toString(): String {
        return "Device(macAddress=$macAddress, displayName=$displayName)"
    }
}
