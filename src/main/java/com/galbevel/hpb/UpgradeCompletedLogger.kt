/*
 * Rx action that writes one fixed debug line each time it runs.
 */
package com.galbevel.hpb

import io.reactivex.functions.Action

object UpgradeCompletedLogger : Action {
    override fun run() = timber.log.Timber.d("L1 UI-MCU upgrade flow process is completed.")
}
