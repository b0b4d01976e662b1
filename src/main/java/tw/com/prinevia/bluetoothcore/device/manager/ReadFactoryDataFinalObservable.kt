/*
 * Reads the drive-unit type out of a firmware-version reply and stores it on the shared
 * GevFactoryData, then returns readRcType whatever the reply held, so the next read runs even when
 * no type was found.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.Observable
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

/**
 * 讀取RC、Drive Unit Type
 */
internal class ReadFactoryDataFinalObservable(
    private val data: GevFactoryData,
    private val readRcType: Observable<Byte>
) : Function<ByteArray, Observable<Byte>> {
    override fun apply(modelNumber: ByteArray): Observable<Byte> {
        Log.d("GEVManager", "response: ${modelNumber.toHexString()}")

        // 由 Drive Unit 韌體版號判斷 DU 種類
        if (modelNumber.size >= 19 && modelNumber[0].toInt() == 0x09) {
            // The local copy shadows the field, which is why the type is written through
            // this.data.
            val data = modelNumber.copyOfRange(2, modelNumber.size)
            val evymcL = data[13].toUByte().toInt() and 0xFF
            val evymcH = data[16].toUByte().toInt() and 0xFF
            // Example: evymcH 1 and evymcL 2 give rcid 258.
            val rcid = evymcH * 256 + evymcL
            Log.d("GEVManager", "evymcL: $evymcL evymcH: $evymcH rcid: $rcid")
            // Each check compares the first three payload bytes to one code string; with no match
            // the empty string is still passed to getDUType along with rcid.
            var duTypeString = ""
            if (data[0] == 0x30.toByte() && data[1] == 0x53.toByte() && data[2] == 0x43.toByte()) {
                duTypeString = "0SC"
            }
            if (data[0] == 0x30.toByte() && data[1] == 0x50.toByte() && data[2] == 0x41.toByte()) {
                duTypeString = "0PA"
            }
            if (data[0] == 0x30.toByte() && data[1] == 0x53.toByte() && data[2] == 0x45.toByte()) {
                duTypeString = "0SE"
            }
            if (data[0] == 0x31.toByte() && data[1] == 0x52.toByte() && data[2] == 0x41.toByte()) {
                duTypeString = "1RA"
            }
            if (data[0] == 0x31.toByte() && data[1] == 0x52.toByte() && data[2] == 0x42.toByte()) {
                duTypeString = "1RB"
            }
            if (data[0] == 0x30.toByte() && data[1] == 0x53.toByte() && data[2] == 0x47.toByte()) {
                duTypeString = "0SG"
            }
            if (data[0] == 0x31.toByte() && data[1] == 0x52.toByte() && data[2] == 0x42.toByte()) {
                duTypeString = "1RB"
            }
            if (data[0] == 0x30.toByte() && data[1] == 0x50.toByte() && data[2] == 0x42.toByte()) {
                duTypeString = "0PB"
            }
            this.data.duType = GEVUtil.getDUType(duTypeString, rcid)
        }
        return readRcType
    }
}
