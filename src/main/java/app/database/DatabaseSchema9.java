/*
 * Builds, once when the class loads, a fixed set of SQLite table and view definitions and keeps
 * them in static fields. Each table is a TableSchema made from four things: its name, a CREATE
 * TABLE statement that writes the name only as a `{{TABLE_NAME}}` token, an ordered list of
 * ColumnDefinition entries and a map from index name to CREATE INDEX text. Each view is a
 * ViewSchema made from a name and a CREATE VIEW statement that uses a `{{VIEW_NAME}}` token.
 * Foreign keys link the tables into a tree that runs from projects through groups and zones down
 * to lights, switches, gateways, sensors and daylight areas. The views join devices to their type
 * rows, or narrow ids to those reachable from the account referenced in raw_state.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Abstract and made only of static members, so callers use the class itself and never need an
 * instance. Only the static initializer assigns the fields, and each is set exactly once.
 */
public abstract class DatabaseSchema9 {
    /**
     * Each table field receives one TableSchema in the static block. The field name and the
     * table-name string do not always match: solnoTixToLightTable holds the schema named
     * `daylight_area_to_light`. When searching, go by the string passed to the constructor.
     */
    private static final TableSchema lightsTable;
    private static final TableSchema switchesTable;
    private static final TableSchema gatewaysTable;
    private static final TableSchema groupsTable;
    private static final TableSchema zonesTable;
    private static final TableSchema daylightAreasTable;
    private static final TableSchema solnoTixToLightTable;
    private static final TableSchema solnoTixToSensorTable;
    private static final TableSchema energyReportsTable;
    private static final TableSchema energyReportMeasurementsTable;
    private static final TableSchema energyReportToGroupTable;
    private static final TableSchema energyReportToZoneTable;
    private static final TableSchema projectsTable;
    private static final TableSchema projectToAccountTable;
    private static final TableSchema accountsTable;
    /**
     * Holds the schema for `raw_state`, whose nullable project and account references are what the
     * state view and the attached-to-account view chain read from.
     */
    private static final TableSchema rawStateTable;
    private static final TableSchema switchTypesTable;
    private static final TableSchema gatewayTypesTable;
    private static final TableSchema sensorTypesTable;
    private static final TableSchema scenesTable;
    private static final TableSchema sceneByLightTable;
    private static final TableSchema sensorsTable;
    private static final TableSchema sensorToLightTable;
    private static final TableSchema configurationPropertiesTable;
    private static final TableSchema templatePropertiesTable;
    private static final TableSchema configurationsTable;
    private static final TableSchema templatesTable;
    private static final TableSchema iotBackupMetadataProjectTable;
    private static final TableSchema iotBackupMetadataGroupTable;
    private static final TableSchema iotBackupMetadataZoneTable;
    private static final TableSchema iotBackupIncompleteDeviceTable;
    private static final TableSchema projectLocalDataTable;
    /**
     * One ViewSchema per view. Several views read other views by their literal names, so the chain
     * project → group → zone → light, switch or daylight area only works while those names stay
     * unchanged.
     */
    private static final ViewSchema switchesWithTypeView;
    private static final ViewSchema stateView;
    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema groupAttachedToAccountView;
    private static final ViewSchema zoneAttachedToAccountView;
    private static final ViewSchema lightAttachedToAccountView;
    private static final ViewSchema switchAttachedToAccountView;
    private static final ViewSchema solnoTixAttachedToAccountView;
    private static final ViewSchema gatewaysWithTypeView;
    private static final ViewSchema sensorsWithTypeView;

