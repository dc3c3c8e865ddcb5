/*
 * Describes the app's SQLite schema as static descriptors. Each TableSchema pairs a table name
 * with its CREATE TABLE text, an ordered column list and a map from index name to CREATE INDEX
 * text. Each ViewSchema pairs a view name with its CREATE VIEW text. In the DDL the object's own
 * name is the placeholder {{TABLE_NAME}} or {{VIEW_NAME}}, but foreign keys, index names and view
 * bodies name other tables literally. Foreign keys form a cascade tree from projects through
 * groups and zones down to the devices in each zone. A chain of views narrows that tree to what
 * the account in raw_state can reach. Two static getters hand out the group time zone and IoT
 * backup test result descriptors.
 */
package app.database;

import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * Declared abstract, and every member is static, so the class holds constants rather than serving
 * as a type to instantiate. The fields are built once, in textual order, during class
 * initialization. No field initializer reads another field, so reordering the declarations does
 * not change what any of them holds.
 */
public abstract class ConfigurationGroupRoutine {

    /**
     * Each light needs a zone (zone_id is NOT NULL) and is deleted with that zone through ON
     * DELETE CASCADE. Deleting its configuration only sets configuration_id to NULL. A deleted
     * light cascades on into scene_by_light, light_to_switch, light_to_sensor,
     * emergency_test_results and daylight_area_to_light. The column list repeats the CREATE text
     * in the same order, and its boolean is true exactly where the SQL leaves out NOT NULL. The
     * two are independent literals, so an edit to one is not reflected in the other. The unique
     * index on mac_address rejects a second light with the same MAC even in another zone.
     */
    private static final TableSchema lightsTable = new TableSchema(
            "lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `ia_ready_version` TEXT NOT NULL, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `light_capabilities` INTEGER, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_function_test_schedule_configured` INTEGER NOT NULL, `commissioning_status_duration_test_schedule_configured` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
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
                    new ColumnDefinition("ia_ready_version", "TEXT", false),
                    new ColumnDefinition("operational_certificate", "BLOB", true),
                    new ColumnDefinition("uuid", "TEXT", false),
                    new ColumnDefinition("device_12NC", "TEXT", false),
                    new ColumnDefinition("device_tag", "TEXT", false),
                    new ColumnDefinition("ble_mac_address", "BLOB", false),
                    new ColumnDefinition("extended_mac_address", "BLOB", true),
                    new ColumnDefinition("proof_of_ownership", "BLOB", true),
                    new ColumnDefinition("light_capabilities", "INTEGER", true),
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
                    new ColumnDefinition("commissioning_status_function_test_schedule_configured", "INTEGER", false),
                    new ColumnDefinition("commissioning_status_duration_test_schedule_configured", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
                    PairsKt.pairOf("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                    PairsKt.pairOf("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
            )
    );

    /**
     * A switch needs both a zone row and a switch_types row, and deleting either one cascades
     * here. From here the delete goes on to scenes, to scene_by_light through scenes, and to
     * light_to_switch. Every zgp_ column except the four zgp_sink_ ones is NOT NULL, so an insert
     * has to supply all of them. The column set matches sensorsTable one for one; only the type
     * foreign key differs, pointing at switch_types instead of sensor_types.
     */
    private static final TableSchema switchesTable = new TableSchema(
            "switches",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                    PairsKt.pairOf("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
            )
    );

    /**
     * The unique index on name spans the whole table, not one zone. A second gateway called "A" is
     * rejected even when it sits in a different zone. Unlike lights, mac_address is nullable here
     * and has no index. The type_id foreign key cascades on delete, so removing a gateway_types
     * row removes every gateway of that type along with it.
     */
    private static final TableSchema gatewaysTable = new TableSchema(
            "gateways",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"),
                    PairsKt.pairOf("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
            )
    );

    /**
     * Groups hang off a project and go with it on delete. last_applied_configuration is only set
     * to NULL when its configuration disappears. The unique (name, project_id) index treats NULLs
     * as distinct, as SQLite does. For example, two unnamed groups in project 1 are both accepted,
     * but a second group named "A" in project 1 is rejected; "A" is still allowed in project 2.
     * masterId and slaveId carry no foreign key, so the schema does not tie them to any other row.
     * Every network_ column and radio field is NOT NULL and must be given on insert.
     */
    private static final TableSchema groupsTable = new TableSchema(
            "groups",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `masterId` INTEGER, `slaveId` INTEGER, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", true),
                    new ColumnDefinition("masterId", "INTEGER", true),
                    new ColumnDefinition("slaveId", "INTEGER", true),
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
                    PairsKt.pairOf("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
                    PairsKt.pairOf("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")
            )
    );

    /**
     * Zones belong to a group and cascade from it. Two unique indexes apply. (name, group_id)
     * behaves like the one on groups, so many unnamed zones per group are allowed because NULL
     * names never collide. zcl_zone_id is NOT NULL, so (zcl_zone_id, group_id) is strict:
     * zcl_zone_id 3 can appear once in group 1 and once in group 2, but not twice in group 1. The
     * group_id index repeats the leading column of neither unique index.
     */
    private static final TableSchema zonesTable = new TableSchema(
            "zones",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
                    PairsKt.pairOf("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"),
                    PairsKt.pairOf("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
                    PairsKt.pairOf("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")
            )
    );

    /**
     * The key column is named daylight_area_id instead of id. The two link tables, the IoT backup
     * metadata table and daylight_area_attached_to_account all refer to it by that name. Rows
     * cascade from their zone. The table declares no extra index, so its index map is empty.
     */
    private static final TableSchema daylightAreasTable = new TableSchema(
            "daylight_areas",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", true),
                    new ColumnDefinition("area_address", "INTEGER", false),
                    new ColumnDefinition("zone_id", "INTEGER", false),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Links rows of daylight_areas to lights; its `id` column holds a lights.id, not a row id of
     * its own. The composite primary key allows one light in several areas, but the unique index
     * on id alone narrows that to at most one row per light. For example, after (1, 7) an insert
     * of (2, 7) passes the primary key but fails the index. A delete on either side removes the
     * link.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema(
            "daylight_area_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")
            )
    );

