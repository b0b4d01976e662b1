/*
 * Decodes one response frame into the shared GevBikeData held by data and decides whether the
 * collected record should be emitted. The frame's first byte selects which fields are written.
 * Every field is read from the payload starting at index 2, except in the error-code cases, which
 * store the whole frame. The readCount counter is shared by every call and goes up for each frame.
 * The returned Observable completes empty until that counter reaches 15, then emits the same
 * mutable GevBikeData object.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.experimental.and
import kotlin.jvm.internal.Ref

import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevBikeData
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort

class ReadAllBikeDataFunction(
    private val data: Ref.ObjectRef<GevBikeData>,
    private val readCount: Ref.IntRef
) : Function<ByteArray, Observable<GevBikeData>> {

    override fun apply(it: ByteArray): Observable<GevBikeData> {
        // Only first bytes 5 through 19 are handled; any other value writes nothing but still
        // counts toward readCount. The frame must be long enough for its case's indexes, or the
        // array access throws; cases 9 and 10 read payload index 17, so they need at least 20
        // bytes.
        when (it[0].toInt()) {
            5 -> {
                val dataArray = it.copyOfRange(2, it.size)
                // Built from zero-padded numbers: payload byte 2 plus 2000, byte 1, the low five
                // bits of byte 0, then byte 3. Payload bytes 3, 4, 5, 6 give "2005", "04", "03"
                // and "006", so the result is "20050403006".
                data.element!!.torlaNixUIFwVer = "%04d%02d%02d%03d".format(
                    dataArray[2] + 2000,
                    dataArray[1],
                    dataArray[0] and 0x1F.toByte(),
                    dataArray[3]
                )
                // Byte 5 plus 2000, the low four bits of byte 4, and bytes 6 and 7 combined by the
                // project's toInt extension and padded to five digits.
                data.element!!.torlaNixUIHwVer = "%04d%02d%05d".format(
                    dataArray[5] + 2000,
                    dataArray[4] and 0x0F.toByte(),
                    byteArrayOf(dataArray[6], dataArray[7]).toInt()
                )
            }
            6 -> {
                val list = it.copyOfRange(2, it.size)
                // Thirteen consecutive payload bytes are stored raw, in the fixed order below.
                data.element!!.percentageOfSmart = list[0]
                data.element!!.percentageOfBoostPlus = list[1]
                data.element!!.percentageOfBoost = list[2]
                data.element!!.percentageOfPowerPlus = list[3]
                data.element!!.percentageOfPower = list[4]
                data.element!!.percentageOfClimbPlus = list[5]
                data.element!!.percentageOfClimb = list[6]
                data.element!!.percentageOfNormalPlus = list[7]
                data.element!!.percentageOfNormal = list[8]
                data.element!!.percentageOfTourPlus = list[9]
                data.element!!.percentageOfTour = list[10]
                data.element!!.percentageOfEco = list[11]
                data.element!!.percentageOfOff = list[12]
            }
            // The error-code cases keep the complete frame, header bytes included.
            7 -> data.element!!.torlaNixErrorCode = it
            8 -> data.element!!.torlaNixNode2ErrorCode = it
            9 -> {
                val dataArray = it.copyOfRange(2, it.size)
                // Bytes 0-3 and byte 7 are taken as characters, and bytes 4-6 as two-digit
                // lowercase hex, so byte 0x1A appears as "1a".
                data.element!!.syncDriveDuFwVersion =
                    dataArray[0].toInt().toChar().toString() +
                            dataArray[1].toInt().toChar().toString() +
                            dataArray[2].toInt().toChar().toString() +
                            dataArray[3].toInt().toChar().toString() +
                            "%02x".format(dataArray[4].toInt()) +
                            "%02x".format(dataArray[5].toInt()) +
                            "%02x".format(dataArray[6].toInt()) +
                            dataArray[7].toInt().toChar().toString()
                // Must run after syncDriveDuFwVersion is assigned, since the type is derived from
                // that string.
                data.element!!.syncDriveDuType =
                    GEVUtil.getDUType(data.element!!.syncDriveDuFwVersion)
                data.element!!.syncDriveDuHwVersion =
                    dataArray[8].toInt().toChar().toString() +
                            dataArray[9].toInt().toChar().toString() +
                            dataArray[10].toInt().toChar().toString() +
                            dataArray[11].toInt().toChar().toString() +
                            dataArray[12].toInt().toChar().toString()
                data.element!!.evymc = byteArrayOf(dataArray[13], dataArray[14])
                data.element!!.syncDrivePSN =
                    byteArrayOf(dataArray[15], dataArray[16], dataArray[17]).toInt()
            }
            10 -> {
                val dataArray = it.copyOfRange(2, it.size)
                data.element!!.serviceToolConnectionTimes =
                    byteArrayOf(dataArray[0], dataArray[1]).toShort()
                data.element!!.lastServiceToolConnectionDiffHour =
                    byteArrayOf(dataArray[2], dataArray[3]).toShort()
                data.element!!.lastServiceToolConnectionDiffKm =
                    byteArrayOf(dataArray[4], dataArray[5]).toShort()
                // Average values arrive scaled by 100: a raw value of 250 becomes 2.5.
                data.element!!.boostAvgA =
                    byteArrayOf(dataArray[6], dataArray[7]).toShort() / 100f
                data.element!!.powerAvgA =
                    byteArrayOf(dataArray[8], dataArray[9]).toShort() / 100f
                data.element!!.climbAvgA =
                    byteArrayOf(dataArray[10], dataArray[11]).toShort() / 100f
                data.element!!.normalAvgA =
                    byteArrayOf(dataArray[12], dataArray[13]).toShort() / 100f
                data.element!!.tourAvgA =
                    byteArrayOf(dataArray[14], dataArray[15]).toShort() / 100f
                data.element!!.ecoAvgA =
                    byteArrayOf(dataArray[16], dataArray[17]).toShort() / 100f
            }
            11 -> data.element!!.syncDriveErrorCode1 = it
            12 -> data.element!!.syncDriveErrorCode2 = it
            13 -> {
                val dataArray = it.copyOfRange(2, it.size)
                // The first byte is written as two-digit hex, then "PF" when byte 1 is zero and
                // "GA" otherwise. Then come byte 2 plus 2000, bytes 3 and 4, and bytes 5-6 padded
                // to five digits.
                data.element!!.epVersion = "%02x".format(dataArray[0]) +
                        (if (dataArray[1].toInt() == 0) "PF" else "GA") +
                                "%04d%02d%02d%05d".format(
                                    dataArray[2] + 2000,
                                    dataArray[3].toInt(),
                                    dataArray[4].toInt(),
                                    byteArrayOf(dataArray[5], dataArray[6]).toShort()
                                )
            }
            14 -> {
                val dataArray = it.copyOfRange(2, it.size)
                data.element!!.epChargeCycleTimes =
                    byteArrayOf(dataArray[0], dataArray[1]).toShort()
                data.element!!.epChargeTimes =
                    byteArrayOf(dataArray[2], dataArray[3]).toShort()
                data.element!!.epPercentageDischarge = dataArray[4]
            }
            15 -> data.element!!.epErrorCode = it
            16 -> {
                val dataArray = it.copyOfRange(2, it.size)
                data.element!!.epMaxNotChargedDay =
                    byteArrayOf(dataArray[0], dataArray[1]).toShort()
                data.element!!.epNotChargedCycleTimes =
                    byteArrayOf(dataArray[2], dataArray[3]).toShort()
                // Capacity arrives scaled by 10: a raw value of 123 becomes 12.3.
                data.element!!.epCapacity =
                    byteArrayOf(dataArray[4], dataArray[5]).toShort() / 10f
                data.element!!.dnc = byteArrayOf(dataArray[6], dataArray[7]).toInt()
            }
            17 -> {
                val dataArray = it.copyOfRange(2, it.size)
                // These remaining-value fields are stored in a different order from the percentage
                // fields in case 6.
                data.element!!.remainOfEco = dataArray[0]
                data.element!!.remainOfNormal = dataArray[1]
                data.element!!.remainOfPower = dataArray[2]
                data.element!!.remainOfBoostPlus = dataArray[3]
                data.element!!.remainOfBoost = dataArray[4]
                data.element!!.remainOfPowerPlus = dataArray[5]
                data.element!!.remainOfClimbPlus = dataArray[6]
                data.element!!.remainOfClimb = dataArray[7]
                data.element!!.remainOfNormalPlus = dataArray[8]
                data.element!!.remainOfTourPlus = dataArray[9]
                data.element!!.remainOfTour = dataArray[10]
                data.element!!.remainOfSmart = dataArray[11]
            }
            18 -> {
                val dataArray = it.copyOfRange(2, it.size)
                data.element!!.odo = byteArrayOf(dataArray[0], dataArray[1]).toShort()
                data.element!!.totalUsageHour = byteArrayOf(dataArray[2], dataArray[3]).toShort()
            }
            19 -> {
                val dataArray = it.copyOfRange(2, it.size)
                data.element!!.epPercentageCapacity = dataArray[0]
                data.element!!.epPercentageLife = dataArray[1]
                // Scaled by 10, like epCapacity.
                data.element!!.epLastChargedFullCapacity =
                    byteArrayOf(dataArray[2], dataArray[3]).toShort() / 10f
            }
        }

        // Counts every call, including unhandled first bytes, so the threshold measures frames
        // received rather than distinct types.
        readCount.element++

        // Emits the collected data only once enough responses have been read
        return Observable.create {
            // The check runs when the returned Observable is subscribed, not when apply returns,
            // so it sees readCount at that moment. From the 15th frame on, every later frame emits
            // the same object again.
            if (readCount.element >= 15) {
                it.onNext(data.element)
            }
            // Completes in both cases, so a frame before the threshold yields an empty stream
            // rather than one that never ends.
            it.onComplete()
        }
    }
}
