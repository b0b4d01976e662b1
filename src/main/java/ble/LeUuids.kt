package ble

import java.util.UUID

/** Advertised service UUIDs that tell a bike in normal mode (Generic Attribute) from one in firmware-update mode (DFU). */
object LeUuids {

    val genericAttributeServiceUuid: UUID = UUID.fromString("00001801-0000-1000-8000-00805F9B34FB")

    val otaServiceUuid: UUID = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB")
}
