package com.galbevel.hpb.shared

/**
 * Each byte becomes two uppercase hex digits joined by ":", e.g. [0x0A, 0xFF] gives "0A:FF".
 */
fun ByteArray.toHexWithColons(): String = joinToString(":") { "%02X".format(it) }
