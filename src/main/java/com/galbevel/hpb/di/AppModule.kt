/*
 * Supplies the app's shared dependencies from a singleton that is also a coroutine scope. Most
 * providers return library singletons or system services taken from the application context, or
 * build new helpers on each call. The AWS client provider instead blocks its caller until the
 * client's asynchronous initialization succeeds or fails, configured for a region picked from the
 * session and debug flags.
 */
package com.galbevel.hpb.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.galbevel.hpb.App
import com.galbevel.hpb.ScreenNavigationImpl
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation.DefaultSchedulerProvider
import app.navigation.SchedulerProvider
import app.auth.ResultCallback
import app.debug.DebugFlags
import app.ride.GpxExporter
import app.ride.RideDataReader
import app.core.UserSession
import bridge.FlutterIdBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import logging.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.galbevel.hpb.shared.AppSchedulers
import com.galbevel.hpb.shared.Scheduler
import com.galbevel.hpb.shared.presentation.ScreenNavigation
import com.galbevel.hpb.shared.usecase.CreateLocalGPXUseCase
import com.galbevel.hpb.shared.usecase.ReadRideDataFromLocalUseCase

object AppModule : CoroutineScope {
    /** The graph's factories reach this module as AppModule.instance. */
    @JvmField
    val instance: AppModule = this

    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others launched in this
     * scope.
     */
    private val scope = SupervisorJob()
    private val ioContext: CoroutineContext = Dispatchers.IO + scope

    /**
     * Bridges the callback-based initialize call into a suspend function: success resumes with the
     * client, while an error cancels the continuation so the caller gets an exception instead.
     */
    private suspend fun initAWSService(context: Context, version: UserSession): AWSMobileClient {
        return suspendCancellableCoroutine { cont ->
            val client = AWSMobileClient.getInstance()
            // Either flag selects the Production section of the raw configuration resource;
            // otherwise Default is used.
            val region = if (version.isProduction() || DebugFlags.isProductionEnv()) {
                "Production"
            } else {
                "Default"
            }
            val configuration = AWSConfiguration(context, R.raw.awsconfiguration, region)
            val callback: ResultCallback<UserStateDetails> = ResultCallback<UserStateDetails>().apply {
                // If the continuation was already cancelled, the late result is only logged
                // through onCancellation.
                onSuccess = { result ->
                    cont.resume(client, onCancellation = { cause ->
                        Logger.error(cause)
                    })
                    val userDetails = result
                    val msg = "User state: ${userDetails.userState?.name}, Identity Id: ${client.identityId}"
                    Logger.info(msg)
                }
                onError = { error ->
                    cont.cancel(error)
                    Logger.error(error)
                }
            }
            // Initialization reports back through the callback, which completes the suspension
            // above.
            client.initialize(context, configuration, callback)
        }
    }

    /**
     * Blocks the calling thread until initialization succeeds or fails; the work itself runs on
     * the IO dispatcher.
     */
    fun provideAWSMobileClient(app: App, version: UserSession) = runBlocking {
        withContext(Dispatchers.IO + coroutineContext) {
            initAWSService(app.applicationContext, version)
        }
    }

    fun provideFirebaseAnalytics(app: App): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(app.applicationContext)
    }

    fun provideApplicationContext(app: App): Context {
        return app.applicationContext
    }

    fun provideConnectivityManager(app: App): ConnectivityManager {
        return app.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Builds a new instance on every call; nothing here caches it.
     */
    fun provideNetworkHelper(context: Context): GpxExporter {
        return GpxExporter(context)
    }

    /**
     * This overload takes the Flutter API and returns the imported ScreenNavigationImpl, typed as
     * FlutterIdBridge.
     */
    fun provideScreenNavigation(
        giantIdFlutterApi: GiantIdFlutterApi
    ): FlutterIdBridge {
        return ScreenNavigationImpl(giantIdFlutterApi)
    }

    fun provideNetworkMonitor(context: Context): RideDataReader {
        return RideDataReader(context)
    }

    fun provideDefaultTimer(): SchedulerProvider {
        return DefaultSchedulerProvider()
    }

    fun provideWifiManager(app: App): WifiManager {
        return app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    fun provideLocalBroadcastManager(app: App): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(app.applicationContext)
    }

    fun provideWorkManager(app: App): WorkManager {
        return WorkManager.getInstance(app)
    }

    fun provideScheduler(): Scheduler {
        return AppSchedulers()
    }

    /**
     * Unlike the overload above, this uses the fully qualified app.prefs ScreenNavigationImpl and
     * is typed as ScreenNavigation.
     */
    fun provideScreenNavigation(): ScreenNavigation {
        return app.prefs.ScreenNavigationImpl()
    }

    fun provideCreateLocalGPXUseCase(context: Context): CreateLocalGPXUseCase {
        return CreateLocalGPXUseCase(context)
    }

    fun provideReadRideDataFromLocalUseCase(context: Context): ReadRideDataFromLocalUseCase {
        return ReadRideDataFromLocalUseCase(context)
    }

    /**
     * Every coroutine launched on AppModule runs on the IO dispatcher under the supervisor job
     * above.
     */
    override val coroutineContext: CoroutineContext
        get() = ioContext

}
