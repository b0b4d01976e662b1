/*
 * Builds the app's shared objects by hand: one OkHttpClient, the Retrofit services, S3 transfer,
 * location clients, database DAOs and Firebase Remote Config. Each Retrofit provider takes the
 * client from provideOkHttpClient, so every service shares its interceptors and timeouts and
 * differs only in base URL, body converter and call adapter (RxJava 2, RxJava 3 or coroutines).
 * The DAO providers take the DataBase from provideDatabase and return its members.
 */
package app.di

import android.content.Context
import android.location.LocationManager
import app.prefs.UserPreferences
import app.common.HostRewriteInterceptor
import app.common.DeauthResultDeserializer
import app.common.ServerConfig
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.core.UserSession
import app.bike.repository.MyEbikeInformationDao
import app.dao.field.DataFieldDataModeDao
import app.dao.field.DataFieldMixDao
import app.dao.field.DataFieldMixModeDaoInterface
import app.dao.field.RideDataCacheDao
import app.binding.RideSummaryDao
import app.navigation.NavigationRouteLegDao
import app.navigation.PlaceSearchHistoryDao
import retrofit2.Retrofit as RestAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory as GsonBodyConverterFactory
import com.galbevel.hpb.App
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi
import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.api.firmware.NullOnEmptyConverterFactory
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.ProtobufDownloader
import com.galbevel.hpb.api.ride.RdsRideDataApi
import com.galbevel.hpb.api.ride.RideDataApi
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.galbevel.hpb.api.strava.StravaApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object AppModule2 {
    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            StravaApi.StravaDeauthorizedResult::class.java,
            DeauthResultDeserializer
        )
        .create()

    /**
     * Application interceptors run in the order added, so HostRewriteInterceptor acts first and
     * the logging interceptor sees its result. Connect and read each time out after 10 seconds.
     */
    fun provideOkHttpClient(version: UserSession): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
            .addInterceptor(HostRewriteInterceptor())
            .addInterceptor(loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * serializeNulls writes null fields in request bodies as JSON null instead of dropping them,
     * unlike the other services here. Calls return RxJava 2 types.
     */
    fun provideRdsRideDataApi(client: OkHttpClient): RdsRideDataApi {
        return RestAdapter.Builder()
            .baseUrl(ServerConfig.getEndpoint("production", "rdsApi"))
            .addConverterFactory(GsonBodyConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .client(client)
            .build()
            .create(RdsRideDataApi::class.java)
    }

    /**
     * The host is formed by putting the API id into the regional execute-api template; the
     * trailing slash keeps Retrofit's relative paths after the host.
     */
    fun provideRideDataApi(client: OkHttpClient): RideDataApi {
        return RestAdapter.Builder()
            .addConverterFactory(GsonBodyConverterFactory.create())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .baseUrl(String.format("https://%s.execute-api.eu-central-1.amazonaws.com/", "RIDE_DATA_API_ID"))
            .client(client)
            .build()
            .create(RideDataApi::class.java)
    }

    /**
     * Region and credentials both come from the AWSMobileClient: the region name is read from the
     * S3TransferUtility section of its configuration, and the client itself supplies the S3
     * client's credentials.
     */
    fun provideTransferUtility(context: Context, awsMobileClient: AWSMobileClient): TransferUtility {
        val regionName = awsMobileClient.configuration.optJsonObject("S3TransferUtility")
                .getString("Region")
        val amazonS3Client = AmazonS3Client(awsMobileClient, RegionUtils.getRegion(regionName))
        return TransferUtility.builder()
                .context(context)
                .s3Client(amazonS3Client)
                .awsConfiguration(awsMobileClient.configuration)
                .build()
    }

    /**
     * The RxJava 3 adapter makes this service's methods return RxJava 3 types, while most others
     * here use RxJava 2.
     */
    fun provideGoogleMapPlatformApi(client: OkHttpClient): GoogleMapPlatformApi {
        return RestAdapter.Builder()
            .addConverterFactory(GsonBodyConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl("https://maps.googleapis.com/")
            .client(client)
            .build()
            .create(GoogleMapPlatformApi::class.java)
    }

    fun providePreferenceStore(app: App): PreferenceStore {
        return UserPreferences(app)
    }

    fun provideDatabase(app: App): DataBase {
        return DataBase.Companion.getDatabase(app.applicationContext)
    }

    /**
     * No converter factory is registered here, unlike the other adapters. The downloader answers
     * with RxJava 3 types, as its caller reads them.
     */
    fun provideProtobufDownloader(client: OkHttpClient): ProtobufDownloader {
        // Without a converter, Retrofit handles only its built-in body types such as ResponseBody,
        // so responses reach the caller as raw bytes.
        return RestAdapter.Builder()
            .baseUrl(ServerConfig.getProtobufUrl("production"))
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ProtobufDownloader::class.java)
    }

    fun provideBikeInformationApi(client: OkHttpClient): BikeInformationApi {
        return RestAdapter.Builder()
            .addConverterFactory(GsonBodyConverterFactory.create())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .baseUrl("https://middleware.vendor.example")
            .client(client)
            .build()
            .create(BikeInformationApi::class.java)
    }

    /**
     * CoroutineCallAdapterFactory makes the methods return Deferred results; the shared gson
     * decodes the deauthorization result.
     */
    fun provideStravaApi(client: OkHttpClient): StravaApi {
        return RestAdapter.Builder()
            .baseUrl("https://www.strava.com/")
            .client(client)
            .addConverterFactory(GsonBodyConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(StravaApi::class.java)
    }

    /**
     * Retrofit asks converter factories in registration order, so NullOnEmptyConverterFactory gets
     * the first chance at each response body and Gson handles what it declines.
     */
    fun provideFirmwareApi(client: OkHttpClient): FirmwareApi {
        return RestAdapter.Builder()
            .baseUrl(ServerConfig.buildBaseUrl("production", "deviceFirmware"))
            .client(client)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonBodyConverterFactory.create(gson))
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .build()
            .create(FirmwareApi::class.java)
    }

    fun provideFirmwareDownloader(client: OkHttpClient): FirmwareDownloader {
        return RestAdapter.Builder()
            .baseUrl(ServerConfig.getFileLocation("production"))
            .client(client)
            .addConverterFactory(GsonBodyConverterFactory.create(gson))
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .build()
            .create(FirmwareDownloader::class.java)
    }

    fun provideFusedLocationClient(app: App): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(app.applicationContext)
    }

    /**
     * The cast relies on LOCATION_SERVICE yielding a LocationManager.
     */
    fun provideLocationManager(app: App): LocationManager {
        return app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Each DAO provider from here on only returns a property of the DataBase it is given, so all
     * of them share that database instance.
     */
    fun provideNavigationRouteLegDao(database: DataBase): NavigationRouteLegDao {
        return database.navigationRouteDao
    }

    fun providePlaceSearchHistoryDao(database: DataBase): PlaceSearchHistoryDao {
        return database.placeSearchDao
    }

    fun provideRideDataCacheDao(database: DataBase): RideDataCacheDao {
        return database.rideDisplayFieldDao
    }

    fun provideDataFieldMixModeDao(database: DataBase): DataFieldMixModeDaoInterface {
        return database.userDao
    }

    fun provideEBikeDao(database: DataBase): MyEbikeInformationDao {
        return database.eBikeDao
    }

    fun provideDataFieldDataModeDao(database: DataBase): DataFieldDataModeDao {
        return database.dataFieldModeDao
    }

    fun provideDataFieldMixDao(database: DataBase): DataFieldMixDao {
        return database.dataFieldMixDao
    }

    fun provideRideSummaryDao(database: DataBase): RideSummaryDao {
        return database.rideSummaryDao
    }

    /**
     * A minimum fetch interval of 0 lets every fetch go to the server instead of reusing cached
     * values. The settings apply asynchronously and the instance is returned before that
     * completes; a failure is only recorded in Crashlytics, never thrown.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build()
        remoteConfig.setConfigSettingsAsync(configSettings).addOnFailureListener {
            reportException(it)
        }
        return remoteConfig
    }

    private fun reportException(it: Exception) {
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
