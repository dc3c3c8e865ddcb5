/*
 * Holds, as static constants, the SQL and column metadata for every table and view of one schema,
 * and hands each out through a static getter. A TableSchema pairs a table name with a CREATE TABLE
 * statement, an ordered column list and a map from index name to CREATE INDEX statement. A
 * ViewSchema pairs a name with a CREATE VIEW statement. Each statement writes `{{TABLE_NAME}}` or
 * `{{VIEW_NAME}}` where the object name belongs, so whatever runs it must substitute a name first.
 * Foreign keys root the tables at projects, and the account views read one another, so a view only
 * works once the tables and views it reads exist.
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
 * Table and view definitions of the database schema, each with its columns and indices.
 */
public abstract class DatabaseSchema11 {
    /**
     * Each light belongs to exactly one zone. When foreign keys are enforced, deleting that zone
     * deletes the light, and the deletion cascades on to the light's daylight_area_to_light,
     * scene_by_light and sensor_to_light rows. Deleting a configuration only sets configuration_id
     * to NULL. The unique index on mac_address rejects a second light with the same address. In
     * every column list here, the third argument is true exactly where the SQL omits NOT NULL, and
     * the list follows the SQL column order, so a new column has to be added to both in step.
     */
    private static final TableSchema lightsTable = new TableSchema(
            "lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
                    new ColumnDefinition("operational_certificate", "BLOB", false),
                    new ColumnDefinition("operational_encrypted_pk", "BLOB", false),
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
     * Switch rows hang off a zone and a switch type, and both references cascade on delete.
     * Deleting a switch type therefore removes every switch of that type and, through
     * scenes.switch_id, their scenes and scene_by_light rows. The zgp_ columns are the same set,
     * in the same order and with the same nullability, as in sensorsTable. switches_with_type
     * names them one by one, so a column added here must also be added to that view before it
     * appears there.
     */
    private static final TableSchema switchesTable = new TableSchema(
            "switches",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * The unique index on name spans the whole table, not one zone, so two gateways with the same
     * name collide even when they sit in different zones. mac_address is nullable here, unlike in
     * lights. Deleting the zone or the gateway type deletes the gateway. gateways_with_type
     * selects mac_address, short_address, serial_number, firmware_id and zone_id without
     * qualifying them. That only works while gateway_types has no columns with those names.
     */
    private static final TableSchema gatewaysTable = new TableSchema(
            "gateways",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Groups belong to a project and cascade away with it, which in turn deletes their zones and
     * everything that hangs off those zones. The unique index on (name, project_id) keeps names
     * distinct within a project. Because name is nullable and SQLite treats NULLs as distinct in a
     * unique index, any number of unnamed groups may share one project. last_applied_configuration
     * falls back to NULL when its configuration is deleted. Deleting a group also removes its
     * energy_report_to_group links and its iot_backup_metadata_group row.
     */
    private static final TableSchema groupsTable = new TableSchema(
            "groups",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
     * Zones sit under groups, which cascade on delete, and are the parent of lights, switches,
     * sensors, gateways and daylight areas, so deleting one zone clears all of those. Two unique
     * indexes apply within a group. On (name, group_id), NULL names may repeat. On (zcl_zone_id,
     * group_id), zcl_zone_id is NOT NULL, so a group holds at most one zone per value: a second
     * zone with zcl_zone_id 3 in group 7 is rejected.
     */
    private static final TableSchema zonesTable = new TableSchema(
            "zones",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
     * Unlike most tables here, the key column is daylight_area_id rather than id, and the two link
     * tables and daylight_area_attached_to_account refer to it by that name. Rows carry no
     * timestamps and are deleted together with their zone.
     */
    private static final TableSchema daylightAreasTable = new TableSchema(
            "daylight_areas",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", true),
                    new ColumnDefinition("area_address", "INTEGER", false),
                    new ColumnDefinition("zone_id", "INTEGER", false)
            }),
            MapsKt.emptyMap()
    );
    /**
     * Links daylight areas to lights through the composite key (daylight_area_id, id), where id
     * holds a lights id. The extra unique index on id alone is stricter than the key: a light can
     * appear in only one row. Linking light 5 to area 1 and then to area 2 therefore fails on the
     * second insert. Deleting either the area or the light removes the link.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema(
            "daylight_area_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("id", "INTEGER", false)
            }),
            MapsKt.mapOf(
                    TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")
            )
    );
    /**
     * Same shape as the light link table, with id referring to sensors.id. The unique index on id
     * limits each sensor to one daylight area, and deleting the sensor or the area removes the
     * row.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema(
            "daylight_area_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("id", "INTEGER", false)
            }),
            MapsKt.mapOf(
                    TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")
            )
    );
    /**
     * Energy reports have no foreign keys of their own. They are the parent of
     * energy_report_measurements, energy_report_to_group and energy_report_to_zone, and all three
     * cascade when a report is deleted. Deleting a group or a zone removes only the link rows,
     * never the report itself.
     */
    private static final TableSchema energyReportsTable = new TableSchema(
            "energy_reports",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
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
     * Each measurement belongs to one report and is deleted with it; the single index covers that
     * foreign key column. Device name and the two addresses are plain required TEXT columns rather
     * than foreign keys, so no device deletion cascades into this table.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema(
            "energy_report_measurements",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Many-to-many link between reports and groups. The composite key allows each (report, group)
     * pair once, so inserting report 2 with group 4 twice fails. Both sides cascade on delete. No
     * index exists on group_id alone, so the key's index helps lookups that start from report_id.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema(
            "energy_report_to_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Same pattern as energyReportToGroupTable but against zones. A zone deletion, including one
     * cascaded down from its group or project, removes the report links and leaves the reports in
     * place.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema(
            "energy_report_to_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Root of the foreign key tree. Deleting a project cascades to groups, project_to_account,
     * iot_backup_metadata_project, iot_backup_incomplete_device and project_local_data, and sets
     * raw_state.project_id to NULL. site_ca_certificate and site_ca_encrypted_pk are required
     * BLOBs, so a project row cannot be inserted without both.
     */
    private static final TableSchema projectsTable = new TableSchema(
            "projects",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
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
     * The composite key guarantees one row per (project, account) pair, and each row carries its
     * own required certificate and key BLOBs. project_attached_to_account reads this table.
     * Removing a row here hides that project, along with its groups, zones, lights, switches and
     * daylight areas, from the attached-to-account views for that account.
     */
    private static final TableSchema projectToAccountTable = new TableSchema(
            "project_to_account",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("project_id", "INTEGER", false),
                    new ColumnDefinition("account_id", "INTEGER", false),
                    new ColumnDefinition("operational_certificate", "BLOB", false),
                    new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
            }),
            MapsKt.emptyMap()
    );
    /**
     * Deleting an account removes its project_to_account rows and sets raw_state.account_id to
     * NULL. Unlike the other columns, encryptedPassword, encryptedAccessToken and
     * encryptedRefreshToken are camelCase. The state view names accounts.encryptedPassword
     * literally, so a rename must be made in both places.
     */
    private static final TableSchema accountsTable = new TableSchema(
            "accounts",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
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
     * Both references are nullable and set to NULL on delete, so a raw_state row outlives the
     * project or account it pointed to. The state view starts from this table with LEFT JOINs, and
     * project_attached_to_account joins on its account_id. Each of the two columns has its own
     * index.
     */
    private static final TableSchema rawStateTable = new TableSchema(
            "raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
     * Parent of switches, with cascading delete. switches_with_type copies every column here under
     * a type_ prefix. Since this table also has created_at, updated_at and updated_by, that view
     * must qualify those names with switches., or the query would be ambiguous.
     */
    private static final TableSchema switchTypesTable = new TableSchema(
            "switch_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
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
     * Parent of gateways: deleting a type deletes its gateways. brand and model are required here
     * but optional in switch_types. gateways_with_type exposes all seven columns under type_
     * names.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema(
            "gateway_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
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
     * Holds no created_at, updated_at or updated_by columns. That is why sensors_with_type can
     * select those names unqualified and still read them from sensors; adding any of them here
     * would make that view ambiguous. Deleting a type deletes its sensors.
     */
    private static final TableSchema sensorTypesTable = new TableSchema(
            "sensor_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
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
     * Scenes belong to a switch and are deleted with it, and the only index is on switch_id.
     * scene_by_light rows reference scenes and cascade when a scene goes.
     */
    private static final TableSchema scenesTable = new TableSchema(
            "scenes",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Per-light levels of a scene. The unique index on (scene_id, light_id) allows one row per
     * light per scene, so a second row for scene 1 and light 9 is rejected. Rows disappear when
     * either the scene or the light is deleted.
     */
    private static final TableSchema sceneByLightTable = new TableSchema(
            "scene_by_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Same column layout as switchesTable, including the zgp_ set, but type_id points at
     * sensor_types. Deleting a sensor also removes its daylight_area_to_sensor and sensor_to_light
     * rows through their cascades.
     */
    private static final TableSchema sensorsTable = new TableSchema(
            "sensors",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Many-to-many link with a composite key. Each sensor–light pair appears once, but a light may
     * have many sensors and a sensor many lights, unlike the daylight-area links, which limit each
     * device to one area. Deleting either side removes the pair.
     */
    private static final TableSchema sensorToLightTable = new TableSchema(
            "sensor_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("sensor_id", "INTEGER", false),
                    new ColumnDefinition("light_id", "INTEGER", false)
            }),
            MapsKt.emptyMap()
    );
    /**
     * Key and value rows owned by a configuration and removed with it. Each property stores value
     * as TEXT next to an integer type column.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema(
            "configuration_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Same layout as configuration_properties, but owned by templates and deleted together with
     * their template.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema(
            "template_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * A configuration may point at a template, and deleting that template only sets template_id to
     * NULL. Deleting a configuration cascades to its configuration_properties and sets
     * lights.configuration_id and the last_applied_configuration columns of groups and zones to
     * NULL.
     */
    private static final TableSchema configurationsTable = new TableSchema(
            "configurations",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
     * Template names are unique across the table. Deleting a template removes its
     * template_properties but leaves configurations in place with template_id set to NULL.
     */
    private static final TableSchema templatesTable = new TableSchema(
            "templates",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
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
     * project_id is the primary key, so each project has at most one row. The TEXT id column is
     * not the key and has no unique index. The row is deleted together with its project.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema(
            "iot_backup_metadata_project",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Same layout as the project metadata table, with group_id as the primary key. A group
     * deletion, including one cascaded from its project, removes the row.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema(
            "iot_backup_metadata_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Keyed by zone_id, so there is at most one row per zone. It is removed when the zone is
     * deleted directly or through its group or project.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema(
            "iot_backup_metadata_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Rows belong to a project and go away with it; they have no foreign key to lights or zones.
     * ble_address and parent_uuid are required and zigbee_address is optional, and none of them
     * has a unique index.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema(
            "iot_backup_incomplete_device",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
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
     * Keyed by project_id, so there is at most one row per project, removed together with the
     * project. Unlike most tables here, there is no updated_by column.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema(
            "project_local_data",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{
                    new ColumnDefinition("project_id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false)
            }),
            MapsKt.emptyMap()
    );
    /**
     * Inner JOIN of switches with switch_types, so only switches whose type row exists appear.
     * Switch columns keep their names and type columns get a type_ prefix. id and the timestamps
     * are qualified because both tables have them, while zone_id and the zgp_ columns are
     * unqualified and rely on switch_types having no such columns. Unlike sensors_with_type, this
     * view also returns the type's scene_count and timestamps.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
    );
    /**
     * LEFT JOINs keep every raw_state row even when its project or account is missing. A row with
     * project_id NULL, as left behind by deleting its project, still appears with all project_
     * columns NULL. Several raw_state rows give several rows here. Of the account's encrypted
     * columns, only encryptedPassword is selected.
     */
    private static final ViewSchema stateView = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );
    /**
     * Returns project ids linked in project_to_account to any account named in raw_state. A
     * raw_state row with account_id NULL matches nothing, because NULL never equals a value in the
     * join condition. A project linked to two listed accounts comes out twice, which does not
     * change the IN tests of the views that read this one.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );
    /**
     * Uses SQLite's `IN view-name` form, which means project_id IN (SELECT * FROM
     * project_attached_to_account). This works because that view has exactly one column. Groups
     * whose project is not attached to a raw_state account are left out.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
    );
    /**
     * Next link of the chain: zones whose group is in group_attached_to_account, and so, two views
     * down, whose project is attached. Every query here evaluates the whole chain back to
     * raw_state.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
    );
    /**
     * Lights whose zone passes zone_attached_to_account. For example, raw_state account 1 is
     * linked to project 2 through project_to_account, project 2 holds group 5, and group 5 holds
     * zone 8, so every light with zone_id 8 is returned.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Applies the same zone filter as light_attached_to_account to switches and returns switch_id.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Applies the same zone filter to daylight_areas and returns their daylight_area_id key. No
     * such view exists here for sensors or gateways.
     */
    private static final ViewSchema solnoTixAttachedToAccountView = new ViewSchema(
            "daylight_area_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
    );
    /**
     * Inner JOIN with gateway_types, mirroring switches_with_type. Gateway columns keep their
     * names, with name and the timestamps qualified, and type columns get a type_ prefix. The
     * unqualified names, such as mac_address, depend on gateway_types not having them.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );
    /**
     * Inner JOIN with sensor_types. Here created_at, updated_at and updated_by are unqualified and
     * come from sensors only because sensor_types lacks them. The type part has no timestamps,
     * just id, name, model, brand and sensor_type_identification.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema(
            "sensors_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );

    /**
     * Returns the shared sensors schema, whose zgp_ columns mirror the switches table and whose
     * rows are referenced by both sensor link tables.
     */
    public static final TableSchema getSensorsTable() {
        return sensorsTable;
    }

    /**
     * Returns the switch_types schema, the cascade parent of switches and the type_ half of
     * switches_with_type.
     */
    public static final TableSchema getSwitchTypesTable() {
        return switchTypesTable;
    }

    /**
     * Returns the switches schema, parent of scenes and child of both zones and switch_types.
     */
    public static final TableSchema getSwitchesTable() {
        return switchesTable;
    }

    /**
     * Returns the template_properties schema, whose rows cascade away with their template.
     */
    public static final TableSchema getTemplatePropertiesTable() {
        return templatePropertiesTable;
    }

    /**
     * Returns the templates schema, whose only index is the unique one on name.
     */
    public static final TableSchema getTemplatesTable() {
        return templatesTable;
    }

    /**
     * Returns the zones schema; its two unique indexes sit in the map under
     * index_zones_name_group_id and index_zones_zcl_zone_id_group_id.
     */
    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    /**
     * Returns daylight_area_attached_to_account, the last link of the account filter for daylight
     * areas, which reads zone_attached_to_account.
     */
    public static final ViewSchema getSolnoTixAttachedToAccountView() {
        return solnoTixAttachedToAccountView;
    }

    /**
     * Returns gateways_with_type, the inner join of gateways with gateway_types.
     */
    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    /**
     * Returns group_attached_to_account, which reads project_attached_to_account and is read by
     * zone_attached_to_account.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * Returns light_attached_to_account, which yields light_id values filtered through the zone
     * view.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    /**
     * Returns the head of the account view chain; every other attached-to-account view here
     * depends on it directly or indirectly.
     */
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    /**
     * Returns sensors_with_type, whose unqualified timestamp columns rely on sensor_types staying
     * without them.
     */
    public static final ViewSchema getSensorsWithTypeView() {
        return sensorsWithTypeView;
    }

    /**
     * Returns the state view, one row per raw_state row, with project and account columns NULL
     * where the references are missing.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    /**
     * Returns switch_attached_to_account, which filters switches through zone_attached_to_account.
     */
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    /**
     * Returns switches_with_type, which includes the type's scene_count and translation_table
     * under type_ names.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    /**
     * Returns zone_attached_to_account, which the light, switch and daylight-area views read.
     */
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    /**
     * Returns the accounts schema, referenced by project_to_account and raw_state.
     */
    public static final TableSchema getAccountsTable() {
        return accountsTable;
    }

    /**
     * Returns configuration_properties, whose map holds the one index on configuration_id.
     */
    public static final TableSchema getConfigurationPropertiesTable() {
        return configurationPropertiesTable;
    }

    /**
     * Returns the configurations schema, referenced with SET NULL by lights, groups and zones and
     * with CASCADE by configuration_properties.
     */
    public static final TableSchema getConfigurationsTable() {
        return configurationsTable;
    }

    /**
     * Returns the daylight_area_to_light schema, whose unique index on id caps each light at one
     * area.
     */
    public static final TableSchema getSolnoTixToLightTable() {
        return solnoTixToLightTable;
    }

    /**
     * Returns daylight_area_to_sensor, the sensor counterpart with the same one-area-per-device
     * index.
     */
    public static final TableSchema getSolnoTixToSensorTable() {
        return solnoTixToSensorTable;
    }

    /**
     * Returns daylight_areas, whose index map is empty.
     */
    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }

    /**
     * Returns energy_report_measurements, the child rows of energy_reports.
     */
    public static final TableSchema getEnergyReportMeasurementsTable() {
        return energyReportMeasurementsTable;
    }

    /**
     * Returns energy_report_to_group, whose index map is empty because its composite primary key
     * is declared inside the SQL.
     */
    public static final TableSchema getEnergyReportToGroupTable() {
        return energyReportToGroupTable;
    }

    /**
     * Returns energy_report_to_zone, keyed by (report_id, zone_id).
     */
    public static final TableSchema getEnergyReportToZoneTable() {
        return energyReportToZoneTable;
    }

    /**
     * Returns energy_reports, a table without foreign keys of its own.
     */
    public static final TableSchema getEnergyReportsTable() {
        return energyReportsTable;
    }

    /**
     * Returns gateway_types, the cascade parent of gateways.
     */
    public static final TableSchema getGatewayTypesTable() {
        return gatewayTypesTable;
    }

    /**
     * Returns the gateways schema with its table-wide unique name index.
     */
    public static final TableSchema getGatewaysTable() {
        return gatewaysTable;
    }

    /**
     * Returns the groups schema, child of projects and parent of zones.
     */
    public static final TableSchema getGroupsTable() {
        return groupsTable;
    }

    /**
     * Returns iot_backup_incomplete_device, whose rows are removed together with their project.
     */
    public static final TableSchema getIotBackupIncompleteDeviceTable() {
        return iotBackupIncompleteDeviceTable;
    }

    /**
     * Returns iot_backup_metadata_group, at most one row per group.
     */
    public static final TableSchema getIotBackupMetadataGroupTable() {
        return iotBackupMetadataGroupTable;
    }

    /**
     * Returns iot_backup_metadata_project, at most one row per project.
     */
    public static final TableSchema getIotBackupMetadataProjectTable() {
        return iotBackupMetadataProjectTable;
    }

    /**
     * Returns iot_backup_metadata_zone, at most one row per zone.
     */
    public static final TableSchema getIotBackupMetadataZoneTable() {
        return iotBackupMetadataZoneTable;
    }

    /**
     * Returns the lights schema, the widest table here with 34 columns and a unique index on
     * mac_address.
     */
    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    /**
     * Returns project_local_data, keyed by project_id.
     */
    public static final TableSchema getProjectLocalDataTable() {
        return projectLocalDataTable;
    }

    /**
     * Returns project_to_account, the table that decides which projects the account views admit.
     */
    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    /**
     * Returns the projects schema, the root of the cascade tree.
     */
    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    /**
     * Returns raw_state, the starting table of both the state view and the account view chain.
     */
    public static final TableSchema getRawStateTable() {
        return rawStateTable;
    }

    /**
     * Returns scene_by_light, which holds one row per scene and light.
     */
    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    /**
     * Returns the scenes schema, child of switches.
     */
    public static final TableSchema getScenesTable() {
        return scenesTable;
    }

    /**
     * Returns sensor_to_light, the many-to-many sensor and light link, whose index map is empty.
     */
    public static final TableSchema getSensorToLightTable() {
        return sensorToLightTable;
    }

    /**
     * Returns sensor_types, which has no timestamp columns.
     */
    public static final TableSchema getSensorTypesTable() {
        return sensorTypesTable;
    }
}
