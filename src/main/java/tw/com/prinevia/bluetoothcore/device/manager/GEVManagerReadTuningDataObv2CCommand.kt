/*
 * Response handler for the tuning read. It decrypts bytes 2..17 with a key chosen by byte 18 and
 * accepts only payloads starting with 0x2C. It then unpacks five 4-bit ASMO levels from the first
 * three payload bytes after the two-byte header into the shared TuningData, storing each level as
 * the raw nibble minus one.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.experimental.and
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType

class GEVManagerReadTuningDataObv2CCommand(val outer: GEVManagerReadTuningDataObv2C) : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        if (it.size < 19) return false
        val data: ByteArray = GEVUtil.aesDecrypt(it.copyOfRange(2, 18), GEVUtil.getAesKey(it[18]))
        // Other replies return false so the command keeps waiting.
        if (data[0] != 0x2C.toByte()) {
            return false
        }
        val temp = data.copyOfRange(2, 16)
        if (it.size < 3) return true
        // Each byte holds two ASMO levels: low nibble first, then high nibble
        val asmo1: Byte = temp[0] and 0x0F
        val asmo2: Byte = temp[0] and 0xF0.toByte()
        val asmo3: Byte = temp[1] and 0x0F
        val asmo4: Byte = temp[1] and 0xF0.toByte()
        val asmo5: Byte = temp[2] and 0x0F

        // Low nibbles are used as they are: a raw nibble of 3 is stored as 2, and a nibble of 0
        // gives -1.
        outer.tuningData.setAsmo1(asmo1.toInt() - 1)
        // High nibbles must be masked to unsigned before shifting, since a byte such as 0xA0 is
        // negative and would shift to -6. For example, temp[0] = 0x52 gives asmo2 raw 0x50,
        // shifted to 5 and stored as 4, while asmo1 is 2 - 1 = 1.
        outer.tuningData.setAsmo2(((asmo2.toInt() and 0xFF) shr 4) - 1)
        outer.tuningData.setAsmo3(asmo3.toInt() - 1)
        outer.tuningData.setAsmo4(((asmo4.toInt() and 0xFF) shr 4) - 1)
        outer.tuningData.setAsmo5(asmo5.toInt() - 1)

        if (GEVUtil.isDebugBuild()) {
            // Levels are logged only in debug builds and when the drive unit type is known.
            // GEVManagerReadTuningDataObvTuning copies that type from the factory data.
            if (outer.tuningData.duType != EDUType.DU_UNKNOW) {
                Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO1:" + outer.tuningData.getAsmo1())
                Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO2:" + outer.tuningData.getAsmo2())
                Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO3:" + outer.tuningData.getAsmo3())
                Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO4:" + outer.tuningData.getAsmo4())
                Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO5:" + outer.tuningData.getAsmo5())
            }
        }
        // One accepted packet completes the read.
        return true
    }

}
