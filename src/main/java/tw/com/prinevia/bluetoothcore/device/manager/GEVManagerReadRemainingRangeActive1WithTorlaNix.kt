/*
 * Maps a raw response to RemainingRangeData. It skips the first two bytes and copies the next
 * twelve, one per assist mode, in a fixed order from eco to smart.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.shared.model.gev.RemainingRangeData

object GEVManagerReadRemainingRangeActive1WithTorlaNix : Function<ByteArray, RemainingRangeData> {
    override fun apply(it: ByteArray): RemainingRangeData {
        // The input must hold at least 14 bytes. For example, a 10-byte input gives an 8-byte temp
        // and throws at temp[8].
        val temp = it.copyOfRange(2, it.size)
        return RemainingRangeData().apply {
            eco = temp[0]
            normal = temp[1]
            power = temp[2]
            boostPlus = temp[3]
            boost = temp[4]
            powerPlus = temp[5]
            climbPlus = temp[6]
            climb = temp[7]
            normalPlus = temp[8]
            tourPlus = temp[9]
            tour = temp[10]
            smart = temp[11]
        }
    }

}
