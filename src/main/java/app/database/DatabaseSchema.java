/*
 * Declares the app's SQLite schema as static TableSchema and ViewSchema constants, built once in a
 * static initializer and read through static getters. Each table gets three things: a list of
 * ColumnDefinition entries, a map from index name to CREATE INDEX statement, and a CREATE TABLE
 * statement. Every statement refers to its target through the `{{TABLE_NAME}}` or `{{VIEW_NAME}}`
 * token rather than the literal name passed beside it. Foreign keys form a tree from projects
 * through groups and zones down to lights, switches, gateways and sensors, with templates,
 * configurations and energy reports beside it and raw_state pointing at a project and an account.
 * The views flatten switch and gateway type data and walk from the raw_state account down that
 * tree to the ids it can reach.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import java.util.List;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * The class is abstract and holds only static members, so no instance is created here and callers
 * go through the static getters. Each field is assigned exactly once in the static initializer
 * below, so every getter returns the same object for as long as the class is loaded.
 */
public abstract class DatabaseSchema {

    /**
     * Table descriptors, one per table. Each pairs a table name with its CREATE statement, its
     * column list and its index map, and is final once the static block has set it.
     */
    private static final TableSchema accountsTable;
    private static final TableSchema configurationPropertiesTable;
    private static final TableSchema configurationsTable;
    private static final TableSchema energyReportMeasurementsTable;
    private static final TableSchema energyReportToGroupTable;
    private static final TableSchema energyReportToZoneTable;
    private static final TableSchema energyReportsTable;
    private static final TableSchema gatewayTypesTable;
    private static final TableSchema gatewaysTable;
    private static final TableSchema groupsTable;
    private static final TableSchema lightsTable;
    private static final TableSchema projectToAccountTable;

    private static final TableSchema projectsTable;
    private static final TableSchema rawStateTable;
    private static final TableSchema sceneByLightTable;
    private static final TableSchema scenesTable;
    private static final TableSchema sensorToLightTable;
    private static final TableSchema sensorsTable;
    private static final TableSchema switchTypesTable;

    private static final TableSchema switchesTable;
    private static final TableSchema templatePropertiesTable;
    private static final TableSchema templatesTable;
    private static final TableSchema zonesTable;
    /**
     * View descriptors, each pairing a view name with a CREATE VIEW statement; unlike the tables,
     * they carry no column list or index map.
     */
    private static final ViewSchema gatewaysWithTypeView;
    private static final ViewSchema groupAttachedToAccountView;
    private static final ViewSchema lightAttachedToAccountView;

    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema stateView;
    private static final ViewSchema switchAttachedToAccountView;
    private static final ViewSchema switchesWithTypeView;
    private static final ViewSchema zoneAttachedToAccountView;

