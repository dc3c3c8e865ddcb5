/*
 * Upgrades 16 to 17 by applying the table migration for the IoT backup incomplete device table
 * from Schema17Kt inside one transaction, so it either completes or leaves the database at version
 * 16.
 */
package com.rensabex.talsania.room.internal.migrations;

import database.Schema17Kt;
import app.db.migrations.TableMigrationKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration16To17 extends Migration {
    public static final SchemaMigration16To17 INSTANCE = new SchemaMigration16To17();

    private SchemaMigration16To17() {
        super(16, 17);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            TableMigrationKt.asTableMigration(Schema17Kt.getIotBackupIncompleteDeviceTable()).migrate(supportDatabase);
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
