package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.shared.model.gev.RemainingRangeData

/**
 * Drops a two-byte header; the input needs at least 14 bytes, or reading the twelfth range byte
 * throws.
 */
internal object RemainingRangeMapper : Function<ByteArray, RemainingRangeData> {
    override fun apply(it: ByteArray): RemainingRangeData {
        val bs = it.copyOfRange(2, it.size)
        return RemainingRangeData().apply {
            eco = bs[0]
            normal = bs[1]
            power = bs[2]
            boostPlus = bs[3]
            boost = bs[4]
            powerPlus = bs[5]
            climbPlus = bs[6]
            climb = bs[7]
            normalPlus = bs[8]
            tourPlus = bs[9]
            tour = bs[10]
            smart = bs[11]
        }
    }
}
