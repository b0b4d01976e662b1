/*
 * Renames the files in a folder whose names contain rid and whose extension is ride, png or gpx,
 * replacing everything before the last hyphen with gid. It returns false only when an exception is
 * thrown, which is logged and sent to Crashlytics. A single rename that fails is ignored, so true
 * does not mean every file was renamed.
 */
package app.storage

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import logging.Logger

class RideFileRenamer {

    fun renameRideFiles(folder: File, rid: String, gid: String): Boolean {
        try {
            // listFiles gives null when folder is not a readable directory; then nothing is
            // renamed and true is returned.
            folder.listFiles()?.forEach { file ->
                val fileName = file.name

                // contains is a substring test, so any name that holds rid anywhere matches, not
                // only names that start with it.
                if (fileName.contains(rid)) {
                    val acceptedExtensions = listOf("ride", "png", "gpx")
                    if (acceptedExtensions.contains(file.extension)) {
                        val indexOfFirstHyphen = file.name.lastIndexOf("-")
                        if (indexOfFirstHyphen != -1) {
                            val newRid = gid
                            // Keeps everything from the last hyphen onward, since the rid
                            // itself may hold hyphens. For example, "a-bc-7.ride" with gid "g9"
                            // becomes "g9-7.ride".
                            val newFileNameSuffix = file.name.substring(indexOfFirstHyphen)
                            val newFileName = File(folder, newRid + newFileNameSuffix)

                            // When a file with the new name already exists, renameTo may fail or
                            // may replace it, depending on the platform; either way the loop goes
                            // on.
                            if (file.renameTo(newFileName)) {
                                Logger.log("${file.name} rename to $newFileName success")

                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.logError(t)
            FirebaseCrashlytics.getInstance().recordException(t)
            return false
        }

        return true
    }
}
