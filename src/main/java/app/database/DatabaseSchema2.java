/*
 * Builds, once at class load, a fixed set of SQLite table and view definitions for the local
 * database and hands each one out through a static getter; the class is abstract and has only
 * static members. Each table is described in three places that must agree: a column list (name,
 * SQL type, flag), a create statement, and a map from index name to its create-index statement.
 * Views carry only a name and a create statement. The static initializer is the only writer of the
 * fields. Tables and views refer to one another only by names written literally into their SQL.
 */
package app.database;

import java.util.List;
import java.util.Map;
import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Table and view definitions of the local database. The create statements use the
 * {{TABLE_NAME}} and {{VIEW_NAME}} placeholders in place of the object name.
 */
public abstract class DatabaseSchema2 {

  /**
   * Each field here is assigned exactly once in the static initializer and afterwards only read
   * through its getter; twenty-seven fields hold tables and the last eight hold views.
   */
  private static final TableSchema lightsTable;
  private static final TableSchema switchesTable;
  private static final TableSchema gatewaysTable;
  private static final TableSchema groupsTable;
  private static final TableSchema zonesTable;
  private static final TableSchema energyReportsTable;
  private static final TableSchema energyReportMeasurementsTable;
  private static final TableSchema energyReportToGroupTable;
  private static final TableSchema energyReportToZoneTable;
  private static final TableSchema projectsTable;
  private static final TableSchema projectToAccountTable;
  private static final TableSchema accountsTable;
  private static final TableSchema rawStateTable;
  private static final TableSchema switchTypesTable;
  private static final TableSchema gatewayTypesTable;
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
  private static final TableSchema projectLocalDataTable;
  /**
   * View statements name the tables they read literally (switches, zones, raw_state and so on), so
   * they do not pass through the {{TABLE_NAME}} placeholder that the table statements use for
   * their own name.
   */
  private static final ViewSchema switchesWithTypeView;
  private static final ViewSchema stateView;
  private static final ViewSchema projectAttachedToAccountView;
  private static final ViewSchema groupAttachedToAccountView;
  private static final ViewSchema zoneAttachedToAccountView;
  private static final ViewSchema lightAttachedToAccountView;
  private static final ViewSchema switchAttachedToAccountView;
  private static final ViewSchema gatewaysWithTypeView;

