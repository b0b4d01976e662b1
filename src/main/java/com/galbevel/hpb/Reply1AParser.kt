package com.galbevel.hpb

import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import app.api.ebike.copySlice
import io.reactivex.functions.Function

/**
 * Logs the raw reply, passes it with the pair's Int to copySlice, then logs the result.
 */
object Reply1AParser : Function<Pair<Int, ByteArray>, ByteArray> {
    override fun apply(it: Pair<Int, ByteArray>): ByteArray {
        Timber.d("[1A] reply: ${it.second.toHex()}")
        val data = it.second.copySlice(it.first)
        Timber.d("[1A] data: ${data.toHex()}")
        return data
    }
}
