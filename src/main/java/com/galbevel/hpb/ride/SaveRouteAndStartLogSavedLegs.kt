/*
 * Logs a list of leg ids at info level as one line, for example "saved leg: [3, 4]".
 */
package com.galbevel.hpb.ride

import logging.Logger

object SaveRouteAndStartLogSavedLegs: (List<Long>) -> Unit {
    override fun invoke(ids: List<Long>) =
        logSavedLegs(ids)

    private fun logSavedLegs(ids: List<Long>){
        Logger.logInfo("saved leg: $ids")
    }
}
