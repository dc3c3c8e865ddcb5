/*
 * Migrates version 9 to 10 by rebuilding the lights table to add a nullable calibrated_point
 * column between is_turned_on and energy_value. The steps follow the order of the earlier lights
 * rebuilds: create lights_new, move the three index names onto it, copy every row, drop lights,
 * then rename. Every existing light gets calibrated_point null. All other columns, including the
 * task level and the dimming range set by the 8-to-9 migration, are copied unchanged. One
 * transaction covers all steps, so any failure restores the version-9 table.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LightsMigration9To10 extends Migration {

    public static final LightsMigration9To10 INSTANCE = new LightsMigration9To10();

    private LightsMigration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // A null database throws here, before beginTransaction, so no transaction is left open.
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // The foreign keys repeat the earlier definitions: removing a zone cascades to its
            // lights, and removing a configuration clears configuration_id to null.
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
                    " `calibrated_point` INTEGER,\n" +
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
            // Dropping these first frees the schema-wide index names so they can be recreated on
            // lights_new; lights stays unindexed until it is dropped.
            database.execSQL("DROP INDEX IF EXISTS `index_lights_mac_address`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_zone_id`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_configuration_id`");
            // Created before rows arrive, so each inserted row is checked, and two old rows with
            // the same mac_address make the copy fail and the migration roll back.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights_new` (`mac_address`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights_new` (`zone_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights_new` (`configuration_id`)");
            // Both lists must stay aligned by position; the null in the SELECT sits in the
            // twentieth place, matching calibrated_point. For example, a light with task_level 70
            // and a dimming range of 85 to 254 keeps those values and gains calibrated_point null.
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
                    "   `calibrated_point`,\n" +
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
                    "   `task_level`,\n" +
                    "   `is_turned_on`,\n" +
                    "   null,\n" +
                    "   `energy_value`,\n" +
                    "   `burning_hours`,\n" +
                    "   `color_temperature_min`,\n" +
                    "   `color_temperature_max`,\n" +
                    "   `dimming_level_min`,\n" +
                    "   `dimming_level_max`,\n" +
                    "   `operational_certificate`,\n" +
                    "   `operational_encrypted_pk`\n" +
                    "FROM `lights`;\n ");
            // Must come after the INSERT so no row is lost; the drop is undone if the transaction
            // rolls back.
            database.execSQL("DROP TABLE `lights`;");
            // The rename keeps the indexes built on lights_new, which now serve lights.
            database.execSQL("ALTER TABLE `lights_new` RENAME TO `lights`;");
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Ends the transaction without success, rolling back every step, then rethrows to
            // Room.
            database.endTransaction();
            throw e;
        }
        // Reached only when every statement returned; marking success first is what lets
        // endTransaction commit.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
