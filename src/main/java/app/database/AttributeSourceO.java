/*
 * Builds a fixed set of SQLite schema descriptions once, when the class is initialized, and hands
 * each one out through a static getter. Each TableSchema pairs a table name with its CREATE TABLE
 * statement, a list of column definitions and a map from index name to CREATE INDEX statement.
 * Each ViewSchema pairs a view name with its CREATE VIEW statement. The tables form a foreign key
 * tree that runs from projects down through groups and zones to the devices in them. Several views
 * select from other views, so those views rely on each other as well as on the tables.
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
 * Schema definitions of the database tables and views. The SQL statements use the
 * {{TABLE_NAME}} and {{VIEW_NAME}} placeholders instead of the actual names.
 */
public abstract class AttributeSourceO {
    /**
     * Every field is final and is assigned only in the static block below, so each getter returns
     * the same shared instance on every call.
     */
    private static final TableSchema lightsTable;
    private static final TableSchema switchesTable;
    private static final TableSchema gatewaysTable;
    private static final TableSchema groupsTable;
    private static final TableSchema zonesTable;
    private static final TableSchema daylightAreasTable;
    /**
     * Holds the schema whose SQL name is daylight_area_to_light. It is the link table between
     * daylight areas and lights.
     */
    private static final TableSchema solnoTixToLightTable;
    /**
     * Holds the schema whose SQL name is daylight_area_to_sensor. It has the same shape as the
     * light link table, but its id column references sensors.
     */
    private static final TableSchema solnoTixToSensorTable;
    private static final TableSchema energyReportsTable;
    private static final TableSchema energyReportMeasurementsTable;
    private static final TableSchema energyReportToGroupTable;
    private static final TableSchema energyReportToZoneTable;
    private static final TableSchema projectsTable;
    private static final TableSchema projectToAccountTable;
    private static final TableSchema accountsTable;
    /**
     * Holds the schema for raw_state. Its project and account references can be NULL, and they
     * feed the state view and the project_attached_to_account view.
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
    /**
     * The three backup metadata tables share one column layout. They differ only in the key column
     * and what it references: project_id, group_id or zone_id.
     */
    private static final TableSchema iotBackupMetadataProjectTable;
    private static final TableSchema iotBackupMetadataGroupTable;
    private static final TableSchema iotBackupMetadataZoneTable;
    private static final TableSchema iotBackupIncompleteDeviceTable;
    private static final TableSchema projectLocalDataTable;
    /**
     * The view SQL names its source tables and views literally. Each view therefore works only
     * when those objects exist under exactly those names.
     */
    private static final ViewSchema switchesWithTypeView;
    private static final ViewSchema stateView;
    /**
     * This view is the root of the chain of attached-to-account views that follows. The group view
     * selects from it, the zone view from the group view, and the light, switch and daylight area
     * views from the zone view.
     */
    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema groupAttachedToAccountView;
    private static final ViewSchema zoneAttachedToAccountView;
    private static final ViewSchema lightAttachedToAccountView;
    private static final ViewSchema switchAttachedToAccountView;
    /**
     * Holds the view whose SQL name is daylight_area_attached_to_account.
     */
    private static final ViewSchema solnoTixAttachedToAccountView;
    private static final ViewSchema gatewaysWithTypeView;
    private static final ViewSchema sensorsWithTypeView;

    /**
     * Zones sit under groups through group_id. Lights, switches, gateways, sensors, daylight
     * areas, energy_report_to_zone rows and zone backup metadata all reference zones.id with ON
     * DELETE CASCADE.
     */
    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    /**
     * Returns the ids of switches whose zone_id is in zone_attached_to_account. The view has a
     * single column, switch_id, so it can stand as the right operand of an SQLite IN test.
     */
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    /**
     * Returns switch rows joined to their switch_types row, with the type columns renamed with a
     * type_ prefix. The join is an inner join, so a switch whose type_id matches no type row does
     * not appear.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    /**
     * Returns the zone ids whose group is listed in group_attached_to_account. The light, switch
     * and daylight area views test their zone_id against this view.
     */
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    /**
     * Returns the link table between energy reports and groups. A link row disappears when either
     * its report or its group is deleted, because both foreign keys cascade.
     */
    public static final TableSchema getEnergyReportToGroupTable() {
        return energyReportToGroupTable;
    }

    /**
     * Returns the link table between energy reports and zones. It is built like the group link
     * table, with zone_id in place of group_id.
     */
    public static final TableSchema getEnergyReportToZoneTable() {
        return energyReportToZoneTable;
    }

