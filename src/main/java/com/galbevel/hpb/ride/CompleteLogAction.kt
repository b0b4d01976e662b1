package com.galbevel.hpb.ride

import t.c.d0.a

/**
 * Only logs a fixed marker text via a.a; it has no other effect.
 */
object CompleteLogAction : a {
    override fun run() {
        timber.log.Timber.d("ononononononon complete")
    }
}
