/*
 * Migrates version 21 to 22 by running AlterTableWithMappings on the version-9 schema's lights
 * table, with a mapping from CommissioningStatusInfo. The call runs in a transaction that rolls
 * back and rethrows if it fails.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.CommissioningStatusInfo;
import app.database.DatabaseSchema9;
import app.db.migrations.TableHelpersKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class Migration21To22 extends Migration {

    public static final Migration21To22 INSTANCE = new Migration21To22();

    private Migration21To22() {
        super(21, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        // Each constructor argument is wrapped in single quotes, the form of a SQL text literal,
        // so if used as an expression it yields the text true rather than a number.
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema9.getLightsTable()),
                database,
                new CommissioningStatusInfo("'true'", "'true'").toMap(),
                null,
                null,
                12, null);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            database.endTransaction();
            throw e;
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
