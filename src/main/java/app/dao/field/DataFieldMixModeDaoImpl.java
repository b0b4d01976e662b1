/*
 * Room access for ride_display_fields. An insertion adapter binds a RideDisplayFields row into an
 * INSERT OR REPLACE, and insert runs it inside a transaction wrapped in a Completable. getAll
 * re-queries the table as a Flowable whenever Room reports a change. The nine field slots pass
 * through an int array in both directions, keyed by position.
 */
package app.dao.field;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.RideDisplayFields;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/** Room DAO for the ride_display_fields table. */
public final class DataFieldMixModeDaoImpl implements DataFieldMixDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RideDisplayFields> insertionAdapter;

    public DataFieldMixModeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RideDisplayFields>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL instead of 0, which leaves the id to the
                // table. Any other id is written as given, and OR REPLACE swaps out a conflicting
                // row.
                return "INSERT OR REPLACE INTO `ride_display_fields` (`id`,`mode`,`field_0`,`field_1`,`field_2`,`field_3`,`field_4`,`field_5`,`field_6`,`field_7`,`field_8`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RideDisplayFields value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getMode());
                // Placeholders 3 to 11 follow the column order field_0 to field_8, so slot i binds
                // at index 3 + i. For example, field_4 goes to placeholder 7.
                int[] fields = {value.getField0(), value.getField1(), value.getField2(), value.getField3(), value.getField4(),
                        value.getField5(), value.getField6(), value.getField7(), value.getField8()};
                for (int i = 0; i < fields.length; i++) {
                    stmt.bindLong(3 + i, fields[i]);
                }
            }
        };
    }

    @Override
    public Flowable<List<RideDisplayFields>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ride_display_fields", 0);
        // The table-name list tells RxRoom which invalidations re-run the query. The same acquired
        // statement is reused for every emission.
        return RxRoom.createFlowable(database, new String[] {"ride_display_fields"}, () -> {
            try (Cursor cursor = DBUtil.query(database, statement, false, null)) {
                List<RideDisplayFields> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int[] f = new int[9];
                    for (int i = 0; i < 9; i++) {
                        // Columns are looked up by name on each row, so a missing field_ column
                        // throws IllegalArgumentException.
                        f[i] = cursor.getInt(cursor.getColumnIndexOrThrow("field_" + i));
                    }
                    result.add(new RideDisplayFields(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("mode")), f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]));
                }
                return result;
            }
        });
    }

    @Override
    public Completable insert(final RideDisplayFields rideDisplayFields) {
        // The work runs only when the Completable is subscribed. endTransaction in the finally
        // block rolls back unless setTransactionSuccessful was reached.
        return Completable.fromAction(() -> {
            database.beginTransaction();
            try {
                insertionAdapter.insert(rideDisplayFields);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
