package com.galbevel.hpb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.navigation.NavigationRouteLegDao;
import app.navigation.NavigationRouteLegDaoImpl;
import app.navigation.PlaceSearchHistoryDaoImpl;
import app.navigation.PlaceSearchHistoryDao;
import app.binding.DataModeBindingDao_Impl;
import app.binding.MixModeBindingDao_Impl;
import app.bike.repository.MyEbikeInformationDao;
import app.bike.repository.MyEbikeInformationDao2;

import app.dao.field.DataFieldDataModeDao;
import app.dao.field.DataFieldMixDao;
import app.dao.field.DataFieldMixModeDaoImpl;
import app.dao.field.DataFieldMixModeDaoInterface;
import app.dao.field.RideDataCacheDao;
import app.dao.field.RideDataCacheDaoImpl;
import app.dao.field.RideSummaryDao;
import app.dao.field.RideSummaryDaoImpl;

import app.api.ebike.Migration14To15;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of DataBase. It creates, drops and validates eight tables and hands out one
 * lazily built DAO per getter, each cached for the life of this instance.
 */
public final class DataBase_Impl extends DataBase {
   /**
    * Each DAO field is filled on first request and then reused. volatile makes a reference written
    * under the lock visible to threads that read it without taking the lock.
    */
   public volatile RideSummaryDao rideSummaryDao;
   public volatile DataFieldDataModeDao dataFieldMixModeDao;
   public volatile DataFieldMixDao dataFieldMixModeBindingDao;
   public volatile DataFieldMixModeDaoInterface rideDisplayFieldsDao;
   public volatile RideDataCacheDao dataFieldDataModeDao;
   public volatile MyEbikeInformationDao placeSearchHistoryDao;
   public volatile NavigationRouteLegDao rideDataCacheDao;
   public volatile PlaceSearchHistoryDao myEbikeDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, so no extra mappings are passed. The eight names are the same tables
      // that a creates and b drops. A table added to the schema but left out here is not tracked.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ride_summary", "ride_data_cache", "data_field_data_mode_binding", "data_field_mix_mode_binding", "place_search_history", "navigation_route_leg", "my_ebike_information", "ride_display_fields");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The first of the two strings that close this constructor call must stay identical to the
      // identity value that a writes into room_master_table. Change both together or neither.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // started_at alone is the primary key. Two summaries with the same start time conflict
            // even when their sub differs. The TEXT `id` column is nullable and is not a key.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ride_summary` (`started_at` INTEGER NOT NULL, `sub` TEXT NOT NULL, `timezone` TEXT NOT NULL, `timezone_name` TEXT NOT NULL, `title` TEXT, `description` TEXT, `connection_ratio` INTEGER NOT NULL, `frame_number` TEXT, `polyline` TEXT, `battery_wh` REAL, `sub_battery_wh` REAL, `firmware_version` INTEGER, `calories_consuming` INTEGER, `elevation_gain` INTEGER, `min_elevation` INTEGER, `max_elevation` INTEGER, `total_time` INTEGER NOT NULL, `total_distance` REAL NOT NULL, `max_speed` REAL, `total_avg_speed` REAL, `max_cadence` REAL, `total_avg_cadence` REAL, `max_power` REAL, `total_avg_power` REAL, `battery_consumption` INTEGER, `main_battery_consumption` INTEGER, `sub_battery_consumption` INTEGER, `carbon_reduction` REAL, `ride_image` TEXT, `sync_status` INTEGER NOT NULL, `hpb_sync_status` INTEGER NOT NULL, `id` TEXT, `pagedToken` TEXT, PRIMARY KEY(`started_at`))");
            // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
            // deleted. started_at here is an ordinary column with no link enforced to
            // ride_summary.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ride_data_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sub` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `clock` INTEGER NOT NULL, `calories_consuming` INTEGER, `elevation` INTEGER NOT NULL, `max_elevation_gain` INTEGER, `trip_time` INTEGER, `trip_distance` REAL, `riding_time` INTEGER NOT NULL, `riding_distance` REAL NOT NULL, `speed` REAL NOT NULL, `max_speed` REAL NOT NULL, `avg_Speed` REAL NOT NULL, `cadence` REAL, `max_cadence` REAL, `avg_cadence` REAL, `power` REAL, `max_power` REAL, `avg_power` REAL, `battery` INTEGER, `remaining_range` INTEGER, `mileage` INTEGER, `remaining_service_interval` INTEGER, `assist_mode` INTEGER, `heart_rate` INTEGER, `torque` REAL, `assist_current` REAL, `error_code` INTEGER, `device_type` TEXT, `connection` INTEGER NOT NULL, `gps_strength` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `frame_number` TEXT, `battery_wh` REAL, `sub_battery_wh` REAL, `firmware_version` INTEGER)");
            // sub is the primary key, so each sub holds at most one row of nine NOT NULL block
            // columns, block_0 through block_8.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `data_field_data_mode_binding` (`sub` TEXT NOT NULL, `block_0` INTEGER NOT NULL, `block_1` INTEGER NOT NULL, `block_2` INTEGER NOT NULL, `block_3` INTEGER NOT NULL, `block_4` INTEGER NOT NULL, `block_5` INTEGER NOT NULL, `block_6` INTEGER NOT NULL, `block_7` INTEGER NOT NULL, `block_8` INTEGER NOT NULL, PRIMARY KEY(`sub`))");
            // Same shape as data_field_data_mode_binding: one row per sub and nine NOT NULL
            // blocks. The two tables are declared, dropped and validated separately.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `data_field_mix_mode_binding` (`sub` TEXT NOT NULL, `block_0` INTEGER NOT NULL, `block_1` INTEGER NOT NULL, `block_2` INTEGER NOT NULL, `block_3` INTEGER NOT NULL, `block_4` INTEGER NOT NULL, `block_5` INTEGER NOT NULL, `block_6` INTEGER NOT NULL, `block_7` INTEGER NOT NULL, `block_8` INTEGER NOT NULL, PRIMARY KEY(`sub`))");
            // created is the primary key, so two entries with the same created value conflict
            // regardless of sub.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `place_search_history` (`created` INTEGER NOT NULL, `sub` TEXT NOT NULL, `place_id` TEXT, `name` TEXT NOT NULL, `secondary` TEXT, `formatted_address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`created`))");
            // The column is spelled startedAt here, unlike started_at in the ride tables. The
            // validation map uses the same spelling, and both must change together.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_route_leg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sub` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `distance_value` INTEGER NOT NULL, `distance_text` TEXT NOT NULL, `duration_value` INTEGER NOT NULL, `duration_text` TEXT NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, `end_address` TEXT, `start_address` TEXT, `steps` TEXT, `destination_name` TEXT NOT NULL)");
            // The key is the pair (frame_number, mac_address). The same frame number may appear
            // with different MAC addresses, and the reverse.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `my_ebike_information` (`frame_number` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `sub` TEXT NOT NULL, `item_id` TEXT, `item_group_name` TEXT, `model_year` INTEGER, `image_url` TEXT, `server_name` TEXT, `country` TEXT, `display_name` TEXT NOT NULL, PRIMARY KEY(`frame_number`, `mac_address`))");
            // mode carries no unique constraint, so several rows may share a mode. Only the
            // autoincrement id tells them apart.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ride_display_fields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT NOT NULL, `field_0` INTEGER NOT NULL, `field_1` INTEGER NOT NULL, `field_2` INTEGER NOT NULL, `field_3` INTEGER NOT NULL, `field_4` INTEGER NOT NULL, `field_5` INTEGER NOT NULL, `field_6` INTEGER NOT NULL, `field_7` INTEGER NOT NULL, `field_8` INTEGER NOT NULL)");
            // Created last, after the eight data tables, and then filled by the statement below.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE lets a second run overwrite the single row with this id instead of
            // failing on the duplicate key. The string must match the first hash handed to
            // RoomOpenHelper at the end of this constructor call.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29744eede15d77f3899b38ed951a3aee')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // IF EXISTS keeps these drops from failing when some tables are already absent. The
            // list must cover every table that a creates.
            _db.execSQL("DROP TABLE IF EXISTS `ride_summary`");
            _db.execSQL("DROP TABLE IF EXISTS `ride_data_cache`");
            _db.execSQL("DROP TABLE IF EXISTS `data_field_data_mode_binding`");
            _db.execSQL("DROP TABLE IF EXISTS `data_field_mix_mode_binding`");
            _db.execSQL("DROP TABLE IF EXISTS `place_search_history`");
            _db.execSQL("DROP TABLE IF EXISTS `navigation_route_leg`");
            _db.execSQL("DROP TABLE IF EXISTS `my_ebike_information`");
            _db.execSQL("DROP TABLE IF EXISTS `ride_display_fields`");
            // Callbacks run only after all eight tables are dropped, in list order. A null list
            // means none are registered, and the drops still happen.
            List<? extends RoomDatabase.Callback> _callbacks = DataBase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> _iterator = _callbacks.iterator();

