/*
 * Migrates the database from version 22 to 23 by rebuilding two tables through
 * AlterTableWithMappings: the version-10 schema's scenes table and its scene-by-light table. Each
 * rebuild gets a column mapping built around the color_temperature_level column. Both rebuilds
 * share one transaction, so either both take effect or neither does.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.DatabaseSchema10;
import app.database.ColorTemperatureInfoB;
import app.database.ColorTemperatureInfoA;
import app.db.migrations.TableHelpersKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ColorTemperatureMigration22To23 extends Migration {

    public static final ColorTemperatureMigration22To23 INSTANCE = new ColorTemperatureMigration22To23();

    private ColorTemperatureMigration22To23() {
        super(22, 23);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTableWithDefaults(
                    TableHelpersKt.asTableHelper(DatabaseSchema10.getScenes()),
                    database,
                    new ColorTemperatureInfoA("color_temperature_level").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            // Runs only after the scenes rebuild returns without throwing, so a failure in either
            // call skips the commit below.
            AlterTableWithMappings.alterTableWithDefaults(
                    TableHelpersKt.asTableHelper(DatabaseSchema10.getSceneByLight()),
                    database,
                    new ColorTemperatureInfoB("color_temperature_level").toMap(),
                    null,
                    null,
                    12,
                null
            );
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Ending without setTransactionSuccessful rolls back both rebuilds before the error is
            // rethrown to Room.
            database.endTransaction();
            throw e;
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
