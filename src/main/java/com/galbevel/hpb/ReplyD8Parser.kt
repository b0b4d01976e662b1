package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import app.api.ebike.copySlice
import io.reactivex.functions.Function

/**
 * Logs the raw reply, passes it with the pair's Int to copySlice, then logs the result.
 */
object ReplyD8Parser : Function<Pair<Int, ByteArray>, ByteArray> {
    override fun apply(pair: Pair<Int, ByteArray>): ByteArray {
        Timber.d("[D8] reply: ${pair.second.toHex()}")
        val data = pair.second.copySlice(pair.first)
        Timber.d("[D8] data: ${data.toHex()}")
        return data
    }
}
