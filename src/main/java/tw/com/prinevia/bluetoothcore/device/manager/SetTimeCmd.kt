/*
 * Accepts a response only if its first two bytes are 0x80, 0x34.
 */
package tw.com.prinevia.bluetoothcore.device.manager

object SetTimeCmd : (ByteArray) -> Boolean {
    override fun invoke(value: ByteArray): Boolean {
        return value.size >= 2 && value[0] == 0x80.toByte() && value[1] == 0x34.toByte()
    }
}
