/*
 * Declares a Room schema step from version 10 to 11 that runs no SQL.
 */
package app.prefs;

public class Migration1011 extends androidx.room.migration.Migration {
   public Migration1011() {
      super(10, 11);
   }

   @Override
   public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
   }
}
