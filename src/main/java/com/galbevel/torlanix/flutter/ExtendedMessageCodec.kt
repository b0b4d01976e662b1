/*
 * Extends StandardMessageCodec so GiantIdUser travels as a type tag followed by its toList() form.
 * Tags -128 and -127 decode back through fromList.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object ExtendedMessageCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> (readValue(buffer) as? List<*>)?.let { GiantIdUser.fromList(it) }
      (-127).toByte() -> (readValue(buffer) as? List<*>)?.let { GiantIdUser.fromList(it) }
      else -> super.readValueOfType(type, buffer)
    }
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is GiantIdUser -> {
        // write keeps only the low byte, so 128 goes out as 0x80, which readValueOfType reads as
        // the signed byte -128.
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is GiantIdUser -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
