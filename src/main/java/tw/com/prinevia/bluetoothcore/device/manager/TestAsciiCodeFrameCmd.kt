/*
 * Accepts every byte array, including an empty one, as success.
 */
package tw.com.prinevia.bluetoothcore.device.manager

object TestAsciiCodeFrameCmd : (ByteArray) -> Boolean {
    override fun invoke(value: ByteArray): Boolean {
        return true
    }
}
