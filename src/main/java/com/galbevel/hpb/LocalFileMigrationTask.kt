/*
 * Renames ride files in the app's files directory from the old id to the new id; a failed rename
 * is only logged, never thrown.
 */
package com.galbevel.hpb

import logging.Logger

class LocalFileMigrationTask(
    private val activity: MainActivity,
    private val oldId: String,
    private val newId: String
) {
    suspend operator fun invoke() {
        val renamer = activity.localFileMigration
        val filesDir = activity.filesDir
        val success = renamer.renameRideFiles(filesDir, oldId, newId)
        if (!success) Logger.error("local file migration error")
    }
}
