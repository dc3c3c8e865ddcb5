/*
 * Holds one fixed set of SQLite table and view definitions for a lighting database. Projects own
 * groups, groups own zones, and zones own lights, switches, gateways and sensors. Side tables
 * cover scenes, energy reports, configurations, templates, accounts and backup metadata. Each
 * table is a TableSchema built from a name, a CREATE TABLE statement with a `{{TABLE_NAME}}`
 * placeholder, a column list and a map of index statements; each view is a ViewSchema built from a
 * name and a CREATE VIEW statement with a `{{VIEW_NAME}}` placeholder. All are built once in the
 * static initializer when the class is first used, then returned by static getters, so every
 * caller shares the same instances.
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
 * Declared abstract with only static members, so it cannot be created with new; it acts purely as
 * a holder for the shared schema constants below.
 */
public abstract class DatabaseSchema3 {

    /**
     * Every table field is static final with no initializer, so Java requires the static block at
     * the end to assign each one exactly once; adding a field means adding its construction there
     * as well, or the class will not compile.
     */
    private static final TableSchema lights;

    private static final TableSchema switches;

    private static final TableSchema gateways;

    private static final TableSchema groups;

    private static final TableSchema zones;

    private static final TableSchema energyReports;

    /**
     * Measurement rows hang off one energy report through energy_report_id and are removed
     * together with that report.
     */
    private static final TableSchema energyReportMeasurements;

    /**
     * energyReportToGroup and energyReportToZone are link tables that attach one report to many
     * groups or zones; their composite primary keys stop the same report and target pair from
     * being stored twice.
     */
    private static final TableSchema energyReportToGroup;

    private static final TableSchema energyReportToZone;

    private static final TableSchema projects;

    private static final TableSchema projectToAccount;

    private static final TableSchema accounts;

    /**
     * rawState holds only nullable project and account references; it is the starting table of the
     * state view and the source of the account id that all the attached-to-account views filter
     * on.
     */
    private static final TableSchema rawState;

    private static final TableSchema switchTypes;

    private static final TableSchema gatewayTypes;

    private static final TableSchema scenes;

    private static final TableSchema sceneByLight;

    private static final TableSchema sensors;

    private static final TableSchema sensorToLight;

    private static final TableSchema configurationProperties;

    private static final TableSchema templateProperties;

    private static final TableSchema configurations;

    private static final TableSchema templates;

    private static final TableSchema iotBackupMetadataProject;

    private static final TableSchema iotBackupMetadataGroup;

    private static final TableSchema iotBackupMetadataZone;

    private static final TableSchema projectLocalData;

    /**
     * The view fields follow the same single-assignment rule as the tables; their SQL names the
     * tables by their literal names, such as switches and switch_types, so a view returns data
     * only when those tables exist under those names.
     */
    private static final ViewSchema switchesWithType;

    private static final ViewSchema state;

    /**
     * projectAttachedToAccount heads a chain of views: groups read it, zones read the group view,
     * and lights and switches read the zone view.
     */
    private static final ViewSchema projectAttachedToAccount;

    private static final ViewSchema groupAttachedToAccount;

    private static final ViewSchema zoneAttachedToAccount;

    private static final ViewSchema lightAttachedToAccount;

    private static final ViewSchema switchAttachedToAccount;

    private static final ViewSchema gatewaysWithType;

    /**
     * Each getter returns its static field directly, so all callers receive one shared instance
     * per table or view; the first call to any getter triggers class initialization and so the
     * static block.
     */
    public static final TableSchema getZones() {
        return zones;
    }

    public static final ViewSchema getGatewaysWithType() {
        return gatewaysWithType;
    }

    public static final ViewSchema getGroupAttachedToAccount() {
        return groupAttachedToAccount;
    }

    public static final ViewSchema getLightAttachedToAccount() {
        return lightAttachedToAccount;
    }

    public static final ViewSchema getProjectAttachedToAccount() {
        return projectAttachedToAccount;
    }

    /**
     * Returns the view that joins raw_state to its project and account rows; see the state
     * construction below for how missing references show up.
     */
    public static final ViewSchema getState() {
        return state;
    }

