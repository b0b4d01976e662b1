/*
 * Action that only writes a debug line saying ride setup retrieval completed.
 */
package com.galbevel.hpb

import io.reactivex.functions.Action

object RideSetupCompleteAction : Action {
    override fun run() {
        timber.log.Timber.d("retrieve ride setup value complete.")
    }
}