    /**
     * Returns the report header table. It has no foreign keys of its own, while the measurement
     * rows and both kinds of link row cascade from its id.
     */
    public static final TableSchema getEnergyReportsTable() {
        return energyReportsTable;
    }

    /**
     * Returns the gateway type catalogue. Deleting a type row also deletes every gateway whose
     * type_id points at it.
     */
    public static final TableSchema getGatewayTypesTable() {
        return gatewayTypesTable;
    }

    /**
     * Returns the groups table. Groups sit between projects and zones and carry the network
     * settings (key, PAN id, channel, TX power, stack profile, node type, update id), every one
     * declared NOT NULL.
     */
    public static final TableSchema getGroupsTable() {
        return groupsTable;
    }

    /**
     * Returns the incomplete device table, tied to a project and removed with it. Only
     * zigbee_address may be NULL.
     */
    public static final TableSchema getIotBackupIncompleteDeviceTable() {
        return iotBackupIncompleteDeviceTable;
    }

    /**
     * Returns the group backup metadata table. group_id is the whole primary key, so a group has
     * at most one metadata row.
     */
    public static final TableSchema getIotBackupMetadataGroupTable() {
        return iotBackupMetadataGroupTable;
    }

    /**
     * Returns the project backup metadata table. project_id is the whole primary key, so a project
     * has at most one metadata row.
     */
    public static final TableSchema getIotBackupMetadataProjectTable() {
        return iotBackupMetadataProjectTable;
    }

    /**
     * Returns the zone backup metadata table. zone_id is the whole primary key, so a zone has at
     * most one metadata row.
     */
    public static final TableSchema getIotBackupMetadataZoneTable() {
        return iotBackupMetadataZoneTable;
    }

    /**
     * Returns the lights table. scene_by_light, sensor_to_light and daylight_area_to_light all
     * reference lights.id with ON DELETE CASCADE, so deleting a light removes its rows in all
     * three.
     */
    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    /**
     * Returns the table that holds at most one row per project, keyed by project_id and removed
     * with the project. Unlike most tables here, it has no updated_by column.
     */
    public static final TableSchema getProjectLocalDataTable() {
        return projectLocalDataTable;
    }

    /**
     * Returns the table linking projects to accounts, one row per pair, with a required
     * certificate and encrypted key blob on each link. The project_attached_to_account view reads
     * its project ids from here.
     */
    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    /**
     * Returns the root of the foreign key tree. Groups, project links, backup metadata, incomplete
     * devices and local data are deleted along with a project, while raw_state only has its
     * project_id set to NULL.
     */
    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    /**
     * Returns the scenes table. A scene belongs to one switch and records a button index; deleting
     * the switch removes its scenes and, through scene_by_light, their per-light levels.
     */
    public static final TableSchema getScenesTable() {
        return scenesTable;
    }

    /**
     * Returns the many-to-many link between sensors and lights. The composite primary key stores
     * each sensor and light pair once.
     */
    public static final TableSchema getSensorToLightTable() {
        return sensorToLightTable;
    }

    /**
     * Returns the sensor type catalogue. Unlike the switch and gateway type tables, it has no
     * created_at, updated_at or updated_by columns.
     */
    public static final TableSchema getSensorTypesTable() {
        return sensorTypesTable;
    }

    /**
     * Returns the accounts table. project_to_account references it with ON DELETE CASCADE, while
     * raw_state references it with ON DELETE SET NULL.
     */
    public static final TableSchema getAccountsTable() {
        return accountsTable;
    }

    /**
     * Returns rows of key, value and integer type, each owned by one configuration and deleted
     * with it.
     */
    public static final TableSchema getConfigurationPropertiesTable() {
        return configurationPropertiesTable;
    }

    /**
     * Returns the configurations table. Lights, groups and zones reference it with ON DELETE SET
     * NULL, so deleting a configuration clears those references and leaves the rows in place.
     */
    public static final TableSchema getConfigurationsTable() {
        return configurationsTable;
    }

    /**
     * Returns the daylight_area_to_light schema. Its unique index on id keeps each light in at
     * most one daylight area.
     */
    public static final TableSchema getSolnoTixToLightTable() {
        return solnoTixToLightTable;
    }

    /**
     * Returns the daylight_area_to_sensor schema. Its unique index on id keeps each sensor in at
     * most one daylight area.
     */
    public static final TableSchema getSolnoTixToSensorTable() {
        return solnoTixToSensorTable;
    }

