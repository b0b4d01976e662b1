package com.galbevel.hpb

import t.c.d0.a

/**
 * Takes no input and only writes the completion message.
 */
object RideSetupCompleteAction : a {
    override fun run() {
        timber.log.Timber.d("retrieve ride setup value complete.")
    }
}
