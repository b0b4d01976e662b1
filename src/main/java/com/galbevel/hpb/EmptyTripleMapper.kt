package com.galbevel.hpb

import android.util.SparseArray
import android.util.SparseIntArray
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * All three parts of the triple are ignored; the result is always Observable.empty().
 */
object EmptyTripleMapper :
    Function<Triple<List<String>, SparseArray<List<String>>, SparseIntArray>, Observable<Void>> {
    override fun apply(triple: Triple<List<String>, SparseArray<List<String>>, SparseIntArray>): Observable<Void> {
        return Observable.empty()
    }
}
