package com.galbevel.hpb

import io.reactivex.internal.functions.Functions

/**
 * Error callback that does not use the error itself.
 */
internal object BleViewModelIgnoreError : (Throwable) -> Unit {

    /**
     * The Throwable is never inspected, so every error takes the same path.
     */
    override fun invoke(error: Throwable) {
        error.ignoreError()
    }

    private fun Throwable.ignoreError() {
        Functions.emptyConsumer<Throwable>()
    }
}