  static {
    // The third ColumnDefinition argument is true for exactly the columns that the create
    // statement below leaves without NOT NULL (name, configuration_id, updated_by, fw_revision,
    // the install-code and ownership blobs, and the measured levels), and false for the rest. The
    // list follows the statement's column order. Adding a column or changing its nullability means
    // editing both this list and the statement.
    List lightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
        new ColumnDefinition("operational_encrypted_pk", "BLOB", false)});
    // Each map key repeats the index name written inside its statement. The mac_address index is
    // UNIQUE, so a second light with the same MAC fails to insert; zone_id and configuration_id
    // get plain indexes that match the two foreign keys of the table.
    Map lightIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_lights_mac_address",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
        PairsKt.pairOf("index_lights_zone_id",
            "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
        PairsKt.pairOf("index_lights_configuration_id",
            "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
    // zone_id is NOT NULL with ON DELETE CASCADE, so deleting a zone deletes its lights, while
    // configuration_id uses ON DELETE SET NULL, so deleting a configuration keeps the light and
    // clears the link. AUTOINCREMENT makes SQLite never hand out the id of a deleted row again.
    // The referenced zones and configurations are named literally, not through the placeholder.
    lightsTable = new TableSchema("lights",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        lightColumns, lightIndices);

    // zgp_group_id is NOT NULL but has no unique index, so several switches may carry the same
    // value; only updated_by may be null.
    List switchColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("zgp_group_id", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("type_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Both indexes sit on the foreign-key columns, so cascades and lookups by zone or type do not
    // scan the whole table.
    Map switchIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_switches_zone_id",
            "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
        PairsKt.pairOf("index_switches_type_id",
            "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
    // Both foreign keys cascade on delete: removing a zone or a switch type removes the switch,
    // and the scenes table's own cascade then removes its scenes and, through scene_by_light,
    // their per-light rows.
    switchesTable = new TableSchema("switches",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        switchColumns, switchIndices);

    // name, serial_number, firmware_id and updated_by are the only nullable columns here, matching
    // the statement below.
    List gatewayColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("mac_address", "TEXT", false),
        new ColumnDefinition("short_address", "TEXT", false),
        new ColumnDefinition("name", "TEXT", true),
        new ColumnDefinition("serial_number", "TEXT", true),
        new ColumnDefinition("firmware_id", "TEXT", true),
        new ColumnDefinition("type_id", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // mac_address is unique within gateways only; the lights table has its own unique index, so
    // the two tables do not constrain each other.
    Map gatewayIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_gateways_mac_address",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
        PairsKt.pairOf("index_gateways_zone_id",
            "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
    // A gateway belongs to exactly one zone and one gateway type, and deleting either one deletes
    // the gateway.
    gatewaysTable = new TableSchema("gateways",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `short_address` TEXT NOT NULL, `name` TEXT, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        gatewayColumns, gatewayIndices);

    // All network fields are NOT NULL, so a group row cannot be inserted until its key, PAN id,
    // channel, power, stack profile, node type and update id are known.
    List groupColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
        new ColumnDefinition("updated_by", "TEXT", true)});
    // The unique pair (name, project_id) stops two groups in one project from sharing a name, e.g.
    // a second "Hall" in project 1 fails. Because name is nullable and SQLite treats NULLs as
    // distinct in a unique index, any number of unnamed groups may share a project.
    Map groupIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_groups_name_project_id",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
        PairsKt.pairOf("index_groups_last_applied_configuration",
            "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
        PairsKt.pairOf("index_groups_project_id",
            "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"));
    // Deleting a project cascades here; when SQLite foreign-key enforcement is on, deleting
    // project 1 removes its groups, then through zones.group_id their zones, then the lights,
    // switches, gateways and sensors of those zones. A deleted configuration only clears
    // last_applied_configuration.
    groupsTable = new TableSchema("groups",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        groupColumns, groupIndices);

    // zcl_zone_id is NOT NULL, while name is nullable as in groups.
    List zoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", true),
        new ColumnDefinition("zcl_zone_id", "INTEGER", false),
        new ColumnDefinition("group_id", "INTEGER", false),
        new ColumnDefinition("last_applied_configuration", "INTEGER", true),
        new ColumnDefinition("task_level", "INTEGER", false),
        new ColumnDefinition("is_auto_created", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Two unique pairs per group: name and zcl_zone_id. Group 7 may hold zcl_zone_id 3 only once,
    // while group 8 may hold its own 3. Unnamed zones are not limited by the name pair because
    // their NULL names count as distinct.
    Map zoneIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_zones_name_group_id",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
        PairsKt.pairOf("index_zones_zcl_zone_id_group_id",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"),
        PairsKt.pairOf("index_zones_last_applied_configuration",
            "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
        PairsKt.pairOf("index_zones_group_id",
            "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"));
    // A zone lives in exactly one group and is deleted with it; it is itself the parent of lights,
    // switches, gateways, sensors, energy_report_to_zone and iot_backup_metadata_zone.
    zonesTable = new TableSchema("zones",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        zoneColumns, zoneIndices);

    // A report holds only its two timestamps; it is tied to groups and zones through the two join
    // tables below rather than by columns of its own.
    List energyReportColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("timestamp", "INTEGER", false),
        new ColumnDefinition("referent_timestamp", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No extra indexes: only the primary key is indexed.
    Map energyReportIndices = MapsKt.emptyMap();
    // This table has no foreign keys; measurements and both join tables point at it and are
    // deleted with it.
    energyReportsTable = new TableSchema("energy_reports",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        energyReportColumns, energyReportIndices);

    // Devices are stored as name and address text rather than as foreign keys to lights or
    // gateways, so a measurement stays when the device row is deleted. All value and timestamp
    // columns are NOT NULL.
    List energyReportMeasurementColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Indexes the only foreign key, which the cascade from energy_reports uses.
    Map energyReportMeasurementIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_energy_report_measurements_energy_report_id",
            "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"));
    // Measurements are removed together with their report.
    energyReportMeasurementsTable = new TableSchema("energy_report_measurements",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        energyReportMeasurementColumns, energyReportMeasurementIndices);

    // A join table without its own id; the pair report_id and group_id is the identity of a row.
    List energyReportToGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("report_id", "INTEGER", false),
        new ColumnDefinition("group_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Empty because the composite primary key already gives SQLite an index that starts with
    // report_id; lookups by group_id alone are not covered by it.
    Map energyReportToGroupIndices = MapsKt.emptyMap();
    // The composite primary key allows each report and group pair once, and deleting either the
    // report or the group deletes the link.
    energyReportToGroupTable = new TableSchema("energy_report_to_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        energyReportToGroupColumns, energyReportToGroupIndices);

    // Same shape as energy_report_to_group with zone_id in place of group_id.
    List energyReportToZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("report_id", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Empty for the same reason as the group join table: the composite primary key is indexed by
    // SQLite.
    Map energyReportToZoneIndices = MapsKt.emptyMap();
    // Each report and zone pair appears at most once and disappears with either side.
    energyReportToZoneTable = new TableSchema("energy_report_to_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        energyReportToZoneColumns, energyReportToZoneIndices);

    // site_ca_certificate and site_ca_encrypted_pk are NOT NULL blobs, so a project cannot be
    // inserted without both.
    List projectColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("description", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true),
        new ColumnDefinition("site_ca_certificate", "BLOB", false),
        new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)});
    // No indexes, so project names are not kept unique.
    Map projectIndices = MapsKt.emptyMap();
    // Parent of groups, project_to_account, raw_state, iot_backup_metadata_project and
    // project_local_data; it has no foreign keys of its own.
    projectsTable = new TableSchema("projects",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
        projectColumns, projectIndices);

    // Each project and account pair carries its own certificate and encrypted key, both NOT NULL.
    List projectToAccountColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("project_id", "INTEGER", false),
        new ColumnDefinition("account_id", "INTEGER", false),
        new ColumnDefinition("operational_certificate", "BLOB", false),
        new ColumnDefinition("operational_encrypted_pk", "BLOB", false)});
    // Empty because the composite primary key provides the only index, led by project_id.
    Map projectToAccountIndices = MapsKt.emptyMap();
    // One row per project and account pair; deleting either side removes the row, which also drops
    // the project from project_attached_to_account.
    projectToAccountTable = new TableSchema("project_to_account",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        projectToAccountColumns, projectToAccountIndices);

    // encryptedPassword is NOT NULL; the access and refresh token blobs may be null.
    List accountColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("display_name", "TEXT", true),
        new ColumnDefinition("encryptedPassword", "BLOB", false),
        new ColumnDefinition("encryptedAccessToken", "BLOB", true),
        new ColumnDefinition("encryptedRefreshToken", "BLOB", true),
        new ColumnDefinition("avatar_resource", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No indexes, so account names are not kept unique.
    Map accountIndices = MapsKt.emptyMap();
    // Parent of project_to_account and raw_state; it has no foreign keys of its own.
    accountsTable = new TableSchema("accounts",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        accountColumns, accountIndices);

    // Both links are nullable, so a row may point at a project, an account, both or neither.
    List rawStateColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("project_id", "INTEGER", true),
        new ColumnDefinition("account_id", "INTEGER", true)});
    // One plain index per foreign key.
    Map rawStateIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_raw_state_project_id",
            "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
        PairsKt.pairOf("index_raw_state_account_id",
            "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"));
    // ON DELETE SET NULL keeps the row when its project or account is deleted; the state view's
    // LEFT JOINs then return NULL for that side instead of losing the row.
    rawStateTable = new TableSchema("raw_state",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        rawStateColumns, rawStateIndices);

    // name and scene_count are NOT NULL; brand, model, switch_identification and translation_table
    // are optional.
    List switchTypeColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("scene_count", "INTEGER", false),
        new ColumnDefinition("brand", "TEXT", true),
        new ColumnDefinition("model", "TEXT", true),
        new ColumnDefinition("switch_identification", "TEXT", true),
        new ColumnDefinition("translation_table", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No indexes, so switch type names are not kept unique.
    Map switchTypeIndices = MapsKt.emptyMap();
    // Parent of switches through switches.type_id; deleting a type deletes its switches.
    switchTypesTable = new TableSchema("switch_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        switchTypeColumns, switchTypeIndices);

    // Unlike switch types, brand and model are NOT NULL here.
    List gatewayTypeColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("brand", "TEXT", false),
        new ColumnDefinition("model", "TEXT", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No indexes on gateway types.
    Map gatewayTypeIndices = MapsKt.emptyMap();
    // Parent of gateways through gateways.type_id, with the same cascade as switch types.
    gatewayTypesTable = new TableSchema("gateway_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        gatewayTypeColumns, gatewayTypeIndices);

    // button_index and light_level are NOT NULL; no index makes (switch_id, button_index) unique,
    // so a button may hold several scene rows.
    List sceneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("switch_id", "INTEGER", false),
        new ColumnDefinition("button_index", "INTEGER", false),
        new ColumnDefinition("light_level", "INTEGER", false),
        new ColumnDefinition("color_temperature_level", "INTEGER", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Indexes the foreign key used by the cascade from switches.
    Map sceneIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_scenes_switch_id",
            "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
    // Scenes are deleted with their switch and are the parent of scene_by_light.
    scenesTable = new TableSchema("scenes",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        sceneColumns, sceneIndices);

    // Per-light levels inside a scene, with its own light_level and optional
    // color_temperature_level.
    List sceneByLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("scene_id", "INTEGER", false),
        new ColumnDefinition("light_id", "INTEGER", false),
        new ColumnDefinition("light_level", "INTEGER", false),
        new ColumnDefinition("color_temperature_level", "INTEGER", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // The unique pair keeps each light at most once per scene: inserting scene 5 with light 12 a
    // second time fails.
    Map sceneByLightIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_scene_by_light_scene_id_light_id",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"),
        PairsKt.pairOf("index_scene_by_light_scene_id",
            "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"));
    // A row goes away when either its scene or its light is deleted.
    sceneByLightTable = new TableSchema("scene_by_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        sceneByLightColumns, sceneByLightIndices);

    // type is free TEXT here, while switches use a type_id foreign key to switch_types.
    List sensorColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("zgp_group_id", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("type", "TEXT", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Indexes the zone foreign key only.
    Map sensorIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_sensors_zone_id",
            "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
    // Sensors are deleted with their zone and are the parent of sensor_to_light.
    sensorsTable = new TableSchema("sensors",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        sensorColumns, sensorIndices);

    // A join table of only the two ids, without the timestamp columns the other join tables have.
    List sensorToLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("sensor_id", "INTEGER", false),
        new ColumnDefinition("light_id", "INTEGER", false)});
    // Empty because the composite primary key is the only index needed by the statement.
    Map sensorToLightIndices = MapsKt.emptyMap();
    // Each sensor and light pair appears once and is removed when either side is deleted.
    sensorToLightTable = new TableSchema("sensor_to_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        sensorToLightColumns, sensorToLightIndices);

    // Each property stores key and value as TEXT plus an INTEGER type column; nothing makes
    // (configuration_id, key) unique, so a key may repeat within one configuration.
    List configurationPropertyColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("value", "TEXT", false),
        new ColumnDefinition("key", "TEXT", false),
        new ColumnDefinition("type", "INTEGER", false),
        new ColumnDefinition("configuration_id", "INTEGER", false)});
    // Indexes the foreign key used by the cascade from configurations.
    Map configurationPropertyIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_configuration_properties_configuration_id",
            "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
    // key and value are quoted with backticks in the statement; properties are deleted with their
    // configuration.
    configurationPropertiesTable = new TableSchema("configuration_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        configurationPropertyColumns, configurationPropertyIndices);

    // Same shape as configuration properties, keyed to a template instead.
    List templatePropertyColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("value", "TEXT", false),
        new ColumnDefinition("key", "TEXT", false),
        new ColumnDefinition("type", "INTEGER", false),
        new ColumnDefinition("template_id", "INTEGER", false)});
    // Indexes the foreign key used by the cascade from templates.
    Map templatePropertyIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_template_properties_template_id",
            "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
    // Template properties are deleted with their template.
    templatePropertiesTable = new TableSchema("template_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        templatePropertyColumns, templatePropertyIndices);

    // template_id is nullable, so a configuration may exist without a template.
    List configurationColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("timestamp", "INTEGER", false),
        new ColumnDefinition("template_id", "INTEGER", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Indexes the foreign key that the SET NULL action of templates touches.
    Map configurationIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_configurations_template_id",
            "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
    // Deleting a template keeps its configurations and clears template_id; configurations are
    // themselves referenced by lights, groups, zones and configuration_properties.
    configurationsTable = new TableSchema("configurations",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        configurationColumns, configurationIndices);

    // name is NOT NULL; description may be null.
    List templateColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("description", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // Because name is both NOT NULL and uniquely indexed, there is exactly one template per name.
    Map templateIndices = MapsKt.mapOf(
        PairsKt.pairOf("index_templates_name",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"));
    // Parent of configurations (SET NULL on delete) and template_properties (CASCADE on delete).
    templatesTable = new TableSchema("templates",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        templateColumns, templateIndices);

    // The TEXT id column is not the key here; project_id is, as the statement below declares.
    List iotBackupProjectColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("id", "TEXT", false),
        new ColumnDefinition("e_tag", "TEXT", false),
        new ColumnDefinition("location", "TEXT", true),
        new ColumnDefinition("synced_at", "INTEGER", false),
        new ColumnDefinition("synced_by", "TEXT", true),
        new ColumnDefinition("project_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No extra indexes; the primary key on project_id covers lookups by project.
    Map iotBackupProjectIndices = MapsKt.emptyMap();
    // PRIMARY KEY(project_id) allows at most one metadata row per project, and it is deleted with
    // the project.
    iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        iotBackupProjectColumns, iotBackupProjectIndices);

    // Same columns as the project metadata with group_id as the key column.
    List iotBackupGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("id", "TEXT", false),
        new ColumnDefinition("e_tag", "TEXT", false),
        new ColumnDefinition("location", "TEXT", true),
        new ColumnDefinition("synced_at", "INTEGER", false),
        new ColumnDefinition("synced_by", "TEXT", true),
        new ColumnDefinition("group_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No extra indexes; the primary key on group_id covers lookups by group.
    Map iotBackupGroupIndices = MapsKt.emptyMap();
    // At most one metadata row per group, deleted with the group.
    iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        iotBackupGroupColumns, iotBackupGroupIndices);

    // Same columns again with zone_id as the key column.
    List iotBackupZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("id", "TEXT", false),
        new ColumnDefinition("e_tag", "TEXT", false),
        new ColumnDefinition("location", "TEXT", true),
        new ColumnDefinition("synced_at", "INTEGER", false),
        new ColumnDefinition("synced_by", "TEXT", true),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)});
    // No extra indexes; the primary key on zone_id covers lookups by zone.
    Map iotBackupZoneIndices = MapsKt.emptyMap();
    // At most one metadata row per zone, deleted with the zone.
    iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        iotBackupZoneColumns, iotBackupZoneIndices);

    // Unlike most tables, there is no updated_by column.
    List projectLocalDataColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("project_id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false)});
    // No extra indexes; the primary key on project_id covers lookups.
    Map projectLocalDataIndices = MapsKt.emptyMap();
    // At most one local data row per project, deleted with the project.
    projectLocalDataTable = new TableSchema("project_local_data",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        projectLocalDataColumns, projectLocalDataIndices);

    // The inner JOIN drops any switch whose type row is missing. Columns that exist only in
    // switches (zgp_group_id, zone_id) are left unqualified, while shared names are qualified and
    // the type's columns are renamed with a type_ prefix so the two sets do not clash.
    switchesWithTypeView = new ViewSchema("switches_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
    // One output row per raw_state row. The LEFT JOINs keep that row when project_id or account_id
    // is NULL, with NULL project or account columns. The account's token columns are not selected,
    // only encryptedPassword among the secrets.
    stateView = new ViewSchema("state",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
    // Returns the project ids linked to any account named in raw_state; a raw_state row with a
    // NULL account_id matches nothing, and several raw_state rows for one account can repeat ids.
    projectAttachedToAccountView = new ViewSchema("project_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
    // Uses SQLite's IN form with a view name, which needs that view to have exactly one column, so
    // project_attached_to_account must keep its single project_id column.
    groupAttachedToAccountView = new ViewSchema("group_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
    // Second link of the chain: zones whose group is in group_attached_to_account, which in turn
    // needs project_attached_to_account.
    zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
    // Lights reached through the zone chain; nothing outside these views filters by account.
    lightAttachedToAccountView = new ViewSchema("light_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
    // Same zone chain as the light view, yielding switch ids instead.
    switchAttachedToAccountView = new ViewSchema("switch_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
    // Same pattern as switches_with_type: the inner JOIN requires a matching gateway type, and
    // columns found only in gateways are left unqualified.
    gatewaysWithTypeView = new ViewSchema("gateways_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
  }

  /**
   * Referenced by lights, switches, gateways, sensors, energy_report_to_zone and
   * iot_backup_metadata_zone.
   */
  public static final TableSchema getZonesTable() {
    return zonesTable;
  }

  /**
   * Depends on gateways and gateway_types existing under those exact names.
   */
  public static final ViewSchema getGatewaysWithTypeView() {
    return gatewaysWithTypeView;
  }

  /**
   * Reads project_attached_to_account, so both views are needed before querying.
   */
  public static final ViewSchema getGroupAttachedToAccountView() {
    return groupAttachedToAccountView;
  }

  /**
   * Reads zone_attached_to_account, the end of the account chain.
   */
  public static final ViewSchema getLightAttachedToAccountView() {
    return lightAttachedToAccountView;
  }

  /**
   * Start of the account chain used by the group, zone, light and switch views.
   */
  public static final ViewSchema getProjectAttachedToAccountView() {
    return projectAttachedToAccountView;
  }

  /**
   * Reads raw_state, projects and accounts.
   */
  public static final ViewSchema getStateView() {
    return stateView;
  }

  /**
   * Reads zone_attached_to_account, like the light view.
   */
  public static final ViewSchema getSwitchAttachedToAccountView() {
    return switchAttachedToAccountView;
  }

  /**
   * Depends on switches and switch_types existing under those exact names.
   */
  public static final ViewSchema getSwitchesWithTypeView() {
    return switchesWithTypeView;
  }

  /**
   * Reads group_attached_to_account and is read by the light and switch views.
   */
  public static final ViewSchema getZoneAttachedToAccountView() {
    return zoneAttachedToAccountView;
  }

  /**
   * Parent of project_to_account and raw_state.
   */
  public static final TableSchema getAccountsTable() {
    return accountsTable;
  }

  /**
   * Child of configurations, deleted with it.
   */
  public static final TableSchema getConfigurationPropertiesTable() {
    return configurationPropertiesTable;
  }

  /**
   * Referenced by lights, groups, zones and configuration_properties.
   */
  public static final TableSchema getConfigurationsTable() {
    return configurationsTable;
  }

  /**
   * Child of energy_reports, deleted with it.
   */
  public static final TableSchema getEnergyReportMeasurementsTable() {
    return energyReportMeasurementsTable;
  }

  /**
   * Links energy_reports and groups.
   */
  public static final TableSchema getEnergyReportToGroupTable() {
    return energyReportToGroupTable;
  }

  /**
   * Links energy_reports and zones.
   */
  public static final TableSchema getEnergyReportToZoneTable() {
    return energyReportToZoneTable;
  }

  /**
   * Parent of measurements and both report join tables.
   */
  public static final TableSchema getEnergyReportsTable() {
    return energyReportsTable;
  }

  /**
   * Parent of gateways.
   */
  public static final TableSchema getGatewayTypesTable() {
    return gatewayTypesTable;
  }

  /**
   * Child of zones and gateway_types.
   */
  public static final TableSchema getGatewaysTable() {
    return gatewaysTable;
  }

  /**
   * Child of projects and parent of zones.
   */
  public static final TableSchema getGroupsTable() {
    return groupsTable;
  }

  /**
   * One row per group at most.
   */
  public static final TableSchema getIotBackupMetadataGroupTable() {
    return iotBackupMetadataGroupTable;
  }

  /**
   * One row per project at most.
   */
  public static final TableSchema getIotBackupMetadataProjectTable() {
    return iotBackupMetadataProjectTable;
  }

  /**
   * One row per zone at most.
   */
  public static final TableSchema getIotBackupMetadataZoneTable() {
    return iotBackupMetadataZoneTable;
  }

  /**
   * Child of zones and configurations; parent of scene_by_light and sensor_to_light.
   */
  public static final TableSchema getLightsTable() {
    return lightsTable;
  }

  /**
   * One row per project at most.
   */
  public static final TableSchema getProjectLocalDataTable() {
    return projectLocalDataTable;
  }

  /**
   * Read by the project_attached_to_account view.
   */
  public static final TableSchema getProjectToAccountTable() {
    return projectToAccountTable;
  }

  /**
   * Root of the project, group, zone and device chain.
   */
  public static final TableSchema getProjectsTable() {
    return projectsTable;
  }

  /**
   * Read by the state and project_attached_to_account views.
   */
  public static final TableSchema getRawStateTable() {
    return rawStateTable;
  }

  /**
   * Child of scenes and lights.
   */
  public static final TableSchema getSceneByLightTable() {
    return sceneByLightTable;
  }

  /**
   * Child of switches and parent of scene_by_light.
   */
  public static final TableSchema getScenesTable() {
    return scenesTable;
  }

  /**
   * Child of sensors and lights.
   */
  public static final TableSchema getSensorToLightTable() {
    return sensorToLightTable;
  }

  /**
   * Child of zones and parent of sensor_to_light.
   */
  public static final TableSchema getSensorsTable() {
    return sensorsTable;
  }

  /**
   * Parent of switches.
   */
  public static final TableSchema getSwitchTypesTable() {
    return switchTypesTable;
  }

  /**
   * Child of zones and switch_types; parent of scenes.
   */
  public static final TableSchema getSwitchesTable() {
    return switchesTable;
  }

  /**
   * Child of templates, deleted with it.
   */
  public static final TableSchema getTemplatePropertiesTable() {
    return templatePropertiesTable;
  }

  /**
   * Parent of configurations and template_properties.
   */
  public static final TableSchema getTemplatesTable() {
    return templatesTable;
  }
}
