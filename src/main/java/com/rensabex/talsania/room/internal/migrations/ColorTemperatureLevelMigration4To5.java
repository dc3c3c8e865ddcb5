/*
 * Adds a nullable INTEGER color_temperature_level column to scenes and scene_by_light for the 4 to
 * 5 upgrade, with both changes in one transaction.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ColorTemperatureLevelMigration4To5 extends Migration {
    public static final ColorTemperatureLevelMigration4To5 INSTANCE = new ColorTemperatureLevelMigration4To5();

    private ColorTemperatureLevelMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // No default is given, so every existing row holds NULL here until it is written
            // again.
            supportDatabase.execSQL("ALTER TABLE `scenes`\nADD color_temperature_level INTEGER;");
            supportDatabase.execSQL("ALTER TABLE `scene_by_light`\nADD color_temperature_level INTEGER;");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
