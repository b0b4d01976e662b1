/*
 * Stores ride summary records in the ride_summary table through Room and reads them back as
 * RideSummaryModel objects. The constructor builds three writers that bind the same 33 columns in
 * one fixed order: a replace-on-conflict insert, a shared update of four columns keyed by
 * started_at, and an upsert that pairs a plain insert with a full-row update keyed by started_at.
 * Each write method wraps its writer in a transaction on the shared database. Each read method
 * binds a pooled RoomSQLiteQuery and maps cursor rows with the same column-to-field code, either
 * at once, lazily through an RxJava Single, or page by page through a LimitOffsetDataSource.
 */
package app.dao.field;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevel.hpb.shared.model.RideSummaryModel;

import app.model.RideSummaryListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Every column list in this class has to stay in step: the 33 bind indexes in each binder, the 33
 * column names in each INSERT and UPDATE, and the 32 constructor arguments plus setPagedToken in
 * each reader. Adding or reordering a column means changing every one of them, or values land in
 * the wrong columns.
 */
public final class RideSummaryDaoImpl implements RideSummaryDao {
  /**
   * Shared by every adapter and query here. Each write method opens and ends its own transaction
   * on it, and the read methods hand it to DBUtil.query or to LimitOffsetDataSource.
   */
  public final RoomDatabase database;

  /**
   * Writer behind insertAndReturnId and insertAndReturnIdsList. Its SQL is INSERT OR REPLACE, so a
   * row that clashes with an existing one on a table constraint replaces that row instead of
   * failing.
   */
  public final EntityInsertionAdapter<RideSummaryModel> insertionAdapter;

  /**
   * Compiled once and reused by updateRideSummary. Each acquire must be paired with a release so
   * that the next call can take the same statement again.
   */
  public final SharedSQLiteStatement updateStatement;

  /**
   * Used only by upsertAndReturnId. It tries a plain insert first and, when that insert hits a
   * uniqueness conflict, runs the full-row update instead.
   */
  public final EntityUpsertionAdapter<RideSummaryModel> upsertAdapter;

