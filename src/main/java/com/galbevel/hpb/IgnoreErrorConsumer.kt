package com.galbevel.hpb

import io.reactivex.internal.functions.Functions
import t.c.d0.g

/**
 * The throwable is not used; only Functions.f() is called, and its result is dropped.
 */
object IgnoreErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        Functions.f()
    }
}
