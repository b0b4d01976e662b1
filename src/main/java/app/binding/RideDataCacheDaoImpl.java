/*
 * Stores and reads rows of the ride_data_cache table through a Room database. The writer maps a
 * RideDataCache onto 34 positional parameters of an INSERT OR REPLACE, and the delete and both
 * selects are keyed on the pair (sub, started_at). The constructor prepares the insertion adapter
 * and the shared delete statement once against __db, and the two write methods reuse them inside
 * their own transactions. The two reads differ only in sort column (clock or id). Each binds its
 * arguments when called, but the query runs only when the returned Single is subscribed, and every
 * cursor row is rebuilt as a RideDataCache with nullable columns restored as null.
 */
package app.binding;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.galbevel.hpb.shared.model.RideDataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
public final class RideDataCacheDaoImpl implements RideDataCacheWriter {
  /**
   * Every statement in this class runs against this database. The insert and delete open and close
   * their transactions on it, and the constructor binds the adapter and the delete statement to
   * it.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertRideDataCache call. Its bind method
   * fills parameters 1 to 34 for each entity, so the column list in createQuery and the bind order
   * must stay in step.
   */
  public final EntityInsertionAdapter<RideDataCache> __insertionAdapterOfRideDataCache;

  /**
   * One compiled DELETE is shared across calls. Each deleteRideDataCache must acquire it before
   * binding and release it afterwards, or the next caller cannot reuse the same compiled
   * statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRideDataCache;

  public RideDataCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRideDataCache = new EntityInsertionAdapter<RideDataCache>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an id of 0 is written as NULL and
        // any other id is written unchanged. With OR REPLACE, a row that collides with an existing
        // one on a unique or primary key makes SQLite delete the old row before inserting the new
        // one. A 35th column here would need a matching bind call, because positions are counted
        // from 1 in this order.
        return "INSERT OR REPLACE INTO `ride_data_cache` (`id`,`sub`,`started_at`,`clock`,`calories_consuming`,`elevation`,`max_elevation_gain`,`trip_time`,`trip_distance`,`riding_time`,`riding_distance`,`speed`,`max_speed`,`avg_Speed`,`cadence`,`max_cadence`,`avg_cadence`,`power`,`max_power`,`avg_power`,`battery`,`remaining_range`,`mileage`,`remaining_service_interval`,`assist_mode`,`heart_rate`,`torque`,`assist_current`,`error_code`,`device_type`,`connection`,`gps_strength`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RideDataCache value) {
        // The id is bound as a plain long, with no null branch. The value 0 is the one that nullif
        // in the SQL turns into NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable getter is checked before binding so that a missing value becomes SQL NULL
        // instead of throwing when the boxed number or string is read. The read methods reverse
        // this by checking isNull before reading.
        if (value.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSub());
        }
        // startedAt and clock are bound without a null check, so these columns always receive a
        // number from this writer.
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
        // Float values go through bindDouble and are read back with getFloat, so they round-trip
        // at float precision. For example, 12.5f is stored as 12.5 and comes back as 12.5f.
        if (value.getTripDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTripDistance());
        }
        // ridingTime, ridingDistance and the three speed values are bound with no null branch, so
        // these columns never receive NULL from this method.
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
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // treat any non-zero value as true.
        _tmp = value.getConnection() ? 1 : 0;
        stmt.bindLong(31, _tmp);
        // gpsStrength is bound as a long without a null check, and the readers restore it with
        // getInt.
        stmt.bindLong(32, value.getGpsStrength());
        // Latitude and longitude are Doubles bound at double precision. The readers restore them
        // with getDouble, so unlike the Float columns they lose no precision.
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
      }
    };
    this.__preparedStmtOfDeleteRideDataCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, sub = NULL matches no row. A delete called with a null sub therefore removes
        // nothing, even from rows whose sub column is NULL.
        final String _query = "DELETE FROM ride_data_cache WHERE sub = ? and started_at = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one row with INSERT OR REPLACE and returns the long produced by the adapter. __db.setTransactionSuccessful()
   * is reached only when the insert returns without throwing. __db.endTransaction() sits in finally and runs on
   * both paths.
   */
  @Override
  public long insertRideDataCache(final RideDataCache cache) {
    // This Room guard runs before any blocking database work in this class. It throws instead of
    // letting a blocking call proceed inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity with the bind method above and runs the shared INSERT OR
      // REPLACE. For an id of 0, the key stored is whatever the table assigns to the NULL id.
      long _result = __insertionAdapterOfRideDataCache.insertAndReturnId(cache);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRideDataCache(final String sub, final long startedAt) {
    // This is the same guard used by the insert, applied before the shared statement is taken.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. Only the release in the finally block
    // returns it, so every path out of this method must pass through that block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRideDataCache.acquire();
    // A null sub is bound as SQL NULL. The equality test in the DELETE then matches nothing, so
    // the call finishes without removing any rows.
    if (sub == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, sub);
    }
    _stmt.bindLong(2, startedAt);
    // The transaction starts only after both parameters are bound, so a failure while binding
    // leaves no transaction open.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but it is discarded here, so
      // callers cannot tell whether any (sub, started_at) rows existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even when the delete throws, which hands the
      // statement back for the next caller.
      __preparedStmtOfDeleteRideDataCache.release(_stmt);
    }
  }

  @Override
  public Single<List<RideDataCache>> getRideDataCache(final String sub,
      final long startedAt) {
    // Rows are ordered by clock ascending, so the list follows the clock values stored for the
    // pair (sub, started_at), not their insertion order.
    final String _sql = "SELECT * FROM ride_data_cache WHERE sub = ? and started_at = ? ORDER BY clock ASC";
    // The query object comes from Room's pool, sized for 2 arguments, and is bound right away in
    // the caller's thread. The pooled object is handed back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the delete, a null sub binds NULL, and sub = NULL matches no row, so the Single then
    // emits an empty list.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    // Nothing is read until the Single is subscribed. Each subscription runs call() again on the
    // same bound statement, so two subscribers trigger two separate queries.
    return RxRoom.createSingle(new Callable<List<RideDataCache>>() {
      @Override
      public List<RideDataCache> call() throws Exception {
        // The query runs outside any explicit transaction. The cursor is opened here and is closed
        // in the finally block whether or not the mapping below throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow fails if a named column is absent from the SELECT * result.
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
          // The list is pre-sized to the row count. An empty match gives an empty list, never
          // null, so the Single always emits a value when the query succeeds.
          final List<RideDataCache> _result = new ArrayList<RideDataCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RideDataCache _item;
            final long _tmpId;
            // Each column is read into a local in the same order as the RideDataCache constructor
            // arguments at the end of the loop.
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
              // Nullable integer columns are checked with isNull first. Without that check, a NULL
              // would come back as a number instead of null.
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
              // trip_distance is read back with getFloat, which narrows the double stored by
              // bindDouble back to float.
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
            // This reverses the 1/0 encoding used by the writer: 0 becomes false and any other
            // integer becomes true.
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
            // Constructor arguments are positional. Reordering the locals or the RideDataCache
            // parameters would silently swap values of the same type, such as speed and maxSpeed.
            _item = new RideDataCache(_tmpId,_tmpSub,_tmpStartedAt,_tmpClock,_tmpCaloriesConsuming,_tmpElevation,_tmpMaxElevationGain,_tmpTripTime,_tmpTripDistance,_tmpRidingTime,_tmpRidingDistance,_tmpSpeed,_tmpMaxSpeed,_tmpAvgSpeed,_tmpCadence,_tmpMaxCadence,_tmpAvgCadence,_tmpPower,_tmpMaxPower,_tmpAvgPower,_tmpBattery,_tmpRemainingRange,_tmpMileage,_tmpRemainingServiceInterval,_tmpAssistMode,_tmpHeartRate,_tmpTorque,_tmpAssistCurrent,_tmpErrorCode,_tmpDeviceType,_tmpConnection,_tmpGpsStrength,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here releases the cursor on both the success path and the error path.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned when this Callable is finalized, not after call(). The
        // bound statement therefore stays usable for repeated subscriptions until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RideDataCache>> getLatestRideDataCache(final String sub,
      final long startedAt) {
    // The filter is the same as in getRideDataCache, but rows are ordered by id ascending and
    // every matching row is returned. No row is dropped, so the first element has the smallest id.
    final String _sql = "SELECT * FROM ride_data_cache WHERE sub = ? and started_at = ? ORDER BY id ASC";
    // A fresh pooled query is taken for 2 arguments. Binding follows the same rules, so a null sub
    // again yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    // Like getRideDataCache, the query is deferred until subscription and runs again for each
    // subscriber.
    return RxRoom.createSingle(new Callable<List<RideDataCache>>() {
      @Override
      public List<RideDataCache> call() throws Exception {
        // The cursor lifecycle and the column lookup match getRideDataCache. The only difference
        // between the two methods is the ORDER BY clause.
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
          // The list is pre-sized from the cursor count, so an empty result gives an empty list
          // that is still emitted.
          final List<RideDataCache> _result = new ArrayList<RideDataCache>(_cursor.getCount());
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
            // The same integer-to-boolean rule applies as in the other reader: 0 becomes false and
            // anything else becomes true.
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
            // The constructor takes its arguments in the same positional order as in
            // getRideDataCache, so changes to RideDataCache fields must be made in both readers
            // and in bind.
            _item = new RideDataCache(_tmpId,_tmpSub,_tmpStartedAt,_tmpClock,_tmpCaloriesConsuming,_tmpElevation,_tmpMaxElevationGain,_tmpTripTime,_tmpTripDistance,_tmpRidingTime,_tmpRidingDistance,_tmpSpeed,_tmpMaxSpeed,_tmpAvgSpeed,_tmpCadence,_tmpMaxCadence,_tmpAvgCadence,_tmpPower,_tmpMaxPower,_tmpAvgPower,_tmpBattery,_tmpRemainingRange,_tmpMileage,_tmpRemainingServiceInterval,_tmpAssistMode,_tmpHeartRate,_tmpTorque,_tmpAssistCurrent,_tmpErrorCode,_tmpDeviceType,_tmpConnection,_tmpGpsStrength,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only on finalize, as in the other reader.
        _statement.release();
      }
    });
  }

  /**
   * The list is empty because every column maps directly to a long, int, float, double, boolean,
   * String or their boxed forms, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