  /**
   * Only builds the adapter objects. Their SQL is compiled later, when a method first acquires
   * each statement, so constructing this class does not touch the database file.
   */
  public RideSummaryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RideSummaryModel>(database) {
      @Override
      public String createQuery() {
        // The column order in this list fixes what each placeholder means: position 1 is
        // started_at, 32 is id and 33 is pagedToken, matching the indexes that bind uses below.
        // With OR REPLACE, a clashing row is deleted and the new row is inserted in its place.
        return "INSERT OR REPLACE INTO `ride_summary` (`started_at`,`sub`,`timezone`,`timezone_name`,`title`,`description`,`connection_ratio`,`frame_number`,`polyline`,`battery_wh`,`sub_battery_wh`,`firmware_version`,`calories_consuming`,`elevation_gain`,`min_elevation`,`max_elevation`,`total_time`,`total_distance`,`max_speed`,`total_avg_speed`,`max_cadence`,`total_avg_cadence`,`max_power`,`total_avg_power`,`battery_consumption`,`main_battery_consumption`,`sub_battery_consumption`,`carbon_reduction`,`ride_image`,`sync_status`,`hpb_sync_status`,`id`,`pagedToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 33 placeholders from one entity. Getters that can return null are checked first,
      // so a missing value is stored as SQL NULL instead of being unboxed and throwing
      // NullPointerException.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RideSummaryModel entity) {
        // started_at comes from a primitive getter and is therefore always bound. Both update
        // statements also use it as the row match key.
        statement.bindLong(1, entity.getStartedAt());
        // A null sub is stored as NULL. Such a row can never be found by the sub = ? filters in
        // the read methods, because NULL compared with anything is never true in SQL.
        if (entity.getSub() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSub());
        }
        // The timezone, timezone name, title and description strings follow the same rule: null
        // becomes SQL NULL, and any other value is stored as given.
        if (entity.getTimezone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTimezone());
        }
        if (entity.getTimezoneName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimezoneName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        // connection_ratio is a primitive value, so it gets no null check. It is widened to long
        // for binding and read back with getInt.
        statement.bindLong(7, entity.getConnectionRatio());
        if (entity.getFrameNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFrameNumber());
        }
        if (entity.getPolyline() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPolyline());
        }
        // Floating values are bound through bindDouble, which widens a Float. For example, 0.1f is
        // stored as 0.10000000149011612, and the readers' getFloat narrows it back to 0.1f.
        if (entity.getBatteryWh() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getBatteryWh());
        }
        if (entity.getSubBatteryWh() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSubBatteryWh());
        }
        // firmware_version is bound as a long and read back with getLong into a Long, so its full
        // range survives the round trip.
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFirmwareVersion());
        }
        // The integer metrics from calories_consuming through max_elevation are widened to long
        // when bound and read back with getInt into Integer.
        if (entity.getCaloriesConsuming() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCaloriesConsuming());
        }
        if (entity.getElevationGain() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getElevationGain());
        }
        if (entity.getMinElevation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMinElevation());
        }
        if (entity.getMaxElevation() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMaxElevation());
        }
        // total_time and total_distance come from primitives and are always bound. The readers use
        // getLong and getFloat for them, with no null branch.
        statement.bindLong(17, entity.getTotalTime());
        statement.bindDouble(18, entity.getTotalDistance());
        // The speed, cadence and power values from index 19 to 24 are nullable floats. They follow
        // the same bindDouble-then-getFloat round trip as battery_wh.
        if (entity.getMaxSpeed() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getMaxSpeed());
        }
        // getAvgSpeed feeds the column total_avg_speed. In the same way, the average cadence and
        // average power go to total_avg_cadence and total_avg_power at indexes 22 and 24.
        if (entity.getAvgSpeed() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getAvgSpeed());
        }
        if (entity.getMaxCadence() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getMaxCadence());
        }
        if (entity.getAvgCadence() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getAvgCadence());
        }
        if (entity.getMaxPower() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getMaxPower());
        }
        if (entity.getAvgPower() == null) {
          statement.bindNull(24);
        } else {
          statement.bindDouble(24, entity.getAvgPower());
        }
        // The three battery consumption values at indexes 25 to 27 are nullable integers bound as
        // longs.
        if (entity.getBatteryConsumption() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getBatteryConsumption());
        }
        if (entity.getMainBatteryConsumption() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getMainBatteryConsumption());
        }
        if (entity.getSubBatteryConsumption() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getSubBatteryConsumption());
        }
        // carbon_reduction is read back with getDouble into a Double, so it keeps double
        // precision, unlike the Float columns.
        if (entity.getCarbonReduction() == null) {
          statement.bindNull(28);
        } else {
          statement.bindDouble(28, entity.getCarbonReduction());
        }
        // getRouteImage feeds the ride_image column. The readers take ride_image back into the
        // same constructor position.
        if (entity.getRouteImage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getRouteImage());
        }
        // Both sync statuses are primitives and are always bound. updateRideSummary can later
        // overwrite sync_status on its own.
        statement.bindLong(30, entity.getSyncStatus());
        statement.bindLong(31, entity.getHpbSyncStatus());
        // getServerId feeds the id column at index 32. The readers map id back through the
        // constructor's last argument.
        if (entity.getServerId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getServerId());
        }
        // pagedToken is the last placeholder. The readers restore it through setPagedToken,
        // because the model constructor does not take it.
        if (entity.getPagedToken() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getPagedToken());
        }
      }
    };
    // Changes only id, title, ride_image and sync_status. Every other column of the matched rows
    // keeps its stored value.
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The WHERE clause uses started_at alone, without sub, so every row with that started_at
        // is updated. The placeholders run id 1, title 2, ride_image 3, sync_status 4 and
        // started_at 5, which is the order updateRideSummary binds them in.
        final String _query = "UPDATE ride_summary SET id = ?, title = ?, ride_image = ?, sync_status = ? WHERE started_at = ?";
        return _query;
      }
    };
    // Plain insert first, then an update of the row with the same started_at
    this.upsertAdapter = new EntityUpsertionAdapter<RideSummaryModel>(new EntityInsertionAdapter<RideSummaryModel>(database) {
      @Override
      public String createQuery() {
        // Unlike the insertion adapter, this INSERT has no OR REPLACE, so a clash raises a
        // constraint exception. The upsert adapter relies on that exception to switch to the
        // update binder below; with OR REPLACE the update path would never run.
        return "INSERT INTO `ride_summary` (`started_at`,`sub`,`timezone`,`timezone_name`,`title`,`description`,`connection_ratio`,`frame_number`,`polyline`,`battery_wh`,`sub_battery_wh`,`firmware_version`,`calories_consuming`,`elevation_gain`,`min_elevation`,`max_elevation`,`total_time`,`total_distance`,`max_speed`,`total_avg_speed`,`max_cadence`,`total_avg_cadence`,`max_power`,`total_avg_power`,`battery_consumption`,`main_battery_consumption`,`sub_battery_consumption`,`carbon_reduction`,`ride_image`,`sync_status`,`hpb_sync_status`,`id`,`pagedToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This is the same 33-index binding as the insertion adapter's bind. A change to either one
      // must be copied to the other and to the update binder, or the columns will shift.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final RideSummaryModel entity) {
        // Index 1 here must stay started_at. The update binder below sets the same value again at
        // index 34 for its WHERE clause.
        stmt.bindLong(1, entity.getStartedAt());
        if (entity.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSub());
        }
        if (entity.getTimezone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTimezone());
        }
        if (entity.getTimezoneName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTimezoneName());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        stmt.bindLong(7, entity.getConnectionRatio());
        if (entity.getFrameNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getFrameNumber());
        }
        if (entity.getPolyline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPolyline());
        }
        // These are the same Float-to-double widenings as in the first binder. The values read
        // back through getFloat are unchanged.
        if (entity.getBatteryWh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getBatteryWh());
        }
        if (entity.getSubBatteryWh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, entity.getSubBatteryWh());
        }
        if (entity.getFirmwareVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getFirmwareVersion());
        }
        if (entity.getCaloriesConsuming() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getCaloriesConsuming());
        }
        if (entity.getElevationGain() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.getElevationGain());
        }
        if (entity.getMinElevation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getMinElevation());
        }
        if (entity.getMaxElevation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, entity.getMaxElevation());
        }
        stmt.bindLong(17, entity.getTotalTime());
        stmt.bindDouble(18, entity.getTotalDistance());
        if (entity.getMaxSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, entity.getMaxSpeed());
        }
        if (entity.getAvgSpeed() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, entity.getAvgSpeed());
        }
        if (entity.getMaxCadence() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.getMaxCadence());
        }
        if (entity.getAvgCadence() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getAvgCadence());
        }
        if (entity.getMaxPower() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, entity.getMaxPower());
        }
        if (entity.getAvgPower() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getAvgPower());
        }
        if (entity.getBatteryConsumption() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, entity.getBatteryConsumption());
        }
        if (entity.getMainBatteryConsumption() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, entity.getMainBatteryConsumption());
        }
        if (entity.getSubBatteryConsumption() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getSubBatteryConsumption());
        }
        if (entity.getCarbonReduction() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, entity.getCarbonReduction());
        }
        if (entity.getRouteImage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getRouteImage());
        }
        stmt.bindLong(30, entity.getSyncStatus());
        stmt.bindLong(31, entity.getHpbSyncStatus());
        // The server id goes to column id at index 32 here as well, keeping the insert half of the
        // upsert identical to the replace insert.
        if (entity.getServerId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getServerId());
        }
        // pagedToken is the final insert placeholder. There is no index 34 on the insert side.
        if (entity.getPagedToken() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getPagedToken());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<RideSummaryModel>(database) {
      @Override
      public String createQuery() {
        // All 33 columns are set, including started_at to its own value, and the 34th placeholder
        // is the WHERE key. No row whose started_at differs from the entity's is touched.
        return "UPDATE `ride_summary` SET `started_at` = ?,`sub` = ?,`timezone` = ?,`timezone_name` = ?,`title` = ?,`description` = ?,`connection_ratio` = ?,`frame_number` = ?,`polyline` = ?,`battery_wh` = ?,`sub_battery_wh` = ?,`firmware_version` = ?,`calories_consuming` = ?,`elevation_gain` = ?,`min_elevation` = ?,`max_elevation` = ?,`total_time` = ?,`total_distance` = ?,`max_speed` = ?,`total_avg_speed` = ?,`max_cadence` = ?,`total_avg_cadence` = ?,`max_power` = ?,`total_avg_power` = ?,`battery_consumption` = ?,`main_battery_consumption` = ?,`sub_battery_consumption` = ?,`carbon_reduction` = ?,`ride_image` = ?,`sync_status` = ?,`hpb_sync_status` = ?,`id` = ?,`pagedToken` = ? WHERE `started_at` = ?";
      }

      // Indexes 1 to 33 mirror the insert binders. Only index 34, the WHERE key, is added.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final RideSummaryModel entity) {
        // started_at is set to itself here, so an update never moves a row to a different key.
        stmt.bindLong(1, entity.getStartedAt());
        if (entity.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSub());
        }
        if (entity.getTimezone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTimezone());
        }
        if (entity.getTimezoneName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTimezoneName());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        stmt.bindLong(7, entity.getConnectionRatio());
        if (entity.getFrameNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getFrameNumber());
        }
        if (entity.getPolyline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPolyline());
        }
        if (entity.getBatteryWh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getBatteryWh());
        }
        if (entity.getSubBatteryWh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, entity.getSubBatteryWh());
        }
        if (entity.getFirmwareVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getFirmwareVersion());
        }
        if (entity.getCaloriesConsuming() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getCaloriesConsuming());
        }
        if (entity.getElevationGain() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.getElevationGain());
        }
        if (entity.getMinElevation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getMinElevation());
        }
        if (entity.getMaxElevation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, entity.getMaxElevation());
        }
        // total_time and total_distance are again bound without a null check. The model keeps them
        // as primitives.
        stmt.bindLong(17, entity.getTotalTime());
        stmt.bindDouble(18, entity.getTotalDistance());
        if (entity.getMaxSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, entity.getMaxSpeed());
        }
        if (entity.getAvgSpeed() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, entity.getAvgSpeed());
        }
        if (entity.getMaxCadence() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.getMaxCadence());
        }
        if (entity.getAvgCadence() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getAvgCadence());
        }
        if (entity.getMaxPower() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, entity.getMaxPower());
        }
        if (entity.getAvgPower() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getAvgPower());
        }
        if (entity.getBatteryConsumption() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, entity.getBatteryConsumption());
        }
        if (entity.getMainBatteryConsumption() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, entity.getMainBatteryConsumption());
        }
        if (entity.getSubBatteryConsumption() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getSubBatteryConsumption());
        }
        if (entity.getCarbonReduction() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, entity.getCarbonReduction());
        }
        if (entity.getRouteImage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getRouteImage());
        }
        stmt.bindLong(30, entity.getSyncStatus());
        stmt.bindLong(31, entity.getHpbSyncStatus());
        // The server id overwrites the id column of the matched row. A null server id clears it to
        // NULL.
        if (entity.getServerId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getServerId());
        }
        if (entity.getPagedToken() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getPagedToken());
        }
        // Binds started_at a second time for the WHERE clause. For example, with startedAt 5000,
        // both placeholder 1 and placeholder 34 get 5000, so the matched row keeps its key.
        stmt.bindLong(34, entity.getStartedAt());
      }
    });
  }

  /**
   * Runs the replace-on-conflict insert in its own transaction and returns the row id SQLite
   * reports for the inserted row. If the insert throws, setTransactionSuccessful is skipped, and
   * endTransaction rolls the change back before the exception reaches the caller.
   */
  @Override
  public long insertAndReturnId(final RideSummaryModel rideSummary) {
    // Fails fast if this blocking call is made while a suspending Room transaction is active,
    // instead of running outside that transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(rideSummary);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes every row under one transaction, so either every row is stored or, if one throws, none
   * is. The returned ids follow the input order, one per element. An empty list writes nothing and
   * returns an empty list.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<RideSummaryModel> rideSummaries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(rideSummaries);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the entity or, when the insert hits a uniqueness conflict, updates the row with the
   * same started_at. Both steps share this one transaction, so a failure in either leaves the
   * table unchanged.
   */
  @Override
  public long upsertAndReturnId(final RideSummaryModel obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = upsertAdapter.upsertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Looks up at most one row by sub and started_at on the calling thread. Returns null when
   * nothing matches, which includes every call with a null sub, since sub = NULL is never true.
   */
  @Override
  public RideSummaryModel getRideSummary(final String sub, final long startedAt) {
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? AND started_at = ?";
    // Takes a pooled query sized for two arguments. It must go back through release in the finally
    // block, or the pool loses that entry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    database.assertNotSuspendingTransaction();
    // Runs synchronously with no copy of the cursor and no cancellation signal. Room rejects this
    // on the main thread unless main-thread queries are allowed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name, so SELECT * keeps working whatever the table's
      // column order is. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_ratio");
      final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_wh");
      final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_wh");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
      final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
      final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "min_elevation");
      final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      // The average speed field reads from total_avg_speed, mirroring the binders' index 20.
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_speed");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
      final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_cadence");
      final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
      final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_power");
      final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_consumption");
      final int _cursorIndexOfMainBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "main_battery_consumption");
      final int _cursorIndexOfSubBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_consumption");
      final int _cursorIndexOfCarbonReduction = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon_reduction");
      // The route image field reads from ride_image, and the server id field a few lines below
      // reads from id.
      final int _cursorIndexOfRouteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_image");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfHpbSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hpb_sync_status");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pagedToken");
      final RideSummaryModel _result;
      // Only the first row is read. If several rows share sub and started_at, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpStartedAt;
        _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        final String _tmpSub;
        if (_cursor.isNull(_cursorIndexOfSub)) {
          _tmpSub = null;
        } else {
          _tmpSub = _cursor.getString(_cursorIndexOfSub);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpTimezoneName;
        if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
          _tmpTimezoneName = null;
        } else {
          _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpConnectionRatio;
        // connection_ratio is read as a primitive with no null check, matching the binders, which
        // never store NULL there.
        _tmpConnectionRatio = _cursor.getInt(_cursorIndexOfConnectionRatio);
        final String _tmpFrameNumber;
        if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
          _tmpFrameNumber = null;
        } else {
          _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber);
        }
        final String _tmpPolyline;
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _tmpPolyline = null;
        } else {
          _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        // A stored double is narrowed to float here. Values written through the Float getters
        // round-trip exactly.
        final Float _tmpBatteryWh;
        if (_cursor.isNull(_cursorIndexOfBatteryWh)) {
          _tmpBatteryWh = null;
        } else {
          _tmpBatteryWh = _cursor.getFloat(_cursorIndexOfBatteryWh);
        }
        final Float _tmpSubBatteryWh;
        if (_cursor.isNull(_cursorIndexOfSubBatteryWh)) {
          _tmpSubBatteryWh = null;
        } else {
          _tmpSubBatteryWh = _cursor.getFloat(_cursorIndexOfSubBatteryWh);
        }
        // firmware_version comes back through getLong into a Long, the same width it was bound
        // with.
        final Long _tmpFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _tmpFirmwareVersion = null;
        } else {
          _tmpFirmwareVersion = _cursor.getLong(_cursorIndexOfFirmwareVersion);
        }
        final Integer _tmpCaloriesConsuming;
        if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
          _tmpCaloriesConsuming = null;
        } else {
          _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
        }
        final Integer _tmpElevationGain;
        if (_cursor.isNull(_cursorIndexOfElevationGain)) {
          _tmpElevationGain = null;
        } else {
          _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
        }
        final Integer _tmpMinElevation;
        if (_cursor.isNull(_cursorIndexOfMinElevation)) {
          _tmpMinElevation = null;
        } else {
          _tmpMinElevation = _cursor.getInt(_cursorIndexOfMinElevation);
        }
        final Integer _tmpMaxElevation;
        if (_cursor.isNull(_cursorIndexOfMaxElevation)) {
          _tmpMaxElevation = null;
        } else {
          _tmpMaxElevation = _cursor.getInt(_cursorIndexOfMaxElevation);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final float _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance);
        final Float _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        }
        final Float _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
        }
        final Float _tmpMaxCadence;
        if (_cursor.isNull(_cursorIndexOfMaxCadence)) {
          _tmpMaxCadence = null;
        } else {
          _tmpMaxCadence = _cursor.getFloat(_cursorIndexOfMaxCadence);
        }
        final Float _tmpAvgCadence;
        if (_cursor.isNull(_cursorIndexOfAvgCadence)) {
          _tmpAvgCadence = null;
        } else {
          _tmpAvgCadence = _cursor.getFloat(_cursorIndexOfAvgCadence);
        }
        final Float _tmpMaxPower;
        if (_cursor.isNull(_cursorIndexOfMaxPower)) {
          _tmpMaxPower = null;
        } else {
          _tmpMaxPower = _cursor.getFloat(_cursorIndexOfMaxPower);
        }
        final Float _tmpAvgPower;
        if (_cursor.isNull(_cursorIndexOfAvgPower)) {
          _tmpAvgPower = null;
        } else {
          _tmpAvgPower = _cursor.getFloat(_cursorIndexOfAvgPower);
        }
        final Integer _tmpBatteryConsumption;
        if (_cursor.isNull(_cursorIndexOfBatteryConsumption)) {
          _tmpBatteryConsumption = null;
        } else {
          _tmpBatteryConsumption = _cursor.getInt(_cursorIndexOfBatteryConsumption);
        }
        final Integer _tmpMainBatteryConsumption;
        if (_cursor.isNull(_cursorIndexOfMainBatteryConsumption)) {
          _tmpMainBatteryConsumption = null;
        } else {
          _tmpMainBatteryConsumption = _cursor.getInt(_cursorIndexOfMainBatteryConsumption);
        }
        final Integer _tmpSubBatteryConsumption;
        if (_cursor.isNull(_cursorIndexOfSubBatteryConsumption)) {
          _tmpSubBatteryConsumption = null;
        } else {
          _tmpSubBatteryConsumption = _cursor.getInt(_cursorIndexOfSubBatteryConsumption);
        }
        final Double _tmpCarbonReduction;
        if (_cursor.isNull(_cursorIndexOfCarbonReduction)) {
          _tmpCarbonReduction = null;
        } else {
          // carbon_reduction is the one fractional column read with getDouble, so it is not
          // narrowed.
          _tmpCarbonReduction = _cursor.getDouble(_cursorIndexOfCarbonReduction);
        }
        final String _tmpRouteImage;
        if (_cursor.isNull(_cursorIndexOfRouteImage)) {
          _tmpRouteImage = null;
        } else {
          _tmpRouteImage = _cursor.getString(_cursorIndexOfRouteImage);
        }
        final int _tmpSyncStatus;
        // The sync statuses are read as primitives. A row written by updateRideSummary carries the
        // syncStatus passed to it.
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final int _tmpHpbSyncStatus;
        _tmpHpbSyncStatus = _cursor.getInt(_cursorIndexOfHpbSyncStatus);
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        // The constructor takes 32 values in the table's column order, ending with id. pagedToken
        // is not among them and is set next.
        _result = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTimezoneName,_tmpTitle,_tmpDescription,_tmpConnectionRatio,_tmpFrameNumber,_tmpPolyline,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion,_tmpCaloriesConsuming,_tmpElevationGain,_tmpMinElevation,_tmpMaxElevation,_tmpTotalTime,_tmpTotalDistance,_tmpMaxSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpAvgCadence,_tmpMaxPower,_tmpAvgPower,_tmpBatteryConsumption,_tmpMainBatteryConsumption,_tmpSubBatteryConsumption,_tmpCarbonReduction,_tmpRouteImage,_tmpSyncStatus,_tmpHpbSyncStatus,_tmpServerId);
        final String _tmpPagedToken;
        if (_cursor.isNull(_cursorIndexOfPagedToken)) {
          _tmpPagedToken = null;
        } else {
          _tmpPagedToken = _cursor.getString(_cursorIndexOfPagedToken);
        }
        // Without this call, the returned model's paged token would not reflect the stored column.
        _result.setPagedToken(_tmpPagedToken);
      } else {
        // Any empty result, including one caused by a null sub, becomes null rather than an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the query now but runs it only when the returned Single is subscribed, on whatever
   * scheduler the subscriber uses. Subscribing twice reruns the same bound query and can see
   * different rows.
   */
  @Override
  public Single<List<RideSummaryModel>> getRideSummaries(final String sub) {
    // Matches every row for the given sub, in no set order, since there is no ORDER BY.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    // fromCallable wraps the read so that exceptions from the query or the mapping reach the
    // subscriber's onError instead of being thrown at call time.
    return Single.fromCallable(new Callable<List<RideSummaryModel>>() {
      @Override
      public List<RideSummaryModel> call() throws Exception {
        // The query runs outside any transaction here and reuses the statement bound above on each
        // subscription.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_ratio");
          final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_wh");
          final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_wh");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
          final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
          final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "min_elevation");
          final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_speed");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_cadence");
          final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_power");
          final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_consumption");
          final int _cursorIndexOfMainBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "main_battery_consumption");
          final int _cursorIndexOfSubBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_consumption");
          final int _cursorIndexOfCarbonReduction = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon_reduction");
          final int _cursorIndexOfRouteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_image");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfHpbSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hpb_sync_status");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pagedToken");
          // The list is sized from the cursor's row count. An empty result yields an empty list,
          // not null.
          final List<RideSummaryModel> _result = new ArrayList<RideSummaryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RideSummaryModel _item;
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTimezoneName;
            if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
              _tmpTimezoneName = null;
            } else {
              _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpConnectionRatio;
            _tmpConnectionRatio = _cursor.getInt(_cursorIndexOfConnectionRatio);
            final String _tmpFrameNumber;
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null;
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber);
            }
            final String _tmpPolyline;
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _tmpPolyline = null;
            } else {
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            final Float _tmpBatteryWh;
            if (_cursor.isNull(_cursorIndexOfBatteryWh)) {
              _tmpBatteryWh = null;
            } else {
              _tmpBatteryWh = _cursor.getFloat(_cursorIndexOfBatteryWh);
            }
            final Float _tmpSubBatteryWh;
            if (_cursor.isNull(_cursorIndexOfSubBatteryWh)) {
              _tmpSubBatteryWh = null;
            } else {
              _tmpSubBatteryWh = _cursor.getFloat(_cursorIndexOfSubBatteryWh);
            }
            final Long _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getLong(_cursorIndexOfFirmwareVersion);
            }
            final Integer _tmpCaloriesConsuming;
            if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
              _tmpCaloriesConsuming = null;
            } else {
              _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
            }
            final Integer _tmpElevationGain;
            if (_cursor.isNull(_cursorIndexOfElevationGain)) {
              _tmpElevationGain = null;
            } else {
              _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
            }
            final Integer _tmpMinElevation;
            if (_cursor.isNull(_cursorIndexOfMinElevation)) {
              _tmpMinElevation = null;
            } else {
              _tmpMinElevation = _cursor.getInt(_cursorIndexOfMinElevation);
            }
            final Integer _tmpMaxElevation;
            if (_cursor.isNull(_cursorIndexOfMaxElevation)) {
              _tmpMaxElevation = null;
            } else {
              _tmpMaxElevation = _cursor.getInt(_cursorIndexOfMaxElevation);
            }
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            final float _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance);
            final Float _tmpMaxSpeed;
            if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
              _tmpMaxSpeed = null;
            } else {
              _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            }
            final Float _tmpAvgSpeed;
            if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
              _tmpAvgSpeed = null;
            } else {
              _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            }
            final Float _tmpMaxCadence;
            if (_cursor.isNull(_cursorIndexOfMaxCadence)) {
              _tmpMaxCadence = null;
            } else {
              _tmpMaxCadence = _cursor.getFloat(_cursorIndexOfMaxCadence);
            }
            final Float _tmpAvgCadence;
            if (_cursor.isNull(_cursorIndexOfAvgCadence)) {
              _tmpAvgCadence = null;
            } else {
              _tmpAvgCadence = _cursor.getFloat(_cursorIndexOfAvgCadence);
            }
            final Float _tmpMaxPower;
            if (_cursor.isNull(_cursorIndexOfMaxPower)) {
              _tmpMaxPower = null;
            } else {
              _tmpMaxPower = _cursor.getFloat(_cursorIndexOfMaxPower);
            }
            final Float _tmpAvgPower;
            if (_cursor.isNull(_cursorIndexOfAvgPower)) {
              _tmpAvgPower = null;
            } else {
              _tmpAvgPower = _cursor.getFloat(_cursorIndexOfAvgPower);
            }
            final Integer _tmpBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfBatteryConsumption)) {
              _tmpBatteryConsumption = null;
            } else {
              _tmpBatteryConsumption = _cursor.getInt(_cursorIndexOfBatteryConsumption);
            }
            final Integer _tmpMainBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfMainBatteryConsumption)) {
              _tmpMainBatteryConsumption = null;
            } else {
              _tmpMainBatteryConsumption = _cursor.getInt(_cursorIndexOfMainBatteryConsumption);
            }
            final Integer _tmpSubBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfSubBatteryConsumption)) {
              _tmpSubBatteryConsumption = null;
            } else {
              _tmpSubBatteryConsumption = _cursor.getInt(_cursorIndexOfSubBatteryConsumption);
            }
            final Double _tmpCarbonReduction;
            if (_cursor.isNull(_cursorIndexOfCarbonReduction)) {
              _tmpCarbonReduction = null;
            } else {
              _tmpCarbonReduction = _cursor.getDouble(_cursorIndexOfCarbonReduction);
            }
            final String _tmpRouteImage;
            if (_cursor.isNull(_cursorIndexOfRouteImage)) {
              _tmpRouteImage = null;
            } else {
              _tmpRouteImage = _cursor.getString(_cursorIndexOfRouteImage);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpHpbSyncStatus;
            _tmpHpbSyncStatus = _cursor.getInt(_cursorIndexOfHpbSyncStatus);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            _item = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTimezoneName,_tmpTitle,_tmpDescription,_tmpConnectionRatio,_tmpFrameNumber,_tmpPolyline,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion,_tmpCaloriesConsuming,_tmpElevationGain,_tmpMinElevation,_tmpMaxElevation,_tmpTotalTime,_tmpTotalDistance,_tmpMaxSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpAvgCadence,_tmpMaxPower,_tmpAvgPower,_tmpBatteryConsumption,_tmpMainBatteryConsumption,_tmpSubBatteryConsumption,_tmpCarbonReduction,_tmpRouteImage,_tmpSyncStatus,_tmpHpbSyncStatus,_tmpServerId);
            final String _tmpPagedToken;
            if (_cursor.isNull(_cursorIndexOfPagedToken)) {
              _tmpPagedToken = null;
            } else {
              _tmpPagedToken = _cursor.getString(_cursorIndexOfPagedToken);
            }
            // The paged token is copied after construction, as in getRideSummary, so every listed
            // model carries its stored token.
            _item.setPagedToken(_tmpPagedToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, because the
      // Single may be subscribed several times and each run needs the bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns rows for sub whose started_at lies in the closed range from startedAtFrom to
   * startedAtTo. For example, 1000 to 2000 includes 1000 and 2000 but not 2001. If from is greater
   * than to, the list is empty.
   */
  @Override
  public Single<List<RideSummaryModel>> getRideSummariesInRange(final String sub,
      final long startedAtFrom, final long startedAtTo) {
    // Both bounds use >= and <=, so a range whose from equals its to matches only that exact
    // started_at.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? AND started_at >= ? AND started_at <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAtFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startedAtTo);
    // The query is deferred to subscription time, as in getRideSummaries, and each subscription
    // runs the query again with the same bound range.
    return Single.fromCallable(new Callable<List<RideSummaryModel>>() {
      @Override
      public List<RideSummaryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_ratio");
          final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_wh");
          final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_wh");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
          final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
          final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "min_elevation");
          final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_speed");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_cadence");
          final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "total_avg_power");
          final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_consumption");
          final int _cursorIndexOfMainBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "main_battery_consumption");
          final int _cursorIndexOfSubBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_consumption");
          final int _cursorIndexOfCarbonReduction = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon_reduction");
          final int _cursorIndexOfRouteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_image");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfHpbSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hpb_sync_status");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pagedToken");
          // The result list is sized to the matched row count before the rows are mapped. A range
          // with no rows yields an empty list.
          final List<RideSummaryModel> _result = new ArrayList<RideSummaryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RideSummaryModel _item;
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTimezoneName;
            if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
              _tmpTimezoneName = null;
            } else {
              _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpConnectionRatio;
            _tmpConnectionRatio = _cursor.getInt(_cursorIndexOfConnectionRatio);
            final String _tmpFrameNumber;
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null;
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber);
            }
            final String _tmpPolyline;
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _tmpPolyline = null;
            } else {
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            final Float _tmpBatteryWh;
            if (_cursor.isNull(_cursorIndexOfBatteryWh)) {
              _tmpBatteryWh = null;
            } else {
              _tmpBatteryWh = _cursor.getFloat(_cursorIndexOfBatteryWh);
            }
            final Float _tmpSubBatteryWh;
            if (_cursor.isNull(_cursorIndexOfSubBatteryWh)) {
              _tmpSubBatteryWh = null;
            } else {
              _tmpSubBatteryWh = _cursor.getFloat(_cursorIndexOfSubBatteryWh);
            }
            final Long _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getLong(_cursorIndexOfFirmwareVersion);
            }
            final Integer _tmpCaloriesConsuming;
            if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
              _tmpCaloriesConsuming = null;
            } else {
              _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
            }
            final Integer _tmpElevationGain;
            if (_cursor.isNull(_cursorIndexOfElevationGain)) {
              _tmpElevationGain = null;
            } else {
              _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
            }
            final Integer _tmpMinElevation;
            if (_cursor.isNull(_cursorIndexOfMinElevation)) {
              _tmpMinElevation = null;
            } else {
              _tmpMinElevation = _cursor.getInt(_cursorIndexOfMinElevation);
            }
            final Integer _tmpMaxElevation;
            if (_cursor.isNull(_cursorIndexOfMaxElevation)) {
              _tmpMaxElevation = null;
            } else {
              _tmpMaxElevation = _cursor.getInt(_cursorIndexOfMaxElevation);
            }
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            final float _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance);
            final Float _tmpMaxSpeed;
            if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
              _tmpMaxSpeed = null;
            } else {
              _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            }
            final Float _tmpAvgSpeed;
            if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
              _tmpAvgSpeed = null;
            } else {
              _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            }
            final Float _tmpMaxCadence;
            if (_cursor.isNull(_cursorIndexOfMaxCadence)) {
              _tmpMaxCadence = null;
            } else {
              _tmpMaxCadence = _cursor.getFloat(_cursorIndexOfMaxCadence);
            }
            final Float _tmpAvgCadence;
            if (_cursor.isNull(_cursorIndexOfAvgCadence)) {
              _tmpAvgCadence = null;
            } else {
              _tmpAvgCadence = _cursor.getFloat(_cursorIndexOfAvgCadence);
            }
            final Float _tmpMaxPower;
            if (_cursor.isNull(_cursorIndexOfMaxPower)) {
              _tmpMaxPower = null;
            } else {
              _tmpMaxPower = _cursor.getFloat(_cursorIndexOfMaxPower);
            }
            final Float _tmpAvgPower;
            if (_cursor.isNull(_cursorIndexOfAvgPower)) {
              _tmpAvgPower = null;
            } else {
              _tmpAvgPower = _cursor.getFloat(_cursorIndexOfAvgPower);
            }
            final Integer _tmpBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfBatteryConsumption)) {
              _tmpBatteryConsumption = null;
            } else {
              _tmpBatteryConsumption = _cursor.getInt(_cursorIndexOfBatteryConsumption);
            }
            final Integer _tmpMainBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfMainBatteryConsumption)) {
              _tmpMainBatteryConsumption = null;
            } else {
              _tmpMainBatteryConsumption = _cursor.getInt(_cursorIndexOfMainBatteryConsumption);
            }
            final Integer _tmpSubBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfSubBatteryConsumption)) {
              _tmpSubBatteryConsumption = null;
            } else {
              _tmpSubBatteryConsumption = _cursor.getInt(_cursorIndexOfSubBatteryConsumption);
            }
            final Double _tmpCarbonReduction;
            if (_cursor.isNull(_cursorIndexOfCarbonReduction)) {
              _tmpCarbonReduction = null;
            } else {
              _tmpCarbonReduction = _cursor.getDouble(_cursorIndexOfCarbonReduction);
            }
            final String _tmpRouteImage;
            if (_cursor.isNull(_cursorIndexOfRouteImage)) {
              _tmpRouteImage = null;
            } else {
              _tmpRouteImage = _cursor.getString(_cursorIndexOfRouteImage);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final int _tmpHpbSyncStatus;
            _tmpHpbSyncStatus = _cursor.getInt(_cursorIndexOfHpbSyncStatus);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            _item = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTimezoneName,_tmpTitle,_tmpDescription,_tmpConnectionRatio,_tmpFrameNumber,_tmpPolyline,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion,_tmpCaloriesConsuming,_tmpElevationGain,_tmpMinElevation,_tmpMaxElevation,_tmpTotalTime,_tmpTotalDistance,_tmpMaxSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpAvgCadence,_tmpMaxPower,_tmpAvgPower,_tmpBatteryConsumption,_tmpMainBatteryConsumption,_tmpSubBatteryConsumption,_tmpCarbonReduction,_tmpRouteImage,_tmpSyncStatus,_tmpHpbSyncStatus,_tmpServerId);
            final String _tmpPagedToken;
            if (_cursor.isNull(_cursorIndexOfPagedToken)) {
              _tmpPagedToken = null;
            } else {
              _tmpPagedToken = _cursor.getString(_cursorIndexOfPagedToken);
            }
            // The paged token is restored the same way here as in the other readers.
            _item.setPagedToken(_tmpPagedToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the callable is collected, so it stays bound
      // for repeat subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a factory for a paged list of rows for sub. Every data source the factory creates
   * shares the single statement bound here.
   */
  @Override
  public DataSource.Factory<Integer, RideSummaryModel> getRideSummariesPaged(
      final String sub) {
    // ORDER BY started_at desc puts the largest started_at first. LimitOffsetDataSource wraps this
    // SQL as a subquery for its own count and LIMIT/OFFSET paging, so the inner LIMIT 20 bounds
    // the whole list at 20 rows. With a page size of 10, the list holds two pages and then ends.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? ORDER BY started_at desc LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    return new DataSource.Factory<Integer, RideSummaryModel>() {
      @Override
      public LimitOffsetDataSource<RideSummaryModel> create() {
        // false runs page loads outside a transaction, and true registers the invalidation
        // observer at once. Naming ride_summary makes any write to that table invalidate the data
        // source, so the paged list reloads.
        return new LimitOffsetDataSource<RideSummaryModel>(database, _statement, false, true, "ride_summary") {
          @Override
          public List<RideSummaryModel> convertRows(final Cursor cursor) {
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
            final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(cursor, "timezone_name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(cursor, "connection_ratio");
            final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(cursor, "frame_number");
            final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(cursor, "polyline");
            final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(cursor, "battery_wh");
            final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(cursor, "sub_battery_wh");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(cursor, "firmware_version");
            final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(cursor, "calories_consuming");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(cursor, "elevation_gain");
            final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(cursor, "min_elevation");
            final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(cursor, "max_elevation");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "total_time");
            final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(cursor, "total_distance");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "max_speed");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "total_avg_speed");
            final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(cursor, "max_cadence");
            final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(cursor, "total_avg_cadence");
            final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(cursor, "max_power");
            final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(cursor, "total_avg_power");
            final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(cursor, "battery_consumption");
            final int _cursorIndexOfMainBatteryConsumption = CursorUtil.getColumnIndexOrThrow(cursor, "main_battery_consumption");
            final int _cursorIndexOfSubBatteryConsumption = CursorUtil.getColumnIndexOrThrow(cursor, "sub_battery_consumption");
            final int _cursorIndexOfCarbonReduction = CursorUtil.getColumnIndexOrThrow(cursor, "carbon_reduction");
            final int _cursorIndexOfRouteImage = CursorUtil.getColumnIndexOrThrow(cursor, "ride_image");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
            final int _cursorIndexOfHpbSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "hpb_sync_status");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(cursor, "pagedToken");
            // Sized from the window's row count. A page past the end yields an empty list.
            final List<RideSummaryModel> _result = new ArrayList<RideSummaryModel>(cursor.getCount());
            while (cursor.moveToNext()) {
              final RideSummaryModel _item;
              final long _tmpStartedAt;
              _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
              final String _tmpSub;
              if (cursor.isNull(_cursorIndexOfSub)) {
                _tmpSub = null;
              } else {
                _tmpSub = cursor.getString(_cursorIndexOfSub);
              }
              final String _tmpTimezone;
              if (cursor.isNull(_cursorIndexOfTimezone)) {
                _tmpTimezone = null;
              } else {
                _tmpTimezone = cursor.getString(_cursorIndexOfTimezone);
              }
              final String _tmpTimezoneName;
              if (cursor.isNull(_cursorIndexOfTimezoneName)) {
                _tmpTimezoneName = null;
              } else {
                _tmpTimezoneName = cursor.getString(_cursorIndexOfTimezoneName);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              final int _tmpConnectionRatio;
              _tmpConnectionRatio = cursor.getInt(_cursorIndexOfConnectionRatio);
              final String _tmpFrameNumber;
              if (cursor.isNull(_cursorIndexOfFrameNumber)) {
                _tmpFrameNumber = null;
              } else {
                _tmpFrameNumber = cursor.getString(_cursorIndexOfFrameNumber);
              }
              final String _tmpPolyline;
              if (cursor.isNull(_cursorIndexOfPolyline)) {
                _tmpPolyline = null;
              } else {
                _tmpPolyline = cursor.getString(_cursorIndexOfPolyline);
              }
              final Float _tmpBatteryWh;
              if (cursor.isNull(_cursorIndexOfBatteryWh)) {
                _tmpBatteryWh = null;
              } else {
                _tmpBatteryWh = cursor.getFloat(_cursorIndexOfBatteryWh);
              }
              final Float _tmpSubBatteryWh;
              if (cursor.isNull(_cursorIndexOfSubBatteryWh)) {
                _tmpSubBatteryWh = null;
              } else {
                _tmpSubBatteryWh = cursor.getFloat(_cursorIndexOfSubBatteryWh);
              }
              final Long _tmpFirmwareVersion;
              if (cursor.isNull(_cursorIndexOfFirmwareVersion)) {
                _tmpFirmwareVersion = null;
              } else {
                _tmpFirmwareVersion = cursor.getLong(_cursorIndexOfFirmwareVersion);
              }
              final Integer _tmpCaloriesConsuming;
              if (cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
                _tmpCaloriesConsuming = null;
              } else {
                _tmpCaloriesConsuming = cursor.getInt(_cursorIndexOfCaloriesConsuming);
              }
              final Integer _tmpElevationGain;
              if (cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpMinElevation;
              if (cursor.isNull(_cursorIndexOfMinElevation)) {
                _tmpMinElevation = null;
              } else {
                _tmpMinElevation = cursor.getInt(_cursorIndexOfMinElevation);
              }
              final Integer _tmpMaxElevation;
              if (cursor.isNull(_cursorIndexOfMaxElevation)) {
                _tmpMaxElevation = null;
              } else {
                _tmpMaxElevation = cursor.getInt(_cursorIndexOfMaxElevation);
              }
              final long _tmpTotalTime;
              _tmpTotalTime = cursor.getLong(_cursorIndexOfTotalTime);
              final float _tmpTotalDistance;
              _tmpTotalDistance = cursor.getFloat(_cursorIndexOfTotalDistance);
              final Float _tmpMaxSpeed;
              if (cursor.isNull(_cursorIndexOfMaxSpeed)) {
                _tmpMaxSpeed = null;
              } else {
                _tmpMaxSpeed = cursor.getFloat(_cursorIndexOfMaxSpeed);
              }
              final Float _tmpAvgSpeed;
              if (cursor.isNull(_cursorIndexOfAvgSpeed)) {
                _tmpAvgSpeed = null;
              } else {
                _tmpAvgSpeed = cursor.getFloat(_cursorIndexOfAvgSpeed);
              }
              final Float _tmpMaxCadence;
              if (cursor.isNull(_cursorIndexOfMaxCadence)) {
                _tmpMaxCadence = null;
              } else {
                _tmpMaxCadence = cursor.getFloat(_cursorIndexOfMaxCadence);
              }
              final Float _tmpAvgCadence;
              if (cursor.isNull(_cursorIndexOfAvgCadence)) {
                _tmpAvgCadence = null;
              } else {
                _tmpAvgCadence = cursor.getFloat(_cursorIndexOfAvgCadence);
              }
              final Float _tmpMaxPower;
              if (cursor.isNull(_cursorIndexOfMaxPower)) {
                _tmpMaxPower = null;
              } else {
                _tmpMaxPower = cursor.getFloat(_cursorIndexOfMaxPower);
              }
              final Float _tmpAvgPower;
              if (cursor.isNull(_cursorIndexOfAvgPower)) {
                _tmpAvgPower = null;
              } else {
                _tmpAvgPower = cursor.getFloat(_cursorIndexOfAvgPower);
              }
              final Integer _tmpBatteryConsumption;
              if (cursor.isNull(_cursorIndexOfBatteryConsumption)) {
                _tmpBatteryConsumption = null;
              } else {
                _tmpBatteryConsumption = cursor.getInt(_cursorIndexOfBatteryConsumption);
              }
              final Integer _tmpMainBatteryConsumption;
              if (cursor.isNull(_cursorIndexOfMainBatteryConsumption)) {
                _tmpMainBatteryConsumption = null;
              } else {
                _tmpMainBatteryConsumption = cursor.getInt(_cursorIndexOfMainBatteryConsumption);
              }
              final Integer _tmpSubBatteryConsumption;
              if (cursor.isNull(_cursorIndexOfSubBatteryConsumption)) {
                _tmpSubBatteryConsumption = null;
              } else {
                _tmpSubBatteryConsumption = cursor.getInt(_cursorIndexOfSubBatteryConsumption);
              }
              final Double _tmpCarbonReduction;
              if (cursor.isNull(_cursorIndexOfCarbonReduction)) {
                _tmpCarbonReduction = null;
              } else {
                _tmpCarbonReduction = cursor.getDouble(_cursorIndexOfCarbonReduction);
              }
              final String _tmpRouteImage;
              if (cursor.isNull(_cursorIndexOfRouteImage)) {
                _tmpRouteImage = null;
              } else {
                _tmpRouteImage = cursor.getString(_cursorIndexOfRouteImage);
              }
              final int _tmpSyncStatus;
              _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
              final int _tmpHpbSyncStatus;
              _tmpHpbSyncStatus = cursor.getInt(_cursorIndexOfHpbSyncStatus);
              final String _tmpServerId;
              if (cursor.isNull(_cursorIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = cursor.getString(_cursorIndexOfServerId);
              }
              _item = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTimezoneName,_tmpTitle,_tmpDescription,_tmpConnectionRatio,_tmpFrameNumber,_tmpPolyline,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion,_tmpCaloriesConsuming,_tmpElevationGain,_tmpMinElevation,_tmpMaxElevation,_tmpTotalTime,_tmpTotalDistance,_tmpMaxSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpAvgCadence,_tmpMaxPower,_tmpAvgPower,_tmpBatteryConsumption,_tmpMainBatteryConsumption,_tmpSubBatteryConsumption,_tmpCarbonReduction,_tmpRouteImage,_tmpSyncStatus,_tmpHpbSyncStatus,_tmpServerId);
              final String _tmpPagedToken;
              if (cursor.isNull(_cursorIndexOfPagedToken)) {
                _tmpPagedToken = null;
              } else {
                _tmpPagedToken = cursor.getString(_cursorIndexOfPagedToken);
              }
              // The paged token is set here as in the other readers, so paged items carry the same
              // fields as those from getRideSummaries.
              _item.setPagedToken(_tmpPagedToken);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Wraps the interface's default implementation so that every write it makes commits together. If
   * that body calls this DAO's own write methods, their beginTransaction calls nest inside this
   * one, and one nested call ending without success rolls back the whole save.
   */
  @Override
  public void saveRideSummaries(final List<RideSummaryModel> rideSummaries,
      final List<RideSummaryListModel> rideSummaryLists) {
    database.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      RideSummaryDao.super.saveRideSummaries(rideSummaries, rideSummaryLists);
      // Reached only if the default implementation returns normally. An exception skips it, so
      // endTransaction discards every write made by the save.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets four columns on every row whose started_at equals startedAt, in its own transaction. If
   * no row matches, nothing changes and no error is raised, because the affected-row count from
   * executeUpdateDelete is discarded.
   */
  @Override
  public void updateRideSummary(final long startedAt, final String id, final String title,
      final String rideImage, final int syncStatus) {
    database.assertNotSuspendingTransaction();
    // Reuses the shared compiled statement when it is free and otherwise compiles a new one.
    // Either way, it must be handed back in the outer finally.
    final SupportSQLiteStatement _stmt = updateStatement.acquire();
    // Bind order follows the SET list rather than the parameter list: id, title and rideImage take
    // placeholders 1 to 3.
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    if (rideImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rideImage);
    }
    _argIndex = 4;
    // syncStatus is widened to long and never bound as NULL.
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 5;
    // startedAt is the first parameter but the last placeholder, because it belongs to the WHERE
    // clause.
    _stmt.bindLong(_argIndex, startedAt);
    // Binding happens before the transaction begins, so a binding error never opens one. The outer
    // finally releases the statement even if beginTransaction or the update throws.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column here maps to a String, a number or NULL without any
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
