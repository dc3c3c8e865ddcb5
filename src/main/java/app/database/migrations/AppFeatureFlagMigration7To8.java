/*
 * Upgrades schema version 7 to 8: the per-account flag table becomes account_feature_flag, and a
 * new app_feature_flag table is created whose rows carry no account_id. Both statements share one
 * transaction.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class AppFeatureFlagMigration7To8 extends Migration {
    public final static AppFeatureFlagMigration7To8 instance = new AppFeatureFlagMigration7To8();

    private AppFeatureFlagMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // SQLite keeps the rows and the unique (account_id, feature) index through the rename,
            // and the index keeps its old name.
            database.execSQL("ALTER TABLE feature_flag RENAME TO account_feature_flag");
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `app_feature_flag` (\n" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "`feature` TEXT NOT NULL,\n" +
                    "`enabled` INTEGER NOT NULL\n" +
                    ")"
            );
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                database.endTransaction();
            }
        }
        // Reached only when both statements succeeded. On any Throwable, the catch ends the
        // transaction without marking it successful, so SQLite rolls it back, and the error is
        // rethrown to Room.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
