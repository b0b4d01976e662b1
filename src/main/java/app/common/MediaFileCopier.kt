/*
 * Copies the content behind a Uri into a new JPEG file under the app's external pictures
 * directory. copyUriToFile creates the target with createImageFile before opening the source. It
 * returns null instead of throwing when the Uri, resolver, target or input stream is missing, or
 * when an IOException occurs.
 */
package app.common

import android.content.Context
import android.net.Uri
import android.os.Environment
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MediaFileCopier {
    fun copyUriToFile(context: Context, contentUri: Uri?): File? {
        if(contentUri == null) {
            return null
        }

        var resolver = context.contentResolver ?: return null
        val newFile = createImageFile(context)
        if (newFile == null) {
            Logger.error("Can not create file.")
            return null
        }

        try {
            val inputStream = resolver.openInputStream(contentUri) ?: return null
            inputStream.use {
                FileOutputStream(newFile).use { outputStream ->
                    val buf = ByteArray(1024)
                    // read returns -1 at end of stream, which ends the 1 KB copy loop.
                    var len = inputStream.read(buf)
                    while (len > 0) {
                        outputStream.write(buf, 0, len)
                        len = inputStream.read(buf)
                    }
                }
            }
            return newFile
        } catch (ignored: IOException) {
            Logger.exception(ignored)
            // Deletes the partly written target so a failed copy keeps no truncated image.
            newFile.delete()
        }

        return null
    }

    fun createImageFile(context: Context): File? {
        try {
            // Create an image file name
            val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
            // createTempFile adds unique characters after the prefix, so two calls in the same
            // second still get different files.
            return File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpeg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
        } catch (t: Throwable){
            Logger.exception(t)
            return null
        }
    }
}
