/*
 * Upgrades 15 to 16 in one transaction. It rebuilds the versioned table from Schema16, reading
 * from the old table name in Schema15 with a mapped version value, then adds three tables and
 * migrates one view, in that order.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.CwpVersionInfo;
import database.Schema15;
import database.Schema16;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.TableMigrationKt;
import app.db.migrations.ViewMigrationKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration15To16 extends Migration {
    public static final SchemaMigration15To16 INSTANCE = new SchemaMigration15To16();

    /**
     * Target definitions for every step of the migration.
     */
    private static final Schema16 NEW_SCHEMA = Schema16.INSTANCE;

    /**
     * Used only for the name of the existing versioned table to read from.
     */
    private static final Schema15 OLD_SCHEMA = Schema15.INSTANCE;

    private SchemaMigration15To16() {
        super(15, 16);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            Schema16 newSchema = NEW_SCHEMA;
            // CwpVersionInfo's map carries the SQL expression "1.0.0", quotes included, into the
            // rows of the rebuilt table.
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(newSchema.getVersionedTable()), supportDatabase, new CwpVersionInfo("\"1.0.0\"").toMap(), OLD_SCHEMA.getVersionedTable().getTableName(), null, 8, null);
            TableMigrationKt.asTableMigration(newSchema.getFirstAddedTable()).migrate(supportDatabase);
            TableMigrationKt.asTableMigration(newSchema.getSecondAddedTable()).migrate(supportDatabase);
            TableMigrationKt.asTableMigration(newSchema.getThirdAddedTable()).migrate(supportDatabase);
            // The view step runs last, after all three table steps.
            ViewMigrationKt.asViewMigration(newSchema.getMigratedView()).migrate(supportDatabase);
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
