package com.galbevel.hpb.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Shrinks a picked or taken photo to a JPEG copy in the cache before it is uploaded as the avatar. */
class FileCompressor(private val context: Context) {

    private val maxSize = 816
    private val quality = 75

    /** Returns the compressed copy, or null for a null file; throws IOException if it can't be read or written. */
    @Throws(IOException::class)
    fun compressToFile(file: File?): File? {
        file ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxSize || bounds.outHeight / (sample * 2) >= maxSize) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not an image: $file")
        val out = File(File(context.cacheDir, "images").apply { mkdirs() }, file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }
}
