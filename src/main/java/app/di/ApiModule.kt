/*
 * Supplies the app's shared objects: one HTTP client setup, the service interfaces built on it,
 * DAOs forwarded from a single DataBase, location services, Firebase Remote Config and the S3
 * TransferUtility. Each service provider follows the same chain. It calls s_2.b(), passes a base
 * URL literal to c and the client to g, then calls e() and b() with the interface class. The
 * private gson built in init is shared by the firmware, downloader and Strava providers, while the
 * other providers call d0.y.a.a.f() without it.
 */
package app.di

import android.content.Context
import android.location.LocationManager
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.galbevel.hpb.App
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.RideDataApi
import com.galbevel.hpb.api.strava.StravaApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import d0.s_2
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import app.binding.DataModeBindingDao
import app.binding.MixModeBindingDao
import app.binding.RideDataCacheWriter
import app.binding.RideSummaryDao
import app.bike.repository.MyEbikeInformationDao
import app.navigation.NavigationRouteLegDao
import app.navigation.PlaceSearchHistoryDao
import app.settings.factory.StravaDeauthorizedResultDeserializer
import okhttp3.OkHttpClient

@Suppress("unused")
object ApiModule {
    /**
     * Assigned once in the object's init block, which Kotlin runs on first access to ApiModule, so
     * every provider sees the fully configured instance.
     */
    private val gson: Gson

    // Gson with the custom deserializer for Strava deauthorization results
    init {
        val gsonBuilder = GsonBuilder()
        // Any StravaApi.StravaDeauthorizedResult read through this Gson goes through
        // StravaDeauthorizedResultDeserializer rather than Gson's default field mapping.
        gsonBuilder.registerTypeAdapter(StravaApi.StravaDeauthorizedResult::class.java, StravaDeauthorizedResultDeserializer)
        gson = gsonBuilder.create()
    }


    /**
     * d0.y.a.a.f() is called with no argument here, so this interface does not use the shared gson
     * or its Strava deserializer.
     */
    fun provideBikeInformationApi(client: d0_2): BikeInformationApi {
        return s_2.b()
                .apply {
                    b(d0.y.a.a.f())
                    a(d0.x.a.g.d())
                    c("https://middleware.bikeapp.example")
                    g(client)
                }
                .e()
                .b(BikeInformationApi::class.java)
    }

    /**
     * Forwards DataBase.rideDao() and exposes it as DataModeBindingDao; the other DAO providers
     * below each forward one DataBase method in the same way.
     */
    fun provideBleDeviceDao(database: DataBase): DataModeBindingDao {
        return database.rideDao()
    }

    fun provideRemoteConfig(): FirebaseRemoteConfig {
        val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 lets every fetch go to the Remote Config backend instead
        // of being served from the cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        // The settings are applied asynchronously and config is returned without waiting, so a
        // caller can fetch before they take effect; a failure is only reported through the
        // listener.
        config.setConfigSettingsAsync(configSettings)
                .addOnFailureListener(CrashlyticsFailureListener)
        return config
    }

    fun provideFirmwareApi(client: d0_2): FirmwareApi {
        return s_2.b().apply {

            c(String.format("https://%s.execute-api.eu-central-1.amazonaws.com/", "FIRMWARE_API_ID"))

            g(client)
            b(d0.y.a.a.g(gson))
            a(d0.x.a.g.d())
        }.e().b(FirmwareApi::class.java)
    }

    /**
     * Built the same way as provideFirmwareApi, including the shared gson; only the URL literal
     * differs.
     */
    fun provideFirmwareDownloader(client: d0_2): FirmwareDownloader {
        return s_2.b().apply {

            c("https://files.bikeapp.example/public/")

            g(client)
            b(d0.y.a.a.g(gson))
            a(d0.x.a.g.d())
        }.e().b(FirmwareDownloader::class.java)
    }

    fun provideFusedLocationClient(app: App): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(app.applicationContext)
    }

    fun provideGoogleMapPlatformApi(client: d0_2): GoogleMapPlatformApi {
        return s_2.b()
                .apply {
                    b(d0.y.a.a.f())
                    a(d0.x.a.g.d())
                    c("https://maps.googleapis.com/")
                    g(client)
                }
                .e()
                .b(GoogleMapPlatformApi::class.java)
    }

    fun provideJsonParser(): JsonParser {
        return JsonParser()
    }

    fun provideLocationManager(app: App): LocationManager {
        return app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun provideRideDao(database: DataBase): MixModeBindingDao {
        return database.routeDao()
    }

    fun provideFirmwareDao(database: DataBase): MyEbikeInformationDao {
        return database.metricDao()
    }

    fun provideProfileDao(database: DataBase): NavigationRouteLegDao {
        return database.settingsDao()
    }

    fun provideHttpClient(): d0_2 {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // This replaces HEADERS, so nothing is logged.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE


        // The two interceptors go to a and b, and e and f each receive a 10-second timeout;
        // StethoInterceptor lets requests be inspected through Stetho.
        return d0_2.b().apply {
            a(loggingInterceptor)
            e(10, TimeUnit.SECONDS)
            b(StethoInterceptor())
            f(10, TimeUnit.SECONDS)
        }.c().let {
            it
        }
    }

    fun providePlanDao(database: DataBase): PlaceSearchHistoryDao {
        return database.deviceDao()
    }

    fun provideRideDataApi(client: d0_2): RideDataApi {
        return s_2.b().apply {
            b(d0.y.a.a.f())
            a(d0.x.a.g.d())
            c(String.format("https://%s.execute-api.eu-central-1.amazonaws.com/", "RIDE_DATA_API_ID"))

            g(client)
        }.e().b(RideDataApi::class.java)
    }

    fun provideScanDao(database: DataBase): RideDataCacheWriter {
        return database.syncDao()
    }

    fun provideSettingDao(database: DataBase): RideSummaryDao {
        return database.stepDao()
    }

    /**
     * Passes the application context rather than app itself.
     */
    fun provideDataBase(app: App): DataBase {
        return DataBase.getDatabase(app.applicationContext)
    }



    /**
     * Unlike the other providers, this one uses CoroutineCallAdapterFactory, so StravaApi methods
     * can return coroutine Deferred results. It decodes with the shared gson, so deauthorization
     * results reach the custom deserializer.
     */
    fun provideStravaApi(client: d0_2): StravaApi {
        val builder = s_2.b()
        builder.c("https://www.strava.com/")
        builder.g(client)
        builder.b(d0.y.a.a.g(gson))
        builder.a(CoroutineCallAdapterFactory())
        return builder.e().b(StravaApi::class.java)

    }



    fun provideTransferUtility(context: Context, awsMobileClient: AWSMobileClient): TransferUtility {
        // The region name comes from the "S3TransferUtility" section of the AWS configuration;
        // JSONObject.getString throws a JSONException if "Region" is missing.
        val regionName = awsMobileClient.configuration.optJsonObject("S3TransferUtility")
                .getString("Region")

        // RegionUtils turns the name into a Region, and the same AWSMobileClient serves as the
        // credentials provider for the S3 client.
        val amazonS3Client = AmazonS3Client(awsMobileClient, RegionUtils.getRegion(regionName))



        // The full AWS configuration is also passed on, so TransferUtility reads its remaining
        // settings, such as the default bucket, from the same source.
        return TransferUtility.builder()
                .context(context)
                .s3Client(amazonS3Client)
                .awsConfiguration(awsMobileClient.configuration)
                .build()
    }

    /**
     * Records every Remote Config settings failure as a non-fatal Crashlytics report; as an
     * object, one instance serves all calls.
     */
    private object CrashlyticsFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
