/*
 * Describes one e-bike: frameNumber, macAddress and sub are required, while the other descriptive
 * fields default to null.
 */
package app.model

data class MyEbikeInformation(
    val frameNumber: String,
    val macAddress: String,
    val sub:String,
    val itemId:String?=null,
    val itemGroupName:String?=null,
    val modelYear:Int?=null,
    val imageURL:String?=null,
    val serverName:String?=null,
    val country:String?=null,
    override val displayName: String
):DisplayItem {
    /**
     * As in DeviceInfo, the DisplayItem name is the MAC address, not the frame number or display
     * name.
     */
    override val name: String get() = macAddress
    override fun toString(): String {
        return "MyEbikeInformation(frameNumber=$frameNumber, macAddress=$macAddress, sub=$sub, itemId=$itemId, itemGroupName=$itemGroupName, modelYear=$modelYear, imageURL=$imageURL, serverName=$serverName, country=$country, displayName=$displayName)"
    }

}
