@file:JvmMultifileClass
@file:JvmName("ExtensionKt")

package com.galbevel.hpb.shared

import java.io.IOException

/**
 * Each byte becomes two uppercase hex digits joined by ", ", e.g. [0x0A, 0xFF] gives "0A, FF".
 */
@Throws(IOException::class)
fun ByteArray.toHex(): String = joinToString(", ") { "%02X".format(it) }
