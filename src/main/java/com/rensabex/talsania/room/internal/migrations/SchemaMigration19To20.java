/*
 * Upgrades 19 to 20 in one transaction: it drops the daylight areas table described by
 * DatabaseSchema6, creates the DatabaseSchema7 version and creates a view from DatabaseSchema7.
 */
package com.rensabex.talsania.room.internal.migrations;

import app.database.DatabaseSchema6;
import app.database.DatabaseSchema7;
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
            // The drop comes first, so the DatabaseSchema7 table is created only after the old one
            // is gone.
            TableDropKt.asTableDrop(DatabaseSchema6.getDaylightAreasTable()).drop(supportDatabase);
            TableMigrationKt.asTableMigration(DatabaseSchema7.getDaylightAreasTable()).migrate(supportDatabase);
            // createView also receives the name of the DatabaseSchema6 daylight zone view as its
            // second argument.
            ViewCreatorKt.asViewCreator(DatabaseSchema7.getSolnoTixAttachedToAccountView()).createView(supportDatabase, DatabaseSchema6.getDaylightZoneAttachedToAccountView().getViewName());
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
