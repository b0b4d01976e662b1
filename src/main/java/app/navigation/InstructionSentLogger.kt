package app.navigation

import com.galbevel.hpb.shared.toHex
import io.reactivex.functions.Consumer

/**
 * Success handler for bike sends; formats each instruction's bytes as hex.
 */
object InstructionSentLogger : Consumer<ByteArray> {
    override fun accept(t: ByteArray) {
        e0.a.a.a("instruction bytes sent of ${t.toHex()}")
    }
}
