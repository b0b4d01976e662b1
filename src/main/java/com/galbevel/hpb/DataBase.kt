/*
 * Defines the Room database for ride, e-bike, place search, navigation leg and display field
 * tables, with a JSON converter for leg steps, a migration from version 15 to 16, and one shared
 * instance built on first request. getDatabase must run before migrateRidToGid, because the latter
 * returns at once while that instance is still null. The migration merges the two old
 * display-field binding tables into one table with a mode column and rebuilds ride_summary with
 * renamed and new columns. migrateRidToGid reads the signed-in user's rows and inserts copies
 * whose sub is the given id, then reports the result through a callback.
 */
package com.galbevel.hpb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.field.DataFieldDataModeDao
import app.dao.field.DataFieldMixDao
import app.dao.field.DataFieldMixModeDaoInterface
import app.dao.field.RideDataCacheDao
import app.dao.field.RideSummaryDao
import app.navigation.NavigationRouteLegDao
import app.navigation.PlaceSearchHistoryDao
import app.bike.repository.MyEbikeInformationDao
import app.model.RideDataCache
import app.model.RideDisplayFields
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.model.NavigationRouteLeg
import com.galbevel.hpb.shared.model.NavigationRouteLegStep
import com.galbevel.hpb.shared.model.PlaceSearchHistory
import com.galbevel.hpb.shared.model.RideSummaryModel
import app.navigation.SchedulerProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import io.reactivex.Completable

/**
 * The version must match the highest migration added in getDatabase; opening a database stored at
 * another version with no migration path makes Room fail when the database is opened.
 */
@Database(
    entities = [RideDataCache::class, MyEbikeInformation::class, PlaceSearchHistory::class,NavigationRouteLeg::class
    , RideSummaryModel::class, DataFieldMixModeBinding::class,DataFieldDataModeBinding::class, RideDisplayFields::class],
    version = 16
)
/**
 * Registers Converters so that List<NavigationRouteLegStep> fields are stored as one JSON text
 * column.
 */
@TypeConverters(DataBase.Converters::class)
abstract class DataBase : RoomDatabase() {

    /**
     * Room generates each DAO behind these abstract properties; they are reached through the
     * shared instance.
     */
    abstract val eBikeDao: MyEbikeInformationDao
    abstract val placeSearchDao: PlaceSearchHistoryDao
    abstract val navigationRouteDao: NavigationRouteLegDao
    abstract val rideSummaryDao: RideSummaryDao
    abstract val userDao: DataFieldMixModeDaoInterface
    abstract val dataFieldModeDao: DataFieldDataModeDao
    abstract val rideDisplayFieldDao: RideDataCacheDao
    abstract val dataFieldMixDao: DataFieldMixDao

    object Converters {

        @TypeConverter
        @JvmStatic
        fun fromJson2(json: String?): List<NavigationRouteLegStep> {
            // The TypeToken keeps the generic element type at runtime; without it Gson would not
            // build NavigationRouteLegStep objects for the list elements.
            val type = object : TypeToken<List<NavigationRouteLegStep>>() {}.getType()
            return if (json.isNullOrBlank()) emptyList() else gson.fromJson<List<NavigationRouteLegStep>>(
                json,
                type
            ) ?: emptyList()
        }

