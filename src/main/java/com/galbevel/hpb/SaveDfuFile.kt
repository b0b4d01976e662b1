/*
 * Writes downloaded DFU bytes to the given file, then posts a success Resource pairing forceUpdate
 * with the file's Uri to downloadLiveData.
 */
package com.galbevel.hpb

import android.net.Uri
import com.galbevel.hpb.shared.Resource
import logging.Logger
import java.io.File
import java.io.FileOutputStream

private class SaveDfuFile(
    private val file: File,
    private val model: BleViewModel,
    private val forceUpdate: Boolean
) : (ByteArray) -> Unit {
    private fun saveDfuFile(it: ByteArray) {
        Logger.info("Download success, write to local :$file")
        // FileOutputStream replaces any existing content; if writing throws, use still closes the
        // stream and nothing is posted.
        FileOutputStream(file).use { stream ->
            stream.write(it)
            stream.close()
        }

        val dfuZip = Uri.fromFile(file)

        Logger.info("Dfu zip file location: $dfuZip, ${dfuZip.path}}")
        // postValue lets this run off the main thread; observers get the value later.
        model.downloadLiveData.postValue(
            Resource.success(
                forceUpdate to dfuZip
            )
        )
    }

    override fun invoke(p1: ByteArray) {
        saveDfuFile(p1)
    }
}
