package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;
import h3.g_2;

public final class ColorTemperatureLevelInverseMigration5To6 extends b_2 {
    public static final ColorTemperatureLevelInverseMigration5To6 INSTANCE = new ColorTemperatureLevelInverseMigration5To6();

    private ColorTemperatureLevelInverseMigration5To6() {
        super(5, 6);
    }

    @Override
    public void a(g_2 supportDatabase) {
        supportDatabase.k();
        try {
            // The columns are INTEGER, so the division truncates: 2700 becomes 370. Running it
            // again gives 2702, not 2700. A zero becomes NULL and NULL stays NULL.
            supportDatabase.q("UPDATE `scenes`\nSET color_temperature_level = 1000000 / `color_temperature_level`;");
            supportDatabase.q("UPDATE `scene_by_light`\nSET color_temperature_level = 1000000 / `color_temperature_level`;");
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
