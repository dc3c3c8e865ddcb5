/*
 * Migrates version 6 to 7 by rebuilding the lights table to add a task_level and a dimming range
 * alongside the existing columns. A new table is created, the three lights indexes are moved onto
 * it, and every row is copied with task_level set to 100 and both dimming columns left null. The
 * new table then takes the name lights, and the 8-to-9 migration later fills the dimming range for
 * every light. Everything runs in one transaction, so a failed step leaves the version-6 table as
 * it was.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LightsMigration6To7 extends Migration {

    public static final LightsMigration6To7 INSTANCE = new LightsMigration6To7();

    private LightsMigration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Fails fast on a null database, before any transaction is opened that would need ending.
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // Declares the full version-7 column set; task_level and the dimming columns are
            // nullable, so the nulls copied into the dimming columns below are accepted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `lights_new` (\n" +
                    " `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    " `mac_address` TEXT NOT NULL,\n" +
                    " `name` TEXT,\n" +
                    " `short_address` TEXT NOT NULL,\n" +
                    " `light_type` TEXT NOT NULL,\n" +
                    " `zone_id` INTEGER NOT NULL,\n" +
                    " `configuration_id` INTEGER,\n" +
                    " `created_at` INTEGER NOT NULL,\n" +
                    " `fw_revision` TEXT,\n" +
                    " `uuid` TEXT NOT NULL,\n" +
                    " `device_12NC` TEXT NOT NULL,\n" +
                    " `device_tag` TEXT NOT NULL,\n" +
                    " `ble_mac_address` BLOB NOT NULL,\n" +
                    " `zigbee_install_code` BLOB,\n" +
                    " `extended_mac_address` BLOB,\n" +
                    " `proof_of_ownership` BLOB,\n" +
                    " `brightness_level` INTEGER,\n" +
                    " `task_level` INTEGER,\n" +
                    " `is_turned_on` INTEGER,\n" +
                    " `energy_value` REAL,\n" +
                    " `burning_hours` REAL,\n" +
                    " `color_temperature_min` REAL,\n" +
                    " `color_temperature_max` REAL,\n" +
                    " `dimming_level_min` INTEGER,\n" +
                    " `dimming_level_max` INTEGER,\n" +
                    " `operational_certificate` BLOB NOT NULL,\n" +
                    " `operational_encrypted_pk` BLOB NOT NULL,\n" +
                    " FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE ,\n" +
                    " FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )\n" +
                    " "
            );
            // Index names live in one schema-wide namespace, so the old ones must go before the
            // same names can be reused on lights_new.
            database.execSQL("DROP INDEX IF EXISTS `index_lights_mac_address`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_zone_id`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_configuration_id`");
            // Built before the copy, so duplicate mac_address values among the old rows make the
            // INSERT fail and roll back the migration.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights_new` (`mac_address`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights_new` (`zone_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights_new` (`configuration_id`)");
            // The SELECT list is matched to the INSERT list by position, so the literal 100 lands
            // in task_level and the two nulls in dimming_level_min and dimming_level_max. Adding a
            // column to one list but not the other shifts every later value. For example, a light
            // with brightness_level 50 comes out with brightness_level 50, task_level 100 and a
            // null dimming range.
            database.execSQL(
                "INSERT INTO `lights_new`(\n" +
                    "   `id`,\n" +
                    "   `mac_address`,\n" +
                    "   `name`,\n" +
                    "   `short_address`,\n" +
                    "   `light_type`,\n" +
                    "   `zone_id`,\n" +
                    "   `configuration_id`,\n" +
                    "   `created_at`,\n" +
                    "   `fw_revision`,\n" +
                    "   `uuid`,\n" +
                    "   `device_12NC`,\n" +
                    "   `device_tag`,\n" +
                    "   `ble_mac_address`,\n" +
                    "   `zigbee_install_code`,\n" +
                    "   `extended_mac_address`,\n" +
                    "   `proof_of_ownership`,\n" +
                    "   `brightness_level`,\n" +
                    "   `task_level`,\n" +
                    "   `is_turned_on`,\n" +
                    "   `energy_value`,\n" +
                    "   `burning_hours`,\n" +
                    "   `color_temperature_min`,\n" +
                    "   `color_temperature_max`,\n" +
                    "   `dimming_level_min`,\n" +
                    "   `dimming_level_max`,\n" +
                    "   `operational_certificate`,\n" +
                    "   `operational_encrypted_pk`\n" +
                    ") SELECT \n" +
                    "   `id`,\n" +
                    "   `mac_address`,\n" +
                    "   `name`,\n" +
                    "   `short_address`,\n" +
                    "   `light_type`,\n" +
                    "   `zone_id`,\n" +
                    "   `configuration_id`,\n" +
                    "   `created_at`,\n" +
                    "   `fw_revision`,\n" +
                    "   `uuid`,\n" +
                    "   `device_12NC`,\n" +
                    "   `device_tag`,\n" +
                    "   `ble_mac_address`,\n" +
                    "   `zigbee_install_code`,\n" +
                    "   `extended_mac_address`,\n" +
                    "   `proof_of_ownership`,\n" +
                    "   `brightness_level`,\n" +
                    "   100,\n" +
                    "   `is_turned_on`,\n" +
                    "   `energy_value`,\n" +
                    "   `burning_hours`,\n" +
                    "   `color_temperature_min`,\n" +
                    "   `color_temperature_max`,\n" +
                    "   null,\n" +
                    "   null,\n" +
                    "   `operational_certificate`,\n" +
                    "   `operational_encrypted_pk`\n" +
                    "FROM `lights`;\n ");
            // Runs only after every row is in lights_new; reversing these steps would lose the
            // data.
            database.execSQL("DROP TABLE `lights`;");
            // The indexes built on lights_new stay attached through the rename.
            database.execSQL("ALTER TABLE `lights_new` RENAME TO `lights`;");
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Rolls back the whole rebuild, including the drop, then rethrows.
            database.endTransaction();
            throw e;
        }
        // Marks success only after all statements ran, so the following endTransaction commits.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
