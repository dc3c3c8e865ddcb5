package app.database;

import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.f0_2;
import kotlin.collections.p_2;

/**
 * Table and view definitions of the local database schema.
 */
public abstract class DatabaseSchema6 {
    /**
     * Every schema below takes the same arguments: the table name, DDL that names its own table
     * only through `{{TABLE_NAME}}`, the column list, and the indexes keyed by index name. Foreign
     * keys and views refer to tables by their literal names, so changing the first argument means
     * editing every string that points at that table. The third ColumnDefinition argument is true
     * exactly for the columns the DDL leaves without NOT NULL, and the list follows DDL column
     * order. Keep all three in step when a column changes. The map key must equal the index name
     * inside its SQL.
     */
    private static final TableSchema templatesTable = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.f(PairsKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")));
    /**
     * The primary key is `project_id`, not the TEXT `id` column, so a project has at most one
     * metadata row. Writing a second one for the same project conflicts, and deleting the project
     * removes the row through the cascade.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Same shape as the project metadata table, keyed by `group_id`: one row per group, removed
     * when the group is deleted.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Same shape again, keyed by `zone_id`: one row per zone, removed when the zone is deleted.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Nothing here is unique except the generated `id`, so the same `ble_address` can be stored
     * more than once for a project. Rows go only when their project is deleted.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", false), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)}), f0_2.i());
    /**
     * Keyed by `project_id`, so each project has at most one row.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)}), f0_2.i());
    /**
     * `mac_address` is unique across the whole table, not per zone, so the same light cannot sit
     * in two zones. Deleting a zone deletes its lights. Deleting a configuration only sets
     * `configuration_id` to NULL, which is why that column is nullable.
     */
    private static final TableSchema lightsTable = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}), f0_2.l(PairsKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), PairsKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * Deleting the zone or the switch type deletes the switch, and the cascade continues into
     * `scenes` and `scene_by_light`.
     */
    private static final TableSchema switchesTable = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * The unique index on `name` covers all gateways, not one zone. Two gateways with the same
     * name in different zones are rejected.
     */
    private static final TableSchema gatewaysTable = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), PairsKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")));
    /**
     * The unique pair (`name`, `project_id`) has a nullable `name`. SQLite treats NULLs as
     * distinct in unique indexes, so a project may hold any number of unnamed groups. Deleting a
     * project cascades here, and from here into zones and everything below them.
     */
    private static final TableSchema groupsTable = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), PairsKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")));
    /**
     * `zcl_zone_id` is unique only within a group: (5, group 1) and (5, group 2) can both exist.
     * As with groups, NULL names do not collide, so many unnamed zones can share a group.
     */
    private static final TableSchema zonesTable = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), PairsKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), PairsKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")));
    /**
     * `zone_id` carries no foreign key, so deleting a zone does not remove these rows. Their link
     * rows in `daylight_area_to_light` and `daylight_area_to_sensor` go only when the area itself
     * is deleted. The key column is `daylight_area_id`, not `id`.
     */
    private static final TableSchema daylightAreasTable = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zone_id` INTEGER NOT NULL)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false)}), f0_2.i());
    /**
     * The primary key is the pair, but the unique index on `id` alone lets a light belong to at
     * most one daylight area. Adding the same light to a second area fails. Here `id` is the
     * light's id.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), f0_2.f(PairsKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * As with lights, the unique index on `id` limits each sensor to one daylight area, whatever
     * the pair key would allow.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), f0_2.f(PairsKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * Root of the energy data. Deleting a report cascades to its measurements and to its group and
     * zone links.
     */
    private static final TableSchema energyReportsTable = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Device name and addresses are copied in as text rather than linked by foreign key.
     * Measurements therefore outlive the devices they describe and go only with their report.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.f(PairsKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")));
    /**
     * Deleting either the report or the group removes the link row. The pair key allows each group
     * once per report.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Deleting either the report or the zone removes the link row. The pair key allows each zone
     * once per report.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Top of the main cascade: deleting a project removes groups, zones, devices, scenes, backup
     * metadata, local data and account links. `raw_state` only has its `project_id` set to NULL.
     * All of this happens only when the connection enables SQLite foreign key enforcement.
     */
    private static final TableSchema projectsTable = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)}), f0_2.i());
    /**
     * One row per project–account pair, holding that pair's certificate data. Deleting either side
     * drops the row, so `project_attached_to_account` stops listing the project.
     */
    private static final TableSchema projectToAccountTable = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}), f0_2.i());
    /**
     * Only `encryptedPassword` is mandatory. The token columns may be NULL.
     */
    private static final TableSchema accountsTable = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Both references use SET NULL, so deleting the current project or account keeps this row with
     * a NULL link instead of removing it. The `state` view's LEFT JOINs then yield NULL project or
     * account columns.
     */
    private static final TableSchema rawStateTable = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)}), f0_2.l(PairsKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), PairsKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")));
    /**
     * Deleting a switch type cascades to every switch of that type, and through them to their
     * scenes.
     */
    private static final TableSchema switchTypesTable = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Deleting a gateway type cascades to every gateway of that type.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.i());
    /**
     * Deleting a sensor type cascades to every sensor of that type, and through them to
     * `sensor_to_light` and the daylight links.
     */
    private static final TableSchema sensorTypesTable = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)}), f0_2.i());
    /**
     * Nothing makes `button_index` unique per switch, so two scenes may share a button.
     */
    private static final TableSchema scenesTable = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.f(PairsKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")));
    /**
     * The unique pair (`scene_id`, `light_id`) allows one level per light per scene. A second row
     * for the same light and scene fails.
     */
    private static final TableSchema sceneByLightTable = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), PairsKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")));
    /**
     * Deleting the zone or the sensor type deletes the sensor, and with it its `sensor_to_light`
     * and `daylight_area_to_sensor` rows.
     */
    private static final TableSchema sensorsTable = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true), new ColumnDefinition("zgp_model_id", "INTEGER", true), new ColumnDefinition("zgp_command_list_payload", "TEXT", true), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.l(PairsKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * The pair key allows each sensor–light link once. Deleting either device removes the link.
     */
    private static final TableSchema sensorToLightTable = new TableSchema("sensor_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)}), f0_2.i());
    /**
     * `key` is not unique per configuration, so the same key can appear more than once for one
     * configuration.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)}), f0_2.f(PairsKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * Same layout as `configuration_properties`, tied to templates: deleting a template deletes
     * its properties.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)}), f0_2.f(PairsKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * Deleting a template keeps its configurations but sets `template_id` to NULL. Deleting a
     * configuration sets `configuration_id` on lights and `last_applied_configuration` on groups
     * and zones to NULL.
     */
    private static final TableSchema configurationsTable = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", p_2.n(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), f0_2.f(PairsKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * Views use plain CREATE VIEW, unlike the IF NOT EXISTS on tables, so creating one that
     * already exists raises an error. Columns such as `zgp_group_id` and `zone_id` are left
     * unqualified because `switch_types` has no column of that name. Adding one to `switch_types`
     * would make the view ambiguous. The inner JOIN drops any switch whose type row is missing.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
    /**
     * One output row per `raw_state` row, even when its project or account is NULL. Of the
     * account's secrets only `encryptedPassword` is exposed. The token columns must be read from
     * `accounts`.
     */
    private static final ViewSchema stateView = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
    /**
     * Project ids linked to the account named in `raw_state`. A NULL `account_id` matches nothing,
     * and the result is empty. This view and the other `*_attached_to_account` views are used with
     * `IN view_name`, which SQLite accepts only for a single-column source. Each must keep exactly
     * one column.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
    /**
     * Groups whose project is in `project_attached_to_account`, the next step of the account
     * chain.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
    /**
     * Zones whose group is in `group_attached_to_account`. Lights, switches and daylight areas all
     * filter through this view.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
    /**
     * Lights whose zone is in `zone_attached_to_account`.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * Switches whose zone is in `zone_attached_to_account`.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * Filters on the plain `zone_id` of `daylight_areas`. An area whose zone was deleted simply
     * drops out of the view, since no cascade removed it.
     */
    private static final ViewSchema daylightZoneAttachedToAccountView = new ViewSchema("daylight_zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * The unqualified columns (`mac_address`, `serial_number`, `zone_id` and others) stay
     * unambiguous only while `gateway_types` has no columns of those names. Name and audit columns
     * exist in both tables and are qualified for that reason.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
    /**
     * `created_at`, `updated_at` and `updated_by` are unqualified here. That works only because
     * `sensor_types` has no such columns, and adding them there would break this view.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");

    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }

    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    public static final ViewSchema getDaylightZoneAttachedToAccountView() {
        return daylightZoneAttachedToAccountView;
    }
}
