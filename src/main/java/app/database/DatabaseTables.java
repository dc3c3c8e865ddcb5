/*
 * Declares the fixed schema of a relational store as static constants: 27 TableSchema values and 8
 * ViewSchema values. The static initializer builds each one once, and a matching static getter
 * hands it out unchanged. A table value carries its name, a CREATE TABLE statement that uses the
 * placeholder `{{TABLE_NAME}}` for its own name, its columns with a nullability flag, and a map
 * from index name to CREATE INDEX statement. Foreign keys link projects to groups, groups to
 * zones, and zones to lights, switches, gateways and sensors. Five views walk that same chain from
 * the accounts in raw_state down to lights and switches.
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
 * Provides definition for database tables.
 */

@SuppressWarnings("SpellCheckingInspection")
public abstract class DatabaseTables {

    /**
     * Returns the zones schema stored by the static initializer. The first call to any getter here
     * initializes the class, and that builds all 35 schema objects in one go. The field is static
     * final, so every call returns the same instance. Lights, switches, gateways, sensors,
     * energy_report_to_zone and iot_backup_metadata_zone all name `zones` literally in their
     * foreign keys.
     */
    public static final TableSchema getZones() {
        return zonesTable;
    }

    /**
     * Returns the view that pairs each gateway with its gateway_types row. Its type columns carry
     * a type_ prefix, so they do not clash with the gateway's own id, name and timestamps.
     */
    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    /**
     * Returns the view listing the ids of groups whose project is linked to an account found in
     * raw_state. It reads another view by name, so project_attached_to_account must exist before
     * this one is queried.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * Returns the view of light ids reached through zone_attached_to_account. That view in turn
     * depends on group_attached_to_account and project_attached_to_account, so all three must
     * exist under those exact names.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    /**
     * Returns the view that expands each raw_state row into the columns of its project and its
     * account. LEFT JOINs keep the row even when either id is null.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    /**
     * Returns the view joining switches to switch_types. It uses an inner join, so a switch
     * appears only while a matching type row exists.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    /**
     * Returns the accounts schema. project_to_account and raw_state point to it, and the state
     * view reads several of its columns.
     */
    public static final TableSchema getAccounts() {
        return accountsTable;
    }

    public static final TableSchema getConfigurationProperties() {
        return configurationPropertiesTable;
    }

    /**
     * Returns the configurations schema. Lights, groups and zones point to it with ON DELETE SET
     * NULL, and configuration_properties points to it with ON DELETE CASCADE.
     */
    public static final TableSchema getConfigurations() {
        return configurationsTable;
    }

    public static final TableSchema getEnergyReportMeasurements() {
        return energyReportMeasurementsTable;
    }

    public static final TableSchema getEnergyReportToGroup() {
        return energyReportToGroupTable;
    }

    public static final TableSchema getEnergyReportToZone() {
        return energyReportToZoneTable;
    }

    /**
     * Returns the energy_reports schema. It has no foreign keys of its own and is tied to groups
     * and zones only through the two link tables and the measurements table.
     */
    public static final TableSchema getEnergyReports() {
        return energyReportsTable;
    }

    public static final TableSchema getGatewayTypes() {
        return gatewayTypesTable;
    }

    public static final TableSchema getGateways() {
        return gatewaysTable;
    }

    public static final TableSchema getGroups() {
        return groupsTable;
    }

    public static final TableSchema getIotBackupMetadataGroup() {
        return iotBackupMetadataGroupTable;
    }

    public static final TableSchema getIotBackupMetadataProject() {
        return iotBackupMetadataProjectTable;
    }

    public static final TableSchema getIotBackupMetadataZone() {
        return iotBackupMetadataZoneTable;
    }

    public static final TableSchema getLights() {
        return lightsTable;
    }

    public static final TableSchema getProjectLocalData() {
        return projectLocalDataTable;
    }

    public static final TableSchema getProjectToAccount() {
        return projectToAccountTable;
    }

    /**
     * Returns the projects schema, the top of the groups, zones and devices chain. It is also the
     * parent of project_to_account, project_local_data and iot_backup_metadata_project.
     */
    public static final TableSchema getProjects() {
        return projectsTable;
    }