    /**
     * Mirrors solnoTixToLightTable for sensors: `id` references sensors.id, the composite key
     * prevents duplicate pairs, and the unique index on id lets each sensor appear in at most one
     * daylight area. Both foreign keys cascade, so the link goes when either the area or the
     * sensor is deleted.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema(
            "daylight_area_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("daylight_area_id", "INTEGER", false),
                    new ColumnDefinition("id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")
            )
    );

    /**
     * Energy reports have no foreign key of their own, so deleting a project, group or zone never
     * removes a report. Such deletes remove only the energy_report_to_group and
     * energy_report_to_zone link rows, and the report row stays. Deleting a report cascades to its
     * measurements and both link tables.
     */
    private static final TableSchema energyReportsTable = new TableSchema(
            "energy_reports",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("timestamp", "INTEGER", false),
                    new ColumnDefinition("referent_timestamp", "INTEGER", false),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Each measurement belongs to one report and is deleted with it; the energy_report_id index
     * serves that lookup and the cascade. Device identity is kept in plain TEXT columns
     * (device_name, device_address, bridge_device_address) with no foreign key. Measurement rows
     * therefore stay when the lights or gateways they describe are deleted. Both the current and
     * the referent energy and burning-hour values are REAL NOT NULL and must all be given.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema(
            "energy_report_measurements",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")
            )
    );

