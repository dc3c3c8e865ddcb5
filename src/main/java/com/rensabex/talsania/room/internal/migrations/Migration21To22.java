package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import e3.b_2;
import h3.g_2;
import app.database.CommissioningStatusInfo;
import schema.DatabaseSchema22;
import app.db.migrations.TableHelpersKt;

public final class Migration21To22 extends b_2 {

    public static final Migration21To22 INSTANCE = new Migration21To22();

    private Migration21To22() {
        super(21, 22);
    }

    @Override
    public void a(g_2 database) {
        yi.k_2.g(database, "database");
        database.k();
        try {
            // mask 12: the last two parameters take their defaults
            AlterTableWithMappings.alterTable$default(
                TableHelpersKt.asTableHelper(DatabaseSchema22.getLightsTable()),
                database,
                new CommissioningStatusInfo("'true'", "'true'").toMap(),
                null,
                null,
                12, null);
            mi.k_2 unit = mi.k_2.a;
        } catch (Throwable e) {
            database.Y();
            throw e;
        }
        database.H();
        database.Y();
    }
}
