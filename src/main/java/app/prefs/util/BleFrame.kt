package app.prefs.util

import app.prefs.BleFrameKt

/** The frame helpers of app.prefs.BleFrameKt as extensions, the form the Kotlin callers use. */
fun ByteArray.xorChecksum(): Byte = BleFrameKt.xorChecksum(this)

fun ByteArray.readTdDataLength(): Int = BleFrameKt.readTdDataLength(this)
