package com.galbevel.hpb

import io.reactivex.internal.functions.Functions
import io.reactivex.functions.Consumer

/**
 * The throwable is not used; only Functions.emptyConsumer<Throwable>() is called, and its result is dropped.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Functions.emptyConsumer<Throwable>()
    }
}
