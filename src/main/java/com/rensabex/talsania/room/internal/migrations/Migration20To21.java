/*
 * Migrates version 20 to 21 with one call to AlterTableWithMappings for the version-8 schema's
 * daylight areas table, using a mapping from EmptyInfo. The call runs inside a transaction that
 * commits only if it returns without throwing.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.DatabaseSchema8;
import app.database.EmptyInfo;
import app.db.migrations.TableHelpersKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class Migration20To21 extends Migration {

    public static final Migration20To21 INSTANCE = new Migration20To21();

    private Migration20To21() {
        super(20, 21);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema8.getDaylightAreasTable()),
                database, new EmptyInfo().toMap(),
                    null, null,
                    12, null
            );
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Rolls back whatever the call changed before rethrowing, so the database stays at
            // version 20.
            database.endTransaction();
            throw e;
        }
        // Commits only after the call has returned.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
