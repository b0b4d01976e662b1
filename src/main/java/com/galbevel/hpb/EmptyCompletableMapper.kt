package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The input bytes are ignored; the result is always Observable.empty().
 */
object EmptyCompletableMapper : Function<ByteArray, Observable<Void>> {
    override fun apply(bs: ByteArray): Observable<Void> {
        return Observable.empty()
    }
}
