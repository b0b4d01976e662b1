/*
 * Encodes values with a Pigeon codec and decodes them back. The tests check that custom types,
 * nulls and standard values come through unchanged for the ID, motor and mock-BLE codecs.
 */
package com.galbevel.torlanix.flutter

import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import device.messaging.EvviBexPreset
import device.messaging.LegacyUser
import device.messaging.MockBleDeviceService
import device.messaging.MockupBleDevice
import io.flutter.plugin.common.MessageCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class FlutterPigeonCodecTest {
    /**
     * The same codec is used both ways, so a test passes only if decoding rebuilds a value equal
     * to the one that went in.
     */
    private fun <T> roundTrip(codec: MessageCodec<T>, value: T): T =
        codec.decodeMessage(codec.encodeMessage(value))

    @Test
    fun idUserProfileRoundTripsThroughTheFlutterApiCodec() {
        val user = GiantIdUser("gid-1", "Lee", "Ann", "2", "1990-01-02", "60", "170", MeasurementSystem.IMPERIAL)
        // The second user sets only firstName, so the fields left at their defaults must cross the
        // codec too.
        val message = listOf(user, GiantIdUser(firstName = "Bo"))
        assertEquals(message, roundTrip(GiantIdFlutterApi.codec, message))
    }

    @Test
    fun legacyUserAndStandardValuesRoundTripThroughTheHostApiCodec() {
        // Besides a LegacyUser and a null, the list holds a boolean, an int, a Long past 32 bits
        // (1 shl 40 = 1099511627776), a double, a non-ASCII string and a map holding a mixed list.
        val message = listOf(
            LegacyUser("rid-1", "Ann Lee", "ann@example.com"), null, true, 7, 1L shl 40, 2.5, "Zürich",
            mapOf("k" to listOf(1, "v")),
        )
        assertEquals(message, roundTrip(GiantIdHostApi.codec, message))
    }

    @Test
    fun presetsAndParamsRoundTripThroughTheMotorCodec() {
        val params = EvviBexParams(
            true, "DU-7", EvviBexModeParams(1, 2, 3), EvviBexModeParams(4, 5, 6),
            EvviBexModeParams(7, 8, 9), EvviBexModeParams(10, 11, 12), EvviBexModeParams(13, 14, 15),
        )
        val reply = mapOf("result" to listOf(EvviBexPreset("p1", "Hill", params), null), "params" to params)
        assertEquals(reply, roundTrip(EvviBexHostApi.getCodec(), reply))
    }

    @Test
    fun mockDevicesWithServicesRoundTripThroughBothMockBleCodecs() {
        val device = MockupBleDevice(
            "AA:BB", "Bike", listOf(MockBleDeviceService("180d", mapOf("2a37" to byteArrayOf(1, -2, 3)))),
        )
        // Each mock-BLE codec must read back a device that it wrote itself.
        for (codec in listOf(MockupBleFlutterApi.getCodec(), MockupBleHostApi.getCodec())) {
            val back = (roundTrip(codec, listOf(device, 1)) as List<*>)[0] as MockupBleDevice
            assertEquals("AA:BB" to "Bike", back.id to back.name)
            // single() fails unless exactly one service came back.
            val service = back.services.single()!!
            assertEquals("180d", service.serviceId)
            // The byte arrays are compared by content here, which equality on the whole device
            // would not do. The -2 checks that a negative byte survives.
            assertArrayEquals(byteArrayOf(1, -2, 3), service.characteristics["2a37"])
        }
    }
}
