/*
 * Room migration from schema 14 to 15 that runs no SQL, so only the version number changes and
 * tables and rows stay as they were.
 */
package app.api.ebike;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Database migration from version 14 to 15.
 */
public final class Migration14To15 extends Migration {
  public Migration14To15() {
    super(14, 15);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // No-op.
  }
}