    static {
        // The block builds every table in the same three steps: column list, then index map, then
        // the TableSchema. A ColumnDefinition takes a name, an SQL type and a flag that is true
        // exactly for the columns the CREATE statement leaves without NOT NULL, so in lights
        // `name` is true and `mac_address` is false. The list follows the statement's column
        // order. Adding, renaming or retyping a column therefore means editing both the list and
        // the SQL string. Lights reference zones and configurations, which are built further down,
        // but these are plain objects, so the order of construction in this block does not matter
        // to Java.
        List lightsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("mac_address", "TEXT", false),
                new ColumnDefinition("name", "TEXT", true),
                new ColumnDefinition("short_address", "TEXT", false),
                new ColumnDefinition("light_type", "TEXT", false),
                new ColumnDefinition("zone_id", "INTEGER", false),
                new ColumnDefinition("configuration_id", "INTEGER", true),
                new ColumnDefinition("created_at", "INTEGER", false),
                new ColumnDefinition("fw_revision", "TEXT", true),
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
                new ColumnDefinition("operational_certificate", "BLOB", false),
                new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
            }
        );

        // Keys are index names and values are full CREATE INDEX statements, and each key matches
        // the name inside its statement. The unique index on mac_address rejects a second light
        // with the same address, while zone_id and configuration_id get plain indexes. In the
        // table SQL, deleting a zone deletes its lights (CASCADE), but deleting a configuration
        // only sets configuration_id to NULL, which is why that column is nullable and zone_id is
        // not. Both actions take effect only when SQLite foreign-key enforcement is on.
        java.util.Map lightsIndices = MapsKt.mapOf(
            TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
            TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
            TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
        );

        // Initialize lightsTable
        lightsTable = new TableSchema(
            "lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `fw_revision` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            lightsColumnList,
            lightsIndices
        );

        // A switch belongs to one zone and one switch type. Both foreign keys cascade, so removing
        // either the zone or the switch_types row deletes the switch. Through scenes.switch_id,
        // that deletion in turn removes the switch's scenes and their scene_by_light rows.
        List switchesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("zgp_group_id", "INTEGER", false),
                new ColumnDefinition("zone_id", "INTEGER", false),
                new ColumnDefinition("type_id", "INTEGER", false)
            }
        );

        // Plain, non-unique indexes on the two foreign-key columns; no index here constrains
        // zgp_group_id, so two switches may share a value.
        java.util.Map switchesIndices = MapsKt.mapOf(
            TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
            TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
        );

        // Initialize switchesTable
        switchesTable = new TableSchema(
            "switches",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            switchesColumnList,
            switchesIndices
        );

        // Gateways mirror switches: a required zone_id and type_id, both cascading on delete, plus
        // optional name, serial_number and firmware_id, which the column flags mark nullable.
        List gatewaysColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("mac_address", "TEXT", false),
                new ColumnDefinition("short_address", "TEXT", false),
                new ColumnDefinition("name", "TEXT", true),
                new ColumnDefinition("serial_number", "TEXT", true),
                new ColumnDefinition("firmware_id", "TEXT", true),
                new ColumnDefinition("type_id", "INTEGER", false),
                new ColumnDefinition("zone_id", "INTEGER", false)
            }
        );

        // mac_address is unique within gateways only; this index is separate from the unique
        // mac_address index on lights, so the same address string can appear once in each table.
        java.util.Map gatewaysIndices = MapsKt.mapOf(
            TuplesKt.to("index_gateways_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
            TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
        );

        // Initialize gatewaysTable
        gatewaysTable = new TableSchema(
            "gateways",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `short_address` TEXT NOT NULL, `name` TEXT, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            gatewaysColumnList,
            gatewaysIndices
        );

        // A group belongs to a project and stores network_key, network_pan_id, radio_tx_power,
        // network_channel, stack_profile, node_type and network_update_id. All of these are NOT
        // NULL, so an insert must supply every one. last_applied_configuration is the only
        // optional link and falls back to NULL when its configuration is deleted, whereas deleting
        // the project deletes the group.
        List groupsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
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
                new ColumnDefinition("network_update_id", "TEXT", false)
            }
        );

        // The unique index covers (name, project_id), but name is nullable and SQLite treats NULLs
        // as distinct in unique indexes. A project may therefore hold several unnamed groups yet
        // only one group named, say, "Hall". The single-column index on project_id serves lookups
        // by project.
        java.util.Map groupsIndices = MapsKt.mapOf(
            TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
            TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
            TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")
        );

        // Initialize groupsTable
        groupsTable = new TableSchema(
            "groups",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            groupsColumnList,
            groupsIndices
        );

        // Zones sit under groups. Deleting a group deletes its zones, and from there the lights,
        // switches, gateways, sensors and energy_report_to_zone rows that reference those zones.
        List zonesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", true),
                new ColumnDefinition("zcl_zone_id", "INTEGER", false),
                new ColumnDefinition("group_id", "INTEGER", false),
                new ColumnDefinition("last_applied_configuration", "INTEGER", true),
                new ColumnDefinition("task_level", "INTEGER", false),
                new ColumnDefinition("is_auto_created", "INTEGER", false)
            }
        );

        // Two unique constraints apply per group. (name, group_id) allows several zones with a
        // NULL name, as for groups. (zcl_zone_id, group_id) has both columns NOT NULL, so
        // inserting a second zone with zcl_zone_id 1 in group 7 fails even when both zones are
        // unnamed.
        java.util.Map zonesIndices = MapsKt.mapOf(
            TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
            TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"),
            TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
            TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")
        );

        // Initialize zonesTable
        zonesTable = new TableSchema(
            "zones",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            zonesColumnList,
            zonesIndices
        );

        // Energy reports form a root table with no foreign keys; both timestamp columns are
        // required INTEGER values.
        List energyReportsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("timestamp", "INTEGER", false),
                new ColumnDefinition("referent_timestamp", "INTEGER", false)
            }
        );

        // An empty map means this table gets no index statements beyond what its primary key
        // provides.
        java.util.Map energyReportsIndices = MapsKt.emptyMap();

        // Initialize energyReportsTable
        energyReportsTable = new TableSchema(
            "energy_reports",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL)",
            energyReportsColumnList,
            energyReportsIndices
        );

        // Each measurement belongs to one report through energy_report_id and is deleted with it.
        // The device is recorded as name and address strings rather than as a foreign key to
        // lights, so deleting a light leaves its measurements in place.
        List energyReportMeasurementsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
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
                new ColumnDefinition("energy_report_id", "INTEGER", false)
            }
        );

        // Only energy_report_id is indexed, matching the table's single foreign key.
        java.util.Map energyReportMeasurementsIndices = MapsKt.mapOf(
            TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")
        );

        // Initialize energyReportMeasurementsTable
        energyReportMeasurementsTable = new TableSchema(
            "energy_report_measurements",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportMeasurementsColumnList,
            energyReportMeasurementsIndices
        );

        // Links reports to groups. The composite primary key (report_id, group_id) allows each
        // pair once, so inserting the same report-group pair twice violates the key. Deleting
        // either the report or the group removes the link.
        List energyReportToGroupColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("report_id", "INTEGER", false),
                new ColumnDefinition("group_id", "INTEGER", false)
            }
        );

        // No extra index; the composite primary key leads with report_id.
        java.util.Map energyReportToGroupIndices = MapsKt.emptyMap();

        // Initialize energyReportToGroupTable
        energyReportToGroupTable = new TableSchema(
            "energy_report_to_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportToGroupColumnList,
            energyReportToGroupIndices
        );

        // Same shape as the group link but keyed by (report_id, zone_id); the row is removed when
        // either the report or the zone is deleted.
        List energyReportToZoneColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("report_id", "INTEGER", false),
                new ColumnDefinition("zone_id", "INTEGER", false)
            }
        );

        // No extra indexes, as with energy_report_to_group.
        java.util.Map energyReportToZoneIndices = MapsKt.emptyMap();

        // Initialize energyReportToZoneTable
        energyReportToZoneTable = new TableSchema(
            "energy_report_to_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportToZoneColumnList,
            energyReportToZoneIndices
        );

        // Projects are the root of the ownership tree. Deleting one cascades to project_to_account
        // and groups, and through groups to zones and everything below them. raw_state rows
        // pointing at the project get project_id set to NULL instead.
        List projectsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("description", "TEXT", true),
                new ColumnDefinition("site_ca_certificate", "BLOB", false),
                new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)
            }
        );

        // No indexes besides the primary key, so the schema does not require project names to be
        // unique.
        java.util.Map projectsIndices = MapsKt.emptyMap();

        // Initialize projectsTable
        projectsTable = new TableSchema(
            "projects",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
            projectsColumnList,
            projectsIndices
        );

        // Joins projects to accounts, with a required operational certificate and encrypted key
        // per pair. The composite primary key allows one row per project-account pair, and
        // deleting either the project or the account removes the row.
        List projectToAccountColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("project_id", "INTEGER", false),
                new ColumnDefinition("account_id", "INTEGER", false),
                new ColumnDefinition("operational_certificate", "BLOB", false),
                new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
            }
        );

        // Empty index map, as for the other link tables keyed by a composite primary key.
        java.util.Map projectToAccountIndices = MapsKt.emptyMap();

        // Initialize projectToAccountTable
        projectToAccountTable = new TableSchema(
            "project_to_account",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            projectToAccountColumnList,
            projectToAccountIndices
        );

        // Accounts require a name and encryptedPassword; the tokens, display_name and
        // avatar_resource are optional. Column names mix camelCase and snake_case, and the list
        // and SQL must keep the exact spellings because the state view selects encryptedPassword
        // by that name.
        List accountsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("display_name", "TEXT", true),
                new ColumnDefinition("encryptedPassword", "BLOB", false),
                new ColumnDefinition("encryptedAccessToken", "BLOB", true),
                new ColumnDefinition("encryptedRefreshToken", "BLOB", true),
                new ColumnDefinition("avatar_resource", "TEXT", true)
            }
        );

        // No unique index on name, so the database itself does not stop two accounts from sharing
        // a name.
        java.util.Map accountsIndices = MapsKt.emptyMap();

        // Initialize accountsTable
        accountsTable = new TableSchema(
            "accounts",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT)",
            accountsColumnList,
            accountsIndices
        );

        // raw_state has only optional links to a project and an account, and both are set to NULL
        // rather than deleted when their target goes away. The state view and the
        // attached-to-account views all start from this table, so its rows decide what those views
        // return.
        List rawStateColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("project_id", "INTEGER", true),
                new ColumnDefinition("account_id", "INTEGER", true)
            }
        );

        // Indexes on both foreign-key columns, which are the columns the ON DELETE SET NULL
        // actions and the views search on.
        java.util.Map rawStateIndices = MapsKt.mapOf(
            TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
            TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")
        );

        // Initialize rawStateTable
        rawStateTable = new TableSchema(
            "raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            rawStateColumnList,
            rawStateIndices
        );

        // In switch types, name and scene_count are required, while brand, model,
        // switch_identification and translation_table are nullable TEXT. switches_with_type copies
        // all of these under a type_ prefix.
        List switchTypesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("scene_count", "INTEGER", false),
                new ColumnDefinition("brand", "TEXT", true),
                new ColumnDefinition("model", "TEXT", true),
                new ColumnDefinition("switch_identification", "TEXT", true),
                new ColumnDefinition("translation_table", "TEXT", true)
            }
        );

        // No indexes; switches reach this table through its primary key.
        java.util.Map switchTypesIndices = MapsKt.emptyMap();

        // Initialize switchTypesTable
        switchTypesTable = new TableSchema(
            "switch_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT)",
            switchTypesColumnList,
            switchTypesIndices
        );

        // Gateway types require name, brand and model, unlike switch types, where brand and model
        // may be NULL.
        List gatewayTypesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("brand", "TEXT", false),
                new ColumnDefinition("model", "TEXT", false)
            }
        );

        // No indexes; gateways reference these rows by primary key.
        java.util.Map gatewayTypesIndices = MapsKt.emptyMap();

        // Initialize gatewayTypesTable
        gatewayTypesTable = new TableSchema(
            "gateway_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL)",
            gatewayTypesColumnList,
            gatewayTypesIndices
        );

        // A scene belongs to a switch and records a button_index with a required light_level and
        // an optional color_temperature_level; deleting the switch deletes its scenes.
        List scenesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("switch_id", "INTEGER", false),
                new ColumnDefinition("button_index", "INTEGER", false),
                new ColumnDefinition("light_level", "INTEGER", false),
                new ColumnDefinition("color_temperature_level", "INTEGER", true)
            }
        );

        // Only switch_id is indexed, so no index here makes button_index unique per switch.
        java.util.Map scenesIndices = MapsKt.mapOf(
            TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
        );

        // Initialize scenesTable
        scenesTable = new TableSchema(
            "scenes",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            scenesColumnList,
            scenesIndices
        );

        // Per-light levels within a scene; deleting either the scene or the light removes the row.
        List sceneByLightColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("scene_id", "INTEGER", false),
                new ColumnDefinition("light_id", "INTEGER", false),
                new ColumnDefinition("light_level", "INTEGER", false),
                new ColumnDefinition("color_temperature_level", "INTEGER", true)
            }
        );

        // The unique (scene_id, light_id) index allows one row per light per scene. Storing a
        // second level for light 5 in scene 2 must therefore update the existing row, because a
        // second insert fails.
        java.util.Map sceneByLightIndices = MapsKt.mapOf(
            TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"),
            TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")
        );

        // Initialize sceneByLightTable
        sceneByLightTable = new TableSchema(
            "scene_by_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sceneByLightColumnList,
            sceneByLightIndices
        );

        // Sensors have no type table: type is free TEXT, and the only foreign key is zone_id,
        // which cascades on zone deletion.
        List sensorsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("zgp_group_id", "INTEGER", false),
                new ColumnDefinition("zone_id", "INTEGER", false),
                new ColumnDefinition("type", "TEXT", false)
            }
        );

        // One index, on zone_id, the table's only foreign key.
        java.util.Map sensorsIndices = MapsKt.mapOf(
            TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
        );

        // Initialize sensorsTable
        sensorsTable = new TableSchema(
            "sensors",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sensorsColumnList,
            sensorsIndices
        );

        // Many-to-many link between sensors and lights, keyed by the pair; removing either side
        // deletes the link.
        List sensorToLightColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("sensor_id", "INTEGER", false),
                new ColumnDefinition("light_id", "INTEGER", false)
            }
        );

        // Composite primary key only, like the other link tables.
        java.util.Map sensorToLightIndices = MapsKt.emptyMap();

        // Initialize sensorToLightTable
        sensorToLightTable = new TableSchema(
            "sensor_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sensorToLightColumnList,
            sensorToLightIndices
        );

        // Key/value rows owned by a configuration, with a numeric type column beside the TEXT
        // value; they are deleted together with their configuration. Both key and value are
        // required, and the list puts value before key in the same order as the SQL.
        List configurationPropertiesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("value", "TEXT", false),
                new ColumnDefinition("key", "TEXT", false),
                new ColumnDefinition("type", "INTEGER", false),
                new ColumnDefinition("configuration_id", "INTEGER", false)
            }
        );

        // Index on configuration_id, the column used to find a configuration's properties.
        java.util.Map configurationPropertiesIndices = MapsKt.mapOf(
            TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
        );

        // Initialize configurationPropertiesTable
        configurationPropertiesTable = new TableSchema(
            "configuration_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            configurationPropertiesColumnList,
            configurationPropertiesIndices
        );

        // Same layout as configuration_properties, but owned by a template and deleted with it.
        List templatePropertiesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("value", "TEXT", false),
                new ColumnDefinition("key", "TEXT", false),
                new ColumnDefinition("type", "INTEGER", false),
                new ColumnDefinition("template_id", "INTEGER", false)
            }
        );

        // Index on template_id, matching configuration_properties' index on its owner column.
        java.util.Map templatePropertiesIndices = MapsKt.mapOf(
            TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
        );

        // Initialize templatePropertiesTable
        templatePropertiesTable = new TableSchema(
            "template_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            templatePropertiesColumnList,
            templatePropertiesIndices
        );

        // A configuration may refer to a template; deleting the template only clears template_id.
        // Deleting the configuration removes its properties and sets to NULL the references held
        // by lights.configuration_id and by the last_applied_configuration columns of groups and
        // zones.
        List configurationsColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("timestamp", "INTEGER", false),
                new ColumnDefinition("template_id", "INTEGER", true)
            }
        );

        // Index on the nullable template_id column.
        java.util.Map configurationsIndices = MapsKt.mapOf(
            TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
        );

        // Initialize configurationsTable
        configurationsTable = new TableSchema(
            "configurations",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            configurationsColumnList,
            configurationsIndices
        );

        // Templates form a root table; name is required and made unique by the index below, and
        // created_at is a required INTEGER.
        List templatesColumnList = CollectionsKt.listOf(
            new ColumnDefinition[]{
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("description", "TEXT", true),
                new ColumnDefinition("created_at", "INTEGER", false)
            }
        );

        // Because of this unique index, inserting a second template named, for example, "Office"
        // fails; description stays optional.
        java.util.Map templatesIndices = MapsKt.mapOf(
            TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")
        );

        // Initialize templatesTable
        templatesTable = new TableSchema(
            "templates",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL)",
            templatesColumnList,
            templatesIndices
        );

        // Initialize switchesWithTypeView
        switchesWithTypeView = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zone_id,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
        );

        // Initialize stateView
        stateView = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
        );

        // Initialize projectAttachedToAccountView
        projectAttachedToAccountView = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
        );

        // Initialize groupAttachedToAccountView
        groupAttachedToAccountView = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
        );

        // Initialize zoneAttachedToAccountView
        zoneAttachedToAccountView = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
        );

        // Initialize lightAttachedToAccountView
        lightAttachedToAccountView = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
        );

        // Initialize switchAttachedToAccountView
        switchAttachedToAccountView = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
        );

        // Initialize gatewaysWithTypeView
        gatewaysWithTypeView = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
        );
    }

    /**
     * Each getter returns the single instance built in the static block, so repeated calls yield
     * the same object.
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

    /**
     * Returns the lights descriptor, whose zone and configuration foreign keys are described with
     * its index map above.
     */
    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    /**
     * Returns raw_state, the table every account-scoped view starts from.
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

    public static final TableSchema getSensorToLightTable() {
        return sensorToLightTable;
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

    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    /**
     * gateways_with_type inner-joins gateways to gateway_types, so a gateway whose type_id has no
     * matching type row is left out. gateways.name is qualified because gateway_types also has a
     * name column and a bare name would be ambiguous; the type's own name comes out as type_name.
     * Like all the views here, its CREATE VIEW has no IF NOT EXISTS, so SQLite raises an error if
     * the statement runs where the view already exists.
     */
    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    /**
     * group_attached_to_account keeps groups whose project_id appears in
     * project_attached_to_account, using SQLite's IN with a view name. That form needs the view to
     * return a single column, which it does. project_attached_to_account must exist when this view
     * is queried, and zone_attached_to_account reads from this one in turn.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * light_attached_to_account ends the chain raw_state → project → group → zone → light. For
     * example, if raw_state has account_id 3 and project_to_account holds (1,3), (2,3) and (2,4),
     * projects 1 and 2 are selected; then their groups, those groups' zones, and finally the
     * lights in those zones. If raw_state.account_id is NULL, the first join matches nothing and
     * this view is empty.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    /**
     * project_attached_to_account inner-joins project_to_account to raw_state on account_id and
     * returns project ids only. If raw_state holds several rows with the same account, a project
     * id repeats, but the views built on it use IN, where duplicates have no effect.
     */
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    /**
     * state left-joins raw_state to projects and accounts, so a raw_state row with a NULL
     * project_id still appears, with NULL project_* columns. Each column is renamed with a
     * project_ or account_ prefix; of the account's encrypted columns only encryptedPassword is
     * selected, not the access or refresh tokens.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    /**
     * switch_attached_to_account selects the ids of switches whose zone_id is in
     * zone_attached_to_account, following the same pattern as light_attached_to_account.
     */
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    /**
     * switches_with_type inner-joins switches to switch_types and renames the type columns with a
     * type_ prefix. zgp_group_id and zone_id can stay unqualified because switch_types has no
     * columns by those names.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    /**
     * zone_attached_to_account lists zones whose group_id is in group_attached_to_account. Both
     * light_attached_to_account and switch_attached_to_account filter through it, so it must exist
     * before either of them is queried.
     */
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }
}
