/*
 * Writes DataFieldMixModeBinding rows into the data_field_mix_mode_binding table through an
 * InsertAdapter tied to the given RoomDatabase. The adapter supplies a ten-placeholder INSERT OR
 * REPLACE statement and a bind step that copies the entity's sub value and nine block values into
 * it in column order.
 */
package app.dao.field;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import com.galbevel.hpb.shared.model.DataFieldMixModeBinding;

import persistence.InsertAdapter;

import sqlite.SupportStatement;

/** Room DAO for DataFieldMixModeBinding. */
public final class DataFieldMixModeBindingDao implements DataFieldMixModeDaoInterface {

    public final RoomDatabase database;
    public final InsertAdapter<DataFieldMixModeBinding> insertAdapter;

    public DataFieldMixModeBindingDao(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter is built once per DAO and kept in a final field, so its query text
        // and binding are fixed for the DAO's lifetime.
        this.insertAdapter = new InsertAdapter<DataFieldMixModeBinding>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique key
                // overwrite it rather than fail; placeholders 1 to 10 follow the column list.
                return "INSERT OR REPLACE INTO `data_field_mix_mode_binding` (`sub`,`block_0`,`block_1`,`block_2`,`block_3`,`block_4`,`block_5`,`block_6`,`block_7`,`block_8`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportStatement statement, DataFieldMixModeBinding entity) {
                // sub may be null, so it is bound as SQL NULL instead of being passed to
                // bindString.
                if (entity.getSub() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSub());
                }
                // Indexes are 1-based and shifted by one past sub: block_0 binds to 2 and block_8
                // to 10.
                statement.bindLong(2, entity.getBlock0());
                statement.bindLong(3, entity.getBlock1());
                statement.bindLong(4, entity.getBlock2());
                statement.bindLong(5, entity.getBlock3());
                statement.bindLong(6, entity.getBlock4());
                statement.bindLong(7, entity.getBlock5());
                statement.bindLong(8, entity.getBlock6());
                statement.bindLong(9, entity.getBlock7());
                statement.bindLong(10, entity.getBlock8());
            }
        };
    }

    /** Type converters this DAO requires; none. */
    public static List<Class<?>> requiredConverters() {
        // Nothing to convert, since every value is bound directly as a string, a long or NULL.
        return Collections.emptyList();
    }
}
