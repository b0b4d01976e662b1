/*
 * Returns the given Observable itself, unchanged. It adds no operator and subscribes to nothing.
 */
package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object IdentityBytesMapper : Function<Observable<ByteArray>, ObservableSource<out ByteArray>> {
    override fun apply(data: Observable<ByteArray>): ObservableSource<out ByteArray> {
        return data
    }
}
