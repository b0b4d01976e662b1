package app.debug

import com.galbevel.hpb.MainAppRig
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * J20: the developer options screen's Dart side turns the BLE log on over the engine the app set
 * up at start; the app's connection to the stand-in bike then writes its packets to ble_log.txt.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeveloperOptionsTest {
    private val rig = MainAppRig()

    private fun setFlags(flags: Map<String, String>) =
        BasicMessageChannel<Any>(FlutterEngineCache.getInstance().get("engine_developer_options")!!.dartExecutor.dartSide,
            "dev.flutter.pigeon.DeveloperOptionsHostApi.setFlags", StandardMessageCodec()).send(flags) {}

    @After
    fun tearDown() {
        // the flags live as long as the process
        setFlags(mapOf("enableBleLogFile" to "false"))
        rig.close()
    }

    @Test
    fun bleLogOptionRecordsTheConnectionsPackets() {
        rig.start()
        setFlags(mapOf("enableBleLogFile" to "true"))
        rig.connect()

        val log = File(RuntimeEnvironment.getApplication().filesDir, "ble_log.txt")
        assertTrue(log.exists())
        assertTrue(log.readText(), log.readLines().size > 3)
    }
}
