package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import e3.b_2;
import h3.g_2;
import schema.DatabaseSchema21;
import app.database.EmptyInfo;
import app.db.migrations.TableHelpersKt;

public final class Migration20To21 extends b_2 {

    public static final Migration20To21 INSTANCE = new Migration20To21();

    private Migration20To21() {
        super(20, 21);
    }

    @Override
    public void a(g_2 database) {
        yi.k_2.g(database, "database");
        database.k();
        // Only the daylight areas table is touched in this step. Its shape comes from
        // DatabaseSchema21, with the mapping taken from EmptyInfo.
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTable$default(
                TableHelpersKt.asTableHelper(DatabaseSchema21.getDaylightAreasTable()),
                database, new EmptyInfo().toMap(),
                    null, null,
                    12, null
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
