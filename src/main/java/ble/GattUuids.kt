package ble

import java.util.UUID

/** The bike's ride control GATT characteristics: frames are written to one and answered on the other. */
object GattUuids {

    private val WRITE: UUID = UUID.fromString("4D500002-4745-5630-3031-E50E24DCCA9E")
    private val NOTIFY: UUID = UUID.fromString("4D500003-4745-5630-3031-E50E24DCCA9E")

    fun writeCharacteristicUuid(): UUID = WRITE

    fun notifyCharacteristicUuid(): UUID = NOTIFY
}
