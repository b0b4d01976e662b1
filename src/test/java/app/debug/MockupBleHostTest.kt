package app.debug

import com.galbevel.torlanix.flutter.MockupBleHostApi
import com.galbevel.torlanix.flutter.callFromDart
import com.galbevel.torlanix.flutter.messengers
import device.messaging.MockBleDeviceService
import device.messaging.MockupBleDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockupBleHostTest {
    @Test
    fun bytesAndStatesThatTheMockBikeSendsReachTheHost() {
        val (host, dart) = messengers()
        val mockupBleHost = MockupBleHost()
        MockupBleHostApi.setUp(host, mockupBleHost)
        val received = mockupBleHost.bytesSubject.test()
        val codec = MockupBleHostApi.getCodec()
        val device = MockupBleDevice("AA:BB", "Bike", listOf(MockBleDeviceService("180d", emptyMap())))

        assertEquals(listOf(null), callFromDart(dart, "MockupBleHostApi", "onStateChanged", codec, listOf(device, 0)))
        assertEquals(listOf(null), callFromDart(dart, "MockupBleHostApi", "onReceive", codec, listOf(byteArrayOf(9, 8))))
        assertArrayEquals(byteArrayOf(9, 8), received.values().single())
    }
}