    /**
     * Returns the raw_state schema. Both of its foreign keys use SET NULL, so its rows outlive the
     * project and account they point to.
     */
    public static final TableSchema getRawState() {
        return rawStateTable;
    }

    public static final TableSchema getSceneByLight() {
        return sceneByLightTable;
    }

    public static final TableSchema getScenes() {
        return scenesTable;
    }

    public static final TableSchema getSensorToLight() {
        return sensorToLightTable;
    }

    public static final TableSchema getSensors() {
        return sensorsTable;
    }

    public static final TableSchema getSwitchTypes() {
        return switchTypesTable;
    }

    public static final TableSchema getSwitches() {
        return switchesTable;
    }

    public static final TableSchema getTemplateProperties() {
        return templatePropertiesTable;
    }

    public static final TableSchema getTemplates() {
        return templatesTable;
    }

    /**
     * Assigned exactly once in the static block below, as Java requires of a static final field.
     * Adding a table therefore means adding a field like this, its assignment in the initializer
     * and a getter.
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

    /**
     * Assigned in the static block after the tables that reference it. Only the Java field is
     * assigned late; the SQL text of a child table names `projects` literally and does not depend
     * on this field.
     */
    private static final TableSchema projectsTable;

    private static final TableSchema projectToAccountTable;

    private static final TableSchema accountsTable;

    /**
     * Holds the schema whose rows select a current project and account for the state view and the
     * five account-attached views.
     */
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
     * The view fields come after the table fields and are assigned last in the static block. Each
     * one holds only a name and a CREATE VIEW statement with the placeholder `{{VIEW_NAME}}`, with
     * no column list or index map.
     */
    private static final ViewSchema switchesWithTypeView;

    /**
     * Holds the view that joins raw_state to projects and accounts. It includes the account's
     * encryptedPassword but none of the access or refresh token columns.
     */
    private static final ViewSchema stateView;

    private static final ViewSchema projectAttachedToAccountView;

    private static final ViewSchema groupAttachedToAccountView;

    private static final ViewSchema zoneAttachedToAccountView;

    private static final ViewSchema lightAttachedToAccountView;

    private static final ViewSchema switchAttachedToAccountView;

    private static final ViewSchema gatewaysWithTypeView;

    static {

        // Each light belongs to exactly one zone, since zone_id is NOT NULL, and to at most one
        // configuration. Deleting a zone deletes its lights, while deleting a configuration keeps
        // the lights and sets configuration_id to null. The unique index on mac_address covers the
        // whole table, not one zone, so a second light with the same MAC fails to insert even
        // under another project. The column list repeats the 30 columns of the CREATE statement in
        // the same order, with the flag true exactly where NOT NULL is absent, as in every table
        // below.
        lightsTable = new TableSchema(
                "lights",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_lights_mac_address",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"
                        ),
                        TuplesKt.to(
                                "index_lights_zone_id",
                                "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                        ),
                        TuplesKt.to(
                                "index_lights_configuration_id",
                                "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
                        )
                )
        );

        // A switch has both a zone and a switch type, and both foreign keys cascade. Deleting a
        // switch type therefore deletes every switch of that type, and with them their scenes and
        // the scenes' scene_by_light rows. No uniqueness is declared for zgp_group_id, so two
        // switches may share one. Both foreign key columns get a plain index for lookups by zone
        // or by type.
        switchesTable = new TableSchema(
                "switches",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(
                        new ColumnDefinition("id", "INTEGER", false),
                        new ColumnDefinition("zgp_group_id", "INTEGER", false),
                        new ColumnDefinition("zone_id", "INTEGER", false),
                        new ColumnDefinition("type_id", "INTEGER", false),
                        new ColumnDefinition("created_at", "INTEGER", false),
                        new ColumnDefinition("updated_at", "INTEGER", false),
                        new ColumnDefinition("updated_by", "TEXT", true)
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_switches_zone_id",
                                "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                        ),
                        TuplesKt.to(
                                "index_switches_type_id",
                                "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
                        )
                )
        );

