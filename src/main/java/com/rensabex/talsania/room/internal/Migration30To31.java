/*
 * Moves a Room database from schema 30 to schema 31 by rebuilding the lights table, with every row
 * kept, so that one of its columns is renamed. All dependent views are dropped first. Next the new
 * table is created and filled from the old one, and then it takes the old table's name. After that
 * the indexes are rebuilt, the foreign keys are checked, and each view is recreated from the
 * definitions here. The last step runs the post-migration hook of a DatabaseCallback spec on the
 * same database.
 */
package com.rensabex.talsania.room.internal;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.rensabex.talsania.room.internal.migrations.DatabaseCallback;

/**
 * When Room opens a database stored at version 30 for a newer schema, it looks migrations up by
 * their start and end versions, and this one covers the step from 30 to 31.
 */
final class Migration30To31 extends Migration {
   /**
    * Used only to call its onPostMigrate hook at the end of migrate(). Nothing else in this class
    * reads it.
    */
   private final AutoMigrationSpec callback = new DatabaseCallback();

   /**
    * The version pair 30 and 31 is the key Room uses to find this migration, so changing it would
    * make Room pick a different upgrade path.
    */
   public Migration30To31() {
      super(30, 31);
   }

   /**
    * The order matters: each statement depends on the tables and views that the earlier ones left
    * behind. If any statement throws, Room does not record version 31.
    */
   @Override
   public void migrate(SupportSQLiteDatabase db) {
      // Views are dropped before the lights table is rebuilt and recreated afterwards.
      db.execSQL("DROP VIEW switches_with_type");
      // All ten views are dropped, not just light_attached_to_account, which reads lights
      // directly. That way no view names lights while it is missing and while the new table is
      // renamed.
      db.execSQL("DROP VIEW state");
      db.execSQL("DROP VIEW project_attached_to_account");
      db.execSQL("DROP VIEW group_attached_to_account");
      db.execSQL("DROP VIEW zone_attached_to_account");
      db.execSQL("DROP VIEW light_attached_to_account");
      db.execSQL("DROP VIEW switch_attached_to_account");
      db.execSQL("DROP VIEW daylight_area_attached_to_account");
      db.execSQL("DROP VIEW gateways_with_type");
      db.execSQL("DROP VIEW sensors_with_type");
      // The old cwp_version column is copied into the new ia_ready_version column.
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_lights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `ia_ready_version` TEXT, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
      // Columns pair up by position, so the twelfth target column takes the twelfth source column.
      // The id is copied as well, so rows in other tables that point at a light still match. If an
      // old row has a null in a column that is now NOT NULL, such as
      // commissioning_status_turned_on, the insert fails and the migration stops.
      db.execSQL("INSERT INTO `_new_lights` (`id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`zigbee_install_code`,`extended_mac_address`,`proof_of_ownership`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`) SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`cwp_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`zigbee_install_code`,`extended_mac_address`,`proof_of_ownership`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on` FROM `lights`");
      // The old table is dropped only after its rows are copied, and dropping it also removes its
      // indexes.
      db.execSQL("DROP TABLE `lights`");
      // After the rename, the rebuilt table carries the name that the views and DAOs expect.
      db.execSQL("ALTER TABLE `_new_lights` RENAME TO `lights`");
      // The indexes must be rebuilt because dropping the old table removed them. This unique index
      // fails to build if two copied rows share a mac_address.
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights` (`mac_address`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights` (`zone_id`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights` (`configuration_id`)");
      // Checks the rebuilt lights rows against zones and configurations and fails the migration if
      // any zone_id or configuration_id points to a row that does not exist.
      DBUtil.foreignKeyCheck(db, "lights");
      // This is an inner join, so a switch whose type_id has no matching row in switch_types does
      // not appear in this view.
      db.execSQL("CREATE VIEW `switches_with_type` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
      // Left joins keep each raw_state row even when its project or account is missing, and the
      // columns for the missing row come back as null.
      db.execSQL("CREATE VIEW `state` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
      // The views from here down are created in chain order: accounts to projects, projects to
      // groups, groups to zones, and zones to lights, switches and daylight areas. Each one
      // filters on the view created before it.
      db.execSQL("CREATE VIEW `project_attached_to_account` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
      db.execSQL("CREATE VIEW `group_attached_to_account` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
      db.execSQL("CREATE VIEW `zone_attached_to_account` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
      // For example, a light appears here only if its zone is in a group that belongs to a project
      // linked, through project_to_account, to the account stored in raw_state.
      db.execSQL("CREATE VIEW `light_attached_to_account` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
      db.execSQL("CREATE VIEW `switch_attached_to_account` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
      db.execSQL("CREATE VIEW `daylight_area_attached_to_account` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
      // This is also an inner join, so a gateway without a matching row in gateway_types is left
      // out.
      db.execSQL("CREATE VIEW `gateways_with_type` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
      // Sensors without a matching row in sensor_types are left out in the same way.
      db.execSQL("CREATE VIEW `sensors_with_type` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");

      // The hook runs only after every table, index and view exists again, so it sees the finished
      // version 31 schema.
      this.callback.onPostMigrate(db);
   }
}
