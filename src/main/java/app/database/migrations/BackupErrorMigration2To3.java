/*
 * Upgrades version 2 to 3 by creating the backup_error table and an index on its project_id. Both
 * statements run in one transaction, which rolls back if either one throws.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class BackupErrorMigration2To3 extends Migration {
    public static final BackupErrorMigration2To3 instance = new BackupErrorMigration2To3();

    private BackupErrorMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // data may be NULL but project_id may not. IF NOT EXISTS lets the statement pass when
            // the table is already present.
            database.execSQL("CREATE TABLE IF NOT EXISTS `backup_error` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `project_id` TEXT NOT NULL)");
            // The index is not unique, so several rows may share one project_id.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_backup_error_project_id` ON `backup_error` (`project_id`)");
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