               while(_iterator.hasNext()) {
                  RoomDatabase.Callback _callback = _iterator.next();
                  _callback.onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            // No SQL is issued here. Only the registered callbacks are notified, each in list
            // order, when the list is not null.
            List<? extends RoomDatabase.Callback> _callbacks = DataBase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> _iterator = _callbacks.iterator();

               while(_iterator.hasNext()) {
                  RoomDatabase.Callback _callback = _iterator.next();
                  _callback.onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The handle is stored before v and the callbacks run, so anything they reach through
            // a already sees this database.
            DataBase_Impl.this.mDatabase = _db;
            DataBase_Impl.this.internalInitInvalidationTracker(_db);
            // Callbacks come last, after a and v, in list order. A null list is skipped.
            List<? extends RoomDatabase.Callback> _callbacks = DataBase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> _iterator = _callbacks.iterator();

               while(_iterator.hasNext()) {
                  RoomDatabase.Callback _callback = _iterator.next();
                  _callback.onOpen(_db);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // The initial capacity equals the column count, 33 here and 38 for ride_data_cache. It
            // is only a sizing hint, and a wrong count does not change the result.
            HashMap<String, TableInfo.Column> _columnsRideSummary = new HashMap(33);
            // Arguments after the name and type: true mirrors NOT NULL, and the next number is the
            // column's position in the primary key, 0 when the column is not part of it. Here
            // started_at is 1 because it is the sole key of ride_summary.
            _columnsRideSummary.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 1, null, 1));
            _columnsRideSummary.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
            _columnsRideSummary.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
            _columnsRideSummary.put("timezone_name", new TableInfo.Column("timezone_name", "TEXT", true, 0, null, 1));
            _columnsRideSummary.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("connection_ratio", new TableInfo.Column("connection_ratio", "INTEGER", true, 0, null, 1));
            _columnsRideSummary.put("frame_number", new TableInfo.Column("frame_number", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("battery_wh", new TableInfo.Column("battery_wh", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("sub_battery_wh", new TableInfo.Column("sub_battery_wh", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("firmware_version", new TableInfo.Column("firmware_version", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("calories_consuming", new TableInfo.Column("calories_consuming", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("elevation_gain", new TableInfo.Column("elevation_gain", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("min_elevation", new TableInfo.Column("min_elevation", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("max_elevation", new TableInfo.Column("max_elevation", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
            _columnsRideSummary.put("total_distance", new TableInfo.Column("total_distance", "REAL", true, 0, null, 1));
            _columnsRideSummary.put("max_speed", new TableInfo.Column("max_speed", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("total_avg_speed", new TableInfo.Column("total_avg_speed", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("max_cadence", new TableInfo.Column("max_cadence", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("total_avg_cadence", new TableInfo.Column("total_avg_cadence", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("max_power", new TableInfo.Column("max_power", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("total_avg_power", new TableInfo.Column("total_avg_power", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("battery_consumption", new TableInfo.Column("battery_consumption", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("main_battery_consumption", new TableInfo.Column("main_battery_consumption", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("sub_battery_consumption", new TableInfo.Column("sub_battery_consumption", "INTEGER", false, 0, null, 1));
            _columnsRideSummary.put("carbon_reduction", new TableInfo.Column("carbon_reduction", "REAL", false, 0, null, 1));
            _columnsRideSummary.put("ride_image", new TableInfo.Column("ride_image", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
            _columnsRideSummary.put("hpb_sync_status", new TableInfo.Column("hpb_sync_status", "INTEGER", true, 0, null, 1));
            // A nullable TEXT column named id that, unlike the id of the other tables, is not part
            // of any key.
            _columnsRideSummary.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
            _columnsRideSummary.put("pagedToken", new TableInfo.Column("pagedToken", "TEXT", false, 0, null, 1));
            // Both sets stay empty because no foreign key or index is declared in the CREATE
            // statements. Adding an index or reference to a statement without adding it here makes
            // every existing table fail this comparison.
            HashSet<TableInfo.ForeignKey> _foreignKeysRideSummary = new HashSet(0);
            HashSet<TableInfo.Index> _indicesRideSummary = new HashSet(0);
            TableInfo _infoRideSummary = new TableInfo("ride_summary", _columnsRideSummary, _foreignKeysRideSummary, _indicesRideSummary);
            TableInfo _existingRideSummary = TableInfo.read(_db, "ride_summary");
            // Tables are checked in the same order a creates them, and the first mismatch returns
            // false at once, so later tables are never compared. The expected shape must agree
            // with the CREATE statement in a column for column: name, type, NOT NULL and
            // primary-key position.
            if (!_infoRideSummary.equals(_existingRideSummary)) {
               // The message names the table and its model class, then prints the expected and the
               // found shape, so a failed check shows which column differs.
               return new RoomOpenHelper.ValidationResult(false, "ride_summary(com.galbevel.hpb.shared.model.RideSummaryModel).\n Expected:\n" + _infoRideSummary + "\n Found:\n" + _existingRideSummary);
            } else {
               HashMap<String, TableInfo.Column> _columnsRideDataCache = new HashMap(38);
               // id is primary-key position 1 and NOT NULL, matching INTEGER PRIMARY KEY
               // AUTOINCREMENT NOT NULL.
               _columnsRideDataCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               _columnsRideDataCache.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
               _columnsRideDataCache.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("clock", new TableInfo.Column("clock", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("calories_consuming", new TableInfo.Column("calories_consuming", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("elevation", new TableInfo.Column("elevation", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("max_elevation_gain", new TableInfo.Column("max_elevation_gain", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("trip_time", new TableInfo.Column("trip_time", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("trip_distance", new TableInfo.Column("trip_distance", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("riding_time", new TableInfo.Column("riding_time", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("riding_distance", new TableInfo.Column("riding_distance", "REAL", true, 0, null, 1));
               _columnsRideDataCache.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
               _columnsRideDataCache.put("max_speed", new TableInfo.Column("max_speed", "REAL", true, 0, null, 1));
               // The key keeps the capital S of `avg_Speed` from the CREATE statement. The two
               // spellings must stay identical.
               _columnsRideDataCache.put("avg_Speed", new TableInfo.Column("avg_Speed", "REAL", true, 0, null, 1));
               _columnsRideDataCache.put("cadence", new TableInfo.Column("cadence", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("max_cadence", new TableInfo.Column("max_cadence", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("avg_cadence", new TableInfo.Column("avg_cadence", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("power", new TableInfo.Column("power", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("max_power", new TableInfo.Column("max_power", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("avg_power", new TableInfo.Column("avg_power", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("battery", new TableInfo.Column("battery", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("remaining_range", new TableInfo.Column("remaining_range", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("mileage", new TableInfo.Column("mileage", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("remaining_service_interval", new TableInfo.Column("remaining_service_interval", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("assist_mode", new TableInfo.Column("assist_mode", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("heart_rate", new TableInfo.Column("heart_rate", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("torque", new TableInfo.Column("torque", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("assist_current", new TableInfo.Column("assist_current", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("error_code", new TableInfo.Column("error_code", "INTEGER", false, 0, null, 1));
               _columnsRideDataCache.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, 1));
               _columnsRideDataCache.put("connection", new TableInfo.Column("connection", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("gps_strength", new TableInfo.Column("gps_strength", "INTEGER", true, 0, null, 1));
               _columnsRideDataCache.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("frame_number", new TableInfo.Column("frame_number", "TEXT", false, 0, null, 1));
               _columnsRideDataCache.put("battery_wh", new TableInfo.Column("battery_wh", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("sub_battery_wh", new TableInfo.Column("sub_battery_wh", "REAL", false, 0, null, 1));
               _columnsRideDataCache.put("firmware_version", new TableInfo.Column("firmware_version", "INTEGER", false, 0, null, 1));
               HashSet<TableInfo.ForeignKey> _foreignKeysRideDataCache = new HashSet(0);
               HashSet<TableInfo.Index> _indicesRideDataCache = new HashSet(0);
               TableInfo _infoRideDataCache = new TableInfo("ride_data_cache", _columnsRideDataCache, _foreignKeysRideDataCache, _indicesRideDataCache);
               TableInfo _existingRideDataCache = TableInfo.read(_db, "ride_data_cache");
               if (!_infoRideDataCache.equals(_existingRideDataCache)) {
                  return new RoomOpenHelper.ValidationResult(false, "ride_data_cache(com.galbevel.hpb.shared.model.RideDataCache).\n Expected:\n" + _infoRideDataCache + "\n Found:\n" + _existingRideDataCache);
               } else {
                  HashMap<String, TableInfo.Column> _columnsDataFieldDataModeBinding = new HashMap(10);
                  // sub is primary-key position 1, matching PRIMARY KEY(`sub`) in the CREATE
                  // statement.
                  _columnsDataFieldDataModeBinding.put("sub", new TableInfo.Column("sub", "TEXT", true, 1, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_0", new TableInfo.Column("block_0", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_1", new TableInfo.Column("block_1", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_2", new TableInfo.Column("block_2", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_3", new TableInfo.Column("block_3", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_4", new TableInfo.Column("block_4", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_5", new TableInfo.Column("block_5", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_6", new TableInfo.Column("block_6", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_7", new TableInfo.Column("block_7", "INTEGER", true, 0, null, 1));
                  _columnsDataFieldDataModeBinding.put("block_8", new TableInfo.Column("block_8", "INTEGER", true, 0, null, 1));
                  HashSet<TableInfo.ForeignKey> _foreignKeysDataFieldDataModeBinding = new HashSet(0);
                  HashSet<TableInfo.Index> _indicesDataFieldDataModeBinding = new HashSet(0);
                  TableInfo _infoDataFieldDataModeBinding = new TableInfo("data_field_data_mode_binding", _columnsDataFieldDataModeBinding, _foreignKeysDataFieldDataModeBinding, _indicesDataFieldDataModeBinding);
                  TableInfo _existingDataFieldDataModeBinding = TableInfo.read(_db, "data_field_data_mode_binding");
                  if (!_infoDataFieldDataModeBinding.equals(_existingDataFieldDataModeBinding)) {
                     return new RoomOpenHelper.ValidationResult(false, "data_field_data_mode_binding(com.galbevel.hpb.shared.model.DataFieldDataModeBinding).\n Expected:\n" + _infoDataFieldDataModeBinding + "\n Found:\n" + _existingDataFieldDataModeBinding);
                  } else {
                     HashMap<String, TableInfo.Column> _columnsDataFieldMixModeBinding = new HashMap(10);
                     _columnsDataFieldMixModeBinding.put("sub", new TableInfo.Column("sub", "TEXT", true, 1, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_0", new TableInfo.Column("block_0", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_1", new TableInfo.Column("block_1", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_2", new TableInfo.Column("block_2", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_3", new TableInfo.Column("block_3", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_4", new TableInfo.Column("block_4", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_5", new TableInfo.Column("block_5", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_6", new TableInfo.Column("block_6", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_7", new TableInfo.Column("block_7", "INTEGER", true, 0, null, 1));
                     _columnsDataFieldMixModeBinding.put("block_8", new TableInfo.Column("block_8", "INTEGER", true, 0, null, 1));
                     HashSet<TableInfo.ForeignKey> _foreignKeysDataFieldMixModeBinding = new HashSet(0);
                     HashSet<TableInfo.Index> _indicesDataFieldMixModeBinding = new HashSet(0);
                     TableInfo _infoDataFieldMixModeBinding = new TableInfo("data_field_mix_mode_binding", _columnsDataFieldMixModeBinding, _foreignKeysDataFieldMixModeBinding, _indicesDataFieldMixModeBinding);
                     TableInfo _existingDataFieldMixModeBinding = TableInfo.read(_db, "data_field_mix_mode_binding");
                     if (!_infoDataFieldMixModeBinding.equals(_existingDataFieldMixModeBinding)) {
                        return new RoomOpenHelper.ValidationResult(false, "data_field_mix_mode_binding(com.galbevel.hpb.shared.model.DataFieldMixModeBinding).\n Expected:\n" + _infoDataFieldMixModeBinding + "\n Found:\n" + _existingDataFieldMixModeBinding);
                     } else {
                        HashMap<String, TableInfo.Column> _columnsPlaceSearchHistory = new HashMap(8);
                        // created is primary-key position 1, matching the CREATE statement of
                        // place_search_history.
                        _columnsPlaceSearchHistory.put("created", new TableInfo.Column("created", "INTEGER", true, 1, null, 1));
                        _columnsPlaceSearchHistory.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
                        _columnsPlaceSearchHistory.put("place_id", new TableInfo.Column("place_id", "TEXT", false, 0, null, 1));
                        _columnsPlaceSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        _columnsPlaceSearchHistory.put("secondary", new TableInfo.Column("secondary", "TEXT", false, 0, null, 1));
                        _columnsPlaceSearchHistory.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", false, 0, null, 1));
                        _columnsPlaceSearchHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                        _columnsPlaceSearchHistory.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysPlaceSearchHistory = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesPlaceSearchHistory = new HashSet(0);
                        TableInfo _infoPlaceSearchHistory = new TableInfo("place_search_history", _columnsPlaceSearchHistory, _foreignKeysPlaceSearchHistory, _indicesPlaceSearchHistory);
                        TableInfo _existingPlaceSearchHistory = TableInfo.read(_db, "place_search_history");
                        if (!_infoPlaceSearchHistory.equals(_existingPlaceSearchHistory)) {
                           return new RoomOpenHelper.ValidationResult(false, "place_search_history(com.galbevel.hpb.shared.model.PlaceSearchHistory).\n Expected:\n" + _infoPlaceSearchHistory + "\n Found:\n" + _existingPlaceSearchHistory);
                        } else {
                           HashMap<String, TableInfo.Column> _columnsNavigationRouteLeg = new HashMap(16);
                           // id is primary-key position 1 and NOT NULL, matching the AUTOINCREMENT
                           // column.
                           _columnsNavigationRouteLeg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                           _columnsNavigationRouteLeg.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("distance_value", new TableInfo.Column("distance_value", "INTEGER", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("distance_text", new TableInfo.Column("distance_text", "TEXT", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("duration_value", new TableInfo.Column("duration_value", "INTEGER", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("duration_text", new TableInfo.Column("duration_text", "TEXT", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("end_latitude", new TableInfo.Column("end_latitude", "REAL", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("end_longitude", new TableInfo.Column("end_longitude", "REAL", true, 0, null, 1));
                           _columnsNavigationRouteLeg.put("end_address", new TableInfo.Column("end_address", "TEXT", false, 0, null, 1));
                           _columnsNavigationRouteLeg.put("start_address", new TableInfo.Column("start_address", "TEXT", false, 0, null, 1));
                           _columnsNavigationRouteLeg.put("steps", new TableInfo.Column("steps", "TEXT", false, 0, null, 1));
                           _columnsNavigationRouteLeg.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, 1));
                           HashSet<TableInfo.ForeignKey> _foreignKeysNavigationRouteLeg = new HashSet(0);
                           HashSet<TableInfo.Index> _indicesNavigationRouteLeg = new HashSet(0);
                           TableInfo _infoNavigationRouteLeg = new TableInfo("navigation_route_leg", _columnsNavigationRouteLeg, _foreignKeysNavigationRouteLeg, _indicesNavigationRouteLeg);
                           TableInfo _existingNavigationRouteLeg = TableInfo.read(_db, "navigation_route_leg");
                           if (!_infoNavigationRouteLeg.equals(_existingNavigationRouteLeg)) {
                              return new RoomOpenHelper.ValidationResult(false, "navigation_route_leg(com.galbevel.hpb.shared.model.NavigationRouteLeg).\n Expected:\n" + _infoNavigationRouteLeg + "\n Found:\n" + _existingNavigationRouteLeg);
                           } else {
                              HashMap<String, TableInfo.Column> _columnsMyEbikeInformation = new HashMap(10);
                              // frame_number is position 1 and mac_address is position 2, matching
                              // PRIMARY KEY(`frame_number`, `mac_address`). Swapping the order in
                              // the CREATE statement means swapping these numbers too.
                              _columnsMyEbikeInformation.put("frame_number", new TableInfo.Column("frame_number", "TEXT", true, 1, null, 1));
                              _columnsMyEbikeInformation.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 2, null, 1));
                              _columnsMyEbikeInformation.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
                              _columnsMyEbikeInformation.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("item_group_name", new TableInfo.Column("item_group_name", "TEXT", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("model_year", new TableInfo.Column("model_year", "INTEGER", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("server_name", new TableInfo.Column("server_name", "TEXT", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                              _columnsMyEbikeInformation.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                              HashSet<TableInfo.ForeignKey> _foreignKeysMyEbikeInformation = new HashSet(0);
                              HashSet<TableInfo.Index> _indicesMyEbikeInformation = new HashSet(0);
                              TableInfo _infoMyEbikeInformation = new TableInfo("my_ebike_information", _columnsMyEbikeInformation, _foreignKeysMyEbikeInformation, _indicesMyEbikeInformation);
                              TableInfo _existingMyEbikeInformation = TableInfo.read(_db, "my_ebike_information");
                              if (!_infoMyEbikeInformation.equals(_existingMyEbikeInformation)) {
                                 return new RoomOpenHelper.ValidationResult(false, "my_ebike_information(com.galbevel.hpb.shared.model.MyEbikeInformation).\n Expected:\n" + _infoMyEbikeInformation + "\n Found:\n" + _existingMyEbikeInformation);
                              } else {
                                 HashMap<String, TableInfo.Column> _columnsRideDisplayFields = new HashMap(11);
                                 // id is primary-key position 1. mode and all nine field columns
                                 // are NOT NULL, as in the CREATE statement.
                                 _columnsRideDisplayFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                 _columnsRideDisplayFields.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_0", new TableInfo.Column("field_0", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_1", new TableInfo.Column("field_1", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_2", new TableInfo.Column("field_2", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_3", new TableInfo.Column("field_3", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_4", new TableInfo.Column("field_4", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_5", new TableInfo.Column("field_5", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_6", new TableInfo.Column("field_6", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_7", new TableInfo.Column("field_7", "INTEGER", true, 0, null, 1));
                                 _columnsRideDisplayFields.put("field_8", new TableInfo.Column("field_8", "INTEGER", true, 0, null, 1));
                                 HashSet<TableInfo.ForeignKey> _foreignKeysRideDisplayFields = new HashSet(0);
                                 HashSet<TableInfo.Index> _indicesRideDisplayFields = new HashSet(0);
                                 TableInfo _infoRideDisplayFields = new TableInfo("ride_display_fields", _columnsRideDisplayFields, _foreignKeysRideDisplayFields, _indicesRideDisplayFields);
                                 TableInfo _existingRideDisplayFields = TableInfo.read(_db, "ride_display_fields");
                                 if (!_infoRideDisplayFields.equals(_existingRideDisplayFields)) {
                                    return new RoomOpenHelper.ValidationResult(false, "ride_display_fields(com.galbevel.hpb.shared.model.RideDisplayFields).\n Expected:\n" + _infoRideDisplayFields + "\n Found:\n" + _existingRideDisplayFields);
                                 } else {
                                    // Only reached when all eight tables match. The message is
                                    // null only on success.
                                    return new RoomOpenHelper.ValidationResult(true, null);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }, "29744eede15d77f3899b38ed951a3aee", "80a1c5f23866ac56c323f926b9f86f13");
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `ride_summary`");
         _db.execSQL("DELETE FROM `ride_data_cache`");
         _db.execSQL("DELETE FROM `data_field_data_mode_binding`");
         _db.execSQL("DELETE FROM `data_field_mix_mode_binding`");
         _db.execSQL("DELETE FROM `place_search_history`");
         _db.execSQL("DELETE FROM `navigation_route_leg`");
         _db.execSQL("DELETE FROM `my_ebike_information`");
         _db.execSQL("DELETE FROM `ride_display_fields`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      List<Migration> _autoMigrations = new ArrayList();
      // A fresh list is built on every call and always holds exactly one Migration14To15.
      _autoMigrations.add(new Migration14To15());
      return _autoMigrations;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // A new empty set is returned on every call, so a caller that adds to it does not affect
      // later calls.
      return new HashSet();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // Each DAO interface is paired with a list from a static method of the class that its getter
      // below builds. For example, EBikeDao goes with PlaceSearchHistoryDaoImpl, the class
      // getEBikeDao creates. A change to a getter's class must be made here too. A new map is
      // built on every call.
      _typeConvertersMap.put(MyEbikeInformationDao.class, MyEbikeInformationDao2.getRequiredConverters());
      _typeConvertersMap.put(RideSummaryDao.class, RideSummaryDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(DataFieldDataModeDao.class, DataModeBindingDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(RideDataCacheDao.class, RideDataCacheDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(DataFieldMixModeDaoInterface.class, MixModeBindingDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(DataFieldMixDao.class, DataFieldMixModeDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(PlaceSearchHistoryDao.class, PlaceSearchHistoryDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(NavigationRouteLegDao.class, NavigationRouteLegDaoImpl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public RideSummaryDao getRideSummaryDao() {
      // Fast path: once built, the instance is returned without locking.
      if (this.rideSummaryDao != null) {
         return this.rideSummaryDao;
      } else {
         // The lock is this database object, shared by every getter, so concurrent first calls to
         // different getters wait on one another.
         synchronized(this) {
            // Re-checked under the lock, because two threads can both pass the first null check.
            // Only the first one in builds the instance, and the other returns it.
            if (this.rideSummaryDao == null) {
               this.rideSummaryDao = new RideSummaryDaoImpl(this);
            }

            return this.rideSummaryDao;
         }
      }
   }

   @Override
   public DataFieldDataModeDao getDataFieldModeDao() {
      // Same double-checked build as getRideSummaryDao. This getter caches a RideDataCacheDaoImpl
      // in dataFieldMixModeDao.
      if (this.dataFieldMixModeDao != null) {
         return this.dataFieldMixModeDao;
      } else {
         synchronized(this) {
            if (this.dataFieldMixModeDao == null) {
               this.dataFieldMixModeDao = new DataModeBindingDao_Impl(this);
            }

            return this.dataFieldMixModeDao;
         }
      }
   }

   @Override
   public DataFieldMixDao getDataFieldMixDao() {
      // Same double-checked build. This getter caches a DataFieldMixModeDaoImpl in
      // dataFieldMixModeBindingDao.
      if (this.dataFieldMixModeBindingDao != null) {
         return this.dataFieldMixModeBindingDao;
      } else {
         synchronized(this) {
            if (this.dataFieldMixModeBindingDao == null) {
               this.dataFieldMixModeBindingDao = new DataFieldMixModeDaoImpl(this);
            }

            return this.dataFieldMixModeBindingDao;
         }
      }
   }

   @Override
   public DataFieldMixModeDaoInterface getUserDao() {
      // Same double-checked build. This getter caches a DataFieldMixModeBindingDao in
      // rideDisplayFieldsDao.
      if (this.rideDisplayFieldsDao != null) {
         return this.rideDisplayFieldsDao;
      } else {
         synchronized(this) {
            if (this.rideDisplayFieldsDao == null) {
               this.rideDisplayFieldsDao = new MixModeBindingDao_Impl(this);
            }

            return this.rideDisplayFieldsDao;
         }
      }
   }

   @Override
   public RideDataCacheDao getRideDisplayFieldDao() {
      // Same double-checked build. This getter caches a DataFieldModeBindingDao in
      // dataFieldDataModeDao.
      if (this.dataFieldDataModeDao != null) {
         return this.dataFieldDataModeDao;
      } else {
         synchronized(this) {
            if (this.dataFieldDataModeDao == null) {
               this.dataFieldDataModeDao = new RideDataCacheDaoImpl(this);
            }

            return this.dataFieldDataModeDao;
         }
      }
   }

   @Override
   public MyEbikeInformationDao getEBikeDao() {
      // Same double-checked build. This getter caches a PlaceSearchHistoryDaoImpl in
      // placeSearchHistoryDao.
      if (this.placeSearchHistoryDao != null) {
         return this.placeSearchHistoryDao;
      } else {
         synchronized(this) {
            if (this.placeSearchHistoryDao == null) {
               this.placeSearchHistoryDao = new MyEbikeInformationDao2(this);
            }

            return this.placeSearchHistoryDao;
         }
      }
   }

   @Override
   public PlaceSearchHistoryDao getPlaceSearchDao() {
      // Same double-checked build. This getter caches a NavigationRouteDaoImpl in myEbikeDao.
      if (this.myEbikeDao != null) {
         return this.myEbikeDao;
      } else {
         synchronized(this) {
            if (this.myEbikeDao == null) {
               this.myEbikeDao = new PlaceSearchHistoryDaoImpl(this);
            }

            return this.myEbikeDao;
         }
      }
   }

   @Override
   public NavigationRouteLegDao getNavigationRouteDao() {
      // Same double-checked build. This getter caches a NavigationRouteLegDaoImpl in
      // rideDataCacheDao.
      if (this.rideDataCacheDao != null) {
         return this.rideDataCacheDao;
      } else {
         synchronized(this) {
            if (this.rideDataCacheDao == null) {
               this.rideDataCacheDao = new NavigationRouteLegDaoImpl(this);
            }

            return this.rideDataCacheDao;
         }
      }
   }
}