    /**
     * Many-to-many link between energy reports and groups. The composite primary key rejects a
     * second row for the same (report_id, group_id). Its leading column also serves lookups by
     * report_id in SQLite. Deleting either the report or the group removes the link but not the
     * row on the other side.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema(
            "energy_report_to_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("report_id", "INTEGER", false),
                    new ColumnDefinition("group_id", "INTEGER", false),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Same shape as energyReportToGroupTable with zones in place of groups. A report can be linked
     * to many zones and a zone to many reports, but each pair appears at most once.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema(
            "energy_report_to_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("report_id", "INTEGER", false),
                    new ColumnDefinition("zone_id", "INTEGER", false),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Projects are the root of the cascade tree. Deleting one removes its groups, and through them
     * its zones and devices. It also removes its project_to_account, iot_backup_metadata_project,
     * iot_backup_incomplete_device, project_local_data and iot_backup_test_results rows. It only
     * sets raw_state.project_id to NULL. site_ca_certificate and site_ca_encrypted_pk are BLOB NOT
     * NULL, so a project row cannot exist without both.
     */
    private static final TableSchema projectsTable = new TableSchema(
            "projects",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", false),
                    new ColumnDefinition("description", "TEXT", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true),
                    new ColumnDefinition("site_ca_certificate", "BLOB", false),
                    new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Links accounts to projects and stores a per-pair operational certificate and encrypted key,
     * both required. The primary key (project_id, account_id) allows one row per pair. Deleting
     * either the project or the account removes it. project_attached_to_account reads this table
     * to find the projects of the current account.
     */
    private static final TableSchema projectToAccountTable = new TableSchema(
            "project_to_account",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("project_id", "INTEGER", false),
                    new ColumnDefinition("account_id", "INTEGER", false),
                    new ColumnDefinition("operational_certificate", "BLOB", false),
                    new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * encryptedPassword is required, while both token columns and the display and avatar fields
     * may be NULL. Deleting an account cascades to its project_to_account rows and sets
     * raw_state.account_id to NULL, so the state row survives with no account.
     */
    private static final TableSchema accountsTable = new TableSchema(
            "accounts",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("email", "TEXT", false),
                    new ColumnDefinition("display_name", "TEXT", true),
                    new ColumnDefinition("encryptedPassword", "BLOB", false),
                    new ColumnDefinition("encryptedAccessToken", "BLOB", true),
                    new ColumnDefinition("encryptedRefreshToken", "BLOB", true),
                    new ColumnDefinition("avatar_resource", "TEXT", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Both foreign keys use ON DELETE SET NULL, so deleting the referenced project or account
     * clears the pointer and keeps this row. The state view LEFT JOINs from here so that row still
     * shows. Nothing in this schema limits raw_state to one row. The attached_to_account views
     * join every row, so rows for accounts 4 and 5 would let them see the projects of both
     * accounts.
     */
    private static final TableSchema rawStateTable = new TableSchema(
            "raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("project_id", "INTEGER", true),
                    new ColumnDefinition("account_id", "INTEGER", true)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
                    PairsKt.pairOf("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")
            )
    );

    /**
     * brand, model, switch_identification and translation_table are nullable here, whereas
     * gateway_types requires brand and model. Switches reference this table with ON DELETE
     * CASCADE, so deleting a type deletes its switches, their scenes and those scenes'
     * scene_by_light rows.
     */
    private static final TableSchema switchTypesTable = new TableSchema(
            "switch_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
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
            ),
            MapsKt.emptyMap()
    );

    /**
     * name, brand and model are all NOT NULL. Deleting a row cascades to every gateway whose
     * type_id points at it. gateways_with_type reads all of its columns except id under type_
     * prefixes.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema(
            "gateway_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", false),
                    new ColumnDefinition("brand", "TEXT", false),
                    new ColumnDefinition("model", "TEXT", false),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Unlike the other type tables, this one has no created_at, updated_at or updated_by columns.
     * That is why sensors_with_type can select those three names unqualified without SQLite
     * reporting an ambiguous column. Deleting a type cascades to its sensors.
     */
    private static final TableSchema sensorTypesTable = new TableSchema(
            "sensor_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", false),
                    new ColumnDefinition("brand", "TEXT", false),
                    new ColumnDefinition("model", "TEXT", false),
                    new ColumnDefinition("sensor_type_identification", "TEXT", true)
            ),
            MapsKt.emptyMap()
    );

    /**
     * A scene belongs to a switch and goes when the switch is deleted; deleting the scene then
     * removes its scene_by_light rows. light_level is required while color_temperature_level is a
     * nullable REAL. The switch_id index speeds up loading the scenes of one switch.
     */
    private static final TableSchema scenesTable = new TableSchema(
            "scenes",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("switch_id", "INTEGER", false),
                    new ColumnDefinition("button_index", "INTEGER", false),
                    new ColumnDefinition("light_level", "INTEGER", false),
                    new ColumnDefinition("color_temperature_level", "REAL", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
            )
    );

