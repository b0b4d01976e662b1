package com.galbevel.hpb.ride

import io.reactivex.functions.Action

/**
 * Only logs a fixed marker text via Timber.d; it has no other effect.
 */
object CompleteLogAction : Action {
    override fun run() {
        timber.log.Timber.d("ononononononon complete")
    }
}
