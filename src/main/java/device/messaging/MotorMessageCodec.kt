/*
 * Extends Flutter's standard message codec so EvviBex mode parameters, parameter sets and presets
 * travel as a tag byte followed by their toMap map. Reading matches the signed tags -128 to -125
 * and rebuilds the value through the matching fromMap; any other tag or value uses the standard
 * encoding.
 */
package device.messaging

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object MotorMessageCodec : StandardMessageCodec() {



    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // A payload that is not a map yields null through the safe cast and let, instead of
        // throwing.
        return when (type) {
            (-128).toByte() -> (readValue(buffer) as? Map<String, Any>)?.let { EvviBexModeParams.fromMap(it) }
            (-127).toByte() -> (readValue(buffer) as? Map<String, Any>)?.let { EvviBexParams.fromMap(it) }
            (-126).toByte() -> (readValue(buffer) as? Map<String, Any>)?.let { EvviBexParams.fromMap(it) }
            (-125).toByte() -> (readValue(buffer) as? Map<String, Any>)?.let { EvviBexPreset.fromMap(it) }
            else -> super.readValueOfType(type, buffer)
        }
    }


    /**
     * Each written tag is 256 more than its signed read tag; for example 131 is read back as -125.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is EvviBexModeParams -> {
                stream.write(128)
                writeValue(stream, value.toMap())
            }
            is EvviBexParams -> {
                stream.write(129)
                writeValue(stream, value.toMap())
            }
            is EvviBexParams -> {
                stream.write(130)
                writeValue(stream, value.toMap())
            }
            is EvviBexPreset -> {
                stream.write(131)
                writeValue(stream, value.toMap())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
