package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;
import h3.g_2;

public final class LightsColorTemperatureInverseMigration3To2 extends b_2 {
    public static final LightsColorTemperatureInverseMigration3To2 INSTANCE = new LightsColorTemperatureInverseMigration3To2();

    private LightsColorTemperatureInverseMigration3To2() {
        super(3, 2);
    }

    @Override
    public void a(g_2 supportDatabase) {
        supportDatabase.k();
        try {
            // Each bound is replaced by 1000000 divided by itself, so 4000 becomes 250 and 250
            // becomes 4000. A zero bound becomes NULL, and NULL stays NULL.
            supportDatabase.q("UPDATE `lights`\nSET\n    color_temperature_min = 1000000 / color_temperature_min,\n    color_temperature_max = 1000000 / color_temperature_max");
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