    public static final ViewSchema getSwitchAttachedToAccount() {
        return switchAttachedToAccount;
    }

    /**
     * Returns the view that pairs each switch with its switch type columns, prefixed with type_.
     */
    public static final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }

    public static final ViewSchema getZoneAttachedToAccount() {
        return zoneAttachedToAccount;
    }

    public static final TableSchema getAccounts() {
        return accounts;
    }

    public static final TableSchema getConfigurationProperties() {
        return configurationProperties;
    }

    public static final TableSchema getConfigurations() {
        return configurations;
    }

    public static final TableSchema getEnergyReportMeasurements() {
        return energyReportMeasurements;
    }

    public static final TableSchema getEnergyReportToGroup() {
        return energyReportToGroup;
    }

    public static final TableSchema getEnergyReportToZone() {
        return energyReportToZone;
    }

    public static final TableSchema getEnergyReports() {
        return energyReports;
    }

    public static final TableSchema getGatewayTypes() {
        return gatewayTypes;
    }

    public static final TableSchema getGateways() {
        return gateways;
    }

    public static final TableSchema getGroups() {
        return groups;
    }

    public static final TableSchema getIotBackupMetadataGroup() {
        return iotBackupMetadataGroup;
    }

    public static final TableSchema getIotBackupMetadataProject() {
        return iotBackupMetadataProject;
    }

    public static final TableSchema getIotBackupMetadataZone() {
        return iotBackupMetadataZone;
    }

    public static final TableSchema getLights() {
        return lights;
    }

    public static final TableSchema getProjectLocalData() {
        return projectLocalData;
    }

    public static final TableSchema getProjectToAccount() {
        return projectToAccount;
    }

    public static final TableSchema getProjects() {
        return projects;
    }

    public static final TableSchema getRawState() {
        return rawState;
    }

    public static final TableSchema getSceneByLight() {
        return sceneByLight;
    }

    public static final TableSchema getScenes() {
        return scenes;
    }

    public static final TableSchema getSensorToLight() {
        return sensorToLight;
    }

    public static final TableSchema getSensors() {
        return sensors;
    }

    public static final TableSchema getSwitchTypes() {
        return switchTypes;
    }

    public static final TableSchema getSwitches() {
        return switches;
    }

    public static final TableSchema getTemplateProperties() {
        return templateProperties;
    }

    public static final TableSchema getTemplates() {
        return templates;
    }

    /*
     * Initialize the table schemes
     */
    static {
        // A light belongs to exactly one zone: zone_id is NOT NULL and ON DELETE CASCADE, so
        // deleting the zone deletes the light. Its configuration link is optional: deleting the
        // configuration sets configuration_id to NULL and keeps the light. The unique index on
        // mac_address makes a second insert with an existing MAC fail, and the other two indexes
        // serve lookups by zone and configuration. The column list follows the SQL order, and its
        // third argument is true exactly where the SQL lacks NOT NULL, so name gives true and
        // mac_address gives false.
        lights = new TableSchema(
                "lights",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)),
                MapsKt.mapOf(TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"))
        );
        // type_id references switch_types with ON DELETE CASCADE, so deleting a switch type
        // deletes every switch of that type. Through scenes.switch_id and scene_by_light.scene_id,
        // that also deletes those switches' scenes and per-light scene rows. Both foreign key
        // columns are indexed.
        switches = new TableSchema(
                "switches",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"))
        );
        // name is NOT NULL and uniquely indexed across the whole table rather than per zone, so
        // two gateways named Hall in different zones conflict on insert. mac_address is nullable
        // here, unlike in lights. As with switches, deleting a gateway type cascades to its
        // gateways.
        gateways = new TableSchema(
                "gateways",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"))
        );
        // A group belongs to one project and is deleted with it. The unique index on (name,
        // project_id) includes the nullable name; SQLite treats NULLs in a unique index as
        // distinct, so several unnamed groups may share project 1, while two groups named Floor 1
        // in project 1 conflict. Deleting the configuration in last_applied_configuration sets
        // that column to NULL.
        groups = new TableSchema(
                "groups",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"))
        );
        // Both unique indexes are scoped to the parent group. For example, zcl_zone_id 3 may
        // appear once in group 1 and once in group 2, but a second zone with zcl_zone_id 3 in
        // group 1 fails. As with groups, several zones in one group may have a NULL name.
        zones = new TableSchema(
                "zones",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"))
        );
        // Energy reports have no foreign keys of their own; their ties to groups and zones live
        // only in the two link tables. No index is defined beyond the primary key, so the index
        // map is empty.
        energyReports = new TableSchema(
                "energy_reports",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Every value column is NOT NULL except updated_by. The measured device is identified by
        // text name and address columns rather than by a foreign key to lights, so deleting a
        // light leaves its measurement rows in place. Only energy_report_id is indexed.
        energyReportMeasurements = new TableSchema(
                "energy_report_measurements",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"))
        );
        // This link table has no surrogate id; the pair (report_id, group_id) is the primary key.
        // Deleting either the report or the group removes the link row through its cascade.
        energyReportToGroup = new TableSchema(
                "energy_report_to_group",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Same shape as the group link table, with zone_id in place of group_id; deleting the zone
        // or the report removes the link.
        energyReportToZone = new TableSchema(
                "energy_report_to_zone",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Projects sit at the root and have no foreign keys. Deleting project 2 cascades to its
        // groups, their zones, and those zones' lights, switches, gateways and sensors. It also
        // removes its project_to_account, iot_backup_metadata_project and project_local_data rows.
        // raw_state rows pointing at it keep existing, with project_id set to NULL. The site CA
        // certificate and encrypted key blobs are both required.
        projects = new TableSchema(
                "projects",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)),
                MapsKt.emptyMap()
        );
        // A many-to-many link between projects and accounts, with each pair stored at most once
        // under the composite primary key. Each pair also carries its own required operational
        // certificate and encrypted key blobs, and the row is deleted when either side is deleted.
        projectToAccount = new TableSchema(
                "project_to_account",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)),
                MapsKt.emptyMap()
        );
        // encryptedPassword is required while both token blobs are optional, so an account row can
        // exist before any tokens are stored. Deleting an account removes its project_to_account
        // rows, but raw_state rows keep existing with account_id set to NULL.
        accounts = new TableSchema(
                "accounts",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Both references are nullable and use ON DELETE SET NULL, so a raw_state row outlives the
        // project or account it names. Both columns are indexed for the joins done by the state
        // and account views.
        rawState = new TableSchema(
                "raw_state",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)),
                MapsKt.mapOf(TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"))
        );
        // scene_count is required, while brand, model, identification and translation table text
        // are optional. No index is defined on name, so two switch types may share a name.
        switchTypes = new TableSchema(
                "switch_types",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Unlike switch_types, brand and model are NOT NULL here, so inserting a gateway type
        // without either one fails.
        gatewayTypes = new TableSchema(
                "gateway_types",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Each scene belongs to one switch and is deleted with it. No uniqueness covers
        // (switch_id, button_index), so the schema allows several scene rows for the same button.
        // color_temperature_level is optional while light_level is required.
        scenes = new TableSchema(
                "scenes",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"))
        );
        // The unique index on (scene_id, light_id) allows at most one level row per light in a
        // given scene; a second insert for scene 4 and light 9 fails. The row is deleted when
        // either its scene or its light is deleted.
        sceneByLight = new TableSchema(
                "scene_by_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"))
        );
        // Like switches, a sensor belongs to one zone and is deleted with it. Its kind is stored
        // as TEXT in the type column rather than as a reference to a type table.
        sensors = new TableSchema(
                "sensors",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"))
        );
        // A pure link table holding only the two keys, with a composite primary key, so a sensor
        // is tied to a given light at most once. The link goes when either side is deleted.
        sensorToLight = new TableSchema(
                "sensor_to_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)),
                MapsKt.emptyMap()
        );
        // Properties are key and value text rows with an integer type code, owned by one
        // configuration and deleted with it. No uniqueness covers (configuration_id, key), so the
        // schema does not stop the same key appearing twice for one configuration.
        configurationProperties = new TableSchema(
                "configuration_properties",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)),
                MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"))
        );
        // The same key, value and type shape as configuration properties, owned by a template
        // instead and deleted with it.
        templateProperties = new TableSchema(
                "template_properties",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)),
                MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"))
        );
        // template_id is optional and set to NULL when its template is deleted, so configurations
        // outlive their templates. Deleting a configuration removes its configuration_properties
        // rows and sets the references in lights, groups and zones to NULL.
        configurations = new TableSchema(
                "configurations",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"))
        );
        // name is NOT NULL and uniquely indexed, so, unlike group and zone names, no two templates
        // can share a name, including an empty one.
        templates = new TableSchema(
                "templates",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"))
        );
        // PRIMARY KEY(project_id) allows at most one backup metadata row per project, and the row
        // is deleted with the project. The text id column is required but is neither the key nor
        // indexed. location and synced_by are the only optional fields besides updated_by.
        iotBackupMetadataProject = new TableSchema(
                "iot_backup_metadata_project",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Same layout as the project backup metadata, keyed one row per group through group_id and
        // deleted with the group.
        iotBackupMetadataGroup = new TableSchema(
                "iot_backup_metadata_group",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Same layout again, keyed one row per zone through zone_id and deleted with the zone.
        iotBackupMetadataZone = new TableSchema(
                "iot_backup_metadata_zone",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)),
                MapsKt.emptyMap()
        );
        // Keyed by project_id, so each project has at most one local data row. It has no
        // updated_by column, unlike most tables here, and name is optional.
        projectLocalData = new TableSchema(
                "project_local_data",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)),
                MapsKt.emptyMap()
        );
        // The inner JOIN drops any switch whose type_id matches no switch_types row; when SQLite
        // foreign key enforcement is on, the NOT NULL type_id and cascade keep that from
        // happening. Type columns are renamed with a type_ prefix because both tables have id,
        // created_at, updated_at and updated_by. zgp_group_id and zone_id can stay unqualified
        // because only switches has them. The statement has no IF NOT EXISTS, so in SQLite running
        // it while the view already exists raises an error.
        switchesWithType = new ViewSchema(
                "switches_with_type",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
        );
        // Starts from raw_state and uses LEFT JOINs, so a raw_state row with project_id NULL still
        // gives one row, with every project_ column NULL. The same holds for the account side. Of
        // the account's blobs, only encryptedPassword is selected; the token columns are not.
        state = new ViewSchema(
                "state",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
        );
        // Inner-joins project_to_account to raw_state on account id, so raw_state rows with a NULL
        // account_id match nothing. If raw_state holds two rows naming the same account, each
        // linked project id appears twice.
        projectAttachedToAccount = new ViewSchema(
                "project_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
        );
        // Uses SQLite's form of IN with a table or view name, treating the one-column project view
        // as the list of ids. This only resolves while project_attached_to_account exists under
        // that name.
        groupAttachedToAccount = new ViewSchema(
                "group_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
        );
        // Selects zones whose group_id is in the group view, so a zone is included only if its
        // group's project is linked to an account named in raw_state.
        zoneAttachedToAccount = new ViewSchema(
                "zone_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
        );
        // Completes the chain down to lights. For example, if raw_state names account 5, project 2
        // is linked to account 5, group 7 is in project 2, zone 9 is in group 7 and light 11 is in
        // zone 9, then light_id 11 appears here.
        lightAttachedToAccount = new ViewSchema(
                "light_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Uses the same zone-level filter as the light view, but returns switch ids instead.
        switchAttachedToAccount = new ViewSchema(
                "switch_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Like switches_with_type, type columns take a type_ prefix. Here gateways.name is also
        // qualified because gateway_types has a name column too. mac_address, short_address,
        // serial_number, firmware_id and zone_id exist only in gateways, so they are left
        // unqualified. The inner JOIN keeps only gateways with a matching type row.
        gatewaysWithType = new ViewSchema(
                "gateways_with_type",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
        );
    }
}
