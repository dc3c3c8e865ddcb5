/*
 * Inverts color_temperature_level in scenes and scene_by_light for the 5 to 6 upgrade, storing
 * 1000000 divided by each value. Both tables change in one transaction, so they change together or
 * not at all.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ColorTemperatureLevelInverseMigration5To6 extends Migration {
    public static final ColorTemperatureLevelInverseMigration5To6 INSTANCE = new ColorTemperatureLevelInverseMigration5To6();

    private ColorTemperatureLevelInverseMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // A stored 250 becomes 4000 and a 4000 becomes 250. A NULL value, as the 4 to 5 step
            // leaves it, stays NULL.
            supportDatabase.execSQL("UPDATE `scenes`\nSET color_temperature_level = 1000000 / `color_temperature_level`;");
            supportDatabase.execSQL("UPDATE `scene_by_light`\nSET color_temperature_level = 1000000 / `color_temperature_level`;");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
