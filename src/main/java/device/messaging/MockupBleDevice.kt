/*
 * Device record flattened to a list of id, name and services, and rebuilt by position from such a
 * list.
 */
package device.messaging

data
class MockupBleDevice(
        val id: String,
        val name: String,
        val services: List<MockBleDeviceService?>
) {
    fun toList(): List<Any> {
        return listOf(
                id,
                name,
                services
        )
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): MockupBleDevice {
            val id = list[0] as String
            val name = list[1] as String
            // Unchecked: only the List type is verified, not its element types.
            val services = list[2] as List<MockBleDeviceService?>
            return MockupBleDevice(id, name, services)
        }
    }
}
