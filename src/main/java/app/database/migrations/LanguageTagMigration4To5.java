/*
 * Upgrades version 4 to 5 by adding a nullable language_tag TEXT column to state, inside a
 * transaction that rolls back if the ALTER fails.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class LanguageTagMigration4To5 extends Migration {
    public static final LanguageTagMigration4To5 instance = new LanguageTagMigration4To5();

    private LanguageTagMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // Existing rows read NULL for the new column. The statement throws if state already
            // has a column with that name.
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
