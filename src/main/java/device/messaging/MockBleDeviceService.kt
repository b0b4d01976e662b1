/*
 * Describes a mock BLE service as an id plus characteristic byte arrays keyed by string, and
 * converts it to and from a two-element list for the message codecs.
 */
package device.messaging

class MockBleDeviceService(
    val serviceId:String,
    val characteristics:Map<String, ByteArray>) {

    fun toList():List<Any> {
        return listOf(serviceId, characteristics)
    }

    companion object Parser {
        fun fromList(list:List<Any?>):MockBleDeviceService {
            // The list must hold the id at index 0 and the map at index 1, the order toList
            // produces.
            val serviceId = list[0] as String
            val characteristics = list[1] as Map<String, ByteArray>
            return MockBleDeviceService(serviceId, characteristics)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is device.messaging.MockBleDeviceService) {
            return false
        }
        if (this.serviceId != other.serviceId) {
            return false
        }
        // Map equality compares ByteArray values by reference, so equal bytes held in separate
        // arrays make two services unequal.
        if (this.characteristics != other.characteristics) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = serviceId.hashCode()
        result = 31 * result + characteristics.hashCode()
        return result
    }

    override fun toString(): String {
        return "MockupBleDeviceService(serviceId=$serviceId, " +
               "characteristics=$characteristics" +
               ")"
    }
}
