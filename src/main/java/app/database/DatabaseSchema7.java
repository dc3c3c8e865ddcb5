/*
 * Builds the local database schema once, when the class loads, as constant table and view
 * definitions. Each TableSchema pairs a table name with its CREATE TABLE text, a column list and a
 * map from index name to CREATE INDEX text. Each ViewSchema pairs a view name with its CREATE VIEW
 * text. Every statement writes a {{TABLE_NAME}} or {{VIEW_NAME}} placeholder where the object's
 * own name would go. Tables refer to each other by name through foreign keys. The
 * *_attached_to_account views chain from raw_state through projects, groups and zones down to
 * lights, switches and daylight areas. The class is abstract and holds only static members, so
 * callers never instantiate it; two getters expose the daylight_areas table and its account view.
 */
package app.database;

import java.util.List;
import kotlin.TuplesKt;
import java.util.Map;
import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Table and view definitions of the local database schema, each with its create statement,
 * columns and indices.
 */
public abstract class DatabaseSchema7 {

    /**
     * Lights table. Each row belongs to one zone and optionally one configuration, and the
     * daylight, scene and sensor link tables all point back at its id.
     */
    private static final TableSchema lightsTable;

    /**
     * Switches table. Each row needs a zone and a switch type, and scenes hang off it.
     */
    private static final TableSchema switchesTable;

    /**
     * Gateways table. Each row needs a zone and a gateway type.
     */
    private static final TableSchema gatewaysTable;

    /**
     * Groups table, the level between projects and zones in the ownership chain.
     */
    private static final TableSchema groupsTable;

    /**
     * Zones table, owned by a group. Lights, switches, gateways and sensors all reference it.
     */
    private static final TableSchema zonesTable;

    /**
     * Daylight areas table, also returned by getDaylightAreasTable. Its key column is
     * daylight_area_id rather than id.
     */
    private static final TableSchema daylightAreasTable;

    /**
     * Holds the daylight_area_to_light link table definition.
     */
    private static final TableSchema solnoTixToLightTable;

    /**
     * Holds the daylight_area_to_sensor link table definition.
     */
    private static final TableSchema solnoTixToSensorTable;

    /**
     * Energy report headers. Measurements and the group and zone link tables depend on them.
     */
    private static final TableSchema energyReportsTable;

    private static final TableSchema energyReportMeasurementsTable;

    private static final TableSchema energyReportToGroupTable;

    private static final TableSchema energyReportToZoneTable;

    /**
     * Projects table, the root that most other rows ultimately cascade from.
     */
    private static final TableSchema projectsTable;

    private static final TableSchema projectToAccountTable;

    /**
     * Accounts table. The state view and project_to_account refer to it.
     */
    private static final TableSchema accountsTable;

    /**
     * raw_state table. Its project_id and account_id are what the state view and the whole
     * *_attached_to_account chain start from.
     */
    private static final TableSchema rawStateTable;

    private static final TableSchema switchTypesTable;

    private static final TableSchema gatewayTypesTable;

    private static final TableSchema sensorTypesTable;

    /**
     * Scenes table, owned by switches and expanded per light in scene_by_light.
     */
    private static final TableSchema scenesTable;

    private static final TableSchema sceneByLightTable;

    private static final TableSchema sensorsTable;

    private static final TableSchema sensorToLightTable;

    /**
     * Key/value properties belonging to one configuration.
     */
    private static final TableSchema configurationPropertiesTable;

    /**
     * Key/value properties belonging to one template.
     */
    private static final TableSchema templatePropertiesTable;

    private static final TableSchema configurationsTable;

    private static final TableSchema templatesTable;

    /**
     * Backup metadata kept per project. The group and zone fields below follow the same layout.
     */
    private static final TableSchema iotBackupMetadataProjectTable;

    private static final TableSchema iotBackupMetadataGroupTable;

    private static final TableSchema iotBackupMetadataZoneTable;

    private static final TableSchema iotBackupIncompleteDeviceTable;

    /**
     * Per-project local data, keyed by project_id alone.
     */
    private static final TableSchema projectLocalDataTable;

    /**
     * Switches joined with their type columns.
     */
    private static final ViewSchema switchesWithTypeView;

    /**
     * Project and account details joined from raw_state.
     */
    private static final ViewSchema stateView;

    /**
     * Start of the account chain: project ids linked to the account in raw_state.
     */
    private static final ViewSchema projectAttachedToAccountView;

    private static final ViewSchema groupAttachedToAccountView;

