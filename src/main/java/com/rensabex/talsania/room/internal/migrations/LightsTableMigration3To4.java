/*
 * Upgrades lights from 3 to 4 by adding nullable dimming_level_min and dimming_level_max. Instead
 * of ALTER TABLE ADD, the code creates lights_new with the full version 4 layout, moves the
 * indexes over, copies every row with NULL in the two new columns, drops lights and renames
 * lights_new to replace it. Everything runs in one transaction, so a failure at any step leaves
 * the old table untouched.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LightsTableMigration3To4 extends Migration {
    public static final LightsTableMigration3To4 INSTANCE = new LightsTableMigration3To4();

    private LightsTableMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // zone_id cascades on update and delete. Deleting a configuration sets
            // configuration_id to NULL, which is why that column is nullable.
            supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `lights_new` (\n `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n `mac_address` TEXT NOT NULL,\n `name` TEXT,\n `short_address` TEXT NOT NULL,\n `light_type` TEXT NOT NULL,\n `zone_id` INTEGER NOT NULL,\n `configuration_id` INTEGER,\n `created_at` INTEGER NOT NULL,\n `fw_revision` TEXT,\n `uuid` TEXT NOT NULL,\n `device_12NC` TEXT NOT NULL,\n `device_tag` TEXT NOT NULL,\n `ble_mac_address` BLOB NOT NULL,\n `zigbee_install_code` BLOB,\n `extended_mac_address` BLOB,\n `proof_of_ownership` BLOB,\n `brightness_level` INTEGER,\n `is_turned_on` INTEGER,\n `energy_value` REAL,\n `burning_hours` REAL,\n `color_temperature_min` REAL,\n `color_temperature_max` REAL,\n `dimming_level_min` INTEGER,\n `dimming_level_max` INTEGER,\n `operational_certificate` BLOB NOT NULL,\n `operational_encrypted_pk` BLOB NOT NULL,\n FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE ,\n FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )\n ");
            // Index names are shared across the database, so the three old indexes are dropped
            // before the IF NOT EXISTS creates. Left in place, they would turn those creates into
            // no-ops and would then vanish with DROP TABLE below.
            supportDatabase.execSQL("DROP INDEX IF EXISTS `index_lights_mac_address`");
            supportDatabase.execSQL("DROP INDEX IF EXISTS `index_lights_zone_id`");
            supportDatabase.execSQL("DROP INDEX IF EXISTS `index_lights_configuration_id`");
            // The unique mac_address index exists before the copy, so duplicate MAC addresses in
            // lights would make the INSERT fail and roll everything back.
            supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights_new` (`mac_address`)");
            supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights_new` (`zone_id`)");
            supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights_new` (`configuration_id`)");
            // Columns are listed by name on both sides, so the copy does not depend on column
            // order. ids are kept, and the two nulls fill the dimming columns.
            supportDatabase.execSQL("INSERT INTO `lights_new`(\n   `id`,\n   `mac_address`,\n   `name`,\n   `short_address`,\n   `light_type`,\n   `zone_id`,\n   `configuration_id`,\n   `created_at`,\n   `fw_revision`,\n   `uuid`,\n   `device_12NC`,\n   `device_tag`,\n   `ble_mac_address`,\n   `zigbee_install_code`,\n   `extended_mac_address`,\n   `proof_of_ownership`,\n   `brightness_level`,\n   `is_turned_on`,\n   `energy_value`,\n   `burning_hours`,\n   `color_temperature_min`,\n   `color_temperature_max`,\n   `dimming_level_min`,\n   `dimming_level_max`,\n   `operational_certificate`,\n   `operational_encrypted_pk`\n) SELECT \n   `id`,\n   `mac_address`,\n   `name`,\n   `short_address`,\n   `light_type`,\n   `zone_id`,\n   `configuration_id`,\n   `created_at`,\n   `fw_revision`,\n   `uuid`,\n   `device_12NC`,\n   `device_tag`,\n   `ble_mac_address`,\n   `zigbee_install_code`,\n   `extended_mac_address`,\n   `proof_of_ownership`,\n   `brightness_level`,\n   `is_turned_on`,\n   `energy_value`,\n   `burning_hours`,\n   `color_temperature_min`,\n   `color_temperature_max`,\n   null,\n   null,\n   `operational_certificate`,\n   `operational_encrypted_pk`\nFROM `lights`;\n ");
            supportDatabase.execSQL("DROP TABLE `lights`;");
            // After the rename, the table keeps the index_lights_ indexes that were created on
            // lights_new.
            supportDatabase.execSQL("ALTER TABLE `lights_new` RENAME TO `lights`;");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
