/*
 * Runs Room database access for the my_ebike_information table: three finders keyed by the sub
 * column plus a MAC address or a frame number, an insert-or-replace and a delete. Each finder
 * binds its query at call time but runs it only when the returned Single is subscribed, mapping
 * cursor rows to MyEbikeInformation column by column. The two single-row finders fail with
 * EmptyResultSetException when nothing matches, while findMyEbikes yields an empty list. Insert
 * and delete run synchronously on the calling thread, each inside a transaction on the shared
 * database.
 */
package app.bike.repository;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galbevel.hpb.shared.model.MyEbikeInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;

public final class MyEbikeInformationDao2 extends MyEbikeInformationDao {
    /**
     * Shared database that every query, statement and transaction here goes through.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insert; its statement text comes from
     * createQuery.
     */
    public final EntityInsertionAdapter<MyEbikeInformation> insertionAdapter;

    public MyEbikeInformationDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MyEbikeInformation>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MyEbikeInformation information) {
                // Binding positions must match the column list in createQuery, from 1 for
                // frame_number to 10 for display_name; a null field binds SQL NULL instead of
                // throwing.
                if (information.getFrameNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, information.getFrameNumber());
                }
                if (information.getMacAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, information.getMacAddress());
                }
                if (information.getSub() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, information.getSub());
                }
                if (information.getItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, information.getItemId());
                }
                if (information.getItemGroupName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, information.getItemGroupName());
                }
                if (information.getModelYear() == null) {
                    statement.bindNull(6);
                } else {
                    // model_year is the only numeric column: the Integer is widened to long for
                    // bindLong, and the finders read it back with getInt.
                    statement.bindLong(6, information.getModelYear().intValue());
                }
                if (information.getImageURL() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, information.getImageURL());
                }
                if (information.getServerName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, information.getServerName());
                }
                if (information.getCountry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, information.getCountry());
                }
                if (information.getDisplayName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, information.getDisplayName());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes a row that conflicts on a uniqueness constraint and inserts
                // the new one, so saving the same bike twice does not fail.
                return "INSERT OR REPLACE INTO `my_ebike_information` (`frame_number`,`mac_address`,`sub`,`item_id`,`item_group_name`,`model_year`,`image_url`,`server_name`,`country`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps to a String or an Integer.
        return Collections.emptyList();
    }

    @Override
    public Single<List<MyEbikeInformation>> findMyEbikes(String sub) {
        // The statement comes from Room's pool, sized for one argument; sub is bound now, so the
        // value is fixed even if the subscription happens much later.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from my_ebike_information WHERE sub = ?", 1);
        if (sub == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sub);
        }
        // fromCallable defers the query: nothing touches the database until subscription, and each
        // subscription runs it again on the subscribing thread.
        return Single.fromCallable(new Callable<List<MyEbikeInformation>>() {
            @Override
            public List<MyEbikeInformation> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<MyEbikeInformation> result;
                try {
                    // Column indexes are resolved once per run, not per row; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing, which reaches the
                    // subscriber as the Single's error.
                    int indexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(cursor, "frame_number");
                    int indexOfMacAddress = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
                    int indexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
                    int indexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int indexOfItemGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "item_group_name");
                    int indexOfModelYear = CursorUtil.getColumnIndexOrThrow(cursor, "model_year");
                    int indexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int indexOfServerName = CursorUtil.getColumnIndexOrThrow(cursor, "server_name");
                    int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    // Sized from getCount so the list does not grow while filling; a sub with no
                    // rows yields an empty list, not an error.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each column is checked with isNull first so SQL NULL becomes a Java
                        // null; getInt alone would not give null for a missing model_year.
                        String tmpFrameNumber = cursor.isNull(indexOfFrameNumber) ? null : cursor.getString(indexOfFrameNumber);
                        String tmpMacAddress = cursor.isNull(indexOfMacAddress) ? null : cursor.getString(indexOfMacAddress);
                        String tmpSub = cursor.isNull(indexOfSub) ? null : cursor.getString(indexOfSub);
                        String tmpItemId = cursor.isNull(indexOfItemId) ? null : cursor.getString(indexOfItemId);
                        String tmpItemGroupName = cursor.isNull(indexOfItemGroupName) ? null : cursor.getString(indexOfItemGroupName);
                        Integer tmpModelYear = cursor.isNull(indexOfModelYear) ? null : Integer.valueOf(cursor.getInt(indexOfModelYear));
                        String tmpImageUrl = cursor.isNull(indexOfImageUrl) ? null : cursor.getString(indexOfImageUrl);
                        String tmpServerName = cursor.isNull(indexOfServerName) ? null : cursor.getString(indexOfServerName);
                        String tmpCountry = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                        String tmpDisplayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        result.add(new MyEbikeInformation(tmpFrameNumber, tmpMacAddress, tmpSub, tmpItemId, tmpItemGroupName,
                                tmpModelYear, tmpImageUrl, tmpServerName, tmpCountry, tmpDisplayName));
                    }
                } finally {
                    // Closing in finally releases the cursor even when building a row throws.
                    cursor.close();
                }
                return result;
            }

            @Override
            public void finalize() {
                // Returns the pooled statement only when this callable is collected, so the same
                // Single can be subscribed several times first.
                query.release();
            }
        });
    }

    @Override
    public Single<MyEbikeInformation> findBikeInformationByMac(String sub, String macAddress) {
        // Same binding pattern as findMyEbikes with two arguments: sub at position 1 and
        // macAddress at position 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from my_ebike_information WHERE sub = ? AND mac_address = ?", 2);
        if (sub == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sub);
        }
        if (macAddress == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, macAddress);
        }
        return Single.fromCallable(new Callable<MyEbikeInformation>() {
            @Override
            public MyEbikeInformation call() throws Exception {
                MyEbikeInformation information = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int indexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(cursor, "frame_number");
                    int indexOfMacAddress = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
                    int indexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
                    int indexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int indexOfItemGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "item_group_name");
                    int indexOfModelYear = CursorUtil.getColumnIndexOrThrow(cursor, "model_year");
                    int indexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int indexOfServerName = CursorUtil.getColumnIndexOrThrow(cursor, "server_name");
                    int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    // Only the first row is read; any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        String tmpFrameNumber = cursor.isNull(indexOfFrameNumber) ? null : cursor.getString(indexOfFrameNumber);
                        String tmpMacAddress = cursor.isNull(indexOfMacAddress) ? null : cursor.getString(indexOfMacAddress);
                        String tmpSub = cursor.isNull(indexOfSub) ? null : cursor.getString(indexOfSub);
                        String tmpItemId = cursor.isNull(indexOfItemId) ? null : cursor.getString(indexOfItemId);
                        String tmpItemGroupName = cursor.isNull(indexOfItemGroupName) ? null : cursor.getString(indexOfItemGroupName);
                        Integer tmpModelYear = cursor.isNull(indexOfModelYear) ? null : Integer.valueOf(cursor.getInt(indexOfModelYear));
                        String tmpImageUrl = cursor.isNull(indexOfImageUrl) ? null : cursor.getString(indexOfImageUrl);
                        String tmpServerName = cursor.isNull(indexOfServerName) ? null : cursor.getString(indexOfServerName);
                        String tmpCountry = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                        String tmpDisplayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        information = new MyEbikeInformation(tmpFrameNumber, tmpMacAddress, tmpSub, tmpItemId, tmpItemGroupName,
                                tmpModelYear, tmpImageUrl, tmpServerName, tmpCountry, tmpDisplayName);
                    }
                    if (information == null) {
                        // Throwing here makes the Single fail through onError, since a Single
                        // cannot emit null for a missing bike.
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return information;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Single<MyEbikeInformation> findBikeInformation(String sub, String frameNumber) {
        // Mirrors findBikeInformationByMac with frame_number in place of mac_address, including
        // the first-row-only read and the EmptyResultSetException on no match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from my_ebike_information WHERE sub = ? AND frame_number = ?", 2);
        if (sub == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sub);
        }
        if (frameNumber == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, frameNumber);
        }
        return Single.fromCallable(new Callable<MyEbikeInformation>() {
            @Override
            public MyEbikeInformation call() throws Exception {
                MyEbikeInformation information = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int indexOfFrameNumber = CursorUtil.getColumnIndexOrThrow(cursor, "frame_number");
                    int indexOfMacAddress = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
                    int indexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
                    int indexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                    int indexOfItemGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "item_group_name");
                    int indexOfModelYear = CursorUtil.getColumnIndexOrThrow(cursor, "model_year");
                    int indexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int indexOfServerName = CursorUtil.getColumnIndexOrThrow(cursor, "server_name");
                    int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    if (cursor.moveToFirst()) {
                        String tmpFrameNumber = cursor.isNull(indexOfFrameNumber) ? null : cursor.getString(indexOfFrameNumber);
                        String tmpMacAddress = cursor.isNull(indexOfMacAddress) ? null : cursor.getString(indexOfMacAddress);
                        String tmpSub = cursor.isNull(indexOfSub) ? null : cursor.getString(indexOfSub);
                        String tmpItemId = cursor.isNull(indexOfItemId) ? null : cursor.getString(indexOfItemId);
                        String tmpItemGroupName = cursor.isNull(indexOfItemGroupName) ? null : cursor.getString(indexOfItemGroupName);
                        Integer tmpModelYear = cursor.isNull(indexOfModelYear) ? null : Integer.valueOf(cursor.getInt(indexOfModelYear));
                        String tmpImageUrl = cursor.isNull(indexOfImageUrl) ? null : cursor.getString(indexOfImageUrl);
                        String tmpServerName = cursor.isNull(indexOfServerName) ? null : cursor.getString(indexOfServerName);
                        String tmpCountry = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                        String tmpDisplayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        information = new MyEbikeInformation(tmpFrameNumber, tmpMacAddress, tmpSub, tmpItemId, tmpItemGroupName,
                                tmpModelYear, tmpImageUrl, tmpServerName, tmpCountry, tmpDisplayName);
                    }
                    if (information == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return information;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public long insert(MyEbikeInformation myEbikeInformation) {
        // database.setTransactionSuccessful() runs only if the insert returned without throwing. database.endTransaction() runs on
        // both paths, so it always follows beginTransaction().
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // insertAndReturnId returns the row id of the inserted row, which insert passes
            // straight back to the caller.
            id = insertionAdapter.insertAndReturnId(myEbikeInformation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public int delete(String sub, String macAddress) {
        // The statement is compiled before the transaction opens and closed only after it ends.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM my_ebike_information WHERE sub = ? AND mac_address = ?");
        database.beginTransaction();
        try {
            // Neither argument has a bindNull branch, unlike the finders, so callers pass a
            // non-null sub and macAddress.
            statement.bindString(1, sub);
            statement.bindString(2, macAddress);
            // Returns the number of rows deleted, 0 when none matched; because sub is also in the
            // WHERE clause, the same MAC stored under another sub is left untouched.
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
            try {
                // An IOException on close is swallowed, so it cannot replace the returned count or
                // an exception already thrown in the try block.
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
