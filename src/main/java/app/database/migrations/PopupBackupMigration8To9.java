/*
 * Upgrades version 8 to 9 by adding a popup flag column to state in one transaction, which is
 * rolled back if the ALTER throws.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class PopupBackupMigration8To9 extends Migration {
    public final static PopupBackupMigration8To9 instance = new PopupBackupMigration8To9();

    private PopupBackupMigration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given.
            // DEFAULT 0 supplies one, so every existing row starts at 0.
            database.execSQL(
                "ALTER TABLE 'state' ADD COLUMN 'popups_has_enable_backup_popup_been_shown' INTEGER NOT NULL DEFAULT 0"
            );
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
