/*
 * Uses SQLite's copy-and-rename procedure. It creates lights_new with the version-1 columns, moves
 * the three index names onto it, copies every row with an explicit column list, drops lights and
 * renames lights_new into its place. All of it runs in one transaction, so a failure at any step
 * leaves the version-2 table as it was.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Takes lights from version 2 back to 1: the reverse of LightsMigration1To2, which added the two
 * colour temperature columns. The table is rebuilt without them and every other column is kept.
 */
public final class Migration2To1 extends Migration {
    /**
     * This is the single shared instance; the private constructor keeps it the only one.
     */
    public static final Migration2To1 INSTANCE = new Migration2To1();

    private Migration2To1() {
        // Registers the step as going from version 2 down to version 1.
        super(2, 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // The foreign keys keep their cascade rules: deleting a zone deletes its lights, and
            // deleting a configuration sets configuration_id to NULL.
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
                    " `is_turned_on` INTEGER,\n" +
                    " `energy_value` REAL,\n" +
                    " `burning_hours` REAL,\n" +
                    " `operational_certificate` BLOB NOT NULL,\n" +
                    " `operational_encrypted_pk` BLOB NOT NULL,\n" +
                    " FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE ,\n" +
                    " FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )\n" +
                    " "
            );
            // Index names are schema-wide in SQLite, so the old indexes on lights must go first.
            // Otherwise the CREATE INDEX IF NOT EXISTS lines below would find the names taken and
            // leave lights_new unindexed.
            database.execSQL("DROP INDEX IF EXISTS `index_lights_mac_address`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_zone_id`");
            database.execSQL("DROP INDEX IF EXISTS `index_lights_configuration_id`");
            // The unique index exists before the copy, so duplicate mac_address values in the old
            // rows would make the INSERT fail and roll everything back.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights_new` (`mac_address`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights_new` (`zone_id`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights_new` (`configuration_id`)");
            // Columns are listed by name on both sides. This leaves out the two colour temperature
            // columns and keeps each row's id, so rows elsewhere that point at a light id still
            // match.
            database.execSQL("INSERT INTO `lights_new` (`id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`fw_revision`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`zigbee_install_code`,`extended_mac_address`,`proof_of_ownership`,`brightness_level`,`is_turned_on`,`energy_value`,`burning_hours`,`operational_certificate`,`operational_encrypted_pk`) SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`fw_revision`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`zigbee_install_code`,`extended_mac_address`,`proof_of_ownership`,`brightness_level`,`is_turned_on`,`energy_value`,`burning_hours`,`operational_certificate`,`operational_encrypted_pk` FROM `lights`");
            database.execSQL("DROP TABLE `lights`");
            // The indexes created on lights_new stay attached to the table after the rename.
            database.execSQL("ALTER TABLE `lights_new` RENAME TO `lights`");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
