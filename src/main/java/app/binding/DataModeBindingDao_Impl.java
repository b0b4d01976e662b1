/*
 * Stores DataFieldDataModeBinding rows in the data_field_data_mode_binding table and reads them
 * back as a live stream. insert runs the shared insertion adapter inside a transaction, deferred
 * by a Completable; the adapter writes sub and nine block values as one row. getDataModeBinding
 * binds its sub argument once and gives RxRoom a Callable that reruns the SELECT and rebuilds the
 * list whenever the table changes. The bound statement is released only from that Callable's
 * finalize.
 */
package app.binding;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevel.hpb.shared.model.DataFieldDataModeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class DataModeBindingDao_Impl implements app.dao.field.DataFieldDataModeDao {
    public final RoomDatabase __db;

    /**
     * Created once in the constructor and reused by every insert; Room prepares the createQuery
     * SQL and calls bind with each entity before executing it.
     */
    public final EntityInsertionAdapter<DataFieldDataModeBinding> __insertionAdapterOfDataFieldDataModeBinding;

    public DataModeBindingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDataFieldDataModeBinding = new EntityInsertionAdapter<DataFieldDataModeBinding>(__db) {
            @Override
            public String createQuery() {
                // The ten placeholders line up with bind indices 1 to 10. OR REPLACE makes a row
                // that conflicts on a key constraint overwrite the old row instead of failing.
                return "INSERT OR REPLACE INTO `data_field_data_mode_binding` (`sub`,`block_0`,`block_1`,`block_2`,`block_3`,`block_4`,`block_5`,`block_6`,`block_7`,`block_8`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataFieldDataModeBinding value) {
                // Placeholders are numbered from 1, and a null sub is bound as SQL NULL rather
                // than passed to bindString.
                if (value.getSub() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSub());
                }
                // Positions 2 through 10 take block_0 through block_8 in order, each bound as a
                // long.
                stmt.bindLong(2, value.getBlock_0());
                stmt.bindLong(3, value.getBlock_1());
                stmt.bindLong(4, value.getBlock_2());
                stmt.bindLong(5, value.getBlock_3());
                stmt.bindLong(6, value.getBlock_4());
                stmt.bindLong(7, value.getBlock_5());
                stmt.bindLong(8, value.getBlock_6());
                stmt.bindLong(9, value.getBlock_7());
                stmt.bindLong(10, value.getBlock_8());
            }
        };
    }

    @Override
    public Completable insert(final DataFieldDataModeBinding dataFieldDataModeBinding) {
        // No database work happens until subscription. The transaction then runs on the
        // subscribing thread, and an exception from the insert reaches the subscriber as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // setTransactionSuccessful() runs only after insert() returns, so a failed insert skips it. endTransaction() in finally
                // runs on both paths.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDataFieldDataModeBinding.insert(dataFieldDataModeBinding);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<DataFieldDataModeBinding>> getDataModeBinding(String sub) {
        final String _sql = "SELECT * FROM data_field_data_mode_binding WHERE sub = ?";
        // Takes a pooled query with one argument slot. It stays bound and is reused by every rerun
        // of the Callable below until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null sub binds NULL, and sub = NULL is never true in SQL, so such a query yields an
        // empty list on every emission.
        if (sub == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sub);
        }
        // RxRoom runs this Callable on subscription and again each time Room marks this table as
        // changed, so an insert through this DAO pushes a fresh list to live subscribers.
        return RxRoom.createFlowable(__db, new String[] {"data_field_data_mode_binding"}, new Callable<List<DataFieldDataModeBinding>>() {
            @Override
            public List<DataFieldDataModeBinding> call() throws Exception {
                // false asks for no in-memory copy of the cursor, and null passes no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by name on each run; a missing column throws
                    // IllegalArgumentException before any row is read.
                    final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
                    final int _cursorIndexOfBlock0 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_0");
                    final int _cursorIndexOfBlock1 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_1");
                    final int _cursorIndexOfBlock2 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_2");
                    final int _cursorIndexOfBlock3 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_3");
                    final int _cursorIndexOfBlock4 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_4");
                    final int _cursorIndexOfBlock5 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_5");
                    final int _cursorIndexOfBlock6 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_6");
                    final int _cursorIndexOfBlock7 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_7");
                    final int _cursorIndexOfBlock8 = CursorUtil.getColumnIndexOrThrow(_cursor, "block_8");
                    // getCount only presizes the list. With no matching row the loop never runs
                    // and an empty list is returned, not null.
                    final List<DataFieldDataModeBinding> _result = new ArrayList<DataFieldDataModeBinding>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DataFieldDataModeBinding _item;
                        final String _tmpSub;
                        // Only sub is null-checked; the nine block columns are read straight with
                        // getInt.
                        if (_cursor.isNull(_cursorIndexOfSub)) {
                            _tmpSub = null;
                        } else {
                            _tmpSub = _cursor.getString(_cursorIndexOfSub);
                        }
                        final int _tmpBlock_0;
                        _tmpBlock_0 = _cursor.getInt(_cursorIndexOfBlock0);
                        final int _tmpBlock_1;
                        _tmpBlock_1 = _cursor.getInt(_cursorIndexOfBlock1);
                        final int _tmpBlock_2;
                        _tmpBlock_2 = _cursor.getInt(_cursorIndexOfBlock2);
                        final int _tmpBlock_3;
                        _tmpBlock_3 = _cursor.getInt(_cursorIndexOfBlock3);
                        final int _tmpBlock_4;
                        _tmpBlock_4 = _cursor.getInt(_cursorIndexOfBlock4);
                        final int _tmpBlock_5;
                        _tmpBlock_5 = _cursor.getInt(_cursorIndexOfBlock5);
                        final int _tmpBlock_6;
                        _tmpBlock_6 = _cursor.getInt(_cursorIndexOfBlock6);
                        final int _tmpBlock_7;
                        _tmpBlock_7 = _cursor.getInt(_cursorIndexOfBlock7);
                        final int _tmpBlock_8;
                        _tmpBlock_8 = _cursor.getInt(_cursorIndexOfBlock8);
                        _item = new DataFieldDataModeBinding(_tmpSub,_tmpBlock_0,_tmpBlock_1,_tmpBlock_2,_tmpBlock_3,_tmpBlock_4,_tmpBlock_5,_tmpBlock_6,_tmpBlock_7,_tmpBlock_8);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to Room's pool. This happens when the Callable is
                // garbage-collected, not when subscribers dispose.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed for this entity's columns.
        return Collections.emptyList();
    }
}