        // Gateway names are unique across the whole table, because index_gateways_name covers name
        // alone: two zones cannot each hold a gateway called "Main". mac_address may be null,
        // unlike on lights. Deleting the zone or the gateway type deletes the gateway.
        gatewaysTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_gateways_name",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"
                        ),
                        TuplesKt.to(
                                "index_gateways_zone_id",
                                "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                        )
                )
        );

        // A group always belongs to a project and is deleted with it, while
        // last_applied_configuration is cleared when that configuration is deleted. The unique
        // pair (name, project_id) rejects a second "Hall" in project 1 but allows "Hall" in
        // project 2. Because name is nullable and nulls are distinct in a unique index, any number
        // of unnamed groups can share a project. The radio settings are all NOT NULL, so an insert
        // must supply every one of them.
        groupsTable = new TableSchema(
                "groups",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(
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
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_groups_name_project_id",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"
                        ),
                        TuplesKt.to(
                                "index_groups_last_applied_configuration",
                                "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"
                        ),
                        TuplesKt.to(
                                "index_groups_project_id",
                                "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
                        )
                )
        );

        // Zones hang under groups and are deleted with them. Two unique pairs apply per group:
        // name and zcl_zone_id. For example, group 5 can hold zcl_zone_id 1 only once, but group 6
        // may also use 1. As with groups, zones with a null name never collide on the name index.
        zonesTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_zones_name_group_id",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"
                        ),
                        TuplesKt.to(
                                "index_zones_zcl_zone_id_group_id",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"
                        ),
                        TuplesKt.to(
                                "index_zones_last_applied_configuration",
                                "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"
                        ),
                        TuplesKt.to(
                                "index_zones_group_id",
                                "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"
                        )
                )
        );

        // Report headers hold two timestamps and no foreign keys. They reach groups and zones only
        // through energy_report_to_group and energy_report_to_zone, so deleting a group removes
        // the link row but leaves the report.
        energyReportsTable = new TableSchema(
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

        // Measurements cascade from their report, so deleting a report removes all its rows.
        // Devices are recorded by text name and address instead of a foreign key to lights, so
        // deleting a light leaves its past measurements untouched. The indexed energy_report_id
        // serves fetching all rows of one report.
        energyReportMeasurementsTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_energy_report_measurements_energy_report_id",
                                "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"
                        )
                )
        );

        // The composite primary key (report_id, group_id) stores each report–group pair at most
        // once; inserting the same pair again violates the key. Deleting either the report or the
        // group removes the pair.
        energyReportToGroupTable = new TableSchema(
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

        // Same shape as energy_report_to_group, but linking reports to zones. The pair (report_id,
        // zone_id) is the primary key, and both sides cascade on delete.
        energyReportToZoneTable = new TableSchema(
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

        // Projects have no foreign keys, and their name is not indexed or unique. Deleting a
        // project cascades to its groups, then to their zones and everything under those zones. It
        // also removes its project_to_account, project_local_data and iot_backup_metadata_project
        // rows, and sets raw_state.project_id to null.
        projectsTable = new TableSchema(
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

        // Many-to-many link between projects and accounts, keyed by the pair. Each pair carries
        // its own certificate and encrypted key blobs, both NOT NULL. Deleting either the project
        // or the account removes the link together with those blobs.
        projectToAccountTable = new TableSchema(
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

        // The account name has no unique index, so duplicates are accepted by the schema.
        // encryptedPassword is required while both token blobs are optional. Deleting an account
        // removes its project_to_account rows and sets raw_state.account_id to null.
        accountsTable = new TableSchema(
                "accounts",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                CollectionsKt.listOf(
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
                ),
                MapsKt.emptyMap()
        );

        // Both foreign keys use ON DELETE SET NULL, so a raw_state row survives deletion of its
        // project or account with that id cleared. A row whose account_id is null matches nothing
        // in project_attached_to_account's join, because a comparison with null is never true.
        // Both ids are indexed for those joins.
        rawStateTable = new TableSchema(
                "raw_state",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                CollectionsKt.listOf(
                        new ColumnDefinition("id", "INTEGER", false),
                        new ColumnDefinition("project_id", "INTEGER", true),
                        new ColumnDefinition("account_id", "INTEGER", true)
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_raw_state_project_id",
                                "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
                        ),
                        TuplesKt.to(
                                "index_raw_state_account_id",
                                "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"
                        )
                )
        );

        // Parent of switches; deleting a type cascades to its switches. Only name and scene_count
        // are required. The optional descriptive columns reappear with a type_ prefix in
        // switches_with_type.
        switchTypesTable = new TableSchema(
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

        // Parent of gateways. Unlike switch_types, brand and model are NOT NULL here. Deleting a
        // type deletes the gateways that use it.
        gatewayTypesTable = new TableSchema(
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

        // Scenes belong to one switch and are deleted with it. button_index is not constrained to
        // be unique per switch, so two scenes may share a button. color_temperature_level is
        // optional while light_level is required.
        scenesTable = new TableSchema(
                "scenes",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(
                        new ColumnDefinition("id", "INTEGER", false),
                        new ColumnDefinition("switch_id", "INTEGER", false),
                        new ColumnDefinition("button_index", "INTEGER", false),
                        new ColumnDefinition("light_level", "INTEGER", false),
                        new ColumnDefinition("color_temperature_level", "INTEGER", true),
                        new ColumnDefinition("created_at", "INTEGER", false),
                        new ColumnDefinition("updated_at", "INTEGER", false),
                        new ColumnDefinition("updated_by", "TEXT", true)
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_scenes_switch_id",
                                "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
                        )
                )
        );

        // Per-light overrides of a scene. The unique pair (scene_id, light_id) allows one row per
        // light in each scene. A row disappears when either its scene or its light is deleted, and
        // scene_id also has its own plain index.
        sceneByLightTable = new TableSchema(
                "scene_by_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(
                        new ColumnDefinition("id", "INTEGER", false),
                        new ColumnDefinition("scene_id", "INTEGER", false),
                        new ColumnDefinition("light_id", "INTEGER", false),
                        new ColumnDefinition("light_level", "INTEGER", false),
                        new ColumnDefinition("color_temperature_level", "INTEGER", true),
                        new ColumnDefinition("created_at", "INTEGER", false),
                        new ColumnDefinition("updated_at", "INTEGER", false),
                        new ColumnDefinition("updated_by", "TEXT", true)
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_scene_by_light_scene_id_light_id",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"
                        ),
                        TuplesKt.to(
                                "index_scene_by_light_scene_id",
                                "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"
                        )
                )
        );

        // Sensors belong to a zone and cascade with it. Their type is free text, not a foreign key
        // as with switches, so no type table constrains its values.
        sensorsTable = new TableSchema(
                "sensors",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(
                        new ColumnDefinition("id", "INTEGER", false),
                        new ColumnDefinition("zgp_group_id", "INTEGER", false),
                        new ColumnDefinition("zone_id", "INTEGER", false),
                        new ColumnDefinition("type", "TEXT", false),
                        new ColumnDefinition("created_at", "INTEGER", false),
                        new ColumnDefinition("updated_at", "INTEGER", false),
                        new ColumnDefinition("updated_by", "TEXT", true)
                ),
                MapsKt.mapOf(
                        TuplesKt.to(
                                "index_sensors_zone_id",
                                "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                        )
                )
        );

        // Link between sensors and lights with only the pair as columns and primary key. Each pair
        // is stored once and is removed when either the sensor or the light is deleted.
        sensorToLightTable = new TableSchema(
                "sensor_to_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                CollectionsKt.listOf(
                        new ColumnDefinition("sensor_id", "INTEGER", false),
                        new ColumnDefinition("light_id", "INTEGER", false)
                ),
                MapsKt.emptyMap()
        );

        // Key/value rows for a configuration, with an integer type per value. Nothing makes
        // (configuration_id, key) unique, so the same key may be stored twice for one
        // configuration. Rows are deleted together with their configuration.
        configurationPropertiesTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_configuration_properties_configuration_id",
                                "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
                        )
                )
        );

        // Same key/value shape as configuration_properties, but owned by a template and deleted
        // with it.
        templatePropertiesTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_template_properties_template_id",
                                "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                        )
                )
        );

        // A configuration optionally points to a template. Deleting the template sets template_id
        // to null but deletes that template's template_properties rows. Lights, groups and zones
        // that point here lose the reference, not their rows, when a configuration is deleted.
        configurationsTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_configurations_template_id",
                                "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                        )
                )
        );

        // Template names are unique across the table through index_templates_name, so inserting a
        // second template with an existing name fails.
        templatesTable = new TableSchema(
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
                        TuplesKt.to(
                                "index_templates_name",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"
                        )
                )
        );

        // Backup metadata keyed by project_id, so each project has at most one row. The text
        // column named id is not the key and is not unique. The row is deleted with its project.
        // synced_at is required while synced_by and location may be null.
        iotBackupMetadataProjectTable = new TableSchema(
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

        // Same layout as the project backup metadata, keyed by group_id, so there is one row per
        // group at most. The row cascades away when the group is deleted.
        iotBackupMetadataGroupTable = new TableSchema(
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

        // Same layout again, keyed by zone_id, with one row per zone at most. The row is deleted
        // with the zone, and therefore also when the zone's group or project is deleted.
        iotBackupMetadataZoneTable = new TableSchema(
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

        // One row per project, keyed by project_id and deleted with it. Unlike most tables here it
        // has no updated_by column, only the two timestamps.
        projectLocalDataTable = new TableSchema(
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

        // Columns that exist in both switches and switch_types are qualified: id, created_at,
        // updated_at and updated_by. zgp_group_id and zone_id occur only in switches, so they stay
        // unqualified. The statement has no IF NOT EXISTS, unlike the tables, so running it on a
        // database that already has this view fails.
        switchesWithTypeView = new ViewSchema(
                "switches_with_type",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "        switches.id AS id,\n" +
                        "        zgp_group_id,\n" +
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

        // raw_state drives the LEFT JOINs, so every raw_state row yields one output row. The
        // project or account columns are null when the matching id is null or has no row. For
        // example, raw_state row {project_id: 3, account_id: null} gives project 3's columns with
        // all account_* columns null.
        stateView = new ViewSchema(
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

        // Lists the project ids linked through project_to_account to any account named in
        // raw_state. If two raw_state rows hold the same account id, each project id appears
        // twice. The views below use it only with IN, where duplicates do not change the result.
        projectAttachedToAccountView = new ViewSchema(
                "project_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "         project_to_account.project_id\n" +
                        "        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
        );

        // Uses the view name itself as the IN operand, which requires project_attached_to_account
        // to produce one column, as it does. A group qualifies when its project_id is in that
        // list.
        groupAttachedToAccountView = new ViewSchema(
                "group_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "         id AS group_id\n" +
                        "        FROM groups\n" +
                        "        WHERE project_id IN project_attached_to_account"
        );

        // Next step of the chain: a zone qualifies when its group_id is among the groups from
        // group_attached_to_account. That view in turn depends on project_attached_to_account.
        zoneAttachedToAccountView = new ViewSchema(
                "zone_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "         id AS zone_id\n" +
                        "        FROM zones\n" +
                        "        WHERE group_id IN group_attached_to_account"
        );

        // A light qualifies when its zone is in zone_attached_to_account. For example, account 7
        // in raw_state linked to project 2 selects all lights in every zone of every group of
        // project 2.
        lightAttachedToAccountView = new ViewSchema(
                "light_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "         lights.id AS light_id\n" +
                        "        FROM lights\n" +
                        "        WHERE zone_id IN zone_attached_to_account"
        );

        // Same rule as the light view, applied to switches, with ids output as switch_id. It
        // relies on zone_attached_to_account and, through it, on the two views above that.
        switchAttachedToAccountView = new ViewSchema(
                "switch_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n" +
                        "         switches.id AS switch_id\n" +
                        "        FROM switches\n" +
                        "        WHERE zone_id IN zone_attached_to_account"
        );

        // Columns that exist in both gateways and gateway_types are qualified: id, name,
        // created_at, updated_at and updated_by. mac_address, short_address, serial_number,
        // firmware_id and zone_id exist only in gateways, so they stay bare. The inner join drops
        // a gateway with no matching type row, and like the other views the statement lacks IF NOT
        // EXISTS.
        gatewaysWithTypeView = new ViewSchema(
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
    }
}
