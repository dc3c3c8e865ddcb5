/*
 * Room migration from 33 to 34 that rebuilds lights in one transaction by create, copy, drop and
 * rename. It creates _new_lights with ia_ready_version NOT NULL and copies the rows in two passes.
 * It then drops lights, renames the copy, recreates the three indexes and runs a foreign key check
 * on the result. Since everything sits in one transaction, any failing statement, the final check
 * included, leaves lights in its old form.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recreates lights table, making sure not-null ia_ready_version column gets replaced with a real default value
 */
public final class LightsRebuildMigration extends Migration {
   public static final com.rensabex.talsania.room.internal.migrations.LightsRebuildMigration INSTANCE;

   private LightsRebuildMigration() {
      super(33, 34);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();

      try {
         // ia_ready_version is NOT NULL here, which is why rows holding NULL cannot be copied as
         // they are. Zone updates and deletes cascade to lights, while deleting a configuration
         // only sets configuration_id to NULL.
         database.execSQL("CREATE TABLE IF NOT EXISTS "
                 + "`_new_lights` " +
                 "(\n" +
                 "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                 "`mac_address` TEXT NOT NULL, " +
                 "`name` TEXT, \n" +
                 "`short_address` TEXT NOT NULL, \n" +
                 "`light_type` TEXT NOT NULL, \n" +
                 "`zone_id` INTEGER NOT NULL, \n" +
                 "`configuration_id` INTEGER, \n" +
                 "`created_at` INTEGER NOT NULL, \n" +
                 "`updated_at` INTEGER NOT NULL, \n" +
                 "`updated_by` TEXT, \n" +
                 "`fw_revision` TEXT, \n" +
                 "`ia_ready_version` TEXT NOT NULL, \n" +
                 "`operational_certificate` BLOB, \n" +
                 "`uuid` TEXT NOT NULL, \n" +
                 "`device_12NC` TEXT NOT NULL, \n" +
                 "`device_tag` TEXT NOT NULL, \n" +
                 "`ble_mac_address` BLOB NOT NULL, \n" +
                 "`zigbee_install_code` BLOB, \n" +
                 "`extended_mac_address` BLOB, \n" +
                 "`proof_of_ownership` BLOB, \n" +
                 "`brightness_level` INTEGER, \n" +
                 "`task_level` INTEGER, \n" +
                 "`is_turned_on` INTEGER, \n" +
                 "`calibrated_point` INTEGER, \n" +
                 "`energy_value` REAL, \n" +
                 "`burning_hours` REAL, \n" +
                 "`color_temperature_min` REAL, \n" +
                 "`color_temperature_max` REAL, \n" +
                 "`dimming_level_min` INTEGER, \n" +
                 "`dimming_level_max` INTEGER, \n" +
                 "`last_successful_network_refresh_at` INTEGER, \n" +
                 "`commissioning_status_turned_on` INTEGER NOT NULL, \n" +
                 "FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE" +
                 " , \n" +
                 "FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE " +
                 "ON DELETE SET NULL " +
                 ")");

         // Rows that have an ia_ready_version are copied as they are,
         // rows without one get 1.0 as fallback value.
         database.execSQL(
                 "INSERT INTO `_new_lights` (`calibrated_point`,`created_at`,`uuid`,`last_successful"
                         + "_network_refresh_at`,\n"
                         + "`operational_certificate`,`zone_id`,`light_type`,`updated_at`,`fw_revision`,`mac_address"
                         + "`,`extended_mac_address`,`id`,\n"
                         + "`dimming_level_min`,`configuration_id`,`ble_mac_address`,`task_level`,`device_tag`,"
                         + "`color_temperature_min`,\n"
                         + "`dimming_level_max`,`color_temperature_max`,`brightness_level`,`is_turned_on`,`zigbee_"
                         + "install_code`,`device_12NC`,`name`,\n"
                         + "`updated_by`,`energy_value`,`commissioning_status_turned_on`,`proof_of_ownership`,`ia_"
                         + "ready_version`,`burning_hours`,\n"
                         + "`short_address`) SELECT `calibrated_point`,`created_at`,`uuid`,`last_successful_network_"
                         + "refresh_at`,\n"
                         + "`operational_certificate`,`zone_id`,`light_type`,`updated_at`,`fw_revision`,`mac_address"
                         + "`,`extended_mac_address`,`id`,\n"
                         + "`dimming_level_min`,`configuration_id`,`ble_mac_address`,`task_level`,`device_tag`,"
                         + "`color_temperature_min`,\n"
                         + "`dimming_level_max`,`color_temperature_max`,`brightness_level`,`is_turned_on`,`zigbee_"
                         + "install_code`,`device_12NC`,`name`,\n"
                         + "`updated_by`,`energy_value`,`commissioning_status_turned_on`,`proof_of_ownership`,`ia_"
                         + "ready_version`,`burning_hours`,\n"
                         + "`short_address` FROM `lights` WHERE `ia_ready_version` IS NOT NULL");
         // The two WHERE clauses split lights on ia_ready_version IS NOT NULL and IS NULL, so each
         // row is copied exactly once. Ids are copied too, so rows referencing a light by id still
         // find it. Column list and SELECT list pair by position, so any edit must change both
         // lists at the same spot, here and in the first INSERT. The numeric literal 1.0 is stored
         // as the text 1.0 through the TEXT column's affinity, the same value
         // IaReadyVersionMigration writes later.
         database.execSQL(
                 "INSERT INTO `_new_lights` (`calibrated_point`,`created_at`,`uuid`,`last_successful"
                         + "_network_refresh_at`,\n"
                         + "`operational_certificate`,`zone_id`,`light_type`,`updated_at`,`fw_revision`,`mac_address"
                         + "`,`extended_mac_address`,`id`,\n"
                         + "`dimming_level_min`,`configuration_id`,`ble_mac_address`,`task_level`,`device_tag`,"
                         + "`color_temperature_min`,\n"
                         + "`dimming_level_max`,`color_temperature_max`,`brightness_level`,`is_turned_on`,`zigbee_"
                         + "install_code`,`device_12NC`,`name`,\n"
                         + "`updated_by`,`energy_value`,`commissioning_status_turned_on`,`proof_of_ownership`,`ia_"
                         + "ready_version`,`burning_hours`,\n"
                         + "`short_address`) SELECT `calibrated_point`,`created_at`,`uuid`,`last_successful_network_"
                         + "refresh_at`,\n"
                         + "`operational_certificate`,`zone_id`,`light_type`,`updated_at`,`fw_revision`,`mac_address"
                         + "`,`extended_mac_address`,`id`,\n"
                         + "`dimming_level_min`,`configuration_id`,`ble_mac_address`,`task_level`,`device_tag`,"
                         + "`color_temperature_min`,\n"
                         + "`dimming_level_max`,`color_temperature_max`,`brightness_level`,`is_turned_on`,`zigbee_"
                         + "install_code`,`device_12NC`,`name`,\n"
                         + "`updated_by`,`energy_value`,`commissioning_status_turned_on`,`proof_of_ownership`,"
                         + "1.0,\n"
                         + "`burning_hours`,`short_address` FROM `lights` WHERE `ia_ready_version` IS NULL");
         // Dropping lights also drops its old indexes. The rename must follow the drop, because
         // the name lights is taken until then.
         database.execSQL("DROP TABLE `lights`");
         database.execSQL("ALTER TABLE `_new_lights` RENAME TO `lights`");
         // This unique index fails to build if two copied rows share a mac_address, which aborts
         // the migration.
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights` (`mac_address`)");
         database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights` (`zone_id`)");
         database.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights` "
                 + "(`configuration_id`)");
         // Room's DBUtil.foreignKeyCheck throws when any lights row breaks its zone or
         // configuration reference. That skips setTransactionSuccessful, so the rebuild is rolled
         // back.
         DBUtil.foreignKeyCheck(database, "lights");
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      LightsRebuildMigration instance = new LightsRebuildMigration();
      INSTANCE = instance;
   }

}
