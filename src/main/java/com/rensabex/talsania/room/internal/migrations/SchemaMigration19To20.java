package com.rensabex.talsania.room.internal.migrations;

import database.Schema19Kt;
import database.Schema20Kt;
import app.db.migrations.TableDropKt;
import app.db.migrations.TableMigrationKt;
import app.db.migrations.ViewCreatorKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration19To20 extends Migration {
    public static final SchemaMigration19To20 INSTANCE = new SchemaMigration19To20();

    private SchemaMigration19To20() {
        super(19, 20);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // Schema19's daylight areas table goes to the drop step and Schema20's to the table
            // migration, so no rows are copied between them.
            TableDropKt.asTableDrop(Schema19Kt.getDaylightAreasTable()).migrate(supportDatabase);
            TableMigrationKt.asTableMigration(Schema20Kt.getDaylightAreasTable()).migrate(supportDatabase);
            // Replaces the Schema19 daylight zone view with the daylight area view.
            ViewCreatorKt.asViewCreator(Schema20Kt.getSolnoTixAttachedToAccountView()).migrate(supportDatabase, Schema19Kt.getDaylightZoneAttachedToAccountView().getView());
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
