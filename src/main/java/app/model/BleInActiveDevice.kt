/*
 * Pairs a MAC address with a display label for use as a DisplayItem.
 */
package app.model

data class BleInActiveDevice(
    val macAddress: String,
    override val displayName: String
) : DisplayItem {
    /**
     * The MAC address also serves as the name, so entries with equal addresses share a name.
     */
    override val name: String get() = macAddress
}
