/*
 * Extends Flutter's standard message codec so LegacyUser values travel as a tag byte followed by
 * their toList list, rebuilt through LegacyUser.fromList on read; all other values use the
 * standard encoding.
 */
package device.messaging

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object DeviceMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // Bytes are signed, so (-128).toByte() is the same 0x80 byte that stream.write(128) emits;
        // a payload that is not a list yields null.
        return when (type) {
            (-128).toByte() -> {
                val list = readValue(buffer) as? List<Any?>
                return if (list != null) LegacyUser.fromList(list) else null
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is LegacyUser -> {
                // Tag 128 precedes the toList payload, which LegacyUser.fromList must
                // accept.
                stream.write(128)
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
