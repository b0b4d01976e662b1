/*
 * Runs MockBleOperation against the developer options engine, with Dart's side played by handlers
 * on that engine's dartSide messenger. Each handler records its method name and replies. The
 * writeWithResponse handler also sends the reversed bytes back through MockupBleHostApi's
 * onReceive. The test scans, connects and writes [1, 2, 3]. It then expects the reply [3, 2, 1]
 * and exactly the calls getDevices, connect, writeWithResponse, in that order.
 */
package app.debug

import android.app.Application
import android.os.Looper
import app.di.FlutterApiProvider
import com.galbevel.hpb.MockBleOperation
import com.galbevel.torlanix.flutter.MockupBleFlutterApi
import com.galbevel.torlanix.flutter.MockupBleHostApi
import com.galbevel.torlanix.flutter.callFromDart
import device.messaging.MockBleDeviceService
import device.messaging.MockupBleDevice
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J5's mock BLE: the app's MockBleOperation scans, connects and writes through the developer
 * options engine, whose Dart side plays the bike and answers over MockupBleHostApi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterMockBleTest {
    /**
     * Polls for up to 10 seconds, idling the Robolectric main looper every 20 ms so replies posted
     * to the main thread get delivered. If time runs out with no value and no error, first()
     * throws.
     */
    private fun <T> await(observer: TestObserver<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        return observer.values().first()
    }

    @Test
    fun mockBikeOnTheDeveloperOptionsEngineIsFoundConnectedAndAnswersAWrite() {
        val setup = EngineSetup().apply { initEngines(RuntimeEnvironment.getApplication()) }
        val operation = MockBleOperation(setup, FlutterApiProvider.createMockupBleHostApi())
        val dart = FlutterEngineCache.getInstance().get("engine_developer_options")!!.dartExecutor.dartSide
        val device = MockupBleDevice("AA:BB", "Mock bike", listOf(MockBleDeviceService("4d500001-4745-5630-3031-e50e24dcca9e", emptyMap())))
        val calls = mutableListOf<Any?>()
        // Each handler listens on the Pigeon channel name, for example
        // dev.flutter.pigeon.MockupBleFlutterApi.getDevices, with the API's own codec so messages
        // decode as the operation encodes them.
        fun dartAnswers(method: String, answer: (Any?) -> Any?) =
            BasicMessageChannel(dart, "dev.flutter.pigeon.MockupBleFlutterApi.$method", MockupBleFlutterApi.getCodec())
                .setMessageHandler { message, reply -> calls += method; reply.reply(answer(message)) }
        dartAnswers("getDevices") { listOf(device) }
        dartAnswers("connect") { null }
        // the mock bike answers each write with the bytes reversed
        dartAnswers("writeWithResponse") { message ->
            val bytes = (message as List<*>)[1] as ByteArray
            callFromDart(dart, "MockupBleHostApi", "onReceive", MockupBleHostApi.getCodec(), listOf(bytes.reversedArray()))
        }

        // Subscribing on the io scheduler keeps the test thread free to pump the main looper
        // inside await.
        val found = await(operation.scan(false).subscribeOn(Schedulers.io()).test())
        assertEquals("AA:BB" to "Mock bike", found.macAddress to found.displayName)

        operation.connect("AA:BB", Observable.never(), 5000)
        val reply = await(operation.writeWithResponse(byteArrayOf(1, 2, 3)).subscribeOn(Schedulers.io()).test())
        assertArrayEquals(byteArrayOf(3, 2, 1), reply)
        assertEquals(listOf("getDevices", "connect", "writeWithResponse"), calls)
    }
}
