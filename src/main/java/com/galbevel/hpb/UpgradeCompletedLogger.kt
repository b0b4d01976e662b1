package com.galbevel.hpb

import t.c.d0.a

object UpgradeCompletedLogger : a {
    /**
     * Takes no input and only writes the completion message.
     */
    override fun run() = timber.log.Timber.d("L1 UI-MCU upgrade flow process is completed.")
}
