package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;

import h3.g_2;

import yi.k_2;

public final class Migration2to3 extends b_2 {
    public static final Migration2to3 INSTANCE = new Migration2to3();

    private Migration2to3() {
        super(2, 3);
    }

    @Override
    public void a(g_2 supportDatabase) {
        k_2.g(supportDatabase, "database");
        supportDatabase.k();
        try {
            // Inverts values between kelvin and mireds, so 2700 becomes about 370. Integer columns
            // truncate the result.
            supportDatabase.q("UPDATE `lights`\nSET\n    color_temperature_min = 1000000 / color_temperature_min,\n    color_temperature_max = 1000000 / color_temperature_max");
            mi.k_2 unit = mi.k_2.a;
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
