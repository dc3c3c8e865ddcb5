package com.rensabex.talsania.room.internal.migrations;

import database.Schema17Kt;
import app.db.migrations.TableMigrationKt;
import e3.b_2;
import h3.g_2;

/**
 * Only adds the incomplete device table. No existing table or view is changed here.
 */
public final class SchemaMigration16To17 extends b_2 {
    public static final SchemaMigration16To17 INSTANCE = new SchemaMigration16To17();

    private SchemaMigration16To17() {
        super(16, 17);
    }

    @Override
    public void a(g_2 supportDatabase) {
        supportDatabase.k();
        try {
            TableMigrationKt.asTableMigration(Schema17Kt.getIotBackupIncompleteDeviceTable()).migrate(supportDatabase);
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
