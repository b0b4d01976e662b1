/*
 * Saves and reads place search history rows in the place_search_history table of a Room database.
 * The constructor builds one insertion adapter, and insert() runs it inside a transaction and
 * returns the row ID. getRecentBySub prepares a query for one user that runs only when its Single
 * is subscribed, and it turns each row back into a PlaceSearchHistory. Both methods go through the
 * shared __db handle.
 */
package app.navigation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevel.hpb.shared.model.PlaceSearchHistory;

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
public final class PlaceSearchHistoryDaoImpl extends PlaceSearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PlaceSearchHistory> __insertionAdapterOfPlaceSearchHistory;

  public PlaceSearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, an entry that conflicts with an existing row overwrites it. Which
    // columns conflict depends on the table definition.
    this.__insertionAdapterOfPlaceSearchHistory = new EntityInsertionAdapter<PlaceSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Unlike the route-leg insert, no value is wrapped in nullif, so created is written
        // exactly as given.
        return "INSERT OR REPLACE INTO `place_search_history` (`created`,`sub`,`place_id`,`name`,`secondary`,`formatted_address`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceSearchHistory value) {
        // Bind indexes 1 to 8 follow the column list returned by createQuery().
        stmt.bindLong(1, value.getCreated());
        if (value.getSub() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSub());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSecondary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondary());
        }
        if (value.getFormattedAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormattedAddress());
        }
        // Latitude and longitude are primitive doubles and are bound with no null check.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
      }
    };
  }

  @Override
  public long insert(final PlaceSearchHistory placeSearchHistory) {
    // endTransaction() in finally runs whether or not the insert throws. The result is returned only after setTransactionSuccessful().
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid SQLite reports for the new or replacing row.
      final long _result = this.__insertionAdapterOfPlaceSearchHistory.insertAndReturnId(placeSearchHistory);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Single<List<PlaceSearchHistory>> getRecentBySub(final String sub) {
    // GROUP BY name folds entries that share a name into one row, so two searches for the same
    // name give one result. At most ten groups are returned, newest created first. SQLite picks
    // which row of a group supplies the other columns.
    final String _sql = "SELECT * from place_search_history WHERE sub = ? GROUP BY name ORDER BY created DESC LIMIT 10";
    // The pooled query object holds one argument and stays bound until finalize releases it, so
    // each subscription can rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sub binds NULL, which matches no row, so the result is an empty list.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    // The query is deferred until subscription, and each subscriber reruns it on its subscribing
    // thread.
    return Single.fromCallable(new Callable<List<PlaceSearchHistory>>() {
      @Override
      public List<PlaceSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
          final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // The list has between zero and ten entries, and it is empty rather than null when
          // nothing matches.
          final List<PlaceSearchHistory> _result = new ArrayList<PlaceSearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaceSearchHistory _item;
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecondary;
            if (_cursor.isNull(_cursorIndexOfSecondary)) {
              _tmpSecondary = null;
            } else {
              _tmpSecondary = _cursor.getString(_cursorIndexOfSecondary);
            }
            final String _tmpFormattedAddress;
            if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
              _tmpFormattedAddress = null;
            } else {
              _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // Constructor arguments follow the same column order as bind().
            _item = new PlaceSearchHistory(_tmpCreated,_tmpSub,_tmpPlaceId,_tmpName,_tmpSecondary,_tmpFormattedAddress,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when garbage collection finalizes the Callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no type converters that Room must be given for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