    /**
     * Per-light settings inside a scene. The unique (scene_id, light_id) index allows one row per
     * light per scene, so inserting light 7 twice into scene 2 fails. Both foreign keys cascade,
     * so the row goes when either the scene or the light is deleted.
     */
    private static final TableSchema sceneByLightTable = new TableSchema(
            "scene_by_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("scene_id", "INTEGER", false),
                    new ColumnDefinition("light_id", "INTEGER", false),
                    new ColumnDefinition("light_level", "INTEGER", false),
                    new ColumnDefinition("color_temperature_level", "REAL", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"),
                    PairsKt.pairOf("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")
            )
    );

    /**
     * Same column layout as switchesTable, including the zgp_ fields and which of them are
     * nullable, but type_id references sensor_types. Sensors cascade from their zone and their
     * type. Deleting one also removes its light_to_sensor and daylight_area_to_sensor links.
     */
    private static final TableSchema sensorsTable = new TableSchema(
            "sensors",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                    PairsKt.pairOf("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
            )
    );

    /**
     * Stores a configuration as key, value and type rows; `key` and `value` are quoted with
     * backticks in the DDL. Rows are deleted with their configuration. The configuration_id index
     * serves fetching all properties of one configuration. The schema puts no uniqueness on key,
     * so nothing here stops two rows with the same key in one configuration.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema(
            "configuration_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("value", "TEXT", false),
                    new ColumnDefinition("key", "TEXT", false),
                    new ColumnDefinition("type", "INTEGER", false),
                    new ColumnDefinition("configuration_id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
            )
    );

    /**
     * Same key, value and type layout as configurationPropertiesTable, but owned by a template and
     * deleted with it through template_id.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema(
            "template_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("value", "TEXT", false),
                    new ColumnDefinition("key", "TEXT", false),
                    new ColumnDefinition("type", "INTEGER", false),
                    new ColumnDefinition("template_id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
            )
    );

    /**
     * Deleting a template sets template_id to NULL and keeps the configuration. Deleting a
     * configuration removes its configuration_properties. It only clears lights.configuration_id,
     * groups.last_applied_configuration and zones.last_applied_configuration, because those
     * references use SET NULL.
     */
    private static final TableSchema configurationsTable = new TableSchema(
            "configurations",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("timestamp", "INTEGER", false),
                    new ColumnDefinition("template_id", "INTEGER", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
            )
    );