    static {
        // Column lists keep the same order as the columns in the DDL. For lights, the third
        // argument is true for exactly the columns the DDL leaves without NOT NULL, as with `name`
        // and `configuration_id`. It is false for every NOT NULL column, including the primary key
        // `id`. If a column is added to the DDL, the list needs a matching entry in the same
        // position.
        List lightsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false), new ColumnDefinition("commissioning_status_turned_on", "INTEGER", false), new ColumnDefinition("commissioning_status_assigned_to_endpoints", "INTEGER", false)});
        // The map key repeats the index name written inside the SQL. The UNIQUE index on
        // `mac_address` rejects a second light with the same MAC. The two plain indexes cover the
        // columns used as foreign keys, zone_id and configuration_id.
        Map lightsIndices = MapsKt.mapOf(TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // Deleting a zone deletes its lights through CASCADE. Deleting a configuration instead
        // sets `configuration_id` to NULL, which is why that column is nullable. A NOT NULL column
        // with SET NULL would make the delete fail. These actions only run when SQLite foreign key
        // enforcement is switched on for the connection. Referenced tables are named literally
        // (`zones`, `configurations`), not through the token.
        lightsTable = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", lightsFields, lightsIndices);
        // The nullable entries, zgp_device_id, zgp_key and updated_by, are the same columns that
        // have no NOT NULL in the switches DDL.
        List switchesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Both indexes cover foreign-key columns. Neither is UNIQUE, so the schema lets several
        // switches share a zone or a type.
        Map switchesIndices = MapsKt.mapOf(TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
        // A switch is removed when its zone is removed, and also when its switch_types row is
        // removed. Through the scenes foreign key, and then scene_by_light, deleting one switch
        // type therefore removes its switches, their scenes and every per-light scene row under
        // them.
        switchesTable = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", switchesFields, switchesIndices);
        // For gateways, mac_address is nullable, unlike lights, while `name` is NOT NULL and false
        // here.
        List gatewaysFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // `index_gateways_name` is UNIQUE on name alone, not on name plus zone. Two gateways named
        // "Hall" therefore conflict even when they sit in different zones.
        Map gatewaysIndices = MapsKt.mapOf(TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
        // Gateways cascade from both zones and gateway_types, so deleting a gateway type deletes
        // every gateway of that type.
        gatewaysTable = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", gatewaysFields, gatewaysIndices);
        // Network settings such as network_key, network_pan_id, network_channel and node_type are
        // NOT NULL, so a group row cannot be inserted without all of them.
        List groupsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The UNIQUE index covers (name, project_id) while `name` is nullable. SQLite treats NULLs
        // as distinct in unique indexes, so two unnamed groups in project 1 are both accepted. Two
        // groups both named "A" in project 1 fail, and "A" in project 1 and "A" in project 2
        // succeed.
        Map groupsIndices = MapsKt.mapOf(TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"));
        // Groups hang under projects with CASCADE, so deleting a project removes its groups and,
        // through the zone and device foreign keys, everything below them.
        // `last_applied_configuration` is cleared to NULL when its configuration is deleted.
        groupsTable = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", groupsFields, groupsIndices);
        // Zones carry two identifiers: the nullable display `name` and the NOT NULL `zcl_zone_id`.
        // Each is constrained separately by the indexes below.
        List zonesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Two UNIQUE indexes are scoped to a group. Because `zcl_zone_id` is NOT NULL, each value
        // appears at most once per group: (zcl 3, group 7) twice fails, while (zcl 3, group 8) is
        // accepted. The name index, like the one on groups, lets several NULL-named zones share a
        // group.
        Map zonesIndices = MapsKt.mapOf(TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"));
        // Zones cascade from groups, and the tables for lights, switches, gateways, sensors,
        // daylight areas and energy-report links all cascade from zones. Deleting one zone
        // therefore clears all of those rows for it.
        zonesTable = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", zonesFields, zonesIndices);
        // This table's key column is `daylight_area_id`, not `id`. Both link tables below, and the
        // daylight-area view, reference that name.
        List daylightAreasFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("area_address", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false)});
        Map daylightAreasIndices = MapsKt.emptyMap();
        // A daylight area belongs to one zone and is deleted along with it.
        daylightAreasTable = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", daylightAreasFields, daylightAreasIndices);
        // In this link table, `id` is the light's id, as the foreign key in the DDL shows, not a
        // row id of its own.
        List solnoTixToLightFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)});
        // The UNIQUE index is on `id` alone, while the primary key is the pair. Each light can
        // therefore belong to at most one daylight area: inserting (area 1, light 5) and then
        // (area 2, light 5) is rejected, even though the two primary keys differ.
        Map solnoTixToLightIndices = MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"));
        // Rows disappear when either the daylight area or the light is deleted. The referenced
        // column is `daylight_areas`.`daylight_area_id`.
        solnoTixToLightTable = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", solnoTixToLightFields, solnoTixToLightIndices);
        List solnoTixToSensorFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)});
        // As with lights, the UNIQUE index on `id` limits each sensor to one daylight area.
        Map solnoTixToSensorIndices = MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"));
        // Here `id` references `sensors`.`id`, and deleting a sensor or its daylight area removes
        // the link row.
        solnoTixToSensorTable = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", solnoTixToSensorFields, solnoTixToSensorIndices);
        // `timestamp` and `referent_timestamp` are both required INTEGER columns. The report table
        // carries no reference to groups or zones itself.
        List energyReportsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map energyReportsIndices = MapsKt.emptyMap();
        // energy_reports has no foreign keys. It is tied to groups and zones only through the two
        // link tables below, so deleting a group or zone removes those links but leaves the report
        // row.
        energyReportsTable = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", energyReportsFields, energyReportsIndices);
        // A measurement records its device by text fields (device_name, device_address,
        // bridge_device_address) rather than by a foreign key to lights. Deleting a light
        // therefore leaves its measurements in place.
        List energyReportMeasurementsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map energyReportMeasurementsIndices = MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"));
        // Measurements cascade from their energy report, and the index on `energy_report_id`
        // supports looking them up by report.
        energyReportMeasurementsTable = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportMeasurementsFields, energyReportMeasurementsIndices);
        List energyReportToGroupFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map energyReportToGroupIndices = MapsKt.emptyMap();
        // The composite primary key (report_id, group_id) allows each report–group pair once. The
        // row goes away when either side is deleted.
        energyReportToGroupTable = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportToGroupFields, energyReportToGroupIndices);
        List energyReportToZoneFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map energyReportToZoneIndices = MapsKt.emptyMap();
        // Same structure as the group link, keyed on (report_id, zone_id).
        energyReportToZoneTable = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportToZoneFields, energyReportToZoneIndices);
        // Both site CA blobs are NOT NULL, so a project row must be created with its certificate
        // and encrypted key already present.
        List projectsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)});
        Map projectsIndices = MapsKt.emptyMap();
        // projects is the root of the foreign-key tree and references no other table.
        projectsTable = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", projectsFields, projectsIndices);
        // Each project–account pair carries its own operational certificate and encrypted key
        // blobs, both required.
        List projectToAccountFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)});
        Map projectToAccountIndices = MapsKt.emptyMap();
        // Many-to-many link keyed on (project_id, account_id). It is removed when either the
        // project or the account is deleted.
        projectToAccountTable = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", projectToAccountFields, projectToAccountIndices);
        // The password blob is required. The access and refresh token blobs are nullable, so an
        // account row can exist without tokens.
        List accountsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map accountsIndices = MapsKt.emptyMap();
        accountsTable = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", accountsFields, accountsIndices);
        // project_id and account_id are the only nullable columns besides the id-free parts of
        // other tables, which is what lets them be cleared by SET NULL below.
        List rawStateFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)});
        Map rawStateIndices = MapsKt.mapOf(TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"));
        // Deleting the referenced project or account keeps the raw_state row and sets the
        // reference to NULL. The state view then still returns that row, with NULL project or
        // account columns.
        rawStateTable = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", rawStateFields, rawStateIndices);
        // `scene_count` is required and `translation_table` is optional text. The
        // switches_with_type view exposes both under a `type_` prefix.
        List switchTypesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map switchTypesIndices = MapsKt.emptyMap();
        // switch_types has no foreign keys. Deleting a row from it cascades into switches, as
        // noted above.
        switchTypesTable = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", switchTypesFields, switchTypesIndices);
        List gatewayTypesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map gatewayTypesIndices = MapsKt.emptyMap();
        gatewayTypesTable = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", gatewayTypesFields, gatewayTypesIndices);
        // Unlike the other type tables, sensor_types has no created_at, updated_at or updated_by
        // columns. The sensors_with_type view relies on this.
        List sensorTypesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)});
        Map sensorTypesIndices = MapsKt.emptyMap();
        sensorTypesTable = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)", sensorTypesFields, sensorTypesIndices);
        // `color_temperature_level` is the only nullable level column, so a scene always stores a
        // light level but may omit a colour temperature.
        List scenesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map scenesIndices = MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
        // Scenes cascade from their switch. `button_index` carries no unique constraint, so the
        // schema itself does not stop two scenes from sharing a button on one switch.
        scenesTable = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", scenesFields, scenesIndices);
        List sceneByLightFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // The UNIQUE (scene_id, light_id) index allows one row per light per scene: a second row
        // for scene 2 and light 9 is rejected.
        Map sceneByLightIndices = MapsKt.mapOf(TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"));
        // Rows are removed when either the scene or the light is deleted, so removing a light
        // clears it from every scene.
        sceneByLightTable = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", sceneByLightFields, sceneByLightIndices);
        // All zgp_* fields except zgp_group_id are nullable, which lets a sensor row exist before
        // its device, key, manufacturer, model and payload data are known.
        List sensorsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true), new ColumnDefinition("zgp_model_id", "INTEGER", true), new ColumnDefinition("zgp_command_list_payload", "TEXT", true), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map sensorsIndices = MapsKt.mapOf(TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
        // Sensors cascade from both their zone and their sensor_types row.
        sensorsTable = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", sensorsFields, sensorsIndices);
        // Pure link table with no columns beyond the pair.
        List sensorToLightFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)});
        Map sensorToLightIndices = MapsKt.emptyMap();
        // With no extra unique index, unlike the daylight-area links, a light may be tied to
        // several sensors and a sensor to several lights. Each exact pair appears only once
        // because of the primary key.
        sensorToLightTable = new TableSchema("sensor_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", sensorToLightFields, sensorToLightIndices);
        // Configuration properties are stored as key, value and type rows, with the value kept as
        // TEXT whatever the `type` number is.
        List configurationPropertiesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)});
        Map configurationPropertiesIndices = MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // Properties cascade from their configuration. The only index is on configuration_id, so
        // the schema does not prevent the same key appearing twice for one configuration.
        configurationPropertiesTable = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", configurationPropertiesFields, configurationPropertiesIndices);
        List templatePropertiesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)});
        Map templatePropertiesIndices = MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // Same key, value and type layout as configuration_properties, but owned by templates and
        // deleted with them.
        templatePropertiesTable = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", templatePropertiesFields, templatePropertiesIndices);
        // `template_id` is nullable, so a configuration can stand without a template.
        List configurationsFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map configurationsIndices = MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // Deleting a template sets `template_id` to NULL and keeps the configuration, while the
        // template's own property rows are deleted by their CASCADE.
        configurationsTable = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", configurationsFields, configurationsIndices);
        List templatesFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        // Template names are unique across the table, so two templates named "Office" cannot
        // coexist.
        Map templatesIndices = MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"));
        templatesTable = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", templatesFields, templatesIndices);
        // Here `id` is a required TEXT column, not the key. The row is identified by `project_id`.
        List iotBackupProjectFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map iotBackupProjectIndices = MapsKt.emptyMap();
        // The primary key is `project_id` alone, so each project has at most one backup-metadata
        // row, and that row is deleted with the project.
        iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupProjectFields, iotBackupProjectIndices);
        List iotBackupGroupFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map iotBackupGroupIndices = MapsKt.emptyMap();
        // Keyed on `group_id`: at most one backup-metadata row per group, removed when the group
        // is deleted.
        iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupGroupFields, iotBackupGroupIndices);
        List iotBackupZoneFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)});
        Map iotBackupZoneIndices = MapsKt.emptyMap();
        // Keyed on `zone_id`: at most one backup-metadata row per zone, removed when the zone is
        // deleted.
        iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupZoneFields, iotBackupZoneIndices);
        // `zigbee_address` is optional, while `ble_address` and `parent_uuid` are required.
        // `parent_uuid` is plain text with no foreign key.
        List iotBackupIncompleteDeviceFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", false), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)});
        Map iotBackupIncompleteDeviceIndices = MapsKt.emptyMap();
        // Incomplete-device rows hang only off the project and are deleted with it. Nothing in the
        // schema ties them to groups, zones or lights.
        iotBackupIncompleteDeviceTable = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupIncompleteDeviceFields, iotBackupIncompleteDeviceIndices);
        List projectLocalDataFields = CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)});
        Map projectLocalDataIndices = MapsKt.emptyMap();
        // Keyed on `project_id`, so each project has at most one local-data row. Unlike most
        // tables it has no updated_by column.
        projectLocalDataTable = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", projectLocalDataFields, projectLocalDataIndices);
        // The inner JOIN drops any switch whose type_id has no switch_types row. Unqualified
        // columns such as zgp_key and zone_id resolve to switches because switch_types has none of
        // them. The created and updated columns exist in both tables, so they are qualified, and
        // the type's copies are renamed with a `type_` prefix. Adding a same-named column to
        // switch_types would make those bare names ambiguous.
        switchesWithTypeView = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
        // LEFT JOINs from raw_state give one output row per raw_state row even when project_id or
        // account_id is NULL. In that case the project or account columns come back NULL. Of the
        // account's secret blobs, only encryptedPassword is selected; the token blobs are not.
        // Unlike the tables' statements, this text has no IF NOT EXISTS.
        stateView = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
        // Returns the project ids linked in project_to_account to any account referenced by a
        // raw_state row. An account linked to projects 1 and 4 yields two rows. If raw_state has
        // no account set, the result is empty, and so is every view built on it.
        projectAttachedToAccountView = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
        // `project_id IN project_attached_to_account` uses SQLite's form of IN with a table or
        // view name. That form needs the named view to have exactly one column, so adding a column
        // to the view above would break this one.
        groupAttachedToAccountView = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
        // Same single-column IN pattern, one level down: a zone is included when its group appears
        // in group_attached_to_account.
        zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
        // Lights whose zone is reachable from the raw_state account, found through the zone view.
        lightAttachedToAccountView = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
        // Switches filtered by the same zone view as lights, so the two lists always cover the
        // same zones.
        switchAttachedToAccountView = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
        // Daylight areas filtered by the zone view. The output column keeps the `daylight_area_id`
        // name used by the table's own key.
        solnoTixAttachedToAccountView = new ViewSchema("daylight_area_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
        // Gateways without a matching gateway_types row are dropped by the inner JOIN.
        // mac_address, short_address, serial_number and firmware_id are left unqualified because
        // only gateways has them, while `name` and the created and updated columns are qualified
        // because both tables have them.
        gatewaysWithTypeView = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
        // created_at, updated_at and updated_by are unqualified here, and they resolve to sensors
        // only because sensor_types has no such columns. Adding any of them to sensor_types would
        // make the view ambiguous. Sensors without a matching type row are dropped by the inner
        // JOIN.
        sensorsWithTypeView = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
    }

    /**
     * Returns the same shared lights schema on every call. Whatever the caller does to the object
     * is seen by every other user of it.
     */
    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    /**
     * Returns the single scene_by_light schema built in the static block. It is one of only three
     * schemas readable from outside this class.
     */
    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    /**
     * Returns the single scenes schema created at class load. The getter never returns a new
     * instance.
     */
    public static final TableSchema getScenesTable() {
        return scenesTable;
    }
}
