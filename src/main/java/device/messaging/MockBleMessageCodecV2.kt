/*
 * Encodes and decodes the same two custom types under the same tags, 128 and 129, as
 * MockBleMessageCodec, so data written by either codec reads back through the other.
 */
package device.messaging

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object MockBleMessageCodecV2 : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            // 128.toByte() wraps to -128, the same byte stream.write(128) emits below.
            128.toByte() -> {
                val list = readValue(buffer) as? List<Any?>
                return if (list != null) MockupBleDevice.fromList(list) else null
            }
            129.toByte() -> {
                val list = readValue(buffer) as? List<Any?>
                return if (list != null) MockBleDeviceService.fromList(list) else null
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    /**
     * The custom type checks come before the fallback, because the standard writeValue rejects
     * types it does not support.
     */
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
