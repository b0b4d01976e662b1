/*
 * Response handler that turns an undecrypted reply with header 0xFC 0x11 into a version string and
 * emits it.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.ObservableEmitter

class GEVManagerReadUIBleVersionObvCmd(val e: ObservableEmitter<String>) : (ByteArray) -> Boolean {
    override fun invoke(resp: ByteArray): Boolean {
        return if (resp[0] == 0xFC.toByte() && resp[1] == 0x11.toByte()) {
            // resp must hold at least 6 bytes. The string is byte 4 plus 2000, then bytes 3 and 2
            // as two digits each, then R and byte 5 as three digits. For example, bytes 2..5 of 5,
            // 3, 24, 7 give "20240305R007".
            e.onNext(
                (resp[4].toInt() and 0xff).let { (it + 2000).toString() } +
                        String.format("%02d", (resp[3].toInt() and 0xff)) +
                        String.format("%02d", (resp[2].toInt() and 0xff)) +
                        "R" + String.format("%03d", (resp[5].toInt() and 0xff))
            )
            true
        } else false
    }
}
