/*
 * Parses an encrypted diagnostic reply into the DiagnosticControlButton held in the Ref and
 * returns true only when it was filled. The caller must place an object in the Ref first, or the
 * !! writes throw.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import kotlin.jvm.internal.Ref
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticControlButton

internal class DiagnosticControlButtonCommand(private val diagnostic: Ref.ObjectRef<DiagnosticControlButton>) : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        if (response.size >= 20) {
            val data = GEVUtil.aesDecrypt(
                response.copyOfRange(2, 18),
                GEVUtil.getAesKey(response[18])
            )
            // A reply under 20 bytes or with a leading decrypted byte other than 0x15 returns
            // false and leaves the object untouched.
            if (data[0] != 0x15.toByte())
                return false
            val input = data.copyOfRange(2, 16)

            diagnostic.element!!.errorCode = input[0]
            // Each switch is one bit tested by a mask, e.g. input[1] = 0x0A sets light and
            // assistance-up true and the rest of that byte false.
            diagnostic.element!!.switchLight = (input[1].toInt() and 0b1000).toByte() >= 1
            diagnostic.element!!.switchInformation = (input[1].toInt() and 0b0100).toByte() >= 1
            diagnostic.element!!.switchWalkingAssistance = (input[2].toInt() and 0b0001).toByte() >= 1
            diagnostic.element!!.switchPower = (input[2].toInt() and 0b1000).toByte() >= 1
            diagnostic.element!!.switchAssistanceDown = (input[1].toInt() and 0b0001).toByte() >= 1
            diagnostic.element!!.switchAssistanceUp = (input[1].toInt() and 0b0010).toByte() >= 1
            return true
        }
        return false
    }
}
