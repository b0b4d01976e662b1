/*
 * Turns a raw reply into RemainingRangeData for use as an RxJava Function: it skips the first two
 * bytes and copies the next twelve, one per mode field, as raw signed bytes with no scaling.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.shared.model.gev.RemainingRangeData

internal object RemainingRangeMapper : Function<ByteArray, RemainingRangeData> {
    override fun apply(it: ByteArray): RemainingRangeData {
        // The reply needs at least 14 bytes. With fewer, one of the payload indexes below throws
        // instead of returning partial data.
        val payload = it.copyOfRange(2, it.size)
        return RemainingRangeData().apply {
            eco = payload[0]
            normal = payload[1]
            power = payload[2]
            boostPlus = payload[3]
            boost = payload[4]
            powerPlus = payload[5]
            climbPlus = payload[6]
            climb = payload[7]
            normalPlus = payload[8]
            tourPlus = payload[9]
            tour = payload[10]
            smart = payload[11]
        }
    }
}
