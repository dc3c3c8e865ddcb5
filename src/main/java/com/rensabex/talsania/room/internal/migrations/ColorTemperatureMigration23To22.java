/*
 * Reverses the 22-to-23 step by migrating version 23 down to 22, rebuilding the version-9 schema's
 * scenes and scene-by-light tables with AlterTableWithMappings. Each mapping is built from an
 * expression that casts color_temperature_level to an integer, so values stored under version 23
 * are converted as they are copied back. Both rebuilds run in one transaction.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.DatabaseSchema9;
import app.database.ColorTemperatureInfoD;
import app.database.ColorTemperatureInfoC;
import app.db.migrations.TableHelpersKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ColorTemperatureMigration23To22 extends Migration {

    public static final ColorTemperatureMigration23To22 INSTANCE = new ColorTemperatureMigration23To22();

    private ColorTemperatureMigration23To22() {
        super(23, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        // SQLite's CAST to INT truncates toward zero, so a stored 2700.0 comes back as 2700 and
        // 3.9 as 3, while text that does not start with a number becomes 0.
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTableWithDefaults(
                    TableHelpersKt.asTableHelper(DatabaseSchema9.getScenesTable()),
                    database,
                    new ColorTemperatureInfoC("CAST(`color_temperature_level` AS INT)").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            AlterTableWithMappings.alterTableWithDefaults(
                    TableHelpersKt.asTableHelper(DatabaseSchema9.getSceneByLightTable()),
                    database,
                    new ColorTemperatureInfoD("CAST(`color_temperature_level` AS INT)").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            database.endTransaction();
            throw e;
        }
        // Reached only when both rebuilds returned; marking success first is what makes
        // endTransaction commit rather than roll back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
