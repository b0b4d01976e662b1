/*
 * Gathers the bike's settings from a run of reply packets into one GevBikeData held in a shared
 * Ref, so every call writes into the same object. Each call decodes one packet by its id byte,
 * bumps the shared counter and returns an Observable that emits the object only once fifteen
 * packets have been counted, completing empty before that. Because the counter counts calls rather
 * than distinct ids, a repeated or unknown packet also moves it toward fifteen, and nothing here
 * resets either Ref.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.experimental.and
import kotlin.jvm.internal.Ref
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevBikeData

/**
 * 讀取車輛設定
 */
internal class ReadAllBikeDataObservable(
    private val data: Ref.ObjectRef<GevBikeData>,
    private val readCount: Ref.IntRef
) : Function<ByteArray, Observable<GevBikeData>> {
    /**
     * 依封包編號解析對應欄位，讀滿 15 筆後才送出資料
     */
    override fun apply(it: ByteArray): Observable<GevBikeData> {
        // Byte 0 is the packet id and the fields of each id start at index 2, hence the copy from
        // 2 in most branches; an id with no branch changes no field.
        when (it[0].toInt()) {
            5 -> {
                val b = it.copyOfRange(2, it.size)
                // Example: with b[0]=0x2A, b[1]=5, b[2]=23 and b[3]=7, the mask keeps the low five
                // bits of b[0] (10) and the string is 20230510007.
                data.element.torlaNixUIFwVer = String.format(
                    "%04d%02d%02d%03d",
                    b[2] + 2000,
                    b[1],
                    b[0] and 0x1F.toByte(),
                    b[3]
                )
                // Year from b[5] plus 2000, then the low four bits of b[4], then bytes 6 and 7
                // combined by the toInt extension and padded to five digits.
                data.element.torlaNixUIHwVer = String.format(
                    "%04d%02d%05d",
                    b[5] + 2000,
                    b[4] and 0x0F.toByte(),
                    (
                        b.copyOfRange(6, 8)
                    ).toInt()
                )
            }
            6 -> {
                val b = it.copyOfRange(2, it.size)
                // The thirteen shares are kept as raw signed bytes, so a value above 127 reads
                // back negative.
                data.element.percentageOfSmart = b[0]
                data.element.percentageOfBoostPlus = b[1]
                data.element.percentageOfBoost = b[2]
                data.element.percentageOfPowerPlus = b[3]
                data.element.percentageOfPower = b[4]
                data.element.percentageOfClimbPlus = b[5]
                data.element.percentageOfClimb = b[6]
                data.element.percentageOfNormalPlus = b[7]
                data.element.percentageOfNormal = b[8]
                data.element.percentageOfTourPlus = b[9]
                data.element.percentageOfTour = b[10]
                data.element.percentageOfEco = b[11]
                data.element.percentageOfOff = b[12]
            }
            7 -> {
                // Error-code ids 7, 8, 11, 12 and 15 store the whole packet, header included, so
                // readers must skip its first two bytes.
                data.element.torlaNixErrorCode = it
            }
            8 -> {
                data.element.torlaNixNode2ErrorCode = it
            }
            9 -> {
                val b = it.copyOfRange(2, it.size)
                // Built from four bytes as characters, three bytes as two-digit lowercase hex and
                // one more character, eight parts in all.
                data.element.syncDriveDuFwVersion =
                    b[0].toChar().toString() +
                    b[1].toChar().toString() +
                    b[2].toChar().toString() +
                    b[3].toChar().toString() +
                    String.format("%02x", b[4].toInt()) +
                    String.format("%02x", b[5].toInt()) +
                    String.format("%02x", b[6].toInt()) +
                    b[7].toChar().toString()
                // Derived from the string just built, so it must follow that assignment.
                data.element.syncDriveDuType = GEVUtil.getDUType(data.element.syncDriveDuFwVersion)
                data.element.syncDriveDuHwVersion =
                    b[8].toChar().toString() +
                    b[9].toChar().toString() +
                    b[10].toChar().toString() +
                    b[11].toChar().toString() +
                    b[12].toChar().toString()
                data.element.evymc = byteArrayOf(b[13], b[14])
                // Bytes 15 to 17 are combined into one number by the toInt extension.
                data.element.syncDrivePSN = b.copyOfRange(15, 18).toInt()
            }
            10 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.serviceToolConnectionTimes = b.copyOfRange(0, 2).toShort()
                data.element.lastServiceToolConnectionDiffHour = b.copyOfRange(2, 4).toShort()
                data.element.lastServiceToolConnectionDiffKm = b.copyOfRange(4, 6).toShort()

                // Averages arrive in hundredths: a raw value of 1234 becomes 12.34f.
                data.element.boostAvgA = b.copyOfRange(6, 8).toShort() / 100f
                data.element.powerAvgA = b.copyOfRange(8, 10).toShort() / 100f
                data.element.climbAvgA = b.copyOfRange(10, 12).toShort() / 100f
                data.element.normalAvgA = b.copyOfRange(12, 14).toShort() / 100f
                data.element.tourAvgA = b.copyOfRange(14, 16).toShort() / 100f
                data.element.ecoAvgA = b.copyOfRange(16, 18).toShort() / 100f
            }
            11 -> {
                data.element.syncDriveErrorCode1 = it
            }
            12 -> {
                data.element.syncDriveErrorCode2 = it
            }
            13 -> {
                val b = it.copyOfRange(2, it.size)
                // Example: b[0]=0x1a, b[1]=0, b[2]=24, b[3]=3, b[4]=9 and a revision of 15 give
                // 1aPF2024030900015; any nonzero b[1] gives GA instead of PF.
                var pcbVer = String.format("%02x", b[0])
                var reversedCode = if (b[1].toInt() == 0)
                    "PF"
                else
                    "GA"
                var y = b[2] + 2000
                var m = b[3]
                var d = b[4]
                var rev = b.copyOfRange(5, 7).toShort()
                data.element.epVersion = pcbVer +
                        reversedCode +
                        String.format("%04d%02d%02d%05d", y, m, d, rev)
            }
            14 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.epChargeCycleTimes = b.copyOfRange(0, 2).toShort()
                data.element.epChargeTimes = b.copyOfRange(2, 4).toShort()
                data.element.epPercentageDischarge = b[4]
            }
            15 -> {
                data.element.epErrorCode = it
            }
            16 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.epMaxNotChargedDay = b.copyOfRange(0, 2).toShort()
                data.element.epNotChargedCycleTimes = b.copyOfRange(2, 4).toShort()
                // Sent in tenths: a raw 125 becomes 12.5f.
                data.element.epCapacity = b.copyOfRange(4, 6).toShort() / 10f
                data.element.dnc = b.copyOfRange(6, 8).toInt()
            }
            17 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.remainOfEco = b[0]
                data.element.remainOfNormal = b[1]
                data.element.remainOfPower = b[2]
                data.element.remainOfBoostPlus = b[3]
                data.element.remainOfBoost = b[4]
                data.element.remainOfPowerPlus = b[5]
                data.element.remainOfClimbPlus = b[6]
                data.element.remainOfClimb = b[7]
                data.element.remainOfNormalPlus = b[8]
                data.element.remainOfTourPlus = b[9]
                data.element.remainOfTour = b[10]
                data.element.remainOfSmart = b[11]
            }
            18 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.odo = b.copyOfRange(0, 2).toShort()
                data.element.totalUsageHour = b.copyOfRange(2, 4).toShort()
            }
            19 -> {
                val b = it.copyOfRange(2, it.size)
                data.element.epPercentageCapacity = b[0]
                data.element.epPercentageLife = b[1]
                data.element.epLastChargedFullCapacity = b.copyOfRange(2, 4).toShort() / 10f
            }
        }

        readCount.element++

        return Observable.create { emitter ->
            when (readCount.element >= 15) {
                // From the fifteenth call on, each call emits the object again; before that the
                // Observable completes with no item, so a flatMap downstream gets nothing.
                true -> emitter.onNext(data.element)
                false -> {}
            }

            emitter.onComplete()
        }
    }
}
