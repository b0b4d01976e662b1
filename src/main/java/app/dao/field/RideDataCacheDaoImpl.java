/*
 * Stores and reads RideDataCache rows in the ride_data_cache table through Room. The two writers,
 * insertRideData and deleteRideData, block the caller and run inside their own transaction. The
 * two readers bind their arguments at call time but only touch the database when the returned
 * Single is subscribed. All paths share the one RoomDatabase held in __db. The insert and both
 * readers depend on the same fixed set of 38 columns, so a new entity field has to appear in the
 * INSERT column list, the bind positions, the cursor lookups and the constructor call together.
 */
package app.dao.field;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model.RideDataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Implements RideDataCacheDao with fixed SQL strings; the insert adapter and the delete statement
 * are built once in the constructor and reused by every later call.
 */
public final class RideDataCacheDaoImpl implements RideDataCacheDao {
  /**
   * Database that every statement and query runs against; getDatabase also hands it out.
   */
  public final RoomDatabase __db;

  /**
   * Insert helper built in the constructor; it supplies the INSERT text once and rebinds the
   * statement from each RideDataCache passed to insertRideData.
   */
  public final EntityInsertionAdapter<RideDataCache> __insertionAdapterOfRideDataCache;

  /**
   * Shared DELETE statement used by deleteRideData; callers must acquire it, bind it, run it and
   * release it, so the same compiled statement is reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRideData;

  public RideDataCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter ties the SQL text to the bind order; createQuery and bind must agree
    // position by position.
    this.__insertionAdapterOfRideDataCache = new EntityInsertionAdapter<RideDataCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so an entity
        // with no id yet does not carry key 0 into the row. OR REPLACE means a row that clashes
        // with an existing one on a unique constraint replaces it instead of making the insert
        // fail. The list has 38 columns and 38 placeholders, numbered 1 to 38 in the bind method
        // below.
        return "INSERT OR REPLACE INTO `ride_data_cache` (`id`,`sub`,`started_at`,`clock`,`calories_consuming`,`elevation`,`max_elevation_gain`,`trip_time`,`trip_distance`,`riding_time`,`riding_distance`,`speed`,`max_speed`,`avg_Speed`,`cadence`,`max_cadence`,`avg_cadence`,`power`,`max_power`,`avg_power`,`battery`,`remaining_range`,`mileage`,`remaining_service_interval`,`assist_mode`,`heart_rate`,`torque`,`assist_current`,`error_code`,`device_type`,`connection`,`gps_strength`,`latitude`,`longitude`,`frame_number`,`battery_wh`,`sub_battery_wh`,`firmware_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RideDataCache value) {
        // The id is bound as is, including 0; the nullif in the SQL, not this code, decides
        // whether it becomes NULL.
        stmt.bindLong(1, value.getId());
        // Nullable fields are bound as SQL NULL when absent, not as an empty string or zero, so a
        // later read sees null again instead of a made-up value.
        if (value.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSub());
        }
        // started_at, clock and elevation are primitives on the entity, so they always get a value
        // and there is no null branch.
        stmt.bindLong(3, value.getStartedAt());
        stmt.bindLong(4, value.getClock());
        if (value.getCaloriesConsuming() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCaloriesConsuming());
        }
        stmt.bindLong(6, value.getElevation());
        if (value.getMaxElevationGain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMaxElevationGain());
        }
        if (value.getTripTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTripTime());
        }
        // trip_distance is a Float widened to double for binding. The widening is exact, so
        // reading it back with getFloat yields the same float; for example 12.5f is stored as 12.5
        // and read as 12.5f.
        if (value.getTripDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTripDistance());
        }
        // Positions 10 to 14 are primitive time, distance and speed values, bound directly with no
        // null check.
        stmt.bindLong(10, value.getRidingTime());
        stmt.bindDouble(11, value.getRidingDistance());
        stmt.bindDouble(12, value.getSpeed());
        stmt.bindDouble(13, value.getMaxSpeed());
        stmt.bindDouble(14, value.getAvgSpeed());
        if (value.getCadence() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getCadence());
        }
        if (value.getMaxCadence() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMaxCadence());
        }
        if (value.getAvgCadence() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAvgCadence());
        }
        if (value.getPower() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getPower());
        }
        if (value.getMaxPower() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getMaxPower());
        }
        if (value.getAvgPower() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getAvgPower());
        }
        // Integer fields such as battery are bound through bindLong; any int fits in a long, so no
        // value is cut off.
        if (value.getBattery() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBattery());
        }
        if (value.getRemainingRange() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRemainingRange());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getMileage());
        }
        if (value.getRemainingServiceInterval() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getRemainingServiceInterval());
        }
        if (value.getAssistMode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getAssistMode());
        }
        if (value.getHeartRate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getHeartRate());
        }
        if (value.getTorque() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getTorque());
        }
        if (value.getAssistCurrent() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getAssistCurrent());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getErrorCode());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeviceType());
        }
        // SQLite has no boolean type, so connection is written as 1 for true and 0 for false; both
        // readers turn any non-zero value back into true.
        final int _tmp = value.getConnection() ? 1 : 0;
        stmt.bindLong(31, _tmp);
        // gps_strength is a primitive int and is always bound, so an unknown strength still lands
        // as a number.
        stmt.bindLong(32, value.getGpsStrength());
        // Latitude and longitude are Double, so they keep their full double precision, unlike the
        // float-based fields above.
        if (value.getLatitude() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getLongitude());
        }
        if (value.getFrameNumber() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFrameNumber());
        }
        if (value.getBatteryWh() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getBatteryWh());
        }
        if (value.getSubBatteryWh() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getSubBatteryWh());
        }
        // firmware_version fills position 38, the last placeholder; a new column has to take
        // position 39 and a new ? in the SQL.
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getFirmwareVersion());
        }
      }
    };
    // Built once and pooled by Room; each deleteRideData call acquires it, binds both arguments
    // and releases it.
    this.__preparedStmtOfDeleteRideData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both sub and started_at match. If sub is bound as NULL, the
        // test sub = NULL is never true in SQL, so nothing is deleted.
        return "DELETE FROM ride_data_cache WHERE sub = ? and started_at = ?";
      }
    };
  }

  /**
   * Writes one row synchronously on the calling thread and returns the row id reported for that
   * insert.
   */
  @Override
  public long insertRideData(final RideDataCache data) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws instead of running there.
    this.__db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. It commits only if setTransactionSuccessful is
    // reached, so an exception thrown while inserting leaves the table unchanged.
    this.__db.beginTransaction();
    try {
      // The adapter binds data into its statement and runs it; the result is the row id of the
      // written row, which for an id of 0 is the key the database picked.
      final long _result = this.__insertionAdapterOfRideDataCache.insertAndReturnId(data);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths; when setTransactionSuccessful was skipped by an exception, this ends
      // the transaction with a rollback.
      this.__db.endTransaction();
    }
  }

  /**
   * Removes every cached row of one ride, identified by sub and started_at, in a single
   * transaction.
   */
  @Override
  public void deleteRideData(final String sub, final long startedAt) {
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared statement for this call; it goes back to the pool in the outer finally
    // below.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRideData.acquire();
    // A null sub is bound as NULL, which matches no row, so the call then deletes nothing and does
    // not fail.
    if (sub == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, sub);
    }
    // started_at is the second placeholder; binding happens before the transaction, so a failure
    // here leaves no transaction open, and the outer finally still returns the statement.
    _stmt.bindLong(2, startedAt);
    // The outer try returns the statement to the pool even when the transaction or the delete
    // throws; the inner try ends the transaction on every path.
    try {
      this.__db.beginTransaction();
      try {
        // The number of removed rows is not returned. Deleting a ride with no cached rows succeeds
        // and changes nothing.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Without this release the pooled statement would stay checked out and could not be handed
      // to the next call.
      this.__preparedStmtOfDeleteRideData.release(_stmt);
    }
  }

  /**
   * Returns all cached samples of one ride, keyed by sub and started_at, sorted by clock from low
   * to high. Arguments are bound now, but the SELECT runs on whichever thread subscribes, and runs
   * again on each new subscription.
   */
  @Override
  public Single<List<RideDataCache>> getRideDataOrderedByClock(final String sub,
      final long startedAt) {
    // Only the ORDER BY clause differs from getRideDataOrderedById; rows with equal clock values
    // have no set order between them.
    final String _sql = "SELECT * FROM ride_data_cache WHERE sub = ? and started_at = ? ORDER BY clock ASC";
    // Takes a query object from Room's pool sized for two arguments; the finalize override below
    // hands it back, so it stays bound while this Single exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // With a null sub the WHERE clause matches nothing and the Single emits an empty list, not an
    // error.
    if (sub == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sub);
    }
    // Placeholder numbering starts at 1, so started_at goes to index 2 after sub at index 1.
    int _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    // fromCallable emits the list built by call() or signals the exception it throws, such as a
    // missing column.
    return Single.fromCallable(new Callable<List<RideDataCache>>() {
      @Override
      public List<RideDataCache> call() throws Exception {
        // false asks for the cursor as it comes rather than a copy; null means this read cannot be
        // cancelled through a signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before the loop, so every row is then read
          // by position; if a column is missing, getColumnIndexOrThrow throws instead of returning
          // -1 and letting the loop read a wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfClock = CursorUtil.getColumnIndexOrThrow(_cursor, "clock");
          final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
          final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
          final int _cursorIndexOfMaxElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation_gain");
          final int _cursorIndexOfTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time");
          final int _cursorIndexOfTripDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_distance");
          final int _cursorIndexOfRidingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_time");
          final int _cursorIndexOfRidingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_distance");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_Speed");
          final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_cadence");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_power");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfRemainingRange = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_range");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfRemainingServiceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_service_interval");
          final int _cursorIndexOfAssistMode = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_mode");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfTorque = CursorUtil.getColumnIndexOrThrow(_cursor, "torque");
          final int _cursorIndexOfAssistCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_current");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfGpsStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_strength");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
          final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_wh");
          final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_wh");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          // The list is sized from the row count so it does not grow during the loop; zero
          // matching rows give an empty list.
          final List<RideDataCache> _result = new ArrayList<RideDataCache>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once and the loop ends
          // after the last one.
          while(_cursor.moveToNext()) {
            final RideDataCache _item;
            final long _tmpId;
            // id is read as a plain long; rows written with id 0 already hold the key the database
            // assigned, so the value here is that key.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSub;
            // Nullable columns are tested with isNull first, because getInt and the other numeric
            // getters return a number and cannot tell NULL apart from zero.
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpClock;
            _tmpClock = _cursor.getLong(_cursorIndexOfClock);
            final Integer _tmpCaloriesConsuming;
            if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
              _tmpCaloriesConsuming = null;
            } else {
              _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
            }
            // elevation maps to a primitive int on the entity, so it is read without an isNull
            // test, matching the insert, which always binds a value.
            final int _tmpElevation;
            _tmpElevation = _cursor.getInt(_cursorIndexOfElevation);
            final Integer _tmpMaxElevationGain;
            if (_cursor.isNull(_cursorIndexOfMaxElevationGain)) {
              _tmpMaxElevationGain = null;
            } else {
              _tmpMaxElevationGain = _cursor.getInt(_cursorIndexOfMaxElevationGain);
            }
            final Long _tmpTripTime;
            if (_cursor.isNull(_cursorIndexOfTripTime)) {
              _tmpTripTime = null;
            } else {
              _tmpTripTime = _cursor.getLong(_cursorIndexOfTripTime);
            }
            // trip_distance comes back as Float; it was bound from a float widened to double, so
            // getFloat restores the exact value written.
            final Float _tmpTripDistance;
            if (_cursor.isNull(_cursorIndexOfTripDistance)) {
              _tmpTripDistance = null;
            } else {
              _tmpTripDistance = _cursor.getFloat(_cursorIndexOfTripDistance);
            }
            final long _tmpRidingTime;
            _tmpRidingTime = _cursor.getLong(_cursorIndexOfRidingTime);
            final float _tmpRidingDistance;
            _tmpRidingDistance = _cursor.getFloat(_cursorIndexOfRidingDistance);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            final float _tmpAvgSpeed;
            _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            final Float _tmpCadence;
            if (_cursor.isNull(_cursorIndexOfCadence)) {
              _tmpCadence = null;
            } else {
              _tmpCadence = _cursor.getFloat(_cursorIndexOfCadence);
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
            final Float _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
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
            // Integer columns go back through getInt, the reverse of the bindLong on the write
            // side; values written from an int fit again.
            final Integer _tmpBattery;
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpBattery = null;
            } else {
              _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            }
            final Integer _tmpRemainingRange;
            if (_cursor.isNull(_cursorIndexOfRemainingRange)) {
              _tmpRemainingRange = null;
            } else {
              _tmpRemainingRange = _cursor.getInt(_cursorIndexOfRemainingRange);
            }
            final Integer _tmpMileage;
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpMileage = null;
            } else {
              _tmpMileage = _cursor.getInt(_cursorIndexOfMileage);
            }
            final Integer _tmpRemainingServiceInterval;
            if (_cursor.isNull(_cursorIndexOfRemainingServiceInterval)) {
              _tmpRemainingServiceInterval = null;
            } else {
              _tmpRemainingServiceInterval = _cursor.getInt(_cursorIndexOfRemainingServiceInterval);
            }
            final Integer _tmpAssistMode;
            if (_cursor.isNull(_cursorIndexOfAssistMode)) {
              _tmpAssistMode = null;
            } else {
              _tmpAssistMode = _cursor.getInt(_cursorIndexOfAssistMode);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Float _tmpTorque;
            if (_cursor.isNull(_cursorIndexOfTorque)) {
              _tmpTorque = null;
            } else {
              _tmpTorque = _cursor.getFloat(_cursorIndexOfTorque);
            }
            final Float _tmpAssistCurrent;
            if (_cursor.isNull(_cursorIndexOfAssistCurrent)) {
              _tmpAssistCurrent = null;
            } else {
              _tmpAssistCurrent = _cursor.getFloat(_cursorIndexOfAssistCurrent);
            }
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // connection is stored as 1 or 0, so any non-zero stored value reads as true and only
            // 0 reads as false.
            final boolean _tmpConnection;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConnection);
            _tmpConnection = _tmp != 0;
            final int _tmpGpsStrength;
            _tmpGpsStrength = _cursor.getInt(_cursorIndexOfGpsStrength);
            // Latitude and longitude use getDouble, keeping the full precision that bindDouble
            // stored.
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpFrameNumber;
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null;
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber);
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
            // firmware_version is a Long on the entity, so it is read with getLong rather than
            // getInt, so values beyond the int range keep their size.
            final Long _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getLong(_cursorIndexOfFirmwareVersion);
            }
            // Arguments follow the RideDataCache constructor order, which is the same order as the
            // INSERT column list; swapping two same-typed values here would not fail to compile
            // but would mix up the fields.
            _item = new RideDataCache(_tmpId,_tmpSub,_tmpStartedAt,_tmpClock,_tmpCaloriesConsuming,_tmpElevation,_tmpMaxElevationGain,_tmpTripTime,_tmpTripDistance,_tmpRidingTime,_tmpRidingDistance,_tmpSpeed,_tmpMaxSpeed,_tmpAvgSpeed,_tmpCadence,_tmpMaxCadence,_tmpAvgCadence,_tmpPower,_tmpMaxPower,_tmpAvgPower,_tmpBattery,_tmpRemainingRange,_tmpMileage,_tmpRemainingServiceInterval,_tmpAssistMode,_tmpHeartRate,_tmpTorque,_tmpAssistCurrent,_tmpErrorCode,_tmpDeviceType,_tmpConnection,_tmpGpsStrength,_tmpLatitude,_tmpLongitude,_tmpFrameNumber,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion);
            _result.add(_item);
          }
          // The list holds rows in the SQL sort order because rows are appended in the order the
          // cursor yields them.
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws. The query object is not released
          // here, because a later subscription to the same Single can run it again.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as getRideDataOrderedByClock except that rows are sorted by id; when clock values are out
   * of step with id values, the two methods return the same rows in different orders.
   */
  @Override
  public Single<List<RideDataCache>> getRideDataOrderedById(final String sub,
      final long startedAt) {
    // Same WHERE clause as the clock-ordered reader, so both return the same set of rows and
    // differ only in order.
    final String _sql = "SELECT * FROM ride_data_cache WHERE sub = ? and started_at = ? ORDER BY id ASC";
    // A separate pooled query with its own arguments; it is handed back through its own finalize
    // override, not shared with the other reader.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null sub again matches no row, giving an empty list.
    if (sub == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sub);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    return Single.fromCallable(new Callable<List<RideDataCache>>() {
      @Override
      public List<RideDataCache> call() throws Exception {
        // The read happens on subscription, not at call time; rows inserted between the call and
        // the subscription are included.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfClock = CursorUtil.getColumnIndexOrThrow(_cursor, "clock");
          final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
          final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
          final int _cursorIndexOfMaxElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation_gain");
          final int _cursorIndexOfTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_time");
          final int _cursorIndexOfTripDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_distance");
          final int _cursorIndexOfRidingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_time");
          final int _cursorIndexOfRidingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_distance");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_Speed");
          final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_cadence");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_power");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfRemainingRange = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_range");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfRemainingServiceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_service_interval");
          final int _cursorIndexOfAssistMode = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_mode");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfTorque = CursorUtil.getColumnIndexOrThrow(_cursor, "torque");
          final int _cursorIndexOfAssistCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "assist_current");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfGpsStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_strength");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_number");
          final int _cursorIndexOfBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_wh");
          final int _cursorIndexOfSubBatteryWh = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_battery_wh");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          // The capacity matches the row count; an empty result gives an empty list.
          final List<RideDataCache> _result = new ArrayList<RideDataCache>(_cursor.getCount());
          // Rows arrive sorted by id, so the list follows id order.
          while(_cursor.moveToNext()) {
            final RideDataCache _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpClock;
            _tmpClock = _cursor.getLong(_cursorIndexOfClock);
            final Integer _tmpCaloriesConsuming;
            if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
              _tmpCaloriesConsuming = null;
            } else {
              _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
            }
            final int _tmpElevation;
            _tmpElevation = _cursor.getInt(_cursorIndexOfElevation);
            final Integer _tmpMaxElevationGain;
            if (_cursor.isNull(_cursorIndexOfMaxElevationGain)) {
              _tmpMaxElevationGain = null;
            } else {
              _tmpMaxElevationGain = _cursor.getInt(_cursorIndexOfMaxElevationGain);
            }
            final Long _tmpTripTime;
            if (_cursor.isNull(_cursorIndexOfTripTime)) {
              _tmpTripTime = null;
            } else {
              _tmpTripTime = _cursor.getLong(_cursorIndexOfTripTime);
            }
            final Float _tmpTripDistance;
            if (_cursor.isNull(_cursorIndexOfTripDistance)) {
              _tmpTripDistance = null;
            } else {
              _tmpTripDistance = _cursor.getFloat(_cursorIndexOfTripDistance);
            }
            final long _tmpRidingTime;
            _tmpRidingTime = _cursor.getLong(_cursorIndexOfRidingTime);
            final float _tmpRidingDistance;
            _tmpRidingDistance = _cursor.getFloat(_cursorIndexOfRidingDistance);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            final float _tmpAvgSpeed;
            _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            final Float _tmpCadence;
            if (_cursor.isNull(_cursorIndexOfCadence)) {
              _tmpCadence = null;
            } else {
              _tmpCadence = _cursor.getFloat(_cursorIndexOfCadence);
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
            final Float _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getFloat(_cursorIndexOfPower);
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
            final Integer _tmpBattery;
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpBattery = null;
            } else {
              _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            }
            final Integer _tmpRemainingRange;
            if (_cursor.isNull(_cursorIndexOfRemainingRange)) {
              _tmpRemainingRange = null;
            } else {
              _tmpRemainingRange = _cursor.getInt(_cursorIndexOfRemainingRange);
            }
            final Integer _tmpMileage;
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpMileage = null;
            } else {
              _tmpMileage = _cursor.getInt(_cursorIndexOfMileage);
            }
            final Integer _tmpRemainingServiceInterval;
            if (_cursor.isNull(_cursorIndexOfRemainingServiceInterval)) {
              _tmpRemainingServiceInterval = null;
            } else {
              _tmpRemainingServiceInterval = _cursor.getInt(_cursorIndexOfRemainingServiceInterval);
            }
            final Integer _tmpAssistMode;
            if (_cursor.isNull(_cursorIndexOfAssistMode)) {
              _tmpAssistMode = null;
            } else {
              _tmpAssistMode = _cursor.getInt(_cursorIndexOfAssistMode);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Float _tmpTorque;
            if (_cursor.isNull(_cursorIndexOfTorque)) {
              _tmpTorque = null;
            } else {
              _tmpTorque = _cursor.getFloat(_cursorIndexOfTorque);
            }
            final Float _tmpAssistCurrent;
            if (_cursor.isNull(_cursorIndexOfAssistCurrent)) {
              _tmpAssistCurrent = null;
            } else {
              _tmpAssistCurrent = _cursor.getFloat(_cursorIndexOfAssistCurrent);
            }
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final boolean _tmpConnection;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConnection);
            // Only 0 maps to false; any other stored integer maps to true.
            _tmpConnection = _tmp != 0;
            final int _tmpGpsStrength;
            _tmpGpsStrength = _cursor.getInt(_cursorIndexOfGpsStrength);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpFrameNumber;
            if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
              _tmpFrameNumber = null;
            } else {
              _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber);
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
            // Same constructor order as in the clock-ordered reader; both mappings must change
            // together when the entity changes.
            _item = new RideDataCache(_tmpId,_tmpSub,_tmpStartedAt,_tmpClock,_tmpCaloriesConsuming,_tmpElevation,_tmpMaxElevationGain,_tmpTripTime,_tmpTripDistance,_tmpRidingTime,_tmpRidingDistance,_tmpSpeed,_tmpMaxSpeed,_tmpAvgSpeed,_tmpCadence,_tmpMaxCadence,_tmpAvgCadence,_tmpPower,_tmpMaxPower,_tmpAvgPower,_tmpBattery,_tmpRemainingRange,_tmpMileage,_tmpRemainingServiceInterval,_tmpAssistMode,_tmpHeartRate,_tmpTorque,_tmpAssistCurrent,_tmpErrorCode,_tmpDeviceType,_tmpConnection,_tmpGpsStrength,_tmpLatitude,_tmpLongitude,_tmpFrameNumber,_tmpBatteryWh,_tmpSubBatteryWh,_tmpFirmwareVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on both success and failure; the bound query stays alive for later
          // subscriptions.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Static accessor to the database an instance was built with.
   */
  public static RoomDatabase getDatabase(RideDataCacheDaoImpl instance) {
    return instance.__db;
  }

  /**
   * No type converters are needed because every mapped field is a primitive, a boxed number or a
   * String, and the one boolean is turned into 1 or 0 inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
