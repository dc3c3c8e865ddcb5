package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;
import h3.g_2;

public final class DimmingLevelMigration8To9 extends b_2 {

    public static final DimmingLevelMigration8To9 INSTANCE = new DimmingLevelMigration8To9();

    private DimmingLevelMigration8To9() {
        super(8, 9);
    }

    @Override
    public void a(g_2 database) {
        yi.k_2.g(database, "database");
        database.k();
        try {
            // There is no WHERE clause, so every light gets 85 and 254, whatever it held before.
            database.q("UPDATE `lights`\nSET dimming_level_min=85,\n    dimming_level_max=254;");
            mi.k_2 unit = mi.k_2.a;
        } catch (Throwable e) {
            database.Y();
            throw e;
        }
        database.H();
        database.Y();
    }
}
