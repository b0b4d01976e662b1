/*
 * Keeps DataFieldMixModeBinding rows in the data_field_mix_mode_binding table and exposes them as
 * a live stream. The constructor builds one insertion adapter that writes sub plus nine block
 * values as a row. insert runs that adapter inside a transaction wrapped in a Completable, so
 * nothing happens before subscription. getMixModeBinding binds the sub key once and hands RxRoom a
 * Callable that repeats the SELECT and rebuilds the list each time the table changes. Its finalize
 * releases the bound statement.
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

import com.galbevel.hpb.shared.model.DataFieldMixModeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class MixModeBindingDao_Impl implements app.dao.field.DataFieldMixModeDaoInterface {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DataFieldMixModeBinding> __insertionAdapterOfDataFieldMixModeBinding;

    public MixModeBindingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // One adapter serves every insert; Room compiles the createQuery SQL and calls bind with
        // each entity it writes.
        this.__insertionAdapterOfDataFieldMixModeBinding = new EntityInsertionAdapter<DataFieldMixModeBinding>(__db) {
            @Override
            public String createQuery() {
                // Column order matches bind indices 1 to 10. OR REPLACE makes a row that conflicts
                // on a key constraint replace the existing row rather than failing.
                return "INSERT OR REPLACE INTO `data_field_mix_mode_binding` (`sub`,`block_0`,`block_1`,`block_2`,`block_3`,`block_4`,`block_5`,`block_6`,`block_7`,`block_8`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataFieldMixModeBinding value) {
                // Index 1 is sub. When it is null, SQL NULL is bound instead of passing null to
                // bindString.
                if (value.getSub() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSub());
                }
                // block_0 to block_8 fill positions 2 to 10 in order, each bound as a long.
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
    public Completable insert(final DataFieldMixModeBinding dataFieldMixModeBinding) {
        // The Callable runs only when the Completable is subscribed, on that subscriber's thread,
        // and an insert failure is delivered as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // setTransactionSuccessful() is reached only if insert() returns normally. endTransaction() in finally runs whether or not
                // the insert threw.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDataFieldMixModeBinding.insert(dataFieldMixModeBinding);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<DataFieldMixModeBinding>> getMixModeBinding(String sub) {
        final String _sql = "SELECT * FROM data_field_mix_mode_binding WHERE sub = ?";
        // A pooled query with one argument slot. It remains bound across every rerun below and
        // goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes the WHERE clause sub = NULL, which SQL never treats as true, so a
        // null key emits empty lists.
        if (sub == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sub);
        }
        // RxRoom calls this on subscription and again whenever Room reports
        // data_field_mix_mode_binding as changed, so inserts through this DAO reach active
        // subscribers as new lists.
        return RxRoom.createFlowable(__db, new String[] {"data_field_mix_mode_binding"}, new Callable<List<DataFieldMixModeBinding>>() {
            @Override
            public List<DataFieldMixModeBinding> call() throws Exception {
                // false skips copying the cursor into memory, and null means no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name on each run, and a missing column throws
                    // IllegalArgumentException before rows are read.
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
                    // The count only sizes the list. No matching rows means the loop is skipped
                    // and an empty list is emitted, never null.
                    final List<DataFieldMixModeBinding> _result = new ArrayList<DataFieldMixModeBinding>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DataFieldMixModeBinding _item;
                        final String _tmpSub;
                        // sub is the only column checked for NULL; each block column is read
                        // directly with getInt.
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
                        _item = new DataFieldMixModeBinding(_tmpSub,_tmpBlock_0,_tmpBlock_1,_tmpBlock_2,_tmpBlock_3,_tmpBlock_4,_tmpBlock_5,_tmpBlock_6,_tmpBlock_7,_tmpBlock_8);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the query back to Room's pool once the Callable is garbage-collected,
                // independent of any subscriber disposing.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed for this entity's columns.
        return Collections.emptyList();
    }
}