        @TypeConverter
        @JvmStatic
        fun toJson2(value: List<NavigationRouteLegStep>?): String {
            return  value?.let { gson.toJson(it) } ?: ""
        }
    }
    companion object {
        /**
         * Holds the single built database; it is written only inside the synchronized getDatabase.
         */
        private var instance: DataBase? = null
        /**
         * Runs once when a version 15 database is opened; the statements run in the order written,
         * and each later step needs the earlier ones.
         */
        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                //<editor-fold desc="ride display fields migrate">
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ride_display_fields` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`mode` TEXT NOT NULL, " +
                            "`field_0` INTEGER NOT NULL, " +
                            "`field_1` INTEGER NOT NULL, " +
                            "`field_2` INTEGER NOT NULL, " +
                            "`field_3` INTEGER NOT NULL, " +
                            "`field_4` INTEGER NOT NULL, " +
                            "`field_5` INTEGER NOT NULL, " +
                            "`field_6` INTEGER NOT NULL, " +
                            "`field_7` INTEGER NOT NULL, " +
                            "`field_8` INTEGER NOT NULL" +
                            ")"
                )
                // Each row of the DATA binding table becomes one row with mode 'DATA', copying
                // block_n into field_n, and the id is assigned anew. For example, with 2 DATA rows
                // and 3 MIX rows, a new table ends up with ids 1 to 2 as DATA and 3 to 5 as MIX.
                db.execSQL("INSERT INTO ride_display_fields (mode, field_0, field_1, field_2, field_3, field_4, field_5, field_6, field_7, field_8) " +
                        "SELECT 'DATA', block_0, block_1, block_2, block_3, block_4, block_5, block_6, block_7, block_8 " +
                        "FROM data_field_data_mode_binding")

                // The MIX rows are appended after the DATA rows; the old binding tables are kept,
                // because they are still listed as entities.
                db.execSQL("INSERT INTO ride_display_fields (mode, field_0, field_1, field_2, field_3, field_4, field_5, field_6, field_7, field_8) " +
                        "SELECT 'MIX', block_0, block_1, block_2, block_3, block_4, block_5, block_6, block_7, block_8 " +
                        "FROM data_field_mix_mode_binding")

                //</editor-fold>
                //<editor-fold desc="Backfill the data timezone with an empty string">
                // Create a new table
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ride_summary_temp` (" +
                            "`started_at` INTEGER NOT NULL, " +
                            "`sub` TEXT NOT NULL, " +
                            "`timezone` TEXT NOT NULL, " +
                            "`timezone_name` TEXT NOT NULL, " +
                            "`title` TEXT, " +
                            "`description` TEXT, " +
                            "`connection_ratio` INTEGER NOT NULL, " +
                            "`frame_number` TEXT, " +
                            "`polyline` TEXT, " +
                            "`battery_wh` REAL, " +
                            "`sub_battery_wh` REAL, " +
                            "`firmware_version` INTEGER, " +
                            "`calories_consuming` INTEGER, " +
                            "`elevation_gain` INTEGER, " +
                            "`min_elevation` INTEGER, " +
                            "`max_elevation` INTEGER, " +
                            "`total_time` INTEGER NOT NULL, " +
                            "`total_distance` REAL NOT NULL, " +
                            "`max_speed` REAL, " +
                            "`total_avg_speed` REAL, " +
                            "`max_cadence` REAL, " +
                            "`total_avg_cadence` REAL, " +
                            "`max_power` REAL, " +
                            "`total_avg_power` REAL, " +
                            "`battery_consumption` INTEGER, " +
                            "`main_battery_consumption` INTEGER, " +
                            "`sub_battery_consumption` INTEGER, " +
                            "`carbon_reduction` REAL, " +
                            "`ride_image` TEXT, " +
                            "`sync_status` INTEGER NOT NULL, " +
                            "`hpb_sync_status` INTEGER NOT NULL, " +
                            "`id` TEXT, " +
                            " `pagedToken` TEXT, "+
                            "PRIMARY KEY(`started_at`)" +
                            ")"
                ) // Copy data from the original table to the new table and fill in new columns with default values

                // The columns are mapped by position: the new timezone gets '' and the old
                // timezone goes into timezone_name. riding_time and riding_distance fill
                // total_time and total_distance, and the avg_ columns fill the total_avg_ ones.
                // sync_status is set to 0 while the old sync_status moves into hpb_sync_status,
                // and id and pagedToken start as NULL.
                db.execSQL(
                    "INSERT INTO ride_summary_temp(started_at, sub, timezone, timezone_name, title, description, " +
                            "connection_ratio, frame_number, polyline, battery_wh, sub_battery_wh, firmware_version, " +
                            "calories_consuming, elevation_gain, min_elevation, max_elevation, total_time, total_distance, " +
                            "max_speed, total_avg_speed, max_cadence, total_avg_cadence, max_power, total_avg_power, " +
                            "battery_consumption, main_battery_consumption, sub_battery_consumption, carbon_reduction, " +
                            "ride_image, sync_status, hpb_sync_status, id, pagedToken) " +
                            "SELECT started_at, sub, '', timezone, title, description, connection_ratio, frame_number, " +
                            "polyline, battery_wh, sub_battery_wh, firmware_version, calories_consuming, elevation_gain, " +
                            "min_elevation, max_elevation, riding_time, riding_distance, max_speed, avg_Speed, max_cadence, " +
                            "avg_cadence, max_power, avg_power, battery_consumption, main_battery_consumption, " +
                            "sub_battery_consumption, carbon_reduction, ride_image, 0, sync_status, NULL, NULL " +
                            "FROM ride_summary"
                ) // Remove old table

                // The old table must be dropped before the rename, since the name ride_summary has
                // to be free for ride_summary_temp to take it.
                db.execSQL("DROP TABLE ride_summary")
                // Rename the new table to the original table name

                db.execSQL("ALTER TABLE ride_summary_temp RENAME TO ride_summary")
                //</editor-fold>

    } }

        /**
         * Exposes the migration that getDatabase registers with the builder.
         */
        val migrationStrategy: Migration
            get() = MIGRATION_15_16
        /**
         * One Gson instance shared by both converter functions.
         */
        private val gson = Gson()

        /**
         * The synchronized block makes concurrent first callers build only one database. The
         * application context is used so that the instance does not hold an activity, and
         * allowMainThreadQueries lets the DAOs be called from the main thread.
         */
        @Synchronized
        fun getDatabase(context: Context): DataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext, DataBase::class.java, "Room.db"
                )
                    .allowMainThreadQueries()
                    .addMigrations(migrationStrategy)
                    .build()
            }
            // The instance is non-null here because the block above assigns it whenever it was
            // null.
            return instance!!
        }

        /**
         * The callback is never invoked when the database has not been built. It gets false when
         * no user is signed in or when any copy fails, and true once all four copies complete.
         */
        suspend fun migrateRidToGid(gid: String,scheduler: SchedulerProvider, subscriptions: CompositeDisposable,callback: (Boolean) -> Unit) {
            if (null==(instance)){ return }

            // The user sub is only read when signed in, so a signed-out user ends here with false.
            if (!AWSMobileClient.getInstance().isSignedIn){
                callback.invoke(false)
                return
            }
            // The sub is read on the IO dispatcher. The rid!! below throws if it is null, and that
            // throw escapes to the caller rather than reaching the callback.
            val rid = withContext(Dispatchers.IO) { AWSMobileClient.getInstance().userSub }
             // Copies every e-bike found under rid with sub replaced by gid and inserts them one
             // at a time.
             val eBikeConnectionInfo = instance!!.eBikeDao.findMyEbikes(rid!!)
                .map { ebikes -> ebikes.map { it.copy(sub = gid) } } //ebike
                .flatMapCompletable { newList -> Completable.fromAction { newList.forEach { instance!!.eBikeDao.insert(it) } } }

             // Copies the recent place search entries under rid with sub set to gid, inserting
             // them one by one.
             val placeSearchHistory = instance!!.placeSearchDao.getRecentBySub(rid)
                 .map { searchList -> searchList.map { it.copy(sub = gid) } } //PlaceSearch
                 .flatMapCompletable { newList -> Completable.fromAction { newList.forEach { instance!!.placeSearchDao.insert(it) } } }


             // Legs are stored under the started_at of their ride, so they are read ride by ride.
             val navigationRoute = instance!!.rideSummaryDao.getRideSummaries(rid)
                .flattenAsObservable { it }
                .concatMapSingle { instance!!.navigationRouteDao.getBySubAndStartedAt(rid, it.startedAt) }
                .map { routes -> routes.map { NavigationRouteLeg(it.id, gid, it.startedAt, it.timezone, it.distanceValue, it.distanceText, it.durationValue, it.durationText, it.startLatitude, it.startLongitude, it.endLatitude, it.endLongitude, it.endAddress, it.start_address, steps = it.steps?.toList(), destinationName = it.destinationName)   }  }
                .flatMapCompletable { newList -> Completable.fromAction { instance!!.navigationRouteDao.insertAll(newList) } }


             // The ride summaries are read a second time here, after their use for the legs above,
             // and each copy has sub set to gid; the ids returned by the insert are not used.
             val rideSummaryData = instance!!.rideSummaryDao.getRideSummaries(rid)
                 .map { list -> list.map { it.copy(sub = gid)   }  }
                 .flatMapCompletable { newList -> Completable.fromAction { instance!!.rideSummaryDao.insertAndReturnIdsList(newList) } }

           // Merge runs all four copy chains together and fails as soon as one of them fails,
           // though rows another chain already inserted stay. blockingAwait turns the older Rx
           // Completables into work for this RxJava 3 Completable, which runs on the io scheduler.
           val disposables =  io.reactivex.rxjava3.core.Completable.fromAction { Completable.merge(listOf(eBikeConnectionInfo,placeSearchHistory,navigationRoute,rideSummaryData)).blockingAwait() }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
             // Both outcomes are delivered on the main thread, and the subscription is added to
             // the caller's CompositeDisposable so that the caller can dispose it.
             disposables.subscribe({
                 Logger.log("rid migrate to gid success")
                 callback.invoke(true)
             }, {
                     // A failure reports false and sends the exception to Crashlytics.
                     it ->
                 callback.invoke(false)
                 FirebaseCrashlytics.getInstance().recordException(it)
             }).let { subscriptions.add(it) }
             
        }
    }
}
