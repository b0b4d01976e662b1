package com.galbevel.hpb

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The input bytes are ignored; the result is always Observable.C0().
 */
object EmptyCompletableMapper : Function<ByteArray, Observable<Void>> {
    override fun apply(bs: ByteArray): Observable<Void> {
        return Observable.C0()
    }
}
