/*
 * Upgrades version 5 to 6 by dropping backup_error and adding language_tag to state. Both run in
 * one transaction that rolls back on any failure that escapes the outer try.
 */
package app.database.migrations;

import android.database.sqlite.SQLiteException;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class LanguageTagMigration5To6 extends Migration {
    public static final LanguageTagMigration5To6 instance = new LanguageTagMigration5To6();

    private LanguageTagMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL("DROP TABLE IF EXISTS `backup_error`");

            // An SQLiteException from this ALTER is ignored, so the drop still commits. One
            // example is the duplicate-column error raised when the 4-to-5 step already added
            // language_tag.
            try {
                database.execSQL("ALTER TABLE 'state' ADD COLUMN 'language_tag' TEXT DEFAULT NULL");
            } catch (SQLiteException ignored) {
            }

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
