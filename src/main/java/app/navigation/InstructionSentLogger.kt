/*
 * Rx success consumer that debug-logs the bytes of each sent instruction, formatted with toHex,
 * through Timber.
 */
package app.navigation

import com.galbevel.hpb.shared.toHex
import io.reactivex.functions.Consumer
import timber.log.Timber

object InstructionSentLogger : Consumer<ByteArray> {
    override fun accept(t: ByteArray) {
        Timber.d("instruction bytes sent of ${t.toHex()}")
    }
}
