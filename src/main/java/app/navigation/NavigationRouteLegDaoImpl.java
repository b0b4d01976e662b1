/*
 * Stores and reads route legs in the navigation_route_leg table of a Room database. The
 * constructor builds one insertion adapter whose SQL and bind() must agree column by column, and
 * insertAll runs it inside a transaction. deleteNotIn builds a DELETE with one placeholder per
 * kept ID. getBySubAndStartedAt prepares a query that runs only when its Single is subscribed, and
 * it maps each row back into a NavigationRouteLeg, with the step list decoded from JSON text. The
 * write methods run on the caller's thread, and every call goes through the shared __db handle.
 */
package app.navigation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevel.hpb.DataBase;
import com.galbevel.hpb.shared.model.NavigationRouteLeg;
import com.galbevel.hpb.shared.model.NavigationRouteLegStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationRouteLegDaoImpl extends NavigationRouteLegDao {
  // Every statement, query and transaction in this class goes through this handle.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NavigationRouteLeg> __insertionAdapterOfNavigationRouteLeg;

  public NavigationRouteLegDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused for every insert. With INSERT OR REPLACE, a leg that
    // conflicts with an existing row overwrites that row instead of failing.
    this.__insertionAdapterOfNavigationRouteLeg = new EntityInsertionAdapter<NavigationRouteLeg>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a leg built with id 0 is inserted without an
        // explicit key, while a leg with id 7 is written with key 7.
        return "INSERT OR REPLACE INTO `navigation_route_leg` (`id`,`sub`,`startedAt`,`timezone`,`distance_value`,`distance_text`,`duration_value`,`duration_text`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`end_address`,`start_address`,`steps`,`destination_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationRouteLeg value) {
        // Indexes 1 to 16 follow the column list returned by createQuery(), so adding a column means
        // changing both.
        stmt.bindLong(1, value.getId());
        // Nullable strings need bindNull. Primitive columns such as startedAt and the four
        // coordinates are always bound as values.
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
        if (value.getStart_address() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStart_address());
        }
        // The whole step list is stored as one text column. toJson2 writes the format that
        // fromJson2 in getBySubAndStartedAt reads back, and a null result is stored as NULL.
        final String _tmp = DataBase.Converters.toJson2(value.getSteps());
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

  @Override
  public List<Long> insertAll(final List<NavigationRouteLeg> navigationRouteLegs) {
    // endTransaction() sits in finally, so it runs even when insertion throws. setTransactionSuccessful() is reached only when
    // insertion succeeds.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the bound statement once per leg and collects the row IDs in
      // input order, so an empty list gives an empty result.
      final List<Long> _result = this.__insertionAdapterOfNavigationRouteLeg.insertAndReturnIdsList(navigationRouteLegs);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteNotIn(final List<Long> idList) {
    // Throws if called from inside a suspending transaction of this database.
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The SQL depends on the list size, so a statement is compiled on every call. For idList [4,
    // 9] the text becomes DELETE from navigation_route_leg where id NOT IN (?,?).
    _stringBuilder.append("DELETE from navigation_route_leg where id NOT IN (");
    final int _inputSize = idList.size();
    // An empty idList gives NOT IN (), which SQLite treats as true for every row, so all legs are
    // deleted.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : idList) {
      // If any element is null, NOT IN yields NULL instead of true for ids not matched, so that
      // call deletes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the try. Only execution and setTransactionSuccessful() are inside it,
    // and endTransaction() always follows.
    this.__db.beginTransaction();
    try {
      // The affected-row count returned here is ignored.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // The statement is closed after the transaction ends. An IOException from close is
      // swallowed, so it cannot replace an exception thrown by the delete.
      try {
        _stmt.close();
      } catch (java.io.IOException ignored) {
      }
    }
  }

  @Override
  public Single<List<NavigationRouteLeg>> getBySubAndStartedAt(final String sub, final long startedAt) {
    // Ordering by ascending id keeps the list order stable across calls.
    final String _sql = "SELECT * from navigation_route_leg WHERE sub = ? AND startedAt = ? ORDER BY id ASC";
    // acquire takes a pooled query object sized for two arguments. It is released in finalize
    // below, not after a run, so the bindings stay in place for every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sub binds NULL, and sub = NULL matches no row in SQL, so the result is an empty list.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    // Nothing touches the database until subscription. Each subscriber reruns call() on the thread
    // it subscribes on.
    return Single.fromCallable(new Callable<List<NavigationRouteLeg>>() {
      @Override
      public List<NavigationRouteLeg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the order of SELECT * does not matter. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfDistanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_value");
          final int _cursorIndexOfDistanceText = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_text");
          final int _cursorIndexOfDurationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_value");
          final int _cursorIndexOfDurationText = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_text");
          final int _cursorIndexOfStartLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_latitude");
          final int _cursorIndexOfStartLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_longitude");
          final int _cursorIndexOfEndLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_latitude");
          final int _cursorIndexOfEndLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_longitude");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "end_address");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          // The row count is used as the capacity hint. No rows gives an empty list, never null.
          final List<NavigationRouteLeg> _result = new ArrayList<NavigationRouteLeg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NavigationRouteLeg _item;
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
            final String _tmpStart_address;
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _tmpStart_address = null;
            } else {
              _tmpStart_address = _cursor.getString(_cursorIndexOfStartAddress);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSteps);
            }
            // fromJson2 receives null when the steps column is NULL, and it turns the stored text
            // back into the step list.
            final List<NavigationRouteLegStep> _tmpSteps = DataBase.Converters.fromJson2(_tmp);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            // The constructor arguments follow the same column order as bind() and the INSERT
            // column list.
            _item = new NavigationRouteLeg(_tmpId,_tmpSub,_tmpStartedAt,_tmpTimezone,_tmpDistanceValue,_tmpDistanceText,_tmpDurationValue,_tmpDurationText,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpEndAddress,_tmpStart_address,_tmpSteps,_tmpDestinationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits until garbage collection finalizes the Callable, because the Single may run
      // call() any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no type converters that Room must be given for this DAO. The JSON conversion for steps
  // is a static call into DataBase.Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
