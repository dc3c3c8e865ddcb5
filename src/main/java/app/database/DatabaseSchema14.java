/*
 * Holds, as static constants, the SQL text and column metadata for the app's tables and views.
 * Each table is a TableSchema made of a name, a CREATE TABLE statement, a column list and an index
 * map; each view is a ViewSchema made of a name and a CREATE VIEW statement. Each statement writes
 * its own object's name as a {{TABLE_NAME}} or {{VIEW_NAME}} placeholder, but it writes every
 * table or view it refers to by literal name, so those names must stay as written for the foreign
 * keys and joins to resolve. Foreign keys form a tree rooted at projects: projects own groups,
 * groups own zones, and zones own lights, switches, gateways, sensors and daylight areas, with ON
 * DELETE CASCADE carrying a deletion down the chain. The views read the tables and partly each
 * other, and callers reach every constant only through the static getters.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Abstract and made only of static members, so it is not instantiated directly and serves as a
 * holder for the schema constants. In every TableSchema the column list follows the DDL's column
 * order. The third ColumnDefinition argument is false where the DDL says NOT NULL and true where
 * the column may hold NULL. A change to a column has to be made in the DDL string and in the list,
 * with the same name, type and flag.
 */
public abstract class DatabaseSchema14 {
    /**
     * Each light belongs to a zone, so deleting the zone deletes the light. It may also point at a
     * configuration, and deleting that configuration sets configuration_id to NULL rather than
     * removing the light. mac_address is NOT NULL and has a unique index, so two lights cannot
     * share one. ble_mac_address is also required but is not unique. For example, fw_revision is
     * TEXT with no NOT NULL, so its ColumnDefinition carries true, while uuid is TEXT NOT NULL and
     * carries false.
     */
    private static final TableSchema lightsTable = new TableSchema(
        "lights",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, " +
        "`zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` " +
        "INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `operational_certificate` " +
        "BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` " +
        "BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, " +
        "`brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, " +
        "`energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, " +
        "`dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, " +
        "`commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, " +
        "FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
        "FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("mac_address", "TEXT", false),
            new ColumnDefinition("name", "TEXT", true),
            new ColumnDefinition("short_address", "TEXT", false),
            new ColumnDefinition("light_type", "TEXT", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("configuration_id", "INTEGER", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true),
            new ColumnDefinition("fw_revision", "TEXT", true),
            new ColumnDefinition("cwp_version", "TEXT", true),
            new ColumnDefinition("operational_certificate", "BLOB", true),
            new ColumnDefinition("uuid", "TEXT", false),
            new ColumnDefinition("device_12NC", "TEXT", false),
            new ColumnDefinition("device_tag", "TEXT", false),
            new ColumnDefinition("ble_mac_address", "BLOB", false),
            new ColumnDefinition("zigbee_install_code", "BLOB", true),
            new ColumnDefinition("extended_mac_address", "BLOB", true),
            new ColumnDefinition("proof_of_ownership", "BLOB", true),
            new ColumnDefinition("brightness_level", "INTEGER", true),
            new ColumnDefinition("task_level", "INTEGER", true),
            new ColumnDefinition("is_turned_on", "INTEGER", true),
            new ColumnDefinition("calibrated_point", "INTEGER", true),
            new ColumnDefinition("energy_value", "REAL", true),
            new ColumnDefinition("burning_hours", "REAL", true),
            new ColumnDefinition("color_temperature_min", "REAL", true),
            new ColumnDefinition("color_temperature_max", "REAL", true),
            new ColumnDefinition("dimming_level_min", "INTEGER", true),
            new ColumnDefinition("dimming_level_max", "INTEGER", true),
            new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true),
            new ColumnDefinition("commissioning_status_turned_on", "INTEGER", false),
            new ColumnDefinition("commissioning_status_assigned_to_endpoints", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
            TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
            TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
        )
    );
    /**
     * Each switch belongs to a zone and to a switch type, and both links are ON DELETE CASCADE.
     * Deleting one switch_types row therefore deletes every switch of that type, and through
     * scenes, scene_by_light and light_to_switch it also deletes their scenes and light links. All
     * zgp_* columns are NOT NULL except the four zgp_sink_* ones. The same column set appears in
     * sensors and is copied by name into switches_with_type, so renaming a column here also needs
     * that view changed. No unique index exists, so the schema allows two switches with the same
     * zgp_source_id.
     */
    private static final TableSchema switchesTable = new TableSchema(
        "switches",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` " +
        "INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, " +
        "`zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` " +
        "INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` " +
        "TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, " +
        "`zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` " +
        "TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT " +
        "NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, " +
        "`zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` " +
        "INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
        "FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("type_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true),
            new ColumnDefinition("zgp_options", "INTEGER", false),
            new ColumnDefinition("zgp_source_id", "INTEGER", false),
            new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false),
            new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false),
            new ColumnDefinition("zgp_device_id", "INTEGER", false),
            new ColumnDefinition("zgp_gpdf_options", "INTEGER", false),
            new ColumnDefinition("zgp_ext_options", "INTEGER", false),
            new ColumnDefinition("zgp_key", "TEXT", false),
            new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false),
            new ColumnDefinition("zgp_app_info", "INTEGER", false),
            new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false),
            new ColumnDefinition("zgp_model_id", "INTEGER", false),
            new ColumnDefinition("zgp_command_list_payload", "TEXT", false),
            new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false),
            new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false),
            new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false),
            new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true),
            new ColumnDefinition("zgp_sink_alias", "INTEGER", true),
            new ColumnDefinition("zgp_sink_security_options", "INTEGER", true),
            new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
            TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
        )
    );
    /**
     * The unique index on name covers the whole table, not each zone, so a gateway name can be
     * used only once across all zones. mac_address, serial_number and firmware_id may be NULL.
     * Deleting the zone or the gateway type deletes the gateway. Only name and zone_id are
     * indexed. gateways_with_type reads mac_address, short_address, serial_number and firmware_id
     * without a table prefix, which works only while gateway_types has no columns with those
     * names.
     */
    private static final TableSchema gatewaysTable = new TableSchema(
        "gateways",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, " +
        "`firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER " +
        "NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES " +
        "`zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES " +
        "`gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("mac_address", "TEXT", true),
            new ColumnDefinition("short_address", "TEXT", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("serial_number", "TEXT", true),
            new ColumnDefinition("firmware_id", "TEXT", true),
            new ColumnDefinition("type_id", "INTEGER", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"),
            TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
        )
    );
    /**
     * Groups hang from a project and are deleted with it. last_applied_configuration becomes NULL
     * when that configuration is deleted. The unique index on (name, project_id) keeps names
     * unique within a project. Because name is nullable and SQLite counts NULLs in a unique index
     * as distinct, several unnamed groups can share a project. Inserting (NULL, 5) twice succeeds,
     * while inserting ('Hall', 5) twice fails on the second row. Every network column is NOT NULL,
     * so a group row cannot be inserted without all of them.
     */
    private static final TableSchema groupsTable = new TableSchema(
        "groups",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, " +
        "`is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, " +
        "`network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER " +
        "NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` " +
        "TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, " +
        "FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
        "FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE " +
        "ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", true),
            new ColumnDefinition("project_id", "INTEGER", false),
            new ColumnDefinition("last_applied_configuration", "INTEGER", true),
            new ColumnDefinition("is_auto_created", "INTEGER", false),
            new ColumnDefinition("task_level", "INTEGER", false),
            new ColumnDefinition("network_key", "TEXT", false),
            new ColumnDefinition("network_pan_id", "INTEGER", false),
            new ColumnDefinition("radio_tx_power", "INTEGER", false),
            new ColumnDefinition("network_channel", "INTEGER", false),
            new ColumnDefinition("stack_profile", "INTEGER", false),
            new ColumnDefinition("node_type", "INTEGER", false),
            new ColumnDefinition("network_update_id", "TEXT", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
            TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
            TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")
        )
    );
    /**
     * Zones belong to a group and are deleted with it, and last_applied_configuration is cleared
     * when that configuration is deleted. Two unique indexes apply within each group. zcl_zone_id
     * is NOT NULL, so its index always applies: value 3 may appear once in group 1 and again in
     * group 2, but not twice in group 1. name is nullable, so unnamed zones are not limited by the
     * name index, as in groups. Deleting a zone cascades to its lights, switches, gateways,
     * sensors, daylight areas, energy_report_to_zone rows and iot_backup_metadata_zone row.
     */
    private static final TableSchema zonesTable = new TableSchema(
        "zones",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, " +
        "`last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER " +
        "NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, " +
        "FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
        "FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE " +
        "ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", true),
            new ColumnDefinition("zcl_zone_id", "INTEGER", false),
            new ColumnDefinition("group_id", "INTEGER", false),
            new ColumnDefinition("last_applied_configuration", "INTEGER", true),
            new ColumnDefinition("task_level", "INTEGER", false),
            new ColumnDefinition("is_auto_created", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
            TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"),
            TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
            TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")
        )
    );
    /**
     * Unlike most tables, its key column is daylight_area_id rather than id. The link tables, the
     * backup metadata table and daylight_area_attached_to_account all refer to it by that name.
     * The index map is empty, so zone_id is not indexed here as it is in lights and switches.
     * area_address is required but is not unique.
     */
    private static final TableSchema daylightAreasTable = new TableSchema(
        "daylight_areas",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT " +
        "NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` " +
        "INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) " +
        "REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("daylight_area_id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", true),
            new ColumnDefinition("area_address", "INTEGER", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Links daylight areas to lights. Its id column holds a lights.id value. The primary key alone
     * would allow a light in several areas, but the extra unique index on id limits each light to
     * one area. After inserting (1, 7), inserting (2, 7) fails on that index even though the pair
     * is new. Deleting either the area or the light removes the link row.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema(
        "daylight_area_to_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER " +
        "NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES " +
        "`daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) " +
        "REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("daylight_area_id", "INTEGER", false),
            new ColumnDefinition("id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")
        )
    );
    /**
     * Same pattern as the light links, but here id holds a sensors.id value. The unique index on
     * id means a sensor belongs to at most one daylight area: with (4, 9) present, inserting (5,
     * 9) is rejected. The link row goes away when either the area or the sensor is deleted.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema(
        "daylight_area_to_sensor",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER " +
        "NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES " +
        "`daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) " +
        "REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("daylight_area_id", "INTEGER", false),
            new ColumnDefinition("id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")
        )
    );
    /**
     * Has no outgoing foreign keys. Both timestamp and referent_timestamp are required.
     * energy_report_measurements, energy_report_to_group and energy_report_to_zone all cascade
     * from it, so deleting a report removes its measurements and its group and zone links.
     */
    private static final TableSchema energyReportsTable = new TableSchema(
        "energy_reports",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
        "`updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("timestamp", "INTEGER", false),
            new ColumnDefinition("referent_timestamp", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Each measurement belongs to one report and is deleted with it. Device identity is stored as
     * plain text in device_name, device_address and bridge_device_address, with no foreign key to
     * lights or gateways. Measurements therefore remain after a device is deleted, and they keep
     * the old text if the device is renamed. All four energy and burning-hours values are REAL NOT
     * NULL, so a measurement needs both current and referent figures.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema(
        "energy_report_measurements",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` " +
        "REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` " +
        "REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, " +
        "`bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, " +
        "`energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` " +
        "INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES " +
        "`energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("timestamp", "INTEGER", false),
            new ColumnDefinition("current_energy_value", "REAL", false),
            new ColumnDefinition("referent_energy_value", "REAL", false),
            new ColumnDefinition("current_burning_hours_value", "REAL", false),
            new ColumnDefinition("referent_burning_hours_value", "REAL", false),
            new ColumnDefinition("device_name", "TEXT", false),
            new ColumnDefinition("device_address", "TEXT", false),
            new ColumnDefinition("bridge_device_address", "TEXT", false),
            new ColumnDefinition("referent_timestamp", "INTEGER", false),
            new ColumnDefinition("energy_report_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")
        )
    );
    /**
     * Joins reports to groups. The composite primary key allows each (report_id, group_id) pair
     * only once, and it is the only index on the table. Deleting the report or the group removes
     * the row. The row carries its own created_at, updated_at and updated_by columns, unlike the
     * daylight-area and light link tables.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema(
        "energy_report_to_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER " +
        "NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, " +
        "PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE " +
        "CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("report_id", "INTEGER", false),
            new ColumnDefinition("group_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Mirrors energy_report_to_group for zones. The pair (report_id, zone_id) is unique. The row
     * also disappears when the zone is deleted, which includes a zone removed because its group or
     * project was deleted.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema(
        "energy_report_to_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER " +
        "NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, " +
        "PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE " +
        "CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("report_id", "INTEGER", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Root of the ownership tree. Deleting a project cascades to its groups and everything under
     * them, and to project_to_account, iot_backup_metadata_project, iot_backup_incomplete_device
     * and project_local_data. raw_state.project_id is set to NULL instead. name is required but
     * has no unique index. Both site CA columns are BLOB NOT NULL, so a project row cannot be
     * inserted without them.
     */
    private static final TableSchema projectsTable = new TableSchema(
        "projects",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER " +
        "NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB " +
        "NOT NULL)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("description", "TEXT", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true),
            new ColumnDefinition("site_ca_certificate", "BLOB", false),
            new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Links projects and accounts many-to-many. The primary key allows one row per (project_id,
     * account_id) pair, and the row carries that pair's certificate and encrypted key, both
     * required. Deleting either side removes the row. project_attached_to_account reads this table
     * to find the projects of the accounts named in raw_state.
     */
    private static final TableSchema projectToAccountTable = new TableSchema(
        "project_to_account",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER " +
        "NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, " +
        "PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("project_id", "INTEGER", false),
            new ColumnDefinition("account_id", "INTEGER", false),
            new ColumnDefinition("operational_certificate", "BLOB", false),
            new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
        }),
        MapsKt.emptyMap()
    );
    /**
     * name is required but has no unique index in this schema. encryptedPassword is required,
     * while the two token blobs may be NULL. The camel-case column names are referred to by exact
     * spelling, for example in the state view. Deleting an account cascades to project_to_account
     * and sets raw_state.account_id to NULL.
     */
    private static final TableSchema accountsTable = new TableSchema(
        "accounts",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, " +
        "`encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, " +
        "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("display_name", "TEXT", true),
            new ColumnDefinition("encryptedPassword", "BLOB", false),
            new ColumnDefinition("encryptedAccessToken", "BLOB", true),
            new ColumnDefinition("encryptedRefreshToken", "BLOB", true),
            new ColumnDefinition("avatar_resource", "TEXT", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Each row names a project and an account, which the state and project_attached_to_account
     * views expand. Both references are nullable and use ON DELETE SET NULL, so deleting the
     * project or the account keeps the raw_state row and only clears that link. Nothing in the
     * schema limits the table to one row, and the views return one result per raw_state row.
     */
    private static final TableSchema rawStateTable = new TableSchema(
        "raw_state",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) " +
        "ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) " +
        "ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("project_id", "INTEGER", true),
            new ColumnDefinition("account_id", "INTEGER", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
            TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")
        )
    );
    /**
     * Deleting a type deletes every switch of that type, and with them their scenes and light
     * links. scene_count is required; brand, model, switch_identification and translation_table
     * may be NULL. switches_with_type copies these columns with a type_ prefix, so a rename here
     * must be repeated there.
     */
    private static final TableSchema switchTypesTable = new TableSchema(
        "switch_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, " +
        "`switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, " +
        "`updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("scene_count", "INTEGER", false),
            new ColumnDefinition("brand", "TEXT", true),
            new ColumnDefinition("model", "TEXT", true),
            new ColumnDefinition("switch_identification", "TEXT", true),
            new ColumnDefinition("translation_table", "TEXT", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Unlike switch_types, brand and model are NOT NULL here. Deleting a type cascades to every
     * gateway that uses it. gateways_with_type exposes these columns with a type_ prefix.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema(
        "gateway_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT " +
        "NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("brand", "TEXT", false),
            new ColumnDefinition("model", "TEXT", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Unlike the other type tables, it has no created_at, updated_at or updated_by columns.
     * sensors_with_type relies on this to read those columns from sensors without a prefix.
     * Deleting a sensor type cascades to its sensors and, from them, to light_to_sensor and
     * daylight_area_to_sensor rows.
     */
    private static final TableSchema sensorTypesTable = new TableSchema(
        "sensor_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, " +
        "`sensor_type_identification` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("brand", "TEXT", false),
            new ColumnDefinition("model", "TEXT", false),
            new ColumnDefinition("sensor_type_identification", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Scenes belong to a switch and are deleted with it. button_index and light_level are
     * required, and color_temperature_level may be NULL. There is no unique index on (switch_id,
     * button_index), so the schema allows two scenes for the same button of one switch.
     */
    private static final TableSchema scenesTable = new TableSchema(
        "scenes",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, " +
        "`color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
        "`updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON " +
        "DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("switch_id", "INTEGER", false),
            new ColumnDefinition("button_index", "INTEGER", false),
            new ColumnDefinition("light_level", "INTEGER", false),
            new ColumnDefinition("color_temperature_level", "REAL", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
        )
    );
    /**
     * Each row pairs a scene with a light and carries its own light_level and optional
     * color_temperature_level. The unique index on (scene_id, light_id) allows at most one row per
     * light per scene: a second (12, 3) insert fails. Deleting the scene or the light removes the
     * row.
     */
    private static final TableSchema sceneByLightTable = new TableSchema(
        "scene_by_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, " +
        "`color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
        "`updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON " +
        "DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON " +
        "DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("scene_id", "INTEGER", false),
            new ColumnDefinition("light_id", "INTEGER", false),
            new ColumnDefinition("light_level", "INTEGER", false),
            new ColumnDefinition("color_temperature_level", "REAL", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"),
            TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")
        )
    );
    /**
     * Uses the same zgp_* column layout and nullability as switches. The difference is that
     * type_id references sensor_types, and the table is referenced by light_to_sensor and
     * daylight_area_to_sensor. Deleting the zone or the sensor type deletes the sensor, and that
     * in turn removes its light and daylight-area links.
     */
    private static final TableSchema sensorsTable = new TableSchema(
        "sensors",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
        "`updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, " +
        "`zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, " +
        "`zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, " +
        "`zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, " +
        "`zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, " +
        "`zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, " +
        "`zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, " +
        "`zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT " +
        "NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, " +
        "`zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, " +
        "`zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("type_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true),
            new ColumnDefinition("zgp_options", "INTEGER", false),
            new ColumnDefinition("zgp_source_id", "INTEGER", false),
            new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false),
            new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false),
            new ColumnDefinition("zgp_device_id", "INTEGER", false),
            new ColumnDefinition("zgp_gpdf_options", "INTEGER", false),
            new ColumnDefinition("zgp_ext_options", "INTEGER", false),
            new ColumnDefinition("zgp_key", "TEXT", false),
            new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false),
            new ColumnDefinition("zgp_app_info", "INTEGER", false),
            new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false),
            new ColumnDefinition("zgp_model_id", "INTEGER", false),
            new ColumnDefinition("zgp_command_list_payload", "TEXT", false),
            new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false),
            new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false),
            new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false),
            new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true),
            new ColumnDefinition("zgp_sink_alias", "INTEGER", true),
            new ColumnDefinition("zgp_sink_security_options", "INTEGER", true),
            new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
            TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
        )
    );
    /**
     * Stores key/value rows with an integer type for one configuration, and they are deleted with
     * it. key, value and type are all required. No unique index covers (configuration_id, key), so
     * the same key can appear twice for one configuration.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema(
        "configuration_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
        "`configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES " +
        "`configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("value", "TEXT", false),
            new ColumnDefinition("key", "TEXT", false),
            new ColumnDefinition("type", "INTEGER", false),
            new ColumnDefinition("configuration_id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
        )
    );
    /**
     * Same layout as configuration_properties, but owned by a template through template_id. The
     * rows cascade when the template is deleted, and a key may repeat within one template.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema(
        "template_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
        "`template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES " +
        "`templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("value", "TEXT", false),
            new ColumnDefinition("key", "TEXT", false),
            new ColumnDefinition("type", "INTEGER", false),
            new ColumnDefinition("template_id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
        )
    );
    /**
     * template_id is nullable and uses ON DELETE SET NULL, so a configuration remains after its
     * template is deleted. Deleting a configuration cascades to its configuration_properties. It
     * also sets lights.configuration_id and the last_applied_configuration columns of groups and
     * zones to NULL.
     */
    private static final TableSchema configurationsTable = new TableSchema(
        "configurations",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, " +
        "`updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES " +
        "`templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("timestamp", "INTEGER", false),
            new ColumnDefinition("template_id", "INTEGER", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
        )
    );
    /**
     * name is NOT NULL with a unique index. Unlike groups and zones, there is no NULL exception,
     * so every template name appears exactly once. Deleting a template removes its
     * template_properties and clears template_id in configurations.
     */
    private static final TableSchema templatesTable = new TableSchema(
        "templates",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, " +
        "`updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("description", "TEXT", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")
        )
    );
    /**
     * The primary key is project_id, so each project has at most one metadata row, and the row is
     * deleted with the project. The TEXT id column is not a key and has no uniqueness rule. name,
     * id, e_tag and synced_at are required; location and synced_by may be NULL. The group, zone
     * and daylight-area variants repeat this layout with a different owner column.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema(
        "iot_backup_metadata_project",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` " +
        "TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` " +
        "INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` " +
        "TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE " +
        "CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("id", "TEXT", false),
            new ColumnDefinition("e_tag", "TEXT", false),
            new ColumnDefinition("location", "TEXT", true),
            new ColumnDefinition("synced_at", "INTEGER", false),
            new ColumnDefinition("synced_by", "TEXT", true),
            new ColumnDefinition("project_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Keyed by group_id, so each group has at most one row. The row goes away when the group is
     * deleted, whether the group is deleted directly or through its project.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema(
        "iot_backup_metadata_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` " +
        "TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` " +
        "INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` " +
        "TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE " +
        "CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("id", "TEXT", false),
            new ColumnDefinition("e_tag", "TEXT", false),
            new ColumnDefinition("location", "TEXT", true),
            new ColumnDefinition("synced_at", "INTEGER", false),
            new ColumnDefinition("synced_by", "TEXT", true),
            new ColumnDefinition("group_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Keyed by zone_id, so each zone has at most one row. It is removed when the zone is deleted,
     * including a zone removed through its group or project.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema(
        "iot_backup_metadata_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` " +
        "TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` " +
        "INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` " +
        "TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE " +
        "ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("id", "TEXT", false),
            new ColumnDefinition("e_tag", "TEXT", false),
            new ColumnDefinition("location", "TEXT", true),
            new ColumnDefinition("synced_at", "INTEGER", false),
            new ColumnDefinition("synced_by", "TEXT", true),
            new ColumnDefinition("zone_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Keyed by daylight_area_id and referencing daylight_areas.daylight_area_id, not an id column.
     * Each daylight area therefore has at most one row, and it is deleted along with the area.
     */
    private static final TableSchema iotBackupMetadataSolnoTixTable = new TableSchema(
        "iot_backup_metadata_daylight_area",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` " +
        "TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, " +
        "`daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` " +
        "INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY" +
        "(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE " +
        "CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("id", "TEXT", false),
            new ColumnDefinition("e_tag", "TEXT", false),
            new ColumnDefinition("location", "TEXT", true),
            new ColumnDefinition("synced_at", "INTEGER", false),
            new ColumnDefinition("synced_by", "TEXT", true),
            new ColumnDefinition("daylight_area_id", "INTEGER", false),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false),
            new ColumnDefinition("updated_by", "TEXT", true)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Rows have their own autoincrement id and belong to a project, which deletes them with it.
     * ble_address and parent_uuid are required, and zigbee_address may be NULL. parent_uuid has no
     * foreign key, so the database does not check it against any other table.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema(
        "iot_backup_incomplete_device",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "`name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, " +
        "`parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES " +
        "`projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", false),
            new ColumnDefinition("zigbee_address", "TEXT", true),
            new ColumnDefinition("ble_address", "TEXT", false),
            new ColumnDefinition("parent_uuid", "TEXT", false),
            new ColumnDefinition("project_id", "INTEGER", false)
        }),
        MapsKt.emptyMap()
    );
    /**
     * project_id is the primary key, so there is at most one row per project, and the row is
     * deleted with the project. name may be NULL. The table has created_at and updated_at but no
     * updated_by column.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema(
        "project_local_data",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, " +
        "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), " +
        "FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("project_id", "INTEGER", false),
            new ColumnDefinition("name", "TEXT", true),
            new ColumnDefinition("created_at", "INTEGER", false),
            new ColumnDefinition("updated_at", "INTEGER", false)
        }),
        MapsKt.emptyMap()
    );
    /**
     * Links lights and switches many-to-many. The composite primary key rejects a repeated
     * (light_id, switch_id) pair, and each column also has its own index. Deleting either the
     * light or the switch removes the link.
     */
    private static final TableSchema lightToSwitchTable = new TableSchema(
        "light_to_switch",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER " +
        "NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON " +
        "UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("light_id", "INTEGER", false),
            new ColumnDefinition("switch_id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_light_to_switch_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `{{TABLE_NAME}}` (`light_id`)"),
            TuplesKt.to("index_light_to_switch_switch_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
        )
    );
    /**
     * Links lights and sensors many-to-many in the same way as light_to_switch. Each pair appears
     * once, both columns are indexed, and deleting either side removes the row.
     */
    private static final TableSchema lightToSensorTable = new TableSchema(
        "light_to_sensor",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER " +
        "NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) " +
        "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON " +
        "UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(new ColumnDefinition[]{
            new ColumnDefinition("light_id", "INTEGER", false),
            new ColumnDefinition("sensor_id", "INTEGER", false)
        }),
        MapsKt.mapOf(
            TuplesKt.to("index_light_to_sensor_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `{{TABLE_NAME}}` (`light_id`)"),
            TuplesKt.to("index_light_to_sensor_sensor_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `{{TABLE_NAME}}` (`sensor_id`)")
        )
    );
    /**
     * Produces one row per switch with its type's columns. Columns that exist in both tables (id,
     * created_at, updated_at, updated_by) carry the switches. prefix, and type columns get a type_
     * prefix, so no two output columns share a name. zone_id and the zgp_* columns are unprefixed
     * and resolve only because switch_types has none of them. The inner JOIN drops any switch
     * without a matching type. The statement has no IF NOT EXISTS, so the view must not already
     * exist when it runs.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema(
        "switches_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "        switches.id AS id,\n" +
        "        zgp_options,\n" +
        "        zgp_source_id,\n" +
        "        zgp_gpd_security_frm_counter,\n" +
        "        zgp_gpd_cmd_id,\n" +
        "        zgp_device_id,\n" +
        "        zgp_gpdf_options,\n" +
        "        zgp_ext_options,\n" +
        "        zgp_key,\n" +
        "        zgp_gpd_outgoing_counter,\n" +
        "        zgp_app_info,\n" +
        "        zgp_manufacturer_id,\n" +
        "        zgp_model_id,\n" +
        "        zgp_command_list_payload,\n" +
        "        zgp_command_list_payload_length,\n" +
        "        zgp_cluster_list_payload,\n" +
        "        zgp_cluster_list_payload_length,\n" +
        "        zgp_sink_group_alias,\n" +
        "        zgp_sink_alias,\n" +
        "        zgp_sink_security_options,\n" +
        "        zgp_sink_gpd_security_frame_count,\n" +
        "        zone_id,\n" +
        "        switches.created_at,\n" +
        "        switches.updated_at,\n" +
        "        switches.updated_by,\n" +
        "        type.id AS type_id,\n" +
        "        type.name AS type_name,\n" +
        "        type.scene_count AS type_scene_count,\n" +
        "        type.model AS type_model,\n" +
        "        type.brand AS type_brand,\n" +
        "        type.switch_identification AS type_switch_identification,\n" +
        "        type.translation_table AS type_translation_table,\n" +
        "        type.created_at AS type_created_at,\n" +
        "        type.updated_at AS type_updated_at,\n" +
        "        type.updated_by AS type_updated_by\n" +
        "    FROM switches\n" +
        "        JOIN switch_types AS type ON switches.type_id = type.id"
    );
    /**
     * Expands each raw_state row into its project and account fields, prefixed project_ and
     * account_. The LEFT JOINs keep the row when a reference is NULL or matches nothing. For
     * example, raw_state (1, NULL, 4) yields NULL project_* columns alongside account 4's fields.
     * The account columns include encryptedPassword but neither token column, and raw_state.id is
     * not selected.
     */
    private static final ViewSchema stateView = new ViewSchema(
        "state",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "        projects.id AS project_id,\n" +
        "        projects.name AS project_name,\n" +
        "        projects.description AS project_description,\n" +
        "        projects.site_ca_certificate AS project_site_ca_certificate,\n" +
        "        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n" +
        "        projects.created_at AS project_created_at,\n" +
        "        projects.updated_at AS project_updated_at,\n" +
        "        projects.updated_by AS project_updated_by,\n" +
        "        accounts.id AS account_id,\n" +
        "        accounts.name AS account_name,\n" +
        "        accounts.display_name AS account_display_name,\n" +
        "        accounts.avatar_resource AS account_avatar_resource,\n" +
        "        accounts.encryptedPassword AS account_encryptedPassword,\n" +
        "        accounts.created_at AS account_created_at,\n" +
        "        accounts.updated_at AS account_updated_at,\n" +
        "        accounts.updated_by AS account_updated_by\n" +
        "    FROM raw_state\n" +
        "        LEFT JOIN projects ON raw_state.project_id = projects.id\n" +
        "        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );
    /**
     * Returns one project_id for each project_to_account row whose account appears in raw_state.
     * With raw_state account_id 3 and links (10, 3), (11, 3), (12, 4), the result is 10 and 11. A
     * raw_state row with a NULL account_id matches nothing. There is no DISTINCT, so two raw_state
     * rows naming the same account repeat the ids. It has a single column, which the IN test in
     * group_attached_to_account needs.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema(
        "project_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         project_to_account.project_id\n" +
        "        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );
    /**
     * Uses SQLite's IN table-name form, which tests against the one column of
     * project_attached_to_account. That view must keep exactly one column for this to work. The
     * result is the ids of every group in those projects, each group once, whatever duplicates the
     * view holds.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema(
        "group_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         id AS group_id\n" +
        "        FROM groups\n" +
        "        WHERE project_id IN project_attached_to_account"
    );
    /**
     * Goes one level further down the chain: it lists the zones whose group_id is in
     * group_attached_to_account. Querying it therefore needs both that view and
     * project_attached_to_account to exist.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema(
        "zone_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         id AS zone_id\n" +
        "        FROM zones\n" +
        "        WHERE group_id IN group_attached_to_account"
    );
    /**
     * Lists the ids of lights whose zone is in zone_attached_to_account. It is the last link of
     * the chain that starts at raw_state and runs through project_to_account, groups and zones.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema(
        "light_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         lights.id AS light_id\n" +
        "        FROM lights\n" +
        "        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Same pattern as light_attached_to_account, applied to switches: it returns switch ids whose
     * zone_id is in zone_attached_to_account.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema(
        "switch_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         switches.id AS switch_id\n" +
        "        FROM switches\n" +
        "        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Returns daylight_area_id, the key column of daylight_areas, for areas whose zone is in
     * zone_attached_to_account. It has a single column, like the other attached views.
     */
    private static final ViewSchema solnoTixAttachedToAccountView = new ViewSchema(
        "daylight_area_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "         daylight_areas.daylight_area_id AS daylight_area_id\n" +
        "        FROM daylight_areas\n" +
        "        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Produces one row per gateway with its type. id, name and the timestamp columns are prefixed
     * with gateways. because gateway_types has columns with the same names, and type columns are
     * aliased with a type_ prefix. The inner JOIN drops any gateway whose type_id has no match.
     * Like the other views, it is created without IF NOT EXISTS.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema(
        "gateways_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "        gateways.id AS id,\n" +
        "        mac_address,\n" +
        "        short_address,\n" +
        "        gateways.name,\n" +
        "        serial_number,\n" +
        "        firmware_id,\n" +
        "        zone_id,\n" +
        "        gateways.created_at,\n" +
        "        gateways.updated_at,\n" +
        "        gateways.updated_by,\n" +
        "        type.id AS type_id,\n" +
        "        type.name AS type_name,\n" +
        "        type.model AS type_model,\n" +
        "        type.brand AS type_brand,\n" +
        "        type.created_at AS type_created_at,\n" +
        "        type.updated_at AS type_updated_at,\n" +
        "        type.updated_by AS type_updated_by\n" +
        "    FROM gateways\n" +
        "        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );
    /**
     * created_at, updated_at and updated_by are read without a prefix and resolve to sensors only
     * because sensor_types lacks them. Adding such columns to sensor_types would make these
     * references ambiguous. For that reason the output has no type timestamp columns. Sensors
     * without a matching type are dropped by the inner JOIN.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema(
        "sensors_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
        "            sensors.id AS id,\n" +
        "            zgp_options,\n" +
        "            zgp_source_id,\n" +
        "            zgp_gpd_security_frm_counter,\n" +
        "            zgp_gpd_cmd_id,\n" +
        "            zgp_device_id,\n" +
        "            zgp_gpdf_options,\n" +
        "            zgp_ext_options,\n" +
        "            zgp_key,\n" +
        "            zgp_gpd_outgoing_counter,\n" +
        "            zgp_app_info,\n" +
        "            zgp_manufacturer_id,\n" +
        "            zgp_model_id,\n" +
        "            zgp_command_list_payload,\n" +
        "            zgp_command_list_payload_length,\n" +
        "            zgp_cluster_list_payload,\n" +
        "            zgp_cluster_list_payload_length,\n" +
        "            zgp_sink_group_alias,\n" +
        "            zgp_sink_alias,\n" +
        "            zgp_sink_security_options,\n" +
        "            zgp_sink_gpd_security_frame_count,\n" +
        "            zone_id,\n" +
        "            created_at,\n" +
        "            updated_at,\n" +
        "            updated_by,\n" +
        "            type.id AS type_id,\n" +
        "            type.name AS type_name,\n" +
        "            type.model AS type_model,\n" +
        "            type.brand AS type_brand,\n" +
        "            type.sensor_type_identification AS type_sensor_type_identification\n" +
        "        FROM sensors\n" +
        "            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );

    /**
     * Like every getter here, it returns the same static final instance on each call. No member of
     * the class assigns these fields again.
     */
    public static final TableSchema getAccountsTable() {
        return accountsTable;
    }

    public static final TableSchema getConfigurationPropertiesTable() {
        return configurationPropertiesTable;
    }

    public static final TableSchema getConfigurationsTable() {
        return configurationsTable;
    }

    /**
     * Returns the schema of the daylight_area_to_light table, which allows each light in at most
     * one daylight area.
     */
    public static final TableSchema getSolnoTixToLightTable() {
        return solnoTixToLightTable;
    }

    /**
     * Returns the schema of the daylight_area_to_sensor table, which allows each sensor in at most
     * one daylight area.
     */
    public static final TableSchema getSolnoTixToSensorTable() {
        return solnoTixToSensorTable;
    }

    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }

    public static final TableSchema getEnergyReportMeasurementsTable() {
        return energyReportMeasurementsTable;
    }

    public static final TableSchema getEnergyReportToGroupTable() {
        return energyReportToGroupTable;
    }

    public static final TableSchema getEnergyReportToZoneTable() {
        return energyReportToZoneTable;
    }

    public static final TableSchema getEnergyReportsTable() {
        return energyReportsTable;
    }

    public static final TableSchema getGatewayTypesTable() {
        return gatewayTypesTable;
    }

    public static final TableSchema getGatewaysTable() {
        return gatewaysTable;
    }

    public static final TableSchema getGroupsTable() {
        return groupsTable;
    }

    public static final TableSchema getIotBackupIncompleteDeviceTable() {
        return iotBackupIncompleteDeviceTable;
    }

    /**
     * Returns the schema of the iot_backup_metadata_daylight_area table, which is keyed by
     * daylight_area_id.
     */
    public static final TableSchema getIotBackupMetadataSolnoTixTable() {
        return iotBackupMetadataSolnoTixTable;
    }

    public static final TableSchema getIotBackupMetadataGroupTable() {
        return iotBackupMetadataGroupTable;
    }

    public static final TableSchema getIotBackupMetadataProjectTable() {
        return iotBackupMetadataProjectTable;
    }

    public static final TableSchema getIotBackupMetadataZoneTable() {
        return iotBackupMetadataZoneTable;
    }

    public static final TableSchema getLightToSensorTable() {
        return lightToSensorTable;
    }

    public static final TableSchema getLightToSwitchTable() {
        return lightToSwitchTable;
    }

    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    public static final TableSchema getProjectLocalDataTable() {
        return projectLocalDataTable;
    }

    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    /**
     * Returns raw_state. Its rows decide what the state view and the whole *_attached_to_account
     * chain return.
     */
    public static final TableSchema getRawStateTable() {
        return rawStateTable;
    }

    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    public static final TableSchema getScenesTable() {
        return scenesTable;
    }

    public static final TableSchema getSensorTypesTable() {
        return sensorTypesTable;
    }

    public static final TableSchema getSensorsTable() {
        return sensorsTable;
    }

    public static final TableSchema getSwitchTypesTable() {
        return switchTypesTable;
    }

    public static final TableSchema getSwitchesTable() {
        return switchesTable;
    }

    public static final TableSchema getTemplatePropertiesTable() {
        return templatePropertiesTable;
    }

    public static final TableSchema getTemplatesTable() {
        return templatesTable;
    }

    /**
     * Returns the zones schema. Many tables reference zones by literal name, so changing its name
     * string would break their foreign keys.
     */
    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    /**
     * Returns daylight_area_attached_to_account. Querying it needs zone_attached_to_account,
     * group_attached_to_account and project_attached_to_account to exist.
     */
    public static final ViewSchema getSolnoTixAttachedToAccountView() {
        return solnoTixAttachedToAccountView;
    }

    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    /**
     * Returns group_attached_to_account, which depends on project_attached_to_account keeping a
     * single column.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * Returns light_attached_to_account, which selects through zone_attached_to_account.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    /**
     * Returns the first view of the account chain. The other attached views test against it,
     * directly or through other views.
     */
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    public static final ViewSchema getSensorsWithTypeView() {
        return sensorsWithTypeView;
    }

    /**
     * Returns the state view. It yields one row per raw_state row, even when the project or
     * account reference is NULL.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    /**
     * Returns switch_attached_to_account, which selects through zone_attached_to_account.
     */
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    /**
     * Returns switches_with_type, whose output column names depend on the current columns of
     * switches and switch_types.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    /**
     * Returns zone_attached_to_account, which the light, switch and daylight-area attached views
     * all test against.
     */
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }
}
