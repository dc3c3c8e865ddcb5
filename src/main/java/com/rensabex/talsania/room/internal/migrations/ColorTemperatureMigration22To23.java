package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import e3.b_2;
import h3.g_2;
import schema.DatabaseSchema23;
import schema.SceneByLightColorTemperatureInfo23;
import schema.SceneColorTemperatureInfo23;
import app.db.migrations.TableHelpersKt;

public final class ColorTemperatureMigration22To23 extends b_2 {

    public static final ColorTemperatureMigration22To23 INSTANCE = new ColorTemperatureMigration22To23();

    private ColorTemperatureMigration22To23() {
        super(22, 23);
    }

    @Override
    public void a(g_2 database) {
        yi.k_2.g(database, "database");
        database.k();
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTable$default(
                    TableHelpersKt.asTableHelper(DatabaseSchema23.getScenes()),
                    database,
                    new SceneColorTemperatureInfo23("color_temperature_level").toMap(),
                    null,
                    null,
                    12,
                    null
            );
            // Runs after the scenes table succeeds. If either call throws, the catch path covers
            // both.
            AlterTableWithMappings.alterTable$default(
                    TableHelpersKt.asTableHelper(DatabaseSchema23.getSceneByLight()),
                    database,
                    new SceneByLightColorTemperatureInfo23("color_temperature_level").toMap(),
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
