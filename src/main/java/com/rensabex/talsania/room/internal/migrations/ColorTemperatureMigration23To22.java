package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import e3.b_2;
import h3.g_2;
import schema.DatabaseSchema22;
import schema.SceneByLightColorTemperatureInfo22;
import schema.SceneColorTemperatureInfo22;
import app.db.migrations.TableHelpersKt;

/**
 * Takes the scene tables from version 23 back to 22.
 */
public final class ColorTemperatureMigration23To22 extends b_2 {

    public static final ColorTemperatureMigration23To22 INSTANCE = new ColorTemperatureMigration23To22();

    private ColorTemperatureMigration23To22() {
        super(23, 22);
    }

    @Override
    public void a(g_2 database) {
        yi.k_2.g(database, "database");
        database.k();
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTable$default(
                    TableHelpersKt.asTableHelper(DatabaseSchema22.getScenesTable()),
                    database,
                    new SceneColorTemperatureInfo22("CAST(`color_temperature_level` AS INT)").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            // Runs after the scenes table. A failure in either call goes to the catch path below.
            AlterTableWithMappings.alterTable$default(
                    TableHelpersKt.asTableHelper(DatabaseSchema22.getSceneByLightTable()),
                    database,
                    new SceneByLightColorTemperatureInfo22("CAST(`color_temperature_level` AS INT)").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            mi.k_2 unit = mi.k_2.a;
        } catch (Throwable e) {
            database.Y();
            throw e;
        }
        database.H();
        database.Y();
    }
}