    /**
     * Returns the daylight areas table. Each area belongs to a zone, and its key column is
     * daylight_area_id, not id; both link tables reference that column.
     */
    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }

    /**
     * Returns the per-device readings of a report. Devices are recorded by name and address text
     * rather than by foreign key, so deleting a light leaves its readings in place.
     */
    public static final TableSchema getEnergyReportMeasurementsTable() {
        return energyReportMeasurementsTable;
    }

    /**
     * Returns the gateways table. A gateway belongs to one zone and one gateway type and is
     * deleted with either of them.
     */
    public static final TableSchema getGatewaysTable() {
        return gatewaysTable;
    }

    /**
     * Returns the table that the state view reads from. The project_attached_to_account view joins
     * on its account_id.
     */
    public static final TableSchema getRawStateTable() {
        return rawStateTable;
    }

    /**
     * Returns the per-light level and optional colour temperature for each scene. There is at most
     * one row for each scene and light pair.
     */
    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    /**
     * Returns the sensors table. Its columns match the switches table one for one; only the
     * type_id target differs, sensor_types instead of switch_types.
     */
    public static final TableSchema getSensorsTable() {
        return sensorsTable;
    }

    /**
     * Returns the switch type catalogue, whose scene_count is required. Deleting a type deletes
     * its switches and, from there, their scenes.
     */
    public static final TableSchema getSwitchTypesTable() {
        return switchTypesTable;
    }

    /**
     * Returns the switches table, which belongs to a zone and a switch type and cascades into
     * scenes.
     */
    public static final TableSchema getSwitchesTable() {
        return switchesTable;
    }

    /**
     * Returns rows of key, value and integer type, owned by one template and deleted with it.
     */
    public static final TableSchema getTemplatePropertiesTable() {
        return templatePropertiesTable;
    }

    /**
     * Returns the templates table, whose unique index on name rejects a second template with the
     * same name.
     */
    public static final TableSchema getTemplatesTable() {
        return templatesTable;
    }

    /**
     * Returns the ids of daylight areas whose zone_id is in zone_attached_to_account. Its single
     * column is named daylight_area_id, matching the area table's key.
     */
    public static final ViewSchema getSolnoTixAttachedToAccountView() {
        return solnoTixAttachedToAccountView;
    }

    /**
     * Returns gateway rows joined to their gateway_types row, with type columns prefixed type_.
     * The inner join drops gateways without a matching type.
     */
    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    /**
     * Returns group ids whose project_id is in project_attached_to_account, exposed as the single
     * column group_id.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * Returns light ids whose zone_id is in zone_attached_to_account, exposed as the single column
     * light_id.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    /**
     * Returns the ids of projects linked in project_to_account to an account that appears in
     * raw_state. The whole attached-to-account chain starts from this view.
     */
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    /**
     * Returns sensor rows joined to their sensor_types row, with the type columns renamed with a
     * type_ prefix.
     */
    public static final ViewSchema getSensorsWithTypeView() {
        return sensorsWithTypeView;
    }

    /**
     * Returns the view that joins raw_state with its project and account, giving one output row
     * per raw_state row.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    static {
        // A light must belong to a zone and is deleted with it, while deleting its configuration
        // only clears configuration_id. The unique index on mac_address rejects a second light
        // with the same text address. The list repeats all 33 columns of the CREATE statement in
        // the same order. Its boolean is false exactly where the SQL says NOT NULL; for example,
        // name is true and mac_address is false. Nothing derives the list from the SQL, so a
        // schema change has to edit both by hand.
        lightsTable = new TableSchema(
            "lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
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
            ),
            MapsKt.mapOf(
                TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
                TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                TuplesKt.to(
                    "index_lights_configuration_id",
                    "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
                )
            )
        );
        // The 26 column entries follow the CREATE statement in order. Apart from updated_by, the
        // four zgp_sink_ columns are the only nullable ones. Both foreign keys cascade. Deleting
        // the zone or the switch_types row therefore deletes the switch, then its scenes through
        // scenes.switch_id, then their scene_by_light rows.
        switchesTable = new TableSchema(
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
                TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
            )
        );
        // The unique index covers name alone, so two gateways named alike are rejected even when
        // they sit in different zones. mac_address may be NULL here, while short_address and name
        // are required.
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
                TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"),
                TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
            )
        );
        // In SQLite, NULL values in a unique index never collide. So two groups in project 1 both
        // named A are rejected, but two unnamed groups in project 1 are accepted. Deleting the
        // last applied configuration sets last_applied_configuration to NULL, while deleting the
        // project deletes the group and everything under it.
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
                TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
                TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
                TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")
            )
        );
        // There are two unique indexes. (name, group_id) behaves like the group name index, so
        // unnamed zones never collide. (zcl_zone_id, group_id) has both columns NOT NULL, so
        // zcl_zone_id 3 may appear in group 1 and in group 2, but only once in each.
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
                TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
                TuplesKt.to(
                    "index_zones_zcl_zone_id_group_id",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"
                ),
                TuplesKt.to(
                    "index_zones_last_applied_configuration",
                    "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"
                ),
                TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")
            )
        );
        // The key column is daylight_area_id, and both link tables name it in their FOREIGN KEY
        // clauses. Renaming it therefore means editing them as well. The index map is empty, so
        // zone_id has no index.
        daylightAreasTable = new TableSchema(
            "daylight_areas",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                new ColumnDefinition("daylight_area_id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", true),
                new ColumnDefinition("area_address", "INTEGER", false),
                new ColumnDefinition("zone_id", "INTEGER", false)
            ),
            MapsKt.emptyMap()
        );
        // The composite primary key alone would accept light 7 in area 1 and again in area 2. The
        // extra unique index on id rejects the second insert, so each light is in at most one
        // area. The column named id references lights(id), not this table's key.
        solnoTixToLightTable = new TableSchema(
            "daylight_area_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                new ColumnDefinition("daylight_area_id", "INTEGER", false),
                new ColumnDefinition("id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                TuplesKt.to(
                    "index_daylight_area_to_light_id",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"
                )
            )
        );
        // Works like the light link table: the unique index on id lets sensor 4 belong to only one
        // daylight area. Deleting that area or that sensor removes the row.
        solnoTixToSensorTable = new TableSchema(
            "daylight_area_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                new ColumnDefinition("daylight_area_id", "INTEGER", false),
                new ColumnDefinition("id", "INTEGER", false)
            ),
            MapsKt.mapOf(
                TuplesKt.to(
                    "index_daylight_area_to_sensor_id",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"
                )
            )
        );
        // The report header table has no foreign keys and no indexes. Both timestamp and
        // referent_timestamp are required, and updated_by is the only nullable column.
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
        // The four current and referent energy and burning-hour values are required REAL columns.
        // Device name, device address and bridge address are plain required text with no foreign
        // key. energy_report_id is indexed, and deleting the report deletes its measurements.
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
        // The composite primary key (report_id, group_id) lets report 5 link to group 2 once;
        // inserting (5, 2) a second time violates the key. The index map is empty because the
        // primary key already covers both columns in that order.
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
        // Built like the group link table, with zone_id as the second key column. It is cleared
        // when either the report or the zone is deleted.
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
        // Both site CA blob columns are NOT NULL, so a project row cannot be inserted without
        // them. description and updated_by are the only nullable columns, and name has no unique
        // index.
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
        // Each project and account pair appears once, and each link must carry both an operational
        // certificate blob and an encrypted key blob. Deleting either the project or the account
        // deletes the link.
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
        // encryptedPassword is required, while the access and refresh token blobs may be NULL.
        // Those three column names are camelCase, unlike the rest, and the state view selects
        // encryptedPassword by that exact spelling.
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
        // Both references use ON DELETE SET NULL. Deleting the referenced project or account
        // therefore keeps the raw_state row but clears that column, and the state view then shows
        // NULL for that side. Both columns are indexed.
        rawStateTable = new TableSchema(
            "raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("project_id", "INTEGER", true),
                new ColumnDefinition("account_id", "INTEGER", true)
            ),
            MapsKt.mapOf(
                TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
                TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")
            )
        );
        // scene_count and name are required, while brand, model, switch_identification and
        // translation_table are optional text. The index map is empty.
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
        // Unlike switch types, brand and model are both NOT NULL here. The gateways_with_type view
        // selects every column of this table under a type_ prefix.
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
        // This table has no created_at, updated_at or updated_by columns. That is why
        // sensors_with_type can name those columns without a table prefix.
        sensorTypesTable = new TableSchema(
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
        // A scene stores a button_index and a required light_level, with an optional colour
        // temperature. switch_id is indexed and cascades from switches.
        scenesTable = new TableSchema(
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
                TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
            )
        );
        // The unique index on (scene_id, light_id) allows at most one row per pair: scene 2 may
        // set light 9 once, and a second row for (2, 9) is rejected. A separate index on scene_id
        // is also declared. Deleting either the scene or the light deletes the row.
        sceneByLightTable = new TableSchema(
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
                TuplesKt.to(
                    "index_scene_by_light_scene_id_light_id",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"
                ),
                TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")
            )
        );
        // The 26 columns and their nullability match the switches table exactly. Only the second
        // foreign key differs: type_id references sensor_types, and deleting a sensor type deletes
        // its sensors.
        sensorsTable = new TableSchema(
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
                TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
                TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
            )
        );
        // The composite primary key lets one sensor drive several lights and one light follow
        // several sensors, each pair stored once. Both sides cascade on delete.
        sensorToLightTable = new TableSchema(
            "sensor_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                new ColumnDefinition("sensor_id", "INTEGER", false),
                new ColumnDefinition("light_id", "INTEGER", false)
            ),
            MapsKt.emptyMap()
        );
        // value is TEXT with an INTEGER type column beside it. Key uniqueness is not enforced,
        // since the only index is on configuration_id, so one configuration may hold the same key
        // twice.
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
        // Has the same shape as configuration properties, owned by template_id, which is indexed
        // and cascades from templates.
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
        // Deleting a template only clears template_id here. Deleting a configuration deletes its
        // configuration_properties and sets the references to it in lights, groups and zones to
        // NULL.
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
        // The unique index on name rejects a second template with the same name. Deleting a
        // template deletes its template_properties and clears template_id in configurations.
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
                TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")
            )
        );
        // The TEXT id column is not the key; project_id is the whole primary key. A second
        // metadata row for the same project therefore fails. location, synced_by and updated_by
        // are the only nullable columns.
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
        // Has the same layout as the project metadata table, keyed and cascaded on group_id.
        // Deleting a project therefore removes it through groups.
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
        // Has the same layout again, keyed and cascaded on zone_id. It is removed when its zone,
        // or any ancestor group or project, is deleted.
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
        // The name, ble_address and parent_uuid columns are required, and only zigbee_address may
        // be NULL. The rows are deleted with their project, and there are no indexes.
        iotBackupIncompleteDeviceTable = new TableSchema(
            "iot_backup_incomplete_device",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                new ColumnDefinition("id", "INTEGER", false),
                new ColumnDefinition("name", "TEXT", false),
                new ColumnDefinition("zigbee_address", "TEXT", true),
                new ColumnDefinition("ble_address", "TEXT", false),
                new ColumnDefinition("parent_uuid", "TEXT", false),
                new ColumnDefinition("project_id", "INTEGER", false)
            ),
            MapsKt.emptyMap()
        );
        // project_id is both the primary key and a cascading foreign key, so each project has at
        // most one row here. name is optional, and there is no updated_by column.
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
        // Unlike the table and index statements, the view statements have no IF NOT EXISTS clause,
        // so running one when the view already exists fails in SQLite. Columns found only in
        // switches, such as the zgp_ ones and zone_id, are left unqualified. created_at,
        // updated_at and updated_by exist in both tables and so are prefixed with switches.
        switchesWithTypeView = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
        );
        // Both joins are LEFT JOINs, so every raw_state row yields exactly one output row. If its
        // project_id is NULL, the project_ columns come out NULL while the account_ columns are
        // still filled in. Of the credential columns, only encryptedPassword is selected; the
        // token blobs are not.
        stateView = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
        );
        // This view inner-joins project_to_account with raw_state on account_id, so it lists the
        // projects linked to any account named in raw_state. A raw_state row with a NULL
        // account_id contributes nothing.
        projectAttachedToAccountView = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
        );
        // The form IN view_name works because project_attached_to_account has exactly one column.
        // Adding a column to that view would break this test. A project id listed more than once
        // makes no difference to the IN test.
        groupAttachedToAccountView = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
        );
        // This view relies on group_attached_to_account having a single column for the same IN
        // form. The result holds zones two steps below an attached project.
        zoneAttachedToAccountView = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
        );
        // Keeps a light when its zone_id is in zone_attached_to_account. For example, with project
        // 1 attached, light 8 in zone 3 of group 2 of project 1 is included.
        lightAttachedToAccountView = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Uses the same zone test as the light view, on switches.zone_id, and renames switches.id
        // to switch_id.
        switchAttachedToAccountView = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Uses the same zone test on daylight_areas.zone_id. The output column keeps the name
        // daylight_area_id.
        solnoTixAttachedToAccountView = new ViewSchema(
            "daylight_area_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
        );
        // gateways.name is qualified because gateway_types also has a name column. mac_address,
        // short_address, serial_number, firmware_id and zone_id exist only in gateways and so are
        // left bare. Gateway types have no scene or identification columns, so the type_ set is
        // shorter than in the switch view.
        gatewaysWithTypeView = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
        );
        // created_at, updated_at and updated_by are left unqualified here and resolve to sensors,
        // because sensor_types has no such columns. Adding any of them to sensor_types would make
        // these names ambiguous. In that case the view would need the sensors. prefix that the
        // switch view uses.
        sensorsWithTypeView = new ViewSchema(
            "sensors_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
        );
    }
}
