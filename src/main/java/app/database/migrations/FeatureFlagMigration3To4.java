/*
 * Upgrades version 3 to 4 by creating feature_flag, where each row ties a feature name and an
 * enabled value to an account_id, plus a unique index over account_id and feature. Both statements
 * run in one transaction that rolls back if either throws.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class FeatureFlagMigration3To4 extends Migration {
    public static final FeatureFlagMigration3To4 instance = new FeatureFlagMigration3To4();

    private FeatureFlagMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_flag` (\n" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "`account_id` INTEGER NOT NULL,\n" +
                    "`feature` TEXT NOT NULL,\n" +
                    "`enabled` INTEGER NOT NULL\n" +
                    ")"
            );
            // Allows at most one row per (account_id, feature) pair, so a second insert for the
            // same account and feature fails with a constraint error. AppFeatureFlagMigration7To8
            // later renames this table.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feature_flag_account_id_feature` ON `feature_flag` (`account_id`, `feature`)");
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                database.endTransaction();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
