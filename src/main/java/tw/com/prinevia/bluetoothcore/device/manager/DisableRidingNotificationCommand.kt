/*
 * Accepts an unencrypted reply of at least four bytes that starts 0xfc, 0x22.
 */
package tw.com.prinevia.bluetoothcore.device.manager

internal object DisableRidingNotificationCommand : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean =
        response.size >= 4 && response[0] == 0xfc.toByte() && response[1] == 0x22.toByte()
}
