package app.api.ebike;

import y1.g_2;

/**
 * Database migration from version 14 to 15.
 */
public final class Migration14To15 extends u1.a_2 {
  public Migration14To15() {
    super(14, 15);
  }

  /**
   * Empty body: moving from 14 to 15 changes nothing in the database.
   */
  @Override
  public void a(final g_2 db) {
    // No-op.
  }
}
