/*
 * Room migration from schema 2 to 3 that rewrites the color temperature bounds of every lights row
 * in one transaction, which is rolled back if the statement throws.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class Migration2to3 extends Migration {
    public static final Migration2to3 INSTANCE = new Migration2to3();

    private Migration2to3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");
        supportDatabase.beginTransaction();
        try {
            // SQLite evaluates every SET expression against the row's old values, so each bound
            // becomes 1000000 divided by the other. For example, min 2000 and max 5000 become min
            // 200 and max 500. A zero bound yields NULL.
            supportDatabase.execSQL("UPDATE `lights`\nSET\n    color_temperature_min = 1000000 / color_temperature_max,\n    color_temperature_max = 1000000 / color_temperature_min");
            Unit unit = Unit.INSTANCE;
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