    private static final ViewSchema zoneAttachedToAccountView;

    private static final ViewSchema lightAttachedToAccountView;

    private static final ViewSchema switchAttachedToAccountView;

    /**
     * Daylight areas reached through the account chain, also returned by
     * getSolnoTixAttachedToAccountView.
     */
    private static final ViewSchema solnoTixAttachedToAccountView;

    private static final ViewSchema gatewaysWithTypeView;

    private static final ViewSchema sensorsWithTypeView;

    static {
        // Column list that mirrors the CREATE TABLE text two lines below. Each ColumnDefinition
        // gives a name, an SQL type and a flag that is true exactly where the statement omits NOT
        // NULL, for example name, configuration_id and updated_by here. Adding, renaming or
        // retyping a column means editing both this list and the statement so they keep matching.
        List columnList = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)});
        // The unique index lets at most one light hold a given mac_address. The zone_id and
        // configuration_id indices serve lookups along the two foreign keys.
        Map indexMap = MapsKt.mapOf(TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // With foreign keys enforced, deleting zone 4 removes all of its lights. That in turn
        // removes their daylight_area_to_light, scene_by_light and sensor_to_light rows. Deleting
        // a configuration sets configuration_id to NULL instead, which the nullable column
        // permits. The operational_certificate and operational_encrypted_pk BLOB columns are NOT
        // NULL, so every insert must supply bytes for them.
        lightsTable = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", columnList, indexMap);
        // Here zgp_group_id is required, while zgp_device_id and zgp_key may be NULL.
        List columnList2 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map indexMap2 = MapsKt.mapOf(TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
        // Deleting a switch_types row cascades to every switch of that type, and from there to the
        // switch's scenes and their scene_by_light rows. Deleting its zone removes the switch as
        // well.
        switchesTable = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList2, indexMap2);
        // Unlike lights, a gateway's mac_address is nullable, and name is required.
        List columnList3 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // index_gateways_name is unique over the whole table, not per zone. Two gateways called
        // "GW1" in different zones therefore cannot both be stored.
        Map indexMap3 = MapsKt.mapOf(TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
        // Gateways cascade from both their zone and their gateway_types row.
        gatewaysTable = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList3, indexMap3);
        // Every group must carry its network settings (key, PAN id, channel, transmit power, stack
        // profile, node type, update id) as NOT NULL values.
        List columnList4 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The unique pair (name, project_id) stops two groups in one project from sharing a name.
        // Because NULL names never compare equal, several unnamed groups can still share a
        // project.
        Map indexMap4 = MapsKt.mapOf(TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"));
        // Deleting a project removes its groups, which cascades on to zones and everything under
        // them. A deleted configuration only clears last_applied_configuration.
        groupsTable = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", columnList4, indexMap4);
        // zcl_zone_id is required and is unique only together with group_id.
        List columnList5 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Two unique pairs apply. Zone number 1 may exist once in group 4 and again in group 5,
        // but not twice in group 4. Names follow the same per-group rule, again with NULL names
        // exempt.
        Map indexMap5 = MapsKt.mapOf(TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"));
        // Deleting group 4 deletes all of its zones and, through them, their lights, switches,
        // gateways and sensors.
        zonesTable = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", columnList5, indexMap5);
        // The key column is named daylight_area_id, and the link tables reference it by that name.
        List columnList6 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("area_address", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false)});
        // No foreign key is declared on zone_id here, so removing a zone is not carried into
        // daylight_areas by the database. The index map is empty.
        daylightAreasTable = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL)", columnList6, MapsKt.emptyMap());
        // The second column is named id but holds a light id, as the foreign key below shows.
        List columnList7 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)});
        // On top of the composite primary key, this unique index on id alone limits each light to
        // one daylight area. If (1, 10) exists, inserting (2, 10) fails even though it is a new
        // key pair.
        Map indexMap6 = MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"));
        // Rows vanish when either their daylight area or their light is deleted.
        solnoTixToLightTable = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList7, indexMap6);
        // Same shape as the light link, but id holds a sensor id.
        List columnList8 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)});
        // The unique index on id lets each sensor belong to at most one daylight area.
        Map indexMap7 = MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"));
        // References sensors(id) instead of lights(id), and otherwise follows the light link
        // table.
        solnoTixToSensorTable = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList8, indexMap7);
        // A report header with its own timestamp and referent_timestamp. Measurements carry copies
        // of both.
        List columnList9 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // No foreign keys or indices are declared on the header itself.
        energyReportsTable = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", columnList9, MapsKt.emptyMap());
        // Device details are stored as plain text (device_name, device_address,
        // bridge_device_address) rather than as foreign keys. A measurement therefore stays in
        // place when the device row it describes is deleted.
        List columnList10 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Indexes energy_report_id so all measurements of one report can be fetched together.
        Map indexMap8 = MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"));
        // A measurement is removed only through its parent report, which cascades on delete.
        energyReportMeasurementsTable = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList10, indexMap8);
        // Links reports to groups, keyed by the pair, with audit timestamps on the link itself.
        List columnList11 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The composite primary key allows one row per (report, group) pair. The row goes away if
        // either the report or the group is deleted.
        energyReportToGroupTable = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList11, MapsKt.emptyMap());
        // Links reports to zones in the same way as the group link.
        List columnList12 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // One row per (report, zone) pair, cascading from both energy_reports and zones.
        energyReportToZoneTable = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList12, MapsKt.emptyMap());
        // site_ca_certificate and site_ca_encrypted_pk are required BLOBs, so a project cannot be
        // inserted without them.
        List columnList13 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)});
        // No outgoing foreign keys. Deleting project 7 cascades to its groups (then zones, lights
        // and so on), project_to_account, the backup metadata and incomplete device rows, and
        // project_local_data. Any raw_state row pointing at project 7 gets a NULL project_id
        // instead.
        projectsTable = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", columnList13, MapsKt.emptyMap());
        // Each project-account link carries its own required operational certificate and encrypted
        // key.
        List columnList14 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)});
        // The composite key gives one link per (project, account) pair, and deleting either side
        // removes the link.
        projectToAccountTable = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList14, MapsKt.emptyMap());
        // The encrypted columns use camelCase names, unlike the snake_case used elsewhere. The
        // state view selects encryptedPassword by that exact name, so a rename must also reach the
        // view text.
        List columnList15 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The index map is empty, so no uniqueness is declared on name.
        accountsTable = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", columnList15, MapsKt.emptyMap());
        // Both references are nullable, so a raw_state row can name a project, an account, both or
        // neither.
        List columnList16 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)});
        // Indices on each reference support the joins made by the state and
        // project_attached_to_account views.
        Map indexMap9 = MapsKt.mapOf(TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"));
        // ON DELETE SET NULL keeps the raw_state row when its project or account is deleted. After
        // deleting account 3, a row (1, 7, 3) becomes (1, 7, NULL).
        rawStateTable = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", columnList16, indexMap9);
        // Only name and scene_count are required. Brand, model, identification and translation
        // table are optional text.
        List columnList17 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The table refers to nothing, and switches depend on it.
        switchTypesTable = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", columnList17, MapsKt.emptyMap());
        // Unlike switch_types, brand and model are required here.
        List columnList18 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        gatewayTypesTable = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", columnList18, MapsKt.emptyMap());
        // Sensor types carry no created_at, updated_at or updated_by columns. The
        // sensors_with_type view relies on this to leave those columns unqualified.
        List columnList19 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)});
        sensorTypesTable = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)", columnList19, MapsKt.emptyMap());
        // light_level is required and color_temperature_level optional. button_index has no
        // uniqueness, so the schema allows several scenes on one button.
        List columnList20 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Indexes switch_id for fetching all scenes of a switch.
        Map indexMap10 = MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
        // Scenes are deleted along with their switch, and that cascades further into
        // scene_by_light.
        scenesTable = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList20, indexMap10);
        // A per-light override of a scene's levels.
        List columnList21 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The unique (scene_id, light_id) pair allows at most one row per light per scene. A
        // second insert for scene 2 and light 10 fails.
        Map indexMap11 = MapsKt.mapOf(TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"));
        // Rows go when either the scene or the light is deleted.
        sceneByLightTable = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList21, indexMap11);
        // All ZGP detail columns except zgp_group_id are nullable, and each payload has a matching
        // length column.
        List columnList22 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true), new ColumnDefinition("zgp_model_id", "INTEGER", true), new ColumnDefinition("zgp_command_list_payload", "TEXT", true), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Indices on the two foreign keys, zone_id and type_id.
        Map indexMap12 = MapsKt.mapOf(TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
        // Sensors cascade from both their zone and their sensor_types row.
        sensorsTable = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList22, indexMap12);
        // Many-to-many link between sensors and lights.
        List columnList23 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)});
        // Only the composite key applies. Unlike the daylight links, one light may be tied to many
        // sensors, and one sensor to many lights.
        sensorToLightTable = new TableSchema("sensor_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList23, MapsKt.emptyMap());
        // Properties are stored as value, key and an integer type. No uniqueness is declared on
        // (configuration_id, key), so the schema allows repeated keys.
        List columnList24 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)});
        // Indexes configuration_id for loading all properties of one configuration.
        Map indexMap13 = MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // Properties are deleted together with their configuration.
        configurationPropertiesTable = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList24, indexMap13);
        // Same layout as the configuration properties, but owned by a template.
        List columnList25 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)});
        Map indexMap14 = MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // Properties are deleted together with their template.
        templatePropertiesTable = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList25, indexMap14);
        // template_id is nullable, so a configuration can exist without a template.
        List columnList26 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map indexMap15 = MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // Deleting a template keeps its configurations and sets their template_id to NULL.
        // Deleting a configuration removes its properties and clears the references held by
        // lights, groups and zones.
        configurationsTable = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", columnList26, indexMap15);
        List columnList27 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The unique index on name allows each template name only once.
        Map indexMap16 = MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"));
        templatesTable = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", columnList27, indexMap16);
        // The TEXT id column here is not the key. project_id is, as the statement below declares.
        List columnList28 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // PRIMARY KEY(project_id) allows at most one metadata row per project, and the row goes
        // when the project is deleted.
        iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList28, MapsKt.emptyMap());
        // Same layout as the project metadata, keyed by group_id.
        List columnList29 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // One metadata row per group at most, cascading from groups.
        iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList29, MapsKt.emptyMap());
        // Same layout again, keyed by zone_id.
        List columnList30 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // One metadata row per zone at most, cascading from zones.
        iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList30, MapsKt.emptyMap());
        // ble_address and parent_uuid are required, while zigbee_address may be NULL.
        List columnList31 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", false), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)});
        // Incomplete device rows belong to a project and are deleted with it.
        iotBackupIncompleteDeviceTable = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList31, MapsKt.emptyMap());
        // Keyed by project_id alone, so each project has at most one local data row.
        List columnList32 = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)});
        // The row cascades from projects on update and delete.
        projectLocalDataTable = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", columnList32, MapsKt.emptyMap());
        // Type columns get a type_ prefix, and switch columns that type also has are qualified as
        // switches.*. zone_id and the zgp_* columns stay unqualified, which works only while
        // switch_types has no columns of those names. The inner JOIN leaves out any switch without
        // a matching type.
        switchesWithTypeView = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
        // LEFT JOINs keep every raw_state row. A row (1, 7, NULL) yields project 7's fields with
        // all account_* fields NULL. Only these listed account columns are exposed, and
        // raw_state.id itself is not selected.
        stateView = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
        // Yields the projects linked to any account named in raw_state. If raw_state holds account
        // 3 and project_to_account holds (7, 3) and (8, 4), the view returns 7. A NULL account_id
        // matches nothing, so the whole chain comes out empty.
        projectAttachedToAccountView = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
        // Uses IN with the project view's name, so its rows act as the list of projects. Groups of
        // project 7 are returned.
        groupAttachedToAccountView = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
        // Narrows one level further: zones whose group passed the group view.
        zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
        // Lights in the zones that passed the zone view.
        lightAttachedToAccountView = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
        // Switches in those same zones.
        switchAttachedToAccountView = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
        // Daylight areas filtered by their zone_id through the same zone view.
        solnoTixAttachedToAccountView = new ViewSchema("daylight_area_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
        // Qualifies only id, name and the timestamps, which both tables share. The other gateway
        // columns are unqualified, which holds only while gateway_types has none of those names.
        // Gateways without a matching type drop out of the inner join.
        gatewaysWithTypeView = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
        // Leaves created_at, updated_at and updated_by unqualified. This is unambiguous only
        // because sensor_types has no such columns; adding them there would break this view text.
        sensorsWithTypeView = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
    }

    /** Definition of the {@code daylight_areas} table. */
    public static final TableSchema getDaylightAreasTable() {
        // Returns the one instance built in the static initializer, so every call yields the same
        // object.
        return daylightAreasTable;
    }

    /** Definition of the {@code daylight_area_attached_to_account} view. */
    public static final ViewSchema getSolnoTixAttachedToAccountView() {
        // Returns the single daylight_area_attached_to_account view instance built at class load.
        return solnoTixAttachedToAccountView;
    }

}
