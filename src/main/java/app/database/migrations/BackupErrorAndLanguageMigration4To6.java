/*
 * Takes a version 4 database straight to 6, with the same end result as LanguageTagMigration4To5
 * followed by LanguageTagMigration5To6. It runs in one transaction that is rolled back if either
 * statement throws.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

/**
 * Drops the backup_error table and adds the language_tag column to state.
 */
public final class BackupErrorAndLanguageMigration4To6 extends Migration {
    public static final BackupErrorAndLanguageMigration4To6 instance = new BackupErrorAndLanguageMigration4To6();

    private BackupErrorAndLanguageMigration4To6() {
        super(4, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL("DROP TABLE IF EXISTS `backup_error`");
            // Unlike LanguageTagMigration5To6, this step swallows no failure, so the whole
            // migration fails if state already has language_tag. Existing rows get NULL.
            database.execSQL("ALTER TABLE 'state' ADD COLUMN 'language_tag' TEXT DEFAULT NULL");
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
