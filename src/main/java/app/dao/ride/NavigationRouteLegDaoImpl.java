/*
 * Stores and reads navigation route legs in the navigation_route_leg table through a Room
 * database. Writes go through one insertion adapter that maps the sixteen NavigationRoute
 * properties onto the placeholders of an INSERT OR REPLACE statement, with the steps list turned
 * into JSON text. The two read methods map each row back the other way, decoding the JSON into
 * steps. Inserts and deletes run synchronously inside their own transaction and refuse to run from
 * a suspending transaction. Reads are returned as RxJava Singles that run their query when
 * subscribed. Every read uses the same column-to-constructor mapping, so a schema change must be
 * mirrored in the adapter SQL, the bind method and both row loops.
 */
package app.dao.ride;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import com.galbevel.hpb.DataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.NavigationRoute;
import app.model.NavigationRouteLegStep;

import io.reactivex.Single;

import roomdb.InsertAdapter;
import roomdb.PooledQuery;

import roomutil.CursorColumns;
import roomutil.DatabaseSchemaUtil;
import roomutil.SqlStrings;

import sqlite.SupportStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationRouteLegDaoImpl extends NavigationRouteLegDao {
  // Room database used by the adapter, both queries and both write methods; every write here opens
  // and closes its own transaction on it.
  public final RoomDatabase database;

  // Adapter built once in the constructor and reused for each insertLegs call; its SQL and bind
  // method are the only path by which whole rows are written.
  public final InsertAdapter<NavigationRoute>
      insertionAdapter;

  public NavigationRouteLegDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new InsertAdapter<NavigationRoute>(database) {
      @Override
      public String getSql() {
        // INSERT OR REPLACE makes a row whose key collides with a stored one overwrite it instead
        // of failing. nullif(?, 0) turns a bound id of 0 into NULL, so a leg with id 0 is inserted
        // with a key chosen by the table rather than the literal 0; any other id is kept as given.
        // The sixteen placeholders follow the column list order, which bind must match index by
        // index.
        return "INSERT OR REPLACE INTO `navigation_route_leg` (`id`,`sub`,`startedAt`,`timezone`,`distance_value`,`distance_text`,`duration_value`,`duration_text`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`end_address`,`start_address`,`steps`,`destination_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportStatement stmt,
          NavigationRoute value) {
        // Placeholder indexes are 1-based and follow the column list in getSql. The id, startedAt,
        // the two numeric values and the four coordinates are primitives and are always bound,
        // while each text field is checked and bound as NULL when absent.
        stmt.bindLong(1, value.getId2());
        if (value.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSub());
        }
        stmt.bindLong(3, value.getStartedAt());
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        stmt.bindLong(5, value.getDistanceValue());
        if (value.getDistanceText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistanceText());
        }
        stmt.bindLong(7, value.getDurationValue());
        if (value.getDurationText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDurationText());
        }
        stmt.bindDouble(9, value.getStartLatitude());
        stmt.bindDouble(10, value.getStartLongitude());
        stmt.bindDouble(11, value.getEndLatitude());
        stmt.bindDouble(12, value.getEndLongitude());
        if (value.getEndAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndAddress());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartAddress());
        }
        // The steps list is stored in one text column: the converter serializes it to JSON, and a
        // null result is stored as NULL. Reads decode it with fromJson2, so the two converter
        // methods must stay inverse of each other.
        final String _tmp;
        _tmp = DataBase.Converters.INSTANCE.toJson2(value.getSteps());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDestinationName());
        }
      }
    };
  }

  // No further classes are required by this implementation
  public static List<Class<?>> getRequiredClasses() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertLegs(List<NavigationRoute> legs) {
    List<Long> __result;
    // Refuses to run inside a suspending transaction before starting its own blocking one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All legs are inserted in one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every row back, so the caller never sees a partial
      // batch. The returned list holds the ids the adapter reports for the inserted legs.
      __result = insertionAdapter.insertAndReturnIds(legs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return __result;
  }

  @Override
  public Single<List<NavigationRoute>> getLegs(String sub) {
    // The statement is acquired and bound when getLegs is called, not when the Single is
    // subscribed; only running the query is deferred.
    final String _sql = "SELECT * from navigation_route_leg WHERE sub = ?";
    final PooledQuery _statement = PooledQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sub is bound as NULL, and since sub = NULL is never true in SQL, the query then
    // returns an empty list rather than the legs that have no sub.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    // Each subscription runs call again, so re-subscribing the same Single re-reads the table with
    // the same bound argument.
    return RxRoom.createSingle(new Callable<List<NavigationRoute>>() {
      @Override
      public List<NavigationRoute> call() throws Exception {
        final Cursor _cursor = DatabaseSchemaUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per query and reused for every row, so the
          // column order produced by SELECT * does not matter.
          final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
          final int _cursorIndexOfSub = CursorColumns.columnIndex(_cursor, "sub");
          final int _cursorIndexOfStartedAt = CursorColumns.columnIndex(_cursor, "startedAt");
          final int _cursorIndexOfTimezone = CursorColumns.columnIndex(_cursor, "timezone");
          final int _cursorIndexOfDistanceValue = CursorColumns.columnIndex(_cursor, "distance_value");
          final int _cursorIndexOfDistanceText = CursorColumns.columnIndex(_cursor, "distance_text");
          final int _cursorIndexOfDurationValue = CursorColumns.columnIndex(_cursor, "duration_value");
          final int _cursorIndexOfDurationText = CursorColumns.columnIndex(_cursor, "duration_text");
          final int _cursorIndexOfStartLatitude = CursorColumns.columnIndex(_cursor, "start_latitude");
          final int _cursorIndexOfStartLongitude = CursorColumns.columnIndex(_cursor, "start_longitude");
          final int _cursorIndexOfEndLatitude = CursorColumns.columnIndex(_cursor, "end_latitude");
          final int _cursorIndexOfEndLongitude = CursorColumns.columnIndex(_cursor, "end_longitude");
          final int _cursorIndexOfEndAddress = CursorColumns.columnIndex(_cursor, "end_address");
          final int _cursorIndexOfStartAddress = CursorColumns.columnIndex(_cursor, "start_address");
          final int _cursorIndexOfSteps = CursorColumns.columnIndex(_cursor, "steps");
          final int _cursorIndexOfDestinationName = CursorColumns.columnIndex(_cursor, "destination_name");
          // The list is sized to the row count up front; an empty result yields an empty list,
          // never null.
          final List<NavigationRoute> _result = new ArrayList<NavigationRoute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NavigationRoute _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSub;
            // Text columns are tested with isNull so that stored NULLs come back as null strings;
            // the numeric and coordinate columns are read directly.
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final int _tmpDistanceValue;
            // distance_value and duration_value are written with bindLong but read back with
            // getInt, so stored values must fit in int range to round-trip unchanged.
            _tmpDistanceValue = _cursor.getInt(_cursorIndexOfDistanceValue);
            final String _tmpDistanceText;
            if (_cursor.isNull(_cursorIndexOfDistanceText)) {
              _tmpDistanceText = null;
            } else {
              _tmpDistanceText = _cursor.getString(_cursorIndexOfDistanceText);
            }
            final int _tmpDurationValue;
            _tmpDurationValue = _cursor.getInt(_cursorIndexOfDurationValue);
            final String _tmpDurationText;
            if (_cursor.isNull(_cursorIndexOfDurationText)) {
              _tmpDurationText = null;
            } else {
              _tmpDurationText = _cursor.getString(_cursorIndexOfDurationText);
            }
            final double _tmpStartLatitude;
            _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
            final double _tmpStartLongitude;
            _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
            final double _tmpEndLatitude;
            _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
            final double _tmpEndLongitude;
            _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
            final String _tmpEndAddress;
            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
              _tmpEndAddress = null;
            } else {
              _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            }
            final String _tmpStartAddress;
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _tmpStartAddress = null;
            } else {
              _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            }
            final List<NavigationRouteLegStep> _tmpSteps;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSteps);
            }
            // The JSON text, or null when the column is NULL, is handed to the converter to
            // rebuild the step list.
            _tmpSteps = DataBase.Converters.INSTANCE.fromJson2(_tmp);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            // The argument order must match the NavigationRoute constructor and mirrors the column
            // order used by the insert.
            _item = new NavigationRoute(_tmpId,_tmpSub,_tmpStartedAt,_tmpTimezone,_tmpDistanceValue,_tmpDistanceText,_tmpDurationValue,_tmpDurationText,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpEndAddress,_tmpStartAddress,_tmpSteps,_tmpDestinationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so a failing decode does not leave
          // it open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every leg whose id is not in the given list
  @Override
  public void deleteByIds(List<Long> ids) {
    // Runs synchronously and, like insertLegs, must not be called from a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The SQL is built per call with one placeholder per id. For ids [4, 9] it becomes DELETE from
    // navigation_route_leg where id NOT IN (?,?), with 4 bound at index 1 and 9 at index 2, so
    // every row except those two is deleted.
    final StringBuilder _stringBuilder = SqlStrings.newBuilder();
    _stringBuilder.append("DELETE from navigation_route_leg where id NOT IN (");
    final int _inputSize = ids.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportStatement _stmt = database.f(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL. Under SQL rules, id NOT IN (..., NULL) is never true, so a
      // list containing null deletes no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      // The delete runs in its own transaction and is committed only if execute returns normally.
      _stmt.execute();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<NavigationRoute>> getLegsSince(String sub,
      long minStartedAt) {
    // Same row mapping as getLegs, narrowed to legs whose startedAt is at or after minStartedAt,
    // so a leg started exactly at minStartedAt is included. Results are ordered by ascending id.
    final String _sql = "SELECT * from navigation_route_leg WHERE sub = ? AND startedAt >= ? ORDER BY id ASC";
    final PooledQuery _statement = PooledQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sub again matches no rows and yields an empty list.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    // minStartedAt goes to placeholder 2, the second ? in the SQL.
    _statement.bindLong(_argIndex, minStartedAt);
    return RxRoom.createSingle(new Callable<List<NavigationRoute>>() {
      @Override
      public List<NavigationRoute> call() throws Exception {
        final Cursor _cursor = DatabaseSchemaUtil.query(database, _statement, false, null);
        try {
          // This mapping is identical to the one in getLegs, so any column change must be made in
          // both loops.
          final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
          final int _cursorIndexOfSub = CursorColumns.columnIndex(_cursor, "sub");
          final int _cursorIndexOfStartedAt = CursorColumns.columnIndex(_cursor, "startedAt");
          final int _cursorIndexOfTimezone = CursorColumns.columnIndex(_cursor, "timezone");
          final int _cursorIndexOfDistanceValue = CursorColumns.columnIndex(_cursor, "distance_value");
          final int _cursorIndexOfDistanceText = CursorColumns.columnIndex(_cursor, "distance_text");
          final int _cursorIndexOfDurationValue = CursorColumns.columnIndex(_cursor, "duration_value");
          final int _cursorIndexOfDurationText = CursorColumns.columnIndex(_cursor, "duration_text");
          final int _cursorIndexOfStartLatitude = CursorColumns.columnIndex(_cursor, "start_latitude");
          final int _cursorIndexOfStartLongitude = CursorColumns.columnIndex(_cursor, "start_longitude");
          final int _cursorIndexOfEndLatitude = CursorColumns.columnIndex(_cursor, "end_latitude");
          final int _cursorIndexOfEndLongitude = CursorColumns.columnIndex(_cursor, "end_longitude");
          final int _cursorIndexOfEndAddress = CursorColumns.columnIndex(_cursor, "end_address");
          final int _cursorIndexOfStartAddress = CursorColumns.columnIndex(_cursor, "start_address");
          final int _cursorIndexOfSteps = CursorColumns.columnIndex(_cursor, "steps");
          final int _cursorIndexOfDestinationName = CursorColumns.columnIndex(_cursor, "destination_name");
          final List<NavigationRoute> _result = new ArrayList<NavigationRoute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NavigationRoute _item;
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
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final int _tmpDistanceValue;
            _tmpDistanceValue = _cursor.getInt(_cursorIndexOfDistanceValue);
            final String _tmpDistanceText;
            if (_cursor.isNull(_cursorIndexOfDistanceText)) {
              _tmpDistanceText = null;
            } else {
              _tmpDistanceText = _cursor.getString(_cursorIndexOfDistanceText);
            }
            final int _tmpDurationValue;
            _tmpDurationValue = _cursor.getInt(_cursorIndexOfDurationValue);
            final String _tmpDurationText;
            if (_cursor.isNull(_cursorIndexOfDurationText)) {
              _tmpDurationText = null;
            } else {
              _tmpDurationText = _cursor.getString(_cursorIndexOfDurationText);
            }
            final double _tmpStartLatitude;
            _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
            final double _tmpStartLongitude;
            _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
            final double _tmpEndLatitude;
            _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
            final double _tmpEndLongitude;
            _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
            final String _tmpEndAddress;
            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
              _tmpEndAddress = null;
            } else {
              _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
            }
            final String _tmpStartAddress;
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _tmpStartAddress = null;
            } else {
              _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            }
            final List<NavigationRouteLegStep> _tmpSteps;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSteps);
            }
            // Steps are decoded exactly as in getLegs, with null JSON passed straight to the
            // converter.
            _tmpSteps = DataBase.Converters.INSTANCE.fromJson2(_tmp);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            _item = new NavigationRoute(_tmpId,_tmpSub,_tmpStartedAt,_tmpTimezone,_tmpDistanceValue,_tmpDistanceText,_tmpDurationValue,_tmpDurationText,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpEndAddress,_tmpStartAddress,_tmpSteps,_tmpDestinationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when this callable is finalized, as in getLegs.
        _statement.release();
      }
    });
  }
}
