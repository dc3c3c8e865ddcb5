package com.rensabex.talsania.room.internal.migrations;

import android.database.Cursor;
import database.Schema42Kt;
import app.db.migrations.TableMigrationKt;
import e3.b_2;
import h3.g_2;
import kotlin.text.StringsKt;

/**
 * Three separate k()/H()/Y() blocks run in order. The test results table must exist before the
 * last block inserts into it.
 */
public final class IotBackupTestResultsMigration41To42 extends b_2 {
    public static final IotBackupTestResultsMigration41To42 INSTANCE = new IotBackupTestResultsMigration41To42();

    private IotBackupTestResultsMigration41To42() {
        super(41, 42);
    }

    @Override
    public void a(g_2 supportDatabase) {
        supportDatabase.k();
        try {
            TableMigrationKt.asTableMigration(Schema42Kt.getGroupTimeZoneTable()).migrate(supportDatabase);
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
        supportDatabase.k();
        try {
            TableMigrationKt.asTableMigration(Schema42Kt.getIotBackupTestResultsTable()).migrate(supportDatabase);
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
        // Adds a test results row for every existing project
        supportDatabase.k();
        try {
            Cursor rawQuery = supportDatabase.V("SELECT * FROM projects");
            while (rawQuery.moveToNext()) {
                // One row is added per project, with has_new_local_tests written as the text
                // 'false'. The id is a long joined into the SQL, and no projects means no inserts.
                supportDatabase.q(StringsKt.trimIndent("\n                        INSERT INTO iot_backup_test_results (project_id, has_new_local_tests)\n                        VALUES (" + rawQuery.getLong(rawQuery.getColumnIndexOrThrow("id")) + ", 'false');\n                    "));
            }
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
