package com.galbevel.hpb

import logging.Logger

/**
 * Passes each received Throwable to Logger.error and does not rethrow it.
 */
internal object TorlaNixSettingErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error(error)
    }
}
