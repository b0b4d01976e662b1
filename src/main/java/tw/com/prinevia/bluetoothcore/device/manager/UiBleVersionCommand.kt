/*
 * Builds a reply checker bound to an emitter. Replies that start with 0xFC, 0x11 are turned into a
 * version string and emitted. For example, bytes 2–5 of 0x05, 0x03, 0x17, 0x02 give
 * "20230305R002".
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.ObservableEmitter

val uiBleVersionCommand: (ObservableEmitter<String>) -> (ByteArray) -> Boolean = { emitter ->
    check@{ resp: ByteArray ->
        if (resp[0] != 0xFC.toByte() || resp[1] != 0x11.toByte()) {
            return@check false
        } else {
            val year = String.format("%02d", resp[2].toInt() and 0xff)
            val month = String.format("%02d", resp[3].toInt() and 0xff)
            // Byte 4 plus 2000 goes first in the string, followed by byte 3 and then byte 2.
            val date = ((resp[4].toInt() and 0xff) + 2000).toString()
            val protocol = String.format("%03d", resp[5].toInt() and 0xff)
            val version = "R${protocol}"
            emitter.onNext("$date$month$year$version")
            return@check true
        }
    }
}
