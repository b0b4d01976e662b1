/*
 * Logs at debug level that a place search history save has completed, along with the saved id.
 */
package com.galbevel.hpb.ride

import logging.Logger

object SaveSearchHistorySuccessLogger : (Long) -> Unit {
    override fun invoke(id: Long) = logSearchSaved(id)

    private fun logSearchSaved(id: Long){
        Logger.logDebug("Save place search history completed: $id")
    }
}
