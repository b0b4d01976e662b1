package com.galbevel.hpb

import android.util.SparseArray
import android.util.SparseIntArray
import t.c.n_2
import t.c.d0.i

/**
 * All three parts of the triple are ignored; the result is always n_2.C0().
 */
object EmptyTripleMapper :
    i<Triple<List<String>, SparseArray<List<String>>, SparseIntArray>, n_2<Void>> {
    override fun apply(triple: Triple<List<String>, SparseArray<List<String>>, SparseIntArray>): n_2<Void> {
        return n_2.C0()
    }
}
