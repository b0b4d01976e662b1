/*
 * Connects native host APIs to Flutter engines kept in FlutterEngineCache under fixed ids.
 * initServices must run first: it sets up the engines and fills the two lateinit fields, which
 * getGiantIdHostApi and createEvviBexHostApi read, so calling those earlier throws
 * UninitializedPropertyAccessException. Creating a Flutter-side API throws
 * IllegalArgumentException when its engine is not cached, while registering a host API on a
 * missing engine is silently skipped.
 */
package app.di

import android.content.Context
import app.core.UserSession
import app.debug.EngineSetup
import app.debug.MockupBleHost
import app.navigation.SchedulerProvider
import app.storage.RideFileRenamer
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.flutter.GiantIdHostApiProvider
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.home.evvibex.EvviBexHostApiProvider
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.galbevel.torlanix.flutter.MockupBleHostApi
import com.galbevel.torlanix.flutter.EvviBexFlutterApi
import com.galbevel.torlanix.flutter.EvviBexHostApi
import io.flutter.embedding.engine.FlutterEngineCache

object FlutterApiProvider {
    private lateinit var giantIdHostProvider: GiantIdHostApi
    private lateinit var preferenceStore: PreferenceStore

    fun initServices(
        context: Context,
        mobileClient: AWSMobileClient,
        preferenceStore: PreferenceStore,
        version: UserSession,
        scheduler: SchedulerProvider,
        localFileMigration: RideFileRenamer
    ): EngineSetup {
        this.preferenceStore = preferenceStore
        return EngineSetup().also { engineSetup ->
            engineSetup.initEngines(context)
            giantIdHostProvider = GiantIdHostApiProvider(
                mobileClient,
                preferenceStore,
                version,
                scheduler,
                context,
                localFileMigration,
            )
            // The host provider is registered on the migration engine's messenger only if that
            // engine is cached; otherwise it is still kept for getGiantIdHostApi but not wired to
            // Dart.
            FlutterEngineCache.getInstance().get("engine_gid_migration")?.let {
                GiantIdHostApi.Companion.setUp(it.dartExecutor.binaryMessenger, giantIdHostProvider)
            }
        }
    }

    fun createGiantIdFlutterApi(): GiantIdFlutterApi {
        val engine = FlutterEngineCache.getInstance().get("engine_gid_migration")
            ?: throw IllegalArgumentException("Flutter engine: engine_gid_migration cache is null.")
        return GiantIdFlutterApi(engine.dartExecutor.binaryMessenger)
    }

    fun getGiantIdHostApi() = giantIdHostProvider

    fun createMockupBleHostApi(): MockupBleHostApi {
        val engine = FlutterEngineCache.getInstance().get("engine_developer_options")
        // The MockupBleHost is returned even when the developer-options engine is absent, in which
        // case it is not registered on any messenger.
        return MockupBleHost().also { mockupBleHost ->
            engine?.let {
                MockupBleHostApi.Companion.setUp(it.dartExecutor.binaryMessenger, mockupBleHost)
            }
        }
    }

    fun createEvviBexFlutterApi(): EvviBexFlutterApi {
        val engine = FlutterEngineCache.getInstance().get("engine_motor_tuning")
            ?: throw IllegalArgumentException("Flutter engine: engine_motor_tuning cache is null.")
        return EvviBexFlutterApi(engine.dartExecutor.binaryMessenger)
    }

    fun createEvviBexHostApi(
        evviBexFlutterApi: EvviBexFlutterApi,
        syncDriveUseCase: SyncDriveUseCase,
        statefulConnection: StatefulConnection,
        scheduler: SchedulerProvider,
    ): EvviBexHostApi {
        // Uses the preferenceStore saved by initServices; the new provider is registered on the
        // motor tuning engine when that engine is cached, and returned either way.
        return EvviBexHostApiProvider(
            evviBexFlutterApi,
            syncDriveUseCase,
            statefulConnection,
            scheduler,
            preferenceStore
        ).also { evviBexHostApiProvider ->
            FlutterEngineCache.getInstance().get("engine_motor_tuning")
                ?.let {
                    EvviBexHostApi.Companion.setUp(it.dartExecutor.binaryMessenger, evviBexHostApiProvider)
                }
        }
    }
}
