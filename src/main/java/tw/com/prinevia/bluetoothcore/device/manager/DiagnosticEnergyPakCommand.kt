/*
 * Fills a DiagnosticEnergyPak from an encrypted reply and returns true, or returns false, leaving
 * it untouched, when the reply is under 20 bytes or its decrypted leading byte is not 0x17.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import kotlin.experimental.and
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticEnergyPak

internal class DiagnosticEnergyPakCommand(private val diaEnergyPak: DiagnosticEnergyPak) : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        if (response.size >= 20) {
            val data = GEVUtil.aesDecrypt(
                response.copyOfRange(2, 18),
                GEVUtil.getAesKey(response[18])
            )
            if (data[0] != 0x17.toByte())
                return false
            // input holds decrypted bytes 2 to 15, so input[0] is decrypted byte 2.
            val input = data.copyOfRange(2, 16)
            with(diaEnergyPak) {
                success = true
                ecode = input[0]
                // alm keeps the whole byte, while alaUv takes only its top bit.
                alm = input[1]
                // the masked high bit is negative as a signed byte, so test for non-zero
                alaUv = (input[1] and 0x80.toByte()) != 0.toByte()
            }

            return true
        }
        return false
    }
}
