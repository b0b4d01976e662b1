package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The input bytes are ignored; the result is always Observable.empty().
 */
object EmptyBytesMapper : Function<ByteArray, ObservableSource<out ByteArray>> {
    override fun apply(it: ByteArray): ObservableSource<out ByteArray> {
        return Observable.empty()
    }
}