    /**
     * Template names are unique across the table, so a second template called "Office" is
     * rejected. Deleting a template removes its template_properties rows and detaches the
     * configurations built from it.
     */
    private static final TableSchema templatesTable = new TableSchema(
            "templates",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", false),
                    new ColumnDefinition("description", "TEXT", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false),
                    new ColumnDefinition("updated_by", "TEXT", true)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")
            )
    );

    /**
     * The primary key is project_id rather than the TEXT `id` column, so each project has at most
     * one metadata row. A second insert for the same project fails unless the caller replaces the
     * row. The row is deleted with its project. The group, zone and daylight area variants below
     * share this layout with only the key column changed.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema(
            "iot_backup_metadata_project",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.emptyMap()
    );

    /**
     * One metadata row per group, keyed by group_id and deleted with the group; otherwise
     * identical to iotBackupMetadataProjectTable.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema(
            "iot_backup_metadata_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.emptyMap()
    );

    /**
     * One metadata row per zone, keyed by zone_id and deleted with the zone.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema(
            "iot_backup_metadata_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.emptyMap()
    );

    /**
     * One metadata row per daylight area. It is keyed by and references daylight_area_id, the key
     * column name that daylight_areas uses in place of id.
     */
    private static final TableSchema iotBackupMetadataSolnoTixTable = new TableSchema(
            "iot_backup_metadata_daylight_area",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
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
            ),
            MapsKt.emptyMap()
    );

    /**
     * Rows belong to a project and cascade from it. uuid and zigbee_address may be NULL, while
     * ble_address and parent_uuid are required. parent_uuid is plain TEXT with no foreign key, so
     * the schema does not check that it matches any stored uuid.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema(
            "iot_backup_incomplete_device",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("uuid", "TEXT", true),
                    new ColumnDefinition("name", "TEXT", false),
                    new ColumnDefinition("zigbee_address", "TEXT", true),
                    new ColumnDefinition("ble_address", "TEXT", false),
                    new ColumnDefinition("parent_uuid", "TEXT", false),
                    new ColumnDefinition("project_id", "INTEGER", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * At most one row per project, keyed by project_id and deleted with the project. Unlike most
     * tables here it has no updated_by column.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema(
            "project_local_data",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("project_id", "INTEGER", false),
                    new ColumnDefinition("name", "TEXT", true),
                    new ColumnDefinition("created_at", "INTEGER", false),
                    new ColumnDefinition("updated_at", "INTEGER", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Many-to-many link between lights and switches. The composite primary key rejects a duplicate
     * pair, and a delete on either side removes the link. The separate indexes let lookups start
     * from either light_id or switch_id.
     */
    private static final TableSchema lightToSwitchTable = new TableSchema(
            "light_to_switch",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("light_id", "INTEGER", false),
                    new ColumnDefinition("switch_id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_light_to_switch_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `{{TABLE_NAME}}` (`light_id`)"),
                    PairsKt.pairOf("index_light_to_switch_switch_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
            )
    );

    /**
     * Many-to-many link between lights and sensors, with the same key, cascades and two
     * single-column indexes as lightToSwitchTable.
     */
    private static final TableSchema lightToSensorTable = new TableSchema(
            "light_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("light_id", "INTEGER", false),
                    new ColumnDefinition("sensor_id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_light_to_sensor_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `{{TABLE_NAME}}` (`light_id`)"),
                    PairsKt.pairOf("index_light_to_sensor_sensor_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `{{TABLE_NAME}}` (`sensor_id`)")
            )
    );

    /**
     * Results are deleted with their light. The unique (light_id, started_at, type) index rejects
     * a second result for light 5, type X, started_at 1000. Because started_at is nullable and
     * SQLite treats NULLs as distinct in unique indexes, two rows for light 5, type X with
     * started_at NULL are both accepted.
     */
    private static final TableSchema emergencyTestResultsTable = new TableSchema(
            "emergency_test_results",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `light_id` INTEGER NOT NULL, `started_at` INTEGER, `ended_at` INTEGER, `result` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("light_id", "INTEGER", false),
                    new ColumnDefinition("started_at", "INTEGER", true),
                    new ColumnDefinition("ended_at", "INTEGER", true),
                    new ColumnDefinition("result", "INTEGER", false),
                    new ColumnDefinition("type", "TEXT", false)
            ),
            MapsKt.mapOf(
                    PairsKt.pairOf("index_emergency_test_results_light_id_started_at_type", "CREATE UNIQUE INDEX IF NOT EXISTS `index_emergency_test_results_light_id_started_at_type` ON `{{TABLE_NAME}}` (`light_id`, `started_at`, `type`)")
            )
    );

    /**
     * Schedules belong to a zone and cascade from it. The table has no unique index, so the schema
     * lets one zone hold several schedules, even several of the same test_type. first_test_date
     * and test_interval are required INTEGERs.
     */
    private static final TableSchema emergencyTestScheduleTable = new TableSchema(
            "emergency_test_schedule",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `first_test_date` INTEGER NOT NULL, `test_interval` INTEGER NOT NULL, `test_type` TEXT NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("id", "INTEGER", false),
                    new ColumnDefinition("zone_id", "INTEGER", false),
                    new ColumnDefinition("first_test_date", "INTEGER", false),
                    new ColumnDefinition("test_interval", "INTEGER", false),
                    new ColumnDefinition("test_type", "TEXT", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * One flag row per project, keyed by project_id and deleted with the project. SQLite has no
     * boolean type, so has_new_local_tests is stored as an INTEGER. The descriptor is returned by
     * getIotBackupTestResultsTable.
     */
    private static final TableSchema iotBackupTestResultsTable = new TableSchema(
            "iot_backup_test_results",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `has_new_local_tests` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("project_id", "INTEGER", false),
                    new ColumnDefinition("has_new_local_tests", "INTEGER", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Exactly one required time_zone string per group at most, keyed by group_id and deleted with
     * the group. The descriptor is returned by getGroupTimeZoneTable.
     */
    private static final TableSchema groupTimeZoneTable = new TableSchema(
            "group_time_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`group_id` INTEGER NOT NULL, `time_zone` TEXT NOT NULL, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition("group_id", "INTEGER", false),
                    new ColumnDefinition("time_zone", "TEXT", false)
            ),
            MapsKt.emptyMap()
    );

    /**
     * Flattens each switch with its type row. The inner JOIN leaves out any switch whose type_id
     * matches no switch_types row. id, created_at, updated_at and updated_by are qualified because
     * both tables have them; the zgp_ and zone_id columns exist only in switches, so they need no
     * prefix. Type columns come out with a type_ prefix. The text has no IF NOT EXISTS, so running
     * it where the view already exists raises an SQLite error.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
    );

    /**
     * Expands the raw_state pointers into project and account columns. The LEFT JOINs keep a
     * raw_state row whose project_id or account_id is NULL; the matching columns then come out
     * NULL. For example, after the project is deleted the row shows account data with every
     * project_ column NULL. From accounts it selects encryptedPassword but neither token column.
     */
    private static final ViewSchema stateView = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.email AS account_email,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );

    /**
     * Yields the project ids linked through project_to_account to any account named in raw_state.
     * With raw_state.account_id 4 and links (10,4), (11,4) and (12,5), it returns 10 and 11. With
     * account_id NULL the join matches nothing and the view is empty. It selects a single column,
     * which the `IN view` form used by group_attached_to_account requires in SQLite.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );

    /**
     * Selects groups whose project_id is among the ids from project_attached_to_account, using
     * SQLite's `IN table-name` form. The result is a single group_id column, so the next view in
     * the chain can use it the same way. Querying it fails if project_attached_to_account does not
     * exist.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
    );

    /**
     * Narrows zones to those in a group from group_attached_to_account. It again returns one
     * column so the light, switch and daylight area views can apply `IN zone_attached_to_account`.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
    );

    /**
     * Lists lights whose zone is in zone_attached_to_account, so a light is visible exactly when
     * its zone, group and project all chain back to the raw_state account.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Same filter as lightAttachedToAccountView, applied to switches and returning switch_id.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Same zone filter applied to daylight_areas, returning daylight_area_id, the key column name
     * that table uses.
     */
    private static final ViewSchema solnoTixAttachedToAccountView = new ViewSchema(
            "daylight_area_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Joins each gateway to its gateway_types row; the inner JOIN drops gateways without a
     * matching type. name, id and the audit columns are qualified because both tables have them.
     * mac_address, short_address, serial_number, firmware_id and zone_id appear only in gateways
     * and stay unqualified. As with the other views, there is no IF NOT EXISTS.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );

    /**
     * Joins sensors to sensor_types. created_at, updated_at and updated_by are selected
     * unqualified, which works only because sensor_types has no columns of those names. Adding any
     * of them there would make this view fail with an ambiguous column error. Type columns,
     * including sensor_type_identification, carry a type_ prefix.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema(
            "sensors_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );

    /**
     * Marking a static method final stops a subclass from declaring a static method with the same
     * signature that would hide this one; Java rejects such a declaration at compile time.
     */
    public static final TableSchema getGroupTimeZoneTable() {
        // Returns the single instance built during class initialization; no copy is made, so every
        // caller receives the same object.
        return groupTimeZoneTable;
    }

    /**
     * Same pattern as getGroupTimeZoneTable, for the per-project test results flag table.
     */
    public static final TableSchema getIotBackupTestResultsTable() {
        // Like the other getter, returns the shared static instance rather than building a new
        // descriptor on each call.
        return iotBackupTestResultsTable;
    }
}
