/*
 * Sends each command chunk by writing it to a GATT characteristic, and reuses Command's send and
 * verification flow. bluetoothGatt and bluetoothGattChar must be assigned before send; otherwise
 * every chunk's write reports false.
 */
package tw.com.prinevia.bluetoothcore.command

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * 透過藍芽發送
 */
class BLECommand: Command {

    public var bluetoothGatt: BluetoothGatt? = null
    public var bluetoothGattChar: BluetoothGattCharacteristic? = null
    public var writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

    constructor(command: ByteArray): super(command)
    constructor(command: ByteArray, verifyDelegate: (ByteArray) -> Boolean): super(command,verifyDelegate)
    constructor(commandDatas: MutableList<ByteArray>): super(commandDatas)
    constructor(commandDatas: MutableList<ByteArray>, verifyDelegate: (ByteArray) -> Boolean): super(commandDatas, verifyDelegate)

    override fun sendData(data: ByteArray?): Boolean {
        if(bluetoothGatt != null && bluetoothGattChar != null && data != null) {
            bluetoothGattChar!!.value = data
            bluetoothGattChar!!.writeType = writeType
            // When a writeWaiter is attached, the write waits up to 5 seconds for a set on it, so
            // chunks can be paced by external completion signals.
            writeWaiter?.waitOne(5000)
            return bluetoothGatt!!.writeCharacteristic(bluetoothGattChar)
        }
        return false
    }
}
