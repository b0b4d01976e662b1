/*
 * Extends Flutter's standard message codec with two custom types: MockupBleDevice under tag 128
 * and MockBleDeviceService under tag 129. Writing emits the tag byte and then the object's toList
 * list; reading decodes the next value and rebuilds the object from it, and other tags and values
 * use the standard encoding.
 */
package device.messaging

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object MockBleMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            // Tag 128 marks a MockupBleDevice and must match the byte written in writeValue.
            128.toByte() -> {
                val list = readValue(buffer) as? List<Any?>
                return if (list != null) MockupBleDevice.fromList(list) else null
            }
            // 129.toByte() wraps to -127, the byte stream.write(129) emits; a payload that is not
            // a list yields null.
            129.toByte() -> {
                val list = readValue(buffer) as? List<Any?>
                return if (list != null) MockBleDeviceService.fromList(list) else null
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is MockupBleDevice -> {
                stream.write(128)
                writeValue(stream, value.toList())
            }
           is MockBleDeviceService -> {
                stream.write(129)
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
