/*
 * Downgrades lights from version 3 to 2 by replacing color_temperature_min and
 * color_temperature_max with 1000000 divided by each, in one transaction.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LightsColorTemperatureInverseMigration3To2 extends Migration {
    public static final LightsColorTemperatureInverseMigration3To2 INSTANCE = new LightsColorTemperatureInverseMigration3To2();

    private LightsColorTemperatureInverseMigration3To2() {
        super(3, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // Both columns change in one statement. A min of 250 becomes 4000 and a max of 500
            // becomes 2000, so the larger value now sits in min.
            supportDatabase.execSQL("UPDATE `lights`\nSET\n    color_temperature_min = 1000000 / color_temperature_min,\n    color_temperature_max = 1000000 / color_temperature_max");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
