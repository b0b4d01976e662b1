package app.debug

import com.galbevel.torlanix.flutter.MockupBleFlutterApi
import device.messaging.MockBleDeviceService
import device.messaging.MockupBleDevice
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.os.Bundle

@RunWith(RobolectricTestRunner::class)
class EngineSetupTest {
    @Test
    fun enginesAreCachedAndMockBleTalksToTheDeveloperOptionsEngine() {
        val setup = EngineSetup().apply { initEngines(RuntimeEnvironment.getApplication()) }
        val cache = FlutterEngineCache.getInstance()
        listOf("engine_motor_tuning", "engine_gid_migration").forEach { assertNotNull(cache.get(it)) }
        val dart = cache.get("engine_developer_options")!!.dartExecutor.dartSide

        val device = MockupBleDevice("AA:BB", "Bike", listOf(MockBleDeviceService("180d", emptyMap())))
        val codec = MockupBleFlutterApi.getCodec()
        BasicMessageChannel(dart, "dev.flutter.pigeon.MockupBleFlutterApi.getDevices", codec)
            .setMessageHandler { _, reply -> reply.reply(listOf(device)) }
        val connected = mutableListOf<Any?>()
        BasicMessageChannel(dart, "dev.flutter.pigeon.MockupBleFlutterApi.connect", codec)
            .setMessageHandler { message, reply -> connected += message; reply.reply(null) }

        var devices: List<MockupBleDevice>? = null
        setup.mockupBleFlutterApi.getDevices { devices = it }
        setup.mockupBleFlutterApi.connect("AA:BB") {}
        assertEquals(listOf("AA:BB"), devices!!.map { it.id })
        assertEquals(listOf(listOf("AA:BB")), connected)
    }

    @Test
    fun engineFragmentMergesLaterArgumentsIntoTheEngineArguments() {
        val fragment = EngineFragment()
        fragment.arguments = EngineFragment.createArguments("engine_developer_options")
        fragment.arguments = Bundle().apply { putString("extra", "x") }
        fragment.arguments = null
        val args = fragment.requireArguments()
        assertEquals("x", args.getString("extra"))
        assertEquals(EngineFragment.createArguments("engine_developer_options").keySet(), args.keySet() - "extra")
    }
}
