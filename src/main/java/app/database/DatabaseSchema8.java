/*
 * Defines the local database's tables and views as private static constants, built once when the
 * class is initialised. Each table has four parts: its name, a create statement, a column list,
 * and a map from each index name to that index's create statement. Each view has its name and a
 * create statement. Create statements write `{{TABLE_NAME}}` or `{{VIEW_NAME}}` where their own
 * name would go, but foreign keys and view bodies name other tables and views literally, so those
 * names must stay as written. Column lists follow the create statement's column order, and the
 * boolean is true exactly where the statement omits NOT NULL. Only the daylight_areas definition
 * is exposed, through the static getter.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * Table and view definitions (columns, indices and create statements) of the local database schema.
 */
public abstract class DatabaseSchema8 {
    /**
     * The lights table has a unique index on mac_address, so inserting a second light with an
     * existing mac_address fails. Deleting its zone deletes the light, and that delete cascades on
     * to the scene_by_light, sensor_to_light and daylight_area_to_light rows that name it.
     * Deleting its configuration only sets configuration_id to null. Every insert must supply
     * uuid, device_12NC, device_tag, ble_mac_address, operational_certificate and
     * operational_encrypted_pk, because all of them are NOT NULL.
     */
    private static final TableSchema lightsTable = new TableSchema(
        "lights",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}),
        MapsKt.mapOf(TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * A switch needs a zone and a switch type, and both foreign keys cascade on delete. Removing
     * one switch_types row therefore removes every switch of that type. Through scenes, it also
     * removes their scenes and the scene_by_light rows of those scenes. Only zgp_group_id is
     * required among the zgp columns; zgp_device_id and zgp_key may be null.
     */
    private static final TableSchema switchesTable = new TableSchema(
        "switches",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * The unique index on name covers the whole gateways table, not each zone. For example, a
     * gateway named "A" in zone 1 blocks a second "A" in zone 2. Unlike lights, mac_address here
     * may be null. Deleting the zone or the gateway_types row deletes the gateway. Only name and
     * zone_id are indexed, not type_id.
     */
    private static final TableSchema gatewaysTable = new TableSchema(
        "gateways",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")));
    /**
     * Groups belong to a project and disappear with it, while deleting the configuration in
     * last_applied_configuration only nulls that column. The unique index pairs name with
     * project_id. Because name is nullable and NULLs count as distinct in a unique index, several
     * unnamed groups can share one project. Every network column (key, PAN id, channel, power,
     * stack profile, node type, update id) is NOT NULL, so a group row always carries a full
     * network setting.
     */
    private static final TableSchema groupsTable = new TableSchema(
        "groups",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")));
    /**
     * Zones carry two unique indexes scoped by group_id. Names must differ within a group, with
     * NULL names exempt. zcl_zone_id values must also differ within a group. For example,
     * zcl_zone_id 1 may appear in group 3 and in group 4, but a second 1 in group 3 is rejected.
     * Deleting a group cascades to its zones and from there to every table keyed on zone_id.
     */
    private static final TableSchema zonesTable = new TableSchema(
        "zones",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")));
    /**
     * This table's key column is daylight_area_id, not id, and both link tables reference that
     * column. The map is empty because the table declares no secondary index. Rows go away with
     * their zone.
     */
    private static final TableSchema daylightAreasTable = new TableSchema(
        "daylight_areas",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("area_address", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false)}),
        MapsKt.emptyMap());
    /**
     * This table links daylight_area_id to a light: its column named id references lights.id.
     * Besides the composite primary key, a unique index on id alone limits each light to one
     * daylight area. For example, inserting (1, 7) and then (2, 7) fails on that index even though
     * the primary key would accept both.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema(
        "daylight_area_to_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}),
        MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * This table has the same shape as daylight_area_to_light, but its id column references
     * sensors.id. The unique index on id lets each sensor belong to at most one daylight area.
     * Deleting the area or the sensor removes the link.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema(
        "daylight_area_to_sensor",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}),
        MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * Energy reports have no foreign keys of their own. Other tables point at them: measurements
     * through energy_report_id, and the two link tables through report_id. Deleting a report
     * therefore removes its measurements and links as well.
     */
    private static final TableSchema energyReportsTable = new TableSchema(
        "energy_reports",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Each measurement belongs to one report and is deleted with it; energy_report_id is indexed
     * for lookups by report. device_name, device_address and bridge_device_address are plain NOT
     * NULL text with no foreign key, so no lights or gateways row is tied to a measurement. All
     * four energy and burning-hours values are REAL and required.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema(
        "energy_report_measurements",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")));
    /**
     * The composite primary key (report_id, group_id) admits each report–group pair once. Deleting
     * either the report or the group deletes the link row. No further index is declared, so the
     * map is empty.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema(
        "energy_report_to_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * This is the same pairing as energy_report_to_group but with zones. The (report_id, zone_id)
     * primary key admits each pair once, and deleting either side removes the link.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema(
        "energy_report_to_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Projects have no index, so name is required but not unique. Deleting a project cascades to
     * groups, project_to_account, iot_backup_metadata_project, iot_backup_incomplete_device and
     * project_local_data. The same delete only nulls raw_state.project_id. The site_ca certificate
     * and encrypted key are required BLOBs.
     */
    private static final TableSchema projectsTable = new TableSchema(
        "projects",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)}),
        MapsKt.emptyMap());
    /**
     * Each project–account pair appears once, under the composite primary key. Every link must
     * supply its own operational certificate and encrypted key as BLOBs. The link row is deleted
     * with either the project or the account.
     */
    private static final TableSchema projectToAccountTable = new TableSchema(
        "project_to_account",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}),
        MapsKt.emptyMap());
    /**
     * Accounts require name and encryptedPassword; the access and refresh token BLOBs may be null.
     * No unique index is declared on name. Deleting an account cascades to project_to_account and
     * sets raw_state.account_id to null.
     */
    private static final TableSchema accountsTable = new TableSchema(
        "accounts",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Both references are nullable and use ON DELETE SET NULL. A raw_state row therefore survives
     * the deletion of its project or account, with null in that column. Both columns are indexed,
     * and the state and project_attached_to_account views read this table.
     */
    private static final TableSchema rawStateTable = new TableSchema(
        "raw_state",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)}),
        MapsKt.mapOf(TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")));
    /**
     * scene_count and name are required, while brand, model, switch_identification and
     * translation_table may be null. Deleting a switch type cascades to all switches that use it.
     */
    private static final TableSchema switchTypesTable = new TableSchema(
        "switch_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Gateway types require name, brand and model. Deleting one cascades to every gateway whose
     * type_id points at it.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema(
        "gateway_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Unlike switch_types and gateway_types, this table has no created_at, updated_at or
     * updated_by columns. That absence decides how sensors_with_type resolves its unqualified
     * timestamp columns.
     */
    private static final TableSchema sensorTypesTable = new TableSchema(
        "sensor_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Each scene belongs to one switch and is removed with it. Only switch_id is indexed.
     * light_level is required and color_temperature_level optional, the same split that
     * scene_by_light uses.
     */
    private static final TableSchema scenesTable = new TableSchema(
        "scenes",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")));
    /**
     * The unique index (scene_id, light_id) allows one row per light per scene. For example, a
     * second row for scene 2 and light 9 is rejected. Deleting the scene or the light deletes the
     * row.
     */
    private static final TableSchema sceneByLightTable = new TableSchema(
        "scene_by_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")));
    /**
     * Sensors need a zone and a sensor type, and both cascade on delete. The zgp payload text
     * columns and their length columns are separate, nullable columns. zone_id and type_id are
     * indexed for lookups.
     */
    private static final TableSchema sensorsTable = new TableSchema(
        "sensors",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true), new ColumnDefinition("zgp_model_id", "INTEGER", true), new ColumnDefinition("zgp_command_list_payload", "TEXT", true), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * This table is a many-to-many link whose composite primary key admits each sensor–light pair
     * once. Deleting the sensor or the light removes the pair. The map is empty because no other
     * index is declared.
     */
    private static final TableSchema sensorToLightTable = new TableSchema(
        "sensor_to_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)}),
        MapsKt.emptyMap());
    /**
     * Each property row stores key and value as TEXT, next to an INTEGER type column. It belongs
     * to one configuration and is deleted with it. configuration_id is indexed, but there is no
     * uniqueness on (configuration_id, key).
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema(
        "configuration_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)}),
        MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * This table has the same key/value/type shape as configuration_properties, tied to templates
     * instead. Deleting a template deletes its properties.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema(
        "template_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)}),
        MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * template_id is nullable with ON DELETE SET NULL, so a configuration outlives its template.
     * Lights, groups and zones point here with SET NULL, and configuration_properties point here
     * with CASCADE. For example, deleting configuration 5 removes its properties and leaves null
     * wherever lights, groups or zones named 5.
     */
    private static final TableSchema configurationsTable = new TableSchema(
        "configurations",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * The unique index makes template names distinct. Deleting a template removes its
     * template_properties but only nulls configurations.template_id.
     */
    private static final TableSchema templatesTable = new TableSchema(
        "templates",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")));
    /**
     * The primary key is project_id, not the TEXT id column, so each project has at most one
     * metadata row. e_tag and synced_at are required, while location and synced_by may be null.
     * The row is deleted with its project.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema(
        "iot_backup_metadata_project",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * This is the same layout as the project metadata but keyed by group_id. It allows one row per
     * group, deleted with the group.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema(
        "iot_backup_metadata_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * This is the same layout again, keyed by zone_id. It allows one row per zone, deleted with
     * the zone.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema(
        "iot_backup_metadata_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}),
        MapsKt.emptyMap());
    /**
     * Rows hold ble_address and parent_uuid as plain required text, with no foreign key to lights.
     * zigbee_address may be null. Each row belongs to a project and is deleted with it.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema(
        "iot_backup_incomplete_device",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", false), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)}),
        MapsKt.emptyMap());
    /**
     * project_id is the primary key, so each project has at most one row here. The row cascades
     * away with the project. Unlike most tables here, it has no updated_by column.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema(
        "project_local_data",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)}),
        MapsKt.emptyMap());
    /**
     * The inner JOIN lists only switches whose type_id matches a switch_types row. Unqualified
     * columns such as zgp_key and zone_id resolve to switches because switch_types has no such
     * columns. created_at, updated_at and updated_by exist in both tables, so they are qualified.
     * The type's copies come out with a type_ prefix.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema(
        "switches_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
    /**
     * The view yields one row per raw_state row. Both joins are LEFT JOINs, so a null reference
     * keeps the row with nulls instead of dropping it. For example, raw_state (1, null, 4) gives
     * null project_* columns beside account 4's columns. Of the account secrets, it exposes
     * encryptedPassword but not the token columns.
     */
    private static final ViewSchema stateView = new ViewSchema(
        "state",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
    /**
     * The view selects project_id for each project_to_account row whose account_id appears in
     * raw_state. A null raw_state.account_id matches nothing under the inner join. Two raw_state
     * rows with the same account repeat each project id, which the IN tests in the views below
     * ignore.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema(
        "project_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
    /**
     * The view returns ids of groups whose project_id is in project_attached_to_account. It uses
     * `IN` against a one-column view, the first link of the group → zone → device chain.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema(
        "group_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
    /**
     * The view returns ids of zones whose group_id is in group_attached_to_account. A zone thus
     * qualifies through the chain group, project, project_to_account and raw_state.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema(
        "zone_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
    /**
     * The view returns ids of lights whose zone_id is in zone_attached_to_account, under the
     * column name light_id.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema(
        "light_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * The view returns ids of switches whose zone_id is in zone_attached_to_account, under the
     * column name switch_id.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema(
        "switch_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * The view returns daylight_area_id of each area whose zone_id is in zone_attached_to_account.
     * It uses that column because the table has no id column.
     */
    private static final ViewSchema solnoTixAttachedToAccountView = new ViewSchema(
        "daylight_area_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * gateways.name is qualified because gateway_types also has name; the type's value comes out
     * as type_name. Unqualified mac_address, serial_number and zone_id exist only in gateways. The
     * inner JOIN drops gateways with no matching type row.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema(
        "gateways_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
    /**
     * created_at, updated_at and updated_by are left unqualified and resolve to sensors, because
     * sensor_types has none of them. Unlike the switch and gateway views, this view therefore has
     * no type_created_at or other type timestamp columns.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema(
        "sensors_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");

    /**
     * Returns the single shared daylight_areas definition, the same instance on every call.
     */
    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }
}
