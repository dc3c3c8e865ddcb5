package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;
import h3.g_2;

public final class ColorTemperatureLevelMigration4To5 extends b_2 {
    public static final ColorTemperatureLevelMigration4To5 INSTANCE = new ColorTemperatureLevelMigration4To5();

    private ColorTemperatureLevelMigration4To5() {
        super(4, 5);
    }

    @Override
    public void a(g_2 supportDatabase) {
        supportDatabase.k();
        try {
            // Existing scenes and scene_by_light rows get NULL in the new column. Adding a
            // nullable column needs no table rebuild.
            supportDatabase.q("ALTER TABLE `scenes`\nADD color_temperature_level INTEGER;");
            supportDatabase.q("ALTER TABLE `scene_by_light`\nADD color_temperature_level INTEGER;");
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
