/*
 * Creates Flutter engines from one shared engine group, each running a named Dart entrypoint, and
 * stores them in the global FlutterEngineCache under fixed IDs so screens can attach to them later
 * by ID. initEngines must run before mockupBleFlutterApi is read. The developer options engine's
 * messenger is handed to both the mock BLE Flutter API and DebugFlags.setUp.
 */
package app.debug

import android.content.Context
import com.galbevel.torlanix.flutter.MockupBleFlutterApi
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

class EngineSetup {

    companion object {
        /**
         * Runs entryName from the app bundle on a new engine spawned from the group, then
         * registers it under engineId so it can be looked up by ID.
         */
        private fun createAndCacheEngine(context: Context, engines: FlutterEngineGroup, engineId: String, entryName: String): FlutterEngine {
            val engine = engines.createAndRunEngine(context, DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), entryName))
            FlutterEngineCache.getInstance().put(engineId, engine)
            return engine
        }
    }

    private lateinit var engines: FlutterEngineGroup
    /**
     * Set only by initEngines; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mockupBleFlutterApi: MockupBleFlutterApi

    fun initEngines(context: Context) {
        // Must run before createAndCacheEngine, since the engines are spawned from this group and
        // share its resources.
        engines = FlutterEngineGroup(context)

        createAndCacheEngine(context, engines, "engine_motor_tuning", "evviBexScreen")
        createAndCacheEngine(context, engines, "engine_gid_migration", "gidMigrationScreen")
        // Mock BLE talks to the developer options engine, where MockupBleHostApi is set up too.
        val developerOptions = createAndCacheEngine(context, engines, "engine_developer_options", "developerOptionsScreen")
        mockupBleFlutterApi = MockupBleFlutterApi().also {
            it.binaryMessenger = developerOptions.dartExecutor.binaryMessenger
        }
        DebugFlags.setUp(context, developerOptions.dartExecutor.binaryMessenger)
    }
}
