/*
 * Writes each chunk of a multi-response command to a GATT characteristic, while
 * MultipleResponsesCommand's range logic collects the replies. bluetoothGatt and bluetoothGattChar
 * must be assigned before send, or every write returns false and send fails.
 */
package tw.com.prinevia.bluetoothcore.command

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * 多筆回應的藍芽
 */
class MultipleResponsesBLECommand: MultipleResponsesCommand {

    public var bluetoothGatt: BluetoothGatt? = null
    public var bluetoothGattChar: BluetoothGattCharacteristic? = null
    public var writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

    constructor(command: ByteArray, rangeStartVerify: (ByteArray) -> Boolean, rangeEndVerify: (ByteArray) -> Boolean): super(command,rangeStartVerify,rangeEndVerify)

    constructor(commandDatas: ArrayList<ByteArray>, rangeStartVerify: (ByteArray) -> Boolean, rangeEndVerify: (ByteArray) -> Boolean): super(commandDatas, rangeStartVerify, rangeEndVerify)

    override fun sendData(data: ByteArray?): Boolean {
        if(bluetoothGatt != null && bluetoothGattChar != null && data != null) {
            bluetoothGattChar!!.value = data
            bluetoothGattChar!!.writeType = writeType
            // With a writeWaiter attached, each characteristic write first waits up to 5 seconds
            // for it to be set, pacing consecutive chunks.
            writeWaiter?.waitOne(5000)
            return bluetoothGatt!!.writeCharacteristic(bluetoothGattChar)
        }
        return false
    }
}
