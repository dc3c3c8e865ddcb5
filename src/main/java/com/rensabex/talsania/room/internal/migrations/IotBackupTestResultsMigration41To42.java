/*
 * Upgrades 41 to 42 by creating the group time zone table and the IoT backup test results table
 * from ConfigurationGroupRoutine, then seeding one results row per project. Each of the three
 * steps runs in its own begin, success and end block. Seeding comes last because it writes into
 * the table that the second block creates.
 */
package com.rensabex.talsania.room.internal.migrations;

import android.database.Cursor;
import app.database.ConfigurationGroupRoutine;
import app.db.migrations.TableMigrationKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.text.StringsKt;

public final class IotBackupTestResultsMigration41To42 extends Migration {
    public static final IotBackupTestResultsMigration41To42 INSTANCE = new IotBackupTestResultsMigration41To42();

    private IotBackupTestResultsMigration41To42() {
        super(41, 42);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            TableMigrationKt.asTableMigration(ConfigurationGroupRoutine.getGroupTimeZoneTable()).migrate(supportDatabase);
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
        supportDatabase.beginTransaction();
        try {
            TableMigrationKt.asTableMigration(ConfigurationGroupRoutine.getIotBackupTestResultsTable()).migrate(supportDatabase);
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
        // Adds a test results row for every existing project
        supportDatabase.beginTransaction();
        try {
            // getColumnIndexOrThrow throws if projects has no id column, and the transaction then
            // ends without success.
            Cursor rawQuery = supportDatabase.query("SELECT * FROM projects");
            try {
                while (rawQuery.moveToNext()) {
                    // Projects with ids 3 and 7 give two inserts, (3, 'false') and (7, 'false');
                    // with no projects, no rows are added. trimIndent removes the shared
                    // indentation and the blank first and last lines.
                    supportDatabase.execSQL(StringsKt.trimIndent("\n                        INSERT INTO iot_backup_test_results (project_id, has_new_local_tests)\n                        VALUES (" + rawQuery.getLong(rawQuery.getColumnIndexOrThrow("id")) + ", 'false');\n                    "));
                }
            } finally {
                // Closed in finally, so the cursor is released even when an insert throws.
                rawQuery.close();
            }
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
