/*
 * Reads unit-type information from a raw, undecrypted response frame into data.duType. A
 * three-character prefix of the payload and a two-byte rcid together select the type through
 * GEVUtil.getDUType. Frames that are too short, or whose first byte is not 0x09, leave data
 * unchanged. Either way the same readRcType observable is returned, so the next stage runs
 * whatever this frame held.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log

import io.reactivex.Observable
import io.reactivex.functions.Function

import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData
import tw.com.prinevia.bluetoothcore.toHexString

class ReadFactoryDataFunction(
    private val data: GevFactoryData,
    private val readRcType: Observable<Byte>
) : Function<ByteArray, Observable<Byte>> {

    override fun apply(it: ByteArray): Observable<Byte> {

        Log.d("GEVManager", "response: ${it.toHexString()}")

        // At least 19 bytes are needed so that payload index 16 exists.
        if (it.size >= 19 && it[0] == 0x09.toByte()) {

            val dataArray = it.copyOfRange(2, it.size)
            // Payload bytes 13 and 16 give the low and high parts of rcid, and toUByte keeps both
            // in 0..255. L = 0x34 and H = 0x12 give 18 * 256 + 52 = 4660.
            val evymcL = dataArray[13].toUByte().toInt()
            val evymcH = dataArray[16].toUByte().toInt()
            val rcid = evymcH * 256 + evymcL

            Log.d("GEVManager", "evymcL: $evymcL evymcH: $evymcH rcid: $rcid")

            // Set by comparing the first three payload bytes with known ASCII prefixes; when none
            // matches, it stays empty and is passed on unchanged.
            var duTypeString = ""

            if (dataArray[0] == '0'.toByte() &&
                dataArray[1] == 'S'.toByte() &&
                dataArray[2] == 'C'.toByte()
            ) {
                duTypeString = "0SC"
            }
            if (dataArray[0] == '0'.toByte() &&
                dataArray[1] == 'P'.toByte() &&
                dataArray[2] == 'A'.toByte()
            ) {
                duTypeString = "0PA"
            }
            if (dataArray[0] == '0'.toByte() &&
                dataArray[1] == 'S'.toByte() &&
                dataArray[2] == 'E'.toByte()
            ) {
                duTypeString = "0SE"
            }

            if (dataArray[0] == '1'.toByte() &&
                dataArray[1] == 'R'.toByte() &&
                dataArray[2] == 'A'.toByte()
            ) {
                duTypeString = "1RA"
            }

            if (dataArray[0] == '1'.toByte() &&
                dataArray[1] == 'R'.toByte() &&
                dataArray[2] == 'B'.toByte()
            ) {
                duTypeString = "1RB"
            }

            if (dataArray[0] == '0'.toByte() &&
                dataArray[1] == 'S'.toByte() &&
                dataArray[2] == 'G'.toByte()
            ) {
                duTypeString = "0SG"
            }

            if (dataArray[0] == '1'.toByte() &&
                dataArray[1] == 'R'.toByte() &&
                dataArray[2] == 'B'.toByte()
            ) {
                duTypeString = "1RB"
            }

            if (dataArray[0] == '0'.toByte() &&
                dataArray[1] == 'P'.toByte() &&
                dataArray[2] == 'B'.toByte()
            ) {
                duTypeString = "0PB"
            }

            data.duType = GEVUtil.getDUType(duTypeString, rcid)
        }

        // Returned even for frames skipped above.
        return readRcType
    }
}
