/*
 * Fills a DiagnosticSyncDrive from an encrypted reply whose decrypted leading byte is 0x16 and
 * returns true. A reply under 20 bytes or with another leading byte returns false before any field
 * is written.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import kotlin.experimental.and
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticSyncDrive
import tw.com.prinevia.bluetoothcore.toShort

internal class DiagnosticSyncDriveCommand(private val diagnosticSyncDrive: DiagnosticSyncDrive) : (ByteArray) -> Boolean {
    override fun invoke(response: ByteArray): Boolean {
        if (response.size >= 20) {
            val data = GEVUtil.aesDecrypt(
                response.copyOfRange(2, 18),
                GEVUtil.getAesKey(response[18])
            )
            if (data[0] != 0x16.toByte())
                return false
            val input = data.copyOfRange(2, 16)
            with(diagnosticSyncDrive) {
                success = true
                ecode = input[0]
                // Each two-byte field goes through toShort and is divided by 10, so a raw short of
                // 253 becomes 25.3f.
                speed = byteArrayOf(input[1], input[2]).toShort() / 10.0f
                torque = byteArrayOf(input[3], input[4]).toShort() / 10.0f
                candace = byteArrayOf(input[5], input[6]).toShort() / 10.0f
                acur = byteArrayOf(input[7], input[8]).toShort() / 10.0f
                // rsoce is stored as the raw byte, unscaled.
                rsoce = input[9]
                // Bits 4 and 5 of byte 10 choose the light type: 0x25 masks to 0x20, shifts to 2
                // and gives LOW_LIGHT.
                light = when ((input[10] and 0x30.toByte()).toInt() shr 4) {
                    0x00 -> DiagnosticSyncDrive.SyncDriveLightType.OFF
                    0x01 -> DiagnosticSyncDrive.SyncDriveLightType.OPEN
                    0x02 -> DiagnosticSyncDrive.SyncDriveLightType.LOW_LIGHT
                    0x03 -> DiagnosticSyncDrive.SyncDriveLightType.HEIGHT_LIGHT
                    else -> DiagnosticSyncDrive.SyncDriveLightType.UNDEFINE
                }
            }

            return true
        }
        return false
    }
}
