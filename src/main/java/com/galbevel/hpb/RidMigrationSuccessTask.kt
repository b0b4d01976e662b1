/*
 * After rid-to-gid migration succeeds, logs it and signs out the legacy account on the IO
 * dispatcher, suspending until sign-out returns.
 */
package com.galbevel.hpb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class RidMigrationSuccessTask(private val activity: MainActivity) {
    suspend operator fun invoke() {
        Logger.debug("rid migrate to gid success, sign out legacy account")
        withContext(Dispatchers.IO) {
            SignOutLegacyAccount(activity).invoke()
        }
    }
}
