package app.debug

import android.content.Context
import app.common.HostRewriteInterceptor
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountDeveloperFlagsTest {
    @Test
    fun developerOptionsScreenSetsTheFlagsAndTheyOutliveARestart() {
        val context = RuntimeEnvironment.getApplication()
        // Kept by an earlier run of the app.
        context.getSharedPreferences("debug_flags", Context.MODE_PRIVATE).edit()
            .putString("enableProductionEnv", "true").commit()
        EngineSetup().initEngines(context)
        assertTrue(DebugFlags.isProductionEnv())
        // a mapped path then goes to the production region's host
        assertEquals("ACCOUNT_API_ID.execute-api.eu-central-1.amazonaws.com", HostRewriteInterceptor().resolveHost("account", "GET"))

        val dart = FlutterEngineCache.getInstance().get("engine_developer_options")!!.dartExecutor.dartSide
        val channel = BasicMessageChannel<Any>(dart, "dev.flutter.pigeon.DeveloperOptionsHostApi.setFlags", StandardMessageCodec())
        var answered = false
        channel.send(mapOf("enableMockupBle" to "true", "enableBleLogFile" to "TRUE", "enableProductionEnv" to "false")) { answered = true }
        assertTrue(answered)
        assertTrue(DebugFlags.isMockupBleEnabled())
        // Only "true" turns a flag on.
        assertFalse(DebugFlags.isBleLogFileEnabled())
        assertFalse(DebugFlags.isProductionEnv())
        assertEquals("true", context.getSharedPreferences("debug_flags", Context.MODE_PRIVATE).getString("enableMockupBle", null))
        // the flags live as long as the process: the tests after this one run on the real BLE stack again
        channel.send(mapOf("enableMockupBle" to "false")) {}
    }
}
