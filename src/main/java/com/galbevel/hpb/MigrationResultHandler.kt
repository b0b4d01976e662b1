/*
 * After a successful migration, launches RidMigrationSuccessTask in the activity's lifecycle
 * scope; a false result does nothing.
 */
package com.galbevel.hpb

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MigrationResultHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.lifecycleScope.launch { RidMigrationSuccessTask(activity).invoke() }
        }
    }
}
