/*
 * Builds, once, in a single static initializer, the schema objects for the database's tables and
 * views. Each object pairs a name with its SQL statement text; a table also carries a column list
 * and a map from index name to CREATE INDEX text. The statements put `{{TABLE_NAME}}` or
 * `{{VIEW_NAME}}` where the object's own name would go, but foreign keys and view bodies name
 * other tables literally. Foreign key actions tie the tables into a cascade from projects down
 * through groups, zones and devices. A chain of views narrows that hierarchy to the accounts named
 * in raw_state.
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
import org.jetbrains.annotations.NotNull;

/**
 * Schema declarations of the database's tables and views.
 */
public abstract class DatabaseSchema4 {
    /**
     * Target of the light id columns in daylight_zone_to_light, scene_by_light and
     * sensor_to_light, and read by the light_attached_to_account view.
     */
    @NotNull
    private static final TableSchema lightsTable;
    /**
     * Target of scenes.switch_id; read by the switches_with_type and switch_attached_to_account
     * views.
     */
    @NotNull
    private static final TableSchema switchesTable;
    /**
     * No foreign key in these schemas points at gateways; only the gateways_with_type view reads
     * it.
     */
    @NotNull
    private static final TableSchema gatewaysTable;
    /**
     * Target of zones.group_id, energy_report_to_group.group_id and
     * iot_backup_metadata_group.group_id; read by group_attached_to_account.
     */
    @NotNull
    private static final TableSchema groupsTable;
    /**
     * Target of the zone_id foreign keys in lights, switches, gateways, sensors,
     * energy_report_to_zone and iot_backup_metadata_zone, and read by zone_attached_to_account.
     */
    @NotNull
    private static final TableSchema zonesTable;
    /**
     * Target of both daylight link tables through daylight_zone_id; read by
     * daylight_zone_attached_to_account.
     */
    @NotNull
    private static final TableSchema daylightZonesTable;
    @NotNull
    private static final TableSchema daylightZoneToLightTable;
    @NotNull
    private static final TableSchema daylightZoneToSensorTable;
    /**
     * Parent of energy_report_measurements and of both report link tables, all of which cascade
     * from it.
     */
    @NotNull
    private static final TableSchema energyReportsTable;
    @NotNull
    private static final TableSchema energyReportMeasurementsTable;
    @NotNull
    private static final TableSchema energyReportToGroupTable;
    @NotNull
    private static final TableSchema energyReportToZoneTable;
    /**
     * Top of the delete cascade: groups, project_to_account, iot_backup_metadata_project and
     * project_local_data all reference it, and the state view reads it.
     */
    @NotNull
    private static final TableSchema projectsTable;
    /**
     * The rows the project_attached_to_account view selects from, matched against raw_state by
     * account_id.
     */
    @NotNull
    private static final TableSchema projectToAccountTable;
    /**
     * Target of project_to_account.account_id and raw_state.account_id; the state view reads it.
     */
    @NotNull
    private static final TableSchema accountsTable;
    /**
     * Starting point of the state view and of the attached-to-account view chain.
     */
    @NotNull
    private static final TableSchema rawStateTable;
    /**
     * Target of switches.type_id; joined into switches_with_type.
     */
    @NotNull
    private static final TableSchema switchTypesTable;
    /**
     * Target of gateways.type_id; joined into gateways_with_type.
     */
    @NotNull
    private static final TableSchema gatewayTypesTable;
    @NotNull
    private static final TableSchema scenesTable;
    @NotNull
    private static final TableSchema sceneByLightTable;
    /**
     * Target of daylight_zone_to_sensor.id and sensor_to_light.sensor_id.
     */
    @NotNull
    private static final TableSchema sensorsTable;
    @NotNull
    private static final TableSchema sensorToLightTable;
    @NotNull
    private static final TableSchema configurationPropertiesTable;
    @NotNull
    private static final TableSchema templatePropertiesTable;
    /**
     * Target of lights.configuration_id and of last_applied_configuration in groups and zones,
     * each with ON DELETE SET NULL.
     */
    @NotNull
    private static final TableSchema configurationsTable;
    /**
     * Target of configurations.template_id (SET NULL) and template_properties.template_id
     * (CASCADE).
     */
    @NotNull
    private static final TableSchema templatesTable;
    @NotNull
    private static final TableSchema iotBackupMetadataProjectTable;
    @NotNull
    private static final TableSchema iotBackupMetadataGroupTable;
    @NotNull
    private static final TableSchema iotBackupMetadataZoneTable;
    @NotNull
    private static final TableSchema projectLocalDataTable;
    /**
     * Joins switches to switch_types; the other views never read it.
     */
    @NotNull
    private static final ViewSchema switchesWithTypeView;
    /**
     * Reads raw_state with its project and account; the other views never read it.
     */
    @NotNull
    private static final ViewSchema stateView;
    /**
     * First link in the chain that group, zone, light, switch and daylight zone views build on.
     */
    @NotNull
    private static final ViewSchema projectAttachedToAccountView;
    @NotNull
    private static final ViewSchema groupAttachedToAccountView;
    @NotNull
    private static final ViewSchema zoneAttachedToAccountView;
    @NotNull
    private static final ViewSchema lightAttachedToAccountView;
    @NotNull
    private static final ViewSchema switchAttachedToAccountView;
    @NotNull
    private static final ViewSchema daylightZoneAttachedToAccountView;
    @NotNull
    private static final ViewSchema gatewaysWithTypeView;

    static {
        // Each ColumnDefinition carries a column name, its SQL type and a flag. Here the flag is
        // true where the CREATE TABLE text below leaves the column without NOT NULL, such as name
        // and configuration_id, and false where NOT NULL is written. A change to one side needs
        // the matching change to the other.
        ColumnDefinition lightsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition lightsMacAddressColumn = new ColumnDefinition("mac_address", "TEXT", false);
        ColumnDefinition lightsNameColumn = new ColumnDefinition("name", "TEXT", true);
        ColumnDefinition lightsShortAddressColumn = new ColumnDefinition("short_address", "TEXT", false);
        ColumnDefinition lightsLightTypeColumn = new ColumnDefinition("light_type", "TEXT", false);
        ColumnDefinition lightsZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition lightsConfigurationIdColumn = new ColumnDefinition("configuration_id", "INTEGER", true);
        ColumnDefinition lightsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition lightsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition lightsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);
        ColumnDefinition lightsFwRevisionColumn = new ColumnDefinition("fw_revision", "TEXT", true);
        ColumnDefinition lightsCwpVersionColumn = new ColumnDefinition("cwp_version", "TEXT", true);
        ColumnDefinition lightsUuidColumn = new ColumnDefinition("uuid", "TEXT", false);
        ColumnDefinition lightsDevice12NCColumn = new ColumnDefinition("device_12NC", "TEXT", false);
        ColumnDefinition lightsDeviceTagColumn = new ColumnDefinition("device_tag", "TEXT", false);
        // ble_mac_address is a required BLOB, separate from the TEXT mac_address column above;
        // only mac_address carries the unique index below.
        ColumnDefinition lightsBleMacAddressColumn = new ColumnDefinition("ble_mac_address", "BLOB", false);
        ColumnDefinition lightsZigbeeInstallCodeColumn = new ColumnDefinition("zigbee_install_code", "BLOB", true);
        ColumnDefinition lightsExtendedMacAddressColumn = new ColumnDefinition("extended_mac_address", "BLOB", true);
        ColumnDefinition lightsProofOfOwnershipColumn = new ColumnDefinition("proof_of_ownership", "BLOB", true);
        ColumnDefinition lightsBrightnessLevelColumn = new ColumnDefinition("brightness_level", "INTEGER", true);
        ColumnDefinition lightsTaskLevelColumn = new ColumnDefinition("task_level", "INTEGER", true);
        ColumnDefinition lightsIsTurnedOnColumn = new ColumnDefinition("is_turned_on", "INTEGER", true);
        ColumnDefinition lightsCalibratedPointColumn = new ColumnDefinition("calibrated_point", "INTEGER", true);
        ColumnDefinition lightsEnergyValueColumn = new ColumnDefinition("energy_value", "REAL", true);
        ColumnDefinition lightsBurningHoursColumn = new ColumnDefinition("burning_hours", "REAL", true);
        ColumnDefinition lightsColorTemperatureMinColumn = new ColumnDefinition("color_temperature_min", "REAL", true);
        ColumnDefinition lightsColorTemperatureMaxColumn = new ColumnDefinition("color_temperature_max", "REAL", true);
        ColumnDefinition lightsDimmingLevelMinColumn = new ColumnDefinition("dimming_level_min", "INTEGER", true);
        ColumnDefinition lightsDimmingLevelMaxColumn = new ColumnDefinition("dimming_level_max", "INTEGER", true);
        // The two BLOBs operational_certificate and operational_encrypted_pk are NOT NULL, so
        // every insert into lights must supply both; project_to_account declares columns of the
        // same names and types.
        ColumnDefinition lightsOperationalCertificateColumn = new ColumnDefinition("operational_certificate", "BLOB", false);
        ColumnDefinition lightsOperationalEncryptedPkColumn = new ColumnDefinition("operational_encrypted_pk", "BLOB", false);

        // Lists the 31 columns from id to operational_encrypted_pk in the same order the CREATE
        // TABLE text declares them, so position in the list and position in the table line up.
        List<ColumnDefinition> lightsColumnList = CollectionsKt.listOf(
                lightsIdColumn, lightsMacAddressColumn, lightsNameColumn, lightsShortAddressColumn, lightsLightTypeColumn,
                lightsZoneIdColumn, lightsConfigurationIdColumn, lightsCreatedAtColumn, lightsUpdatedAtColumn, lightsUpdatedByColumn,
                lightsFwRevisionColumn, lightsCwpVersionColumn, lightsUuidColumn, lightsDevice12NCColumn, lightsDeviceTagColumn,
                lightsBleMacAddressColumn, lightsZigbeeInstallCodeColumn, lightsExtendedMacAddressColumn, lightsProofOfOwnershipColumn,
                lightsBrightnessLevelColumn, lightsTaskLevelColumn, lightsIsTurnedOnColumn, lightsCalibratedPointColumn,
                lightsEnergyValueColumn, lightsBurningHoursColumn, lightsColorTemperatureMinColumn, lightsColorTemperatureMaxColumn,
                lightsDimmingLevelMinColumn, lightsDimmingLevelMaxColumn, lightsOperationalCertificateColumn,
                lightsOperationalEncryptedPkColumn
        );
        // Keys are the index names, repeated inside each statement. Kotlin's mapOf keeps insertion
        // order and keeps only the last value for a repeated key. The unique mac_address index
        // rejects a second light with the same address, while the zone_id and configuration_id
        // indices are non-unique and serve the two foreign keys.
        Map<String, String> lightsIndices = MapsKt.mapOf(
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
        );
        // The foreign keys differ on delete. Removing a zone deletes its lights (CASCADE), but
        // removing a configuration only sets configuration_id to NULL (SET NULL), which is why
        // that column is nullable. SQLite applies these actions only while foreign key enforcement
        // is on for the connection.
        lightsTable = new TableSchema(
                "lights",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                lightsColumnList,
                lightsIndices
        );
        // A switch has no name or address of its own; zgp_group_id, zone_id and type_id are
        // required integers, and the switches_with_type view later joins type_id to switch_types.
        ColumnDefinition switchesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition switchesZgpGroupIdColumn = new ColumnDefinition("zgp_group_id", "INTEGER", false);
        ColumnDefinition switchesZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition switchesTypeIdColumn = new ColumnDefinition("type_id", "INTEGER", false);
        ColumnDefinition switchesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition switchesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition switchesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> switchesColumnList = CollectionsKt.listOf(
                switchesIdColumn, switchesZgpGroupIdColumn, switchesZoneIdColumn, switchesTypeIdColumn,
                switchesCreatedAtColumn, switchesUpdatedAtColumn, switchesUpdatedByColumn
        );
        // Both indices are non-unique, so many switches may share one zone or one type.
        Map<String, String> switchesIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_switches_zone_id",
                        "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                ),
                TuplesKt.to(
                        "index_switches_type_id",
                        "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
                )
        );
        // type_id cascades on delete. Removing a switch_types row deletes every switch of that
        // type, and through scenes.switch_id their scenes and those scenes' scene_by_light rows
        // too.
        switchesTable = new TableSchema(
                "switches",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                switchesColumnList,
                switchesIndices
        );
        // For gateways mac_address is optional and name required, the reverse of lights, where
        // mac_address is required and name optional.
        ColumnDefinition gatewaysIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition gatewaysMacAddressColumn = new ColumnDefinition("mac_address", "TEXT", true);
        ColumnDefinition gatewaysShortAddressColumn = new ColumnDefinition("short_address", "TEXT", false);
        ColumnDefinition gatewaysNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition gatewaysSerialNumberColumn = new ColumnDefinition("serial_number", "TEXT", true);
        ColumnDefinition gatewaysFirmwareIdColumn = new ColumnDefinition("firmware_id", "TEXT", true);
        ColumnDefinition gatewaysTypeIdColumn = new ColumnDefinition("type_id", "INTEGER", false);
        ColumnDefinition gatewaysZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition gatewaysCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition gatewaysUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition gatewaysUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> gatewaysColumnList = CollectionsKt.listOf(
                gatewaysIdColumn, gatewaysMacAddressColumn, gatewaysShortAddressColumn, gatewaysNameColumn,
                gatewaysSerialNumberColumn, gatewaysFirmwareIdColumn, gatewaysTypeIdColumn, gatewaysZoneIdColumn,
                gatewaysCreatedAtColumn, gatewaysUpdatedAtColumn, gatewaysUpdatedByColumn
        );
        // The unique index on name spans the whole table rather than one zone, so two gateways
        // with the same name fail even when their zone_id values differ.
        Map<String, String> gatewaysIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_gateways_name",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"
                ),
                TuplesKt.to(
                        "index_gateways_zone_id",
                        "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                )
        );
        // A gateway is deleted with its zone or with its gateway_types row, since both foreign
        // keys cascade.
        gatewaysTable = new TableSchema(
                "gateways",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                gatewaysColumnList,
                gatewaysIndices
        );
        // Apart from name, last_applied_configuration and updated_by, every group column is NOT
        // NULL. That includes network_key, network_pan_id, radio_tx_power, network_channel,
        // stack_profile, node_type and network_update_id, so an insert must supply all of them.
        ColumnDefinition groupsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition groupsNameColumn = new ColumnDefinition("name", "TEXT", true);
        ColumnDefinition groupsProjectIdColumn = new ColumnDefinition("project_id", "INTEGER", false);
        ColumnDefinition groupsLastAppliedConfigurationColumn = new ColumnDefinition("last_applied_configuration", "INTEGER", true);
        ColumnDefinition groupsIsAutoCreatedColumn = new ColumnDefinition("is_auto_created", "INTEGER", false);
        ColumnDefinition groupsTaskLevelColumn = new ColumnDefinition("task_level", "INTEGER", false);
        ColumnDefinition groupsNetworkKeyColumn = new ColumnDefinition("network_key", "TEXT", false);
        ColumnDefinition groupsNetworkPanIdColumn = new ColumnDefinition("network_pan_id", "INTEGER", false);
        ColumnDefinition groupsRadioTxPowerColumn = new ColumnDefinition("radio_tx_power", "INTEGER", false);
        ColumnDefinition groupsNetworkChannelColumn = new ColumnDefinition("network_channel", "INTEGER", false);
        ColumnDefinition groupsStackProfileColumn = new ColumnDefinition("stack_profile", "INTEGER", false);
        ColumnDefinition groupsNodeTypeColumn = new ColumnDefinition("node_type", "INTEGER", false);
        ColumnDefinition groupsNetworkUpdateIdColumn = new ColumnDefinition("network_update_id", "TEXT", false);
        ColumnDefinition groupsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition groupsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition groupsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> groupsColumnList = CollectionsKt.listOf(
                groupsIdColumn, groupsNameColumn, groupsProjectIdColumn, groupsLastAppliedConfigurationColumn,
                groupsIsAutoCreatedColumn, groupsTaskLevelColumn, groupsNetworkKeyColumn, groupsNetworkPanIdColumn,
                groupsRadioTxPowerColumn, groupsNetworkChannelColumn, groupsStackProfileColumn, groupsNodeTypeColumn,
                groupsNetworkUpdateIdColumn, groupsCreatedAtColumn, groupsUpdatedAtColumn, groupsUpdatedByColumn
        );
        // The unique pair (name, project_id) stops two groups of one project from sharing a name.
        // Since name may be NULL and SQLite treats NULLs as distinct in a unique index, two rows
        // with name NULL and project_id 3 are both accepted.
        Map<String, String> groupsIndices = MapsKt.mapOf(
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
        );
        // Deleting a project cascades to its groups and from there through zones to devices, while
        // deleting a configuration only clears last_applied_configuration.
        groupsTable = new TableSchema(
                "groups",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                groupsColumnList,
                groupsIndices
        );
        // A zone has two identifiers inside its group: its optional name and its required
        // zcl_zone_id, each guarded by a unique index below.
        ColumnDefinition zonesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition zonesNameColumn = new ColumnDefinition("name", "TEXT", true);
        ColumnDefinition zonesZclZoneIdColumn = new ColumnDefinition("zcl_zone_id", "INTEGER", false);
        ColumnDefinition zonesGroupIdColumn = new ColumnDefinition("group_id", "INTEGER", false);
        ColumnDefinition zonesLastAppliedConfigurationColumn = new ColumnDefinition("last_applied_configuration", "INTEGER", true);
        ColumnDefinition zonesTaskLevelColumn = new ColumnDefinition("task_level", "INTEGER", false);
        ColumnDefinition zonesIsAutoCreatedColumn = new ColumnDefinition("is_auto_created", "INTEGER", false);
        ColumnDefinition zonesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition zonesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition zonesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> zonesColumnList = CollectionsKt.listOf(
                zonesIdColumn, zonesNameColumn, zonesZclZoneIdColumn, zonesGroupIdColumn, zonesLastAppliedConfigurationColumn,
                zonesTaskLevelColumn, zonesIsAutoCreatedColumn, zonesCreatedAtColumn, zonesUpdatedAtColumn, zonesUpdatedByColumn
        );
        // (zcl_zone_id, group_id) is unique and both columns are NOT NULL, so zcl_zone_id 1 can
        // appear only once in group 7. (name, group_id) is unique too, but because name may be
        // NULL it still allows many unnamed zones per group.
        Map<String, String> zonesIndices = MapsKt.mapOf(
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
        );
        // A zone is deleted with its group. Its own delete then cascades to the lights, switches,
        // gateways, sensors, energy_report_to_zone and iot_backup_metadata_zone rows that point at
        // it.
        zonesTable = new TableSchema(
                "zones",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                zonesColumnList,
                zonesIndices
        );
        // The key here is named daylight_zone_id rather than id; the two link tables and the
        // daylight_zone_attached_to_account view refer to it by that name.
        ColumnDefinition daylightZonesDaylightZoneIdColumn = new ColumnDefinition("daylight_zone_id", "INTEGER", false);
        ColumnDefinition daylightZonesNameColumn = new ColumnDefinition("name", "TEXT", true);
        ColumnDefinition daylightZonesZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);

        List<ColumnDefinition> daylightZonesColumnList = CollectionsKt.listOf(
                daylightZonesDaylightZoneIdColumn, daylightZonesNameColumn, daylightZonesZoneIdColumn
        );
        // With no indices, emptyMap passes an empty map to the TableSchema rather than null.
        Map<String, String> daylightZonesIndices = MapsKt.emptyMap();
        // Here zone_id carries no FOREIGN KEY, so deleting a zone leaves its daylight_zones rows
        // in place. Those rows' links in daylight_zone_to_light and daylight_zone_to_sensor stay
        // as well.
        daylightZonesTable = new TableSchema(
                "daylight_zones",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zone_id` INTEGER NOT NULL)",
                daylightZonesColumnList,
                daylightZonesIndices
        );
        // The column named id holds a light's id, as the foreign key to lights(id) below shows; it
        // is not a row id of this table.
        ColumnDefinition daylightZoneToLightDaylightZoneIdColumn = new ColumnDefinition("daylight_zone_id", "INTEGER", false);
        ColumnDefinition daylightZoneToLightIdColumn = new ColumnDefinition("id", "INTEGER", false);

        List<ColumnDefinition> daylightZoneToLightColumnList = CollectionsKt.listOf(
                daylightZoneToLightDaylightZoneIdColumn, daylightZoneToLightIdColumn
        );
        // The primary key is the pair (daylight_zone_id, id), but this unique index on id alone
        // lets a light sit in at most one daylight zone. Linking light 9 to daylight zone 1 and
        // then to daylight zone 2 fails on the second insert.
        Map<String, String> daylightZoneToLightIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_daylight_zone_to_light_id",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_zone_to_light_id` ON `{{TABLE_NAME}}` (`id`)"
                )
        );
        // Both foreign keys cascade, so the link row goes when either its daylight zone or its
        // light is deleted.
        daylightZoneToLightTable = new TableSchema(
                "daylight_zone_to_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_zone_id`, `id`), FOREIGN KEY(`daylight_zone_id`) REFERENCES `daylight_zones`(`daylight_zone_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                daylightZoneToLightColumnList,
                daylightZoneToLightIndices
        );
        // As in daylight_zone_to_light, id holds a sensor's id, referencing sensors(id).
        ColumnDefinition daylightZoneToSensorDaylightZoneIdColumn = new ColumnDefinition("daylight_zone_id", "INTEGER", false);
        ColumnDefinition daylightZoneToSensorIdColumn = new ColumnDefinition("id", "INTEGER", false);

        List<ColumnDefinition> daylightZoneToSensorColumnList = CollectionsKt.listOf(
                daylightZoneToSensorDaylightZoneIdColumn, daylightZoneToSensorIdColumn
        );
        // The unique index on id limits each sensor to one daylight zone, though the composite
        // primary key alone would allow the same sensor under several.
        Map<String, String> daylightZoneToSensorIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_daylight_zone_to_sensor_id",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_zone_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"
                )
        );
        // The link row goes when either its daylight zone or its sensor is deleted.
        daylightZoneToSensorTable = new TableSchema(
                "daylight_zone_to_sensor",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_zone_id`, `id`), FOREIGN KEY(`daylight_zone_id`) REFERENCES `daylight_zones`(`daylight_zone_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                daylightZoneToSensorColumnList,
                daylightZoneToSensorIndices
        );
        // A report stores two required timestamps, timestamp and referent_timestamp, and has no
        // owner column; it is tied to groups and zones only through energy_report_to_group and
        // energy_report_to_zone.
        ColumnDefinition energyReportsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition energyReportsTimestampColumn = new ColumnDefinition("timestamp", "INTEGER", false);
        ColumnDefinition energyReportsReferentTimestampColumn = new ColumnDefinition("referent_timestamp", "INTEGER", false);
        ColumnDefinition energyReportsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition energyReportsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition energyReportsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> energyReportsColumnList = CollectionsKt.listOf(
                energyReportsIdColumn, energyReportsTimestampColumn, energyReportsReferentTimestampColumn,
                energyReportsCreatedAtColumn, energyReportsUpdatedAtColumn, energyReportsUpdatedByColumn
        );
        Map<String, String> energyReportsIndices = MapsKt.emptyMap();
        // With no foreign keys of its own, a report row survives the deletion of every group and
        // zone it was linked to; only the link rows cascade away.
        energyReportsTable = new TableSchema(
                "energy_reports",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                energyReportsColumnList,
                energyReportsIndices
        );
        // Each measurement pairs a current and a referent value for energy and for burning hours,
        // all REAL and NOT NULL. It names its device by text columns rather than by a foreign key
        // to lights.
        ColumnDefinition energyReportMeasurementsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsTimestampColumn = new ColumnDefinition("timestamp", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsCurrentEnergyValueColumn = new ColumnDefinition("current_energy_value", "REAL", false);
        ColumnDefinition energyReportMeasurementsReferentEnergyValueColumn = new ColumnDefinition("referent_energy_value", "REAL", false);
        ColumnDefinition energyReportMeasurementsCurrentBurningHoursValueColumn = new ColumnDefinition("current_burning_hours_value", "REAL", false);
        ColumnDefinition energyReportMeasurementsReferentBurningHoursValueColumn = new ColumnDefinition("referent_burning_hours_value", "REAL", false);
        ColumnDefinition energyReportMeasurementsDeviceNameColumn = new ColumnDefinition("device_name", "TEXT", false);
        ColumnDefinition energyReportMeasurementsDeviceAddressColumn = new ColumnDefinition("device_address", "TEXT", false);
        ColumnDefinition energyReportMeasurementsBridgeDeviceAddressColumn = new ColumnDefinition("bridge_device_address", "TEXT", false);
        ColumnDefinition energyReportMeasurementsReferentTimestampColumn = new ColumnDefinition("referent_timestamp", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsEnergyReportIdColumn = new ColumnDefinition("energy_report_id", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition energyReportMeasurementsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> energyReportMeasurementsColumnList = CollectionsKt.listOf(
                energyReportMeasurementsIdColumn, energyReportMeasurementsTimestampColumn, energyReportMeasurementsCurrentEnergyValueColumn,
                energyReportMeasurementsReferentEnergyValueColumn, energyReportMeasurementsCurrentBurningHoursValueColumn,
                energyReportMeasurementsReferentBurningHoursValueColumn, energyReportMeasurementsDeviceNameColumn,
                energyReportMeasurementsDeviceAddressColumn, energyReportMeasurementsBridgeDeviceAddressColumn,
                energyReportMeasurementsReferentTimestampColumn, energyReportMeasurementsEnergyReportIdColumn,
                energyReportMeasurementsCreatedAtColumn, energyReportMeasurementsUpdatedAtColumn, energyReportMeasurementsUpdatedByColumn
        );
        // Non-unique, so one report may own many measurements; it serves the energy_report_id
        // foreign key below.
        Map<String, String> energyReportMeasurementsIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_energy_report_measurements_energy_report_id",
                        "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"
                )
        );
        // Deleting an energy report deletes all of its measurements.
        energyReportMeasurementsTable = new TableSchema(
                "energy_report_measurements",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                energyReportMeasurementsColumnList,
                energyReportMeasurementsIndices
        );
        // This link table carries its own created_at, updated_at and updated_by columns, unlike
        // the daylight and sensor link tables.
        ColumnDefinition energyReportToGroupReportIdColumn = new ColumnDefinition("report_id", "INTEGER", false);
        ColumnDefinition energyReportToGroupGroupIdColumn = new ColumnDefinition("group_id", "INTEGER", false);
        ColumnDefinition energyReportToGroupCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition energyReportToGroupUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition energyReportToGroupUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> energyReportToGroupColumnList = CollectionsKt.listOf(
                energyReportToGroupReportIdColumn, energyReportToGroupGroupIdColumn, energyReportToGroupCreatedAtColumn,
                energyReportToGroupUpdatedAtColumn, energyReportToGroupUpdatedByColumn
        );
        Map<String, String> energyReportToGroupIndices = MapsKt.emptyMap();
        // The primary key (report_id, group_id) allows one link per report and group; no further
        // index is declared, so the map stays empty.
        energyReportToGroupTable = new TableSchema(
                "energy_report_to_group",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                energyReportToGroupColumnList,
                energyReportToGroupIndices
        );
        // Same shape as energy_report_to_group, with zone_id in place of group_id.
        ColumnDefinition energyReportToZoneReportIdColumn = new ColumnDefinition("report_id", "INTEGER", false);
        ColumnDefinition energyReportToZoneZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition energyReportToZoneCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition energyReportToZoneUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition energyReportToZoneUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> energyReportToZoneColumnList = CollectionsKt.listOf(
                energyReportToZoneReportIdColumn, energyReportToZoneZoneIdColumn, energyReportToZoneCreatedAtColumn,
                energyReportToZoneUpdatedAtColumn, energyReportToZoneUpdatedByColumn
        );
        Map<String, String> energyReportToZoneIndices = MapsKt.emptyMap();
        // The link disappears when either its report or its zone is deleted, and also when the
        // zone goes through its group or project.
        energyReportToZoneTable = new TableSchema(
                "energy_report_to_zone",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                energyReportToZoneColumnList,
                energyReportToZoneIndices
        );
        // A project requires a name and two BLOBs, site_ca_certificate and site_ca_encrypted_pk;
        // description and updated_by are its only optional columns.
        ColumnDefinition projectsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition projectsNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition projectsDescriptionColumn = new ColumnDefinition("description", "TEXT", true);
        ColumnDefinition projectsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition projectsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition projectsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);
        ColumnDefinition projectsSiteCaCertificateColumn = new ColumnDefinition("site_ca_certificate", "BLOB", false);
        ColumnDefinition projectsSiteCaEncryptedPkColumn = new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false);

        List<ColumnDefinition> projectsColumnList = CollectionsKt.listOf(
                projectsIdColumn, projectsNameColumn, projectsDescriptionColumn, projectsCreatedAtColumn, projectsUpdatedAtColumn,
                projectsUpdatedByColumn, projectsSiteCaCertificateColumn, projectsSiteCaEncryptedPkColumn
        );
        Map<String, String> projectsIndices = MapsKt.emptyMap();
        // projects has no foreign keys of its own. Deleting one removes its groups,
        // project_to_account links, iot_backup_metadata_project and project_local_data rows, and
        // sets raw_state.project_id to NULL.
        projectsTable = new TableSchema(
                "projects",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
                projectsColumnList,
                projectsIndices
        );
        // Each project-account link carries its own required operational certificate and encrypted
        // key BLOBs.
        ColumnDefinition projectToAccountProjectIdColumn = new ColumnDefinition("project_id", "INTEGER", false);
        ColumnDefinition projectToAccountAccountIdColumn = new ColumnDefinition("account_id", "INTEGER", false);
        ColumnDefinition projectToAccountOperationalCertificateColumn = new ColumnDefinition("operational_certificate", "BLOB", false);
        ColumnDefinition projectToAccountOperationalEncryptedPkColumn = new ColumnDefinition("operational_encrypted_pk", "BLOB", false);

        List<ColumnDefinition> projectToAccountColumnList = CollectionsKt.listOf(
                projectToAccountProjectIdColumn, projectToAccountAccountIdColumn, projectToAccountOperationalCertificateColumn,
                projectToAccountOperationalEncryptedPkColumn
        );
        Map<String, String> projectToAccountIndices = MapsKt.emptyMap();
        // The primary key (project_id, account_id) allows one link per pair; the
        // project_attached_to_account view reads this table.
        projectToAccountTable = new TableSchema(
                "project_to_account",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                projectToAccountColumnList,
                projectToAccountIndices
        );
        // The three encrypted column names are camel case, while the other names here use
        // underscores. The ColumnDefinitions, the CREATE TABLE text and the state view must all
        // keep that exact spelling.
        ColumnDefinition accountsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition accountsNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition accountsDisplayNameColumn = new ColumnDefinition("display_name", "TEXT", true);
        ColumnDefinition accountsEncryptedPasswordColumn = new ColumnDefinition("encryptedPassword", "BLOB", false);
        ColumnDefinition accountsEncryptedAccessTokenColumn = new ColumnDefinition("encryptedAccessToken", "BLOB", true);
        ColumnDefinition accountsEncryptedRefreshTokenColumn = new ColumnDefinition("encryptedRefreshToken", "BLOB", true);
        ColumnDefinition accountsAvatarResourceColumn = new ColumnDefinition("avatar_resource", "TEXT", true);
        ColumnDefinition accountsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition accountsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition accountsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> accountsColumnList = CollectionsKt.listOf(
                accountsIdColumn, accountsNameColumn, accountsDisplayNameColumn, accountsEncryptedPasswordColumn,
                accountsEncryptedAccessTokenColumn, accountsEncryptedRefreshTokenColumn, accountsAvatarResourceColumn,
                accountsCreatedAtColumn, accountsUpdatedAtColumn, accountsUpdatedByColumn
        );
        Map<String, String> accountsIndices = MapsKt.emptyMap();
        // Among the account data only name and encryptedPassword are required; the access and
        // refresh token BLOBs, display_name and avatar_resource may be NULL.
        accountsTable = new TableSchema(
                "accounts",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                accountsColumnList,
                accountsIndices
        );
        // raw_state holds only an id and two optional links, one to a project and one to an
        // account, both nullable in the flags and in the statement.
        ColumnDefinition rawStateIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition rawStateProjectIdColumn = new ColumnDefinition("project_id", "INTEGER", true);
        ColumnDefinition rawStateAccountIdColumn = new ColumnDefinition("account_id", "INTEGER", true);

        List<ColumnDefinition> rawStateColumnList = CollectionsKt.listOf(
                rawStateIdColumn, rawStateProjectIdColumn, rawStateAccountIdColumn
        );
        Map<String, String> rawStateIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_raw_state_project_id",
                        "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
                ),
                TuplesKt.to(
                        "index_raw_state_account_id",
                        "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"
                )
        );
        // Both links use ON DELETE SET NULL, so deleting the referenced project or account keeps
        // the raw_state row and clears the link. The state view then shows NULL in every column
        // from that side.
        rawStateTable = new TableSchema(
                "raw_state",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                rawStateColumnList,
                rawStateIndices
        );
        // Among a switch type's columns, name and scene_count are required; brand, model,
        // switch_identification and translation_table are optional text.
        ColumnDefinition switchTypesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition switchTypesNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition switchTypesSceneCountColumn = new ColumnDefinition("scene_count", "INTEGER", false);
        ColumnDefinition switchTypesBrandColumn = new ColumnDefinition("brand", "TEXT", true);
        ColumnDefinition switchTypesModelColumn = new ColumnDefinition("model", "TEXT", true);
        ColumnDefinition switchTypesSwitchIdentificationColumn = new ColumnDefinition("switch_identification", "TEXT", true);
        ColumnDefinition switchTypesTranslationTableColumn = new ColumnDefinition("translation_table", "TEXT", true);
        ColumnDefinition switchTypesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition switchTypesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition switchTypesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> switchTypesColumnList = CollectionsKt.listOf(
                switchTypesIdColumn, switchTypesNameColumn, switchTypesSceneCountColumn, switchTypesBrandColumn, switchTypesModelColumn,
                switchTypesSwitchIdentificationColumn, switchTypesTranslationTableColumn, switchTypesCreatedAtColumn,
                switchTypesUpdatedAtColumn, switchTypesUpdatedByColumn
        );
        Map<String, String> switchTypesIndices = MapsKt.emptyMap();
        // Referenced by switches.type_id with ON DELETE CASCADE, so removing a type removes its
        // switches.
        switchTypesTable = new TableSchema(
                "switch_types",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                switchTypesColumnList,
                switchTypesIndices
        );
        // Unlike switch_types, gateway_types requires brand and model as well as name.
        ColumnDefinition gatewayTypesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition gatewayTypesNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition gatewayTypesBrandColumn = new ColumnDefinition("brand", "TEXT", false);
        ColumnDefinition gatewayTypesModelColumn = new ColumnDefinition("model", "TEXT", false);
        ColumnDefinition gatewayTypesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition gatewayTypesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition gatewayTypesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> gatewayTypesColumnList = CollectionsKt.listOf(
                gatewayTypesIdColumn, gatewayTypesNameColumn, gatewayTypesBrandColumn, gatewayTypesModelColumn,
                gatewayTypesCreatedAtColumn, gatewayTypesUpdatedAtColumn, gatewayTypesUpdatedByColumn
        );
        Map<String, String> gatewayTypesIndices = MapsKt.emptyMap();
        // Referenced by gateways.type_id with ON DELETE CASCADE, so removing a gateway type
        // removes its gateways.
        gatewayTypesTable = new TableSchema(
                "gateway_types",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                gatewayTypesColumnList,
                gatewayTypesIndices
        );
        // A scene belongs to one switch and stores a required button_index and light_level, plus
        // an optional color_temperature_level.
        ColumnDefinition scenesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition scenesSwitchIdColumn = new ColumnDefinition("switch_id", "INTEGER", false);
        ColumnDefinition scenesButtonIndexColumn = new ColumnDefinition("button_index", "INTEGER", false);
        ColumnDefinition scenesLightLevelColumn = new ColumnDefinition("light_level", "INTEGER", false);
        ColumnDefinition scenesColorTemperatureLevelColumn = new ColumnDefinition("color_temperature_level", "INTEGER", true);
        ColumnDefinition scenesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition scenesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition scenesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> scenesColumnList = CollectionsKt.listOf(
                scenesIdColumn, scenesSwitchIdColumn, scenesButtonIndexColumn, scenesLightLevelColumn,
                scenesColorTemperatureLevelColumn, scenesCreatedAtColumn, scenesUpdatedAtColumn, scenesUpdatedByColumn
        );
        // The switch_id index is not unique, and no index covers (switch_id, button_index), so
        // these schemas do not limit one switch to one scene per button.
        Map<String, String> scenesIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_scenes_switch_id",
                        "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
                )
        );
        // Scenes are deleted with their switch, and each such delete cascades to the scene's
        // scene_by_light rows.
        scenesTable = new TableSchema(
                "scenes",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                scenesColumnList,
                scenesIndices
        );
        // Stores per light a light_level and an optional color_temperature_level, typed and
        // nullable as in scenes.
        ColumnDefinition sceneByLightIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition sceneByLightSceneIdColumn = new ColumnDefinition("scene_id", "INTEGER", false);
        ColumnDefinition sceneByLightLightIdColumn = new ColumnDefinition("light_id", "INTEGER", false);
        ColumnDefinition sceneByLightLightLevelColumn = new ColumnDefinition("light_level", "INTEGER", false);
        ColumnDefinition sceneByLightColorTemperatureLevelColumn = new ColumnDefinition("color_temperature_level", "INTEGER", true);
        ColumnDefinition sceneByLightCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition sceneByLightUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition sceneByLightUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> sceneByLightColumnList = CollectionsKt.listOf(
                sceneByLightIdColumn, sceneByLightSceneIdColumn, sceneByLightLightIdColumn, sceneByLightLightLevelColumn,
                sceneByLightColorTemperatureLevelColumn, sceneByLightCreatedAtColumn, sceneByLightUpdatedAtColumn,
                sceneByLightUpdatedByColumn
        );
        // The unique pair (scene_id, light_id) allows one row per light per scene; the second,
        // non-unique index is on scene_id alone.
        Map<String, String> sceneByLightIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_scene_by_light_scene_id_light_id",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"
                ),
                TuplesKt.to(
                        "index_scene_by_light_scene_id",
                        "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"
                )
        );
        // A row goes when either its scene or its light is deleted.
        sceneByLightTable = new TableSchema(
                "scene_by_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                sceneByLightColumnList,
                sceneByLightIndices
        );
        // Sensors share the switches' zgp_group_id and zone_id columns but keep their type as a
        // TEXT column rather than a foreign key to a types table.
        ColumnDefinition sensorsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition sensorsZgpGroupIdColumn = new ColumnDefinition("zgp_group_id", "INTEGER", false);
        ColumnDefinition sensorsZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition sensorsTypeColumn = new ColumnDefinition("type", "TEXT", false);
        ColumnDefinition sensorsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition sensorsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition sensorsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> sensorsColumnList = CollectionsKt.listOf(
                sensorsIdColumn, sensorsZgpGroupIdColumn, sensorsZoneIdColumn, sensorsTypeColumn, sensorsCreatedAtColumn,
                sensorsUpdatedAtColumn, sensorsUpdatedByColumn
        );
        Map<String, String> sensorsIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_sensors_zone_id",
                        "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                )
        );
        // A sensor is deleted with its zone, and that cascades to its daylight_zone_to_sensor and
        // sensor_to_light rows.
        sensorsTable = new TableSchema(
                "sensors",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                sensorsColumnList,
                sensorsIndices
        );
        // sensor_to_light holds only the two ids, which together form its primary key.
        ColumnDefinition sensorToLightSensorIdColumn = new ColumnDefinition("sensor_id", "INTEGER", false);
        ColumnDefinition sensorToLightLightIdColumn = new ColumnDefinition("light_id", "INTEGER", false);

        List<ColumnDefinition> sensorToLightColumnList = CollectionsKt.listOf(
                sensorToLightSensorIdColumn, sensorToLightLightIdColumn
        );
        Map<String, String> sensorToLightIndices = MapsKt.emptyMap();
        // Unlike the daylight link tables, no unique index on either id is declared, so one light
        // can link to many sensors and one sensor to many lights.
        sensorToLightTable = new TableSchema(
                "sensor_to_light",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                sensorToLightColumnList,
                sensorToLightIndices
        );
        // Configuration properties are key-value rows: value and key are TEXT, type is an INTEGER,
        // and all are required.
        ColumnDefinition configurationPropertiesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition configurationPropertiesValueColumn = new ColumnDefinition("value", "TEXT", false);
        ColumnDefinition configurationPropertiesKeyColumn = new ColumnDefinition("key", "TEXT", false);
        ColumnDefinition configurationPropertiesTypeColumn = new ColumnDefinition("type", "INTEGER", false);
        ColumnDefinition configurationPropertiesConfigurationIdColumn = new ColumnDefinition("configuration_id", "INTEGER", false);

        List<ColumnDefinition> configurationPropertiesColumnList = CollectionsKt.listOf(
                configurationPropertiesIdColumn, configurationPropertiesValueColumn, configurationPropertiesKeyColumn,
                configurationPropertiesTypeColumn, configurationPropertiesConfigurationIdColumn
        );
        Map<String, String> configurationPropertiesIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_configuration_properties_configuration_id",
                        "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
                )
        );
        // Properties are deleted with their configuration; no uniqueness on key is declared, so a
        // configuration may hold the same key more than once.
        configurationPropertiesTable = new TableSchema(
                "configuration_properties",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                configurationPropertiesColumnList,
                configurationPropertiesIndices
        );
        // Template properties share the five-column shape of configuration properties, with
        // template_id as the owner.
        ColumnDefinition templatePropertiesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition templatePropertiesValueColumn = new ColumnDefinition("value", "TEXT", false);
        ColumnDefinition templatePropertiesKeyColumn = new ColumnDefinition("key", "TEXT", false);
        ColumnDefinition templatePropertiesTypeColumn = new ColumnDefinition("type", "INTEGER", false);
        ColumnDefinition templatePropertiesTemplateIdColumn = new ColumnDefinition("template_id", "INTEGER", false);

        List<ColumnDefinition> templatePropertiesColumnList = CollectionsKt.listOf(
                templatePropertiesIdColumn, templatePropertiesValueColumn, templatePropertiesKeyColumn,
                templatePropertiesTypeColumn, templatePropertiesTemplateIdColumn
        );
        Map<String, String> templatePropertiesIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_template_properties_template_id",
                        "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                )
        );
        // Deleting a template deletes its properties.
        templatePropertiesTable = new TableSchema(
                "template_properties",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                templatePropertiesColumnList,
                templatePropertiesIndices
        );
        // template_id is optional to match the SET NULL action in the statement below.
        ColumnDefinition configurationsIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition configurationsTimestampColumn = new ColumnDefinition("timestamp", "INTEGER", false);
        ColumnDefinition configurationsTemplateIdColumn = new ColumnDefinition("template_id", "INTEGER", true);
        ColumnDefinition configurationsCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition configurationsUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition configurationsUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> configurationsColumnList = CollectionsKt.listOf(
                configurationsIdColumn, configurationsTimestampColumn, configurationsTemplateIdColumn,
                configurationsCreatedAtColumn, configurationsUpdatedAtColumn, configurationsUpdatedByColumn
        );
        Map<String, String> configurationsIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_configurations_template_id",
                        "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                )
        );
        // Deleting a template keeps its configurations and clears their template_id. Deleting a
        // configuration clears lights.configuration_id and the last_applied_configuration of
        // groups and zones, and deletes its configuration_properties.
        configurationsTable = new TableSchema(
                "configurations",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                configurationsColumnList,
                configurationsIndices
        );
        ColumnDefinition templatesIdColumn = new ColumnDefinition("id", "INTEGER", false);
        ColumnDefinition templatesNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition templatesDescriptionColumn = new ColumnDefinition("description", "TEXT", true);
        ColumnDefinition templatesCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition templatesUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition templatesUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> templatesColumnList = CollectionsKt.listOf(
                templatesIdColumn, templatesNameColumn, templatesDescriptionColumn, templatesCreatedAtColumn,
                templatesUpdatedAtColumn, templatesUpdatedByColumn
        );
        // Template names are unique across the whole table, and name is NOT NULL.
        Map<String, String> templatesIndices = MapsKt.mapOf(
                TuplesKt.to(
                        "index_templates_name",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"
                )
        );
        templatesTable = new TableSchema(
                "templates",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
                templatesColumnList,
                templatesIndices
        );
        // The column named id here is TEXT and is not the key; project_id is the primary key in
        // the statement below.
        ColumnDefinition iotBackupMetadataProjectNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition iotBackupMetadataProjectIdColumn = new ColumnDefinition("id", "TEXT", false);
        ColumnDefinition iotBackupMetadataProjectETagColumn = new ColumnDefinition("e_tag", "TEXT", false);
        ColumnDefinition iotBackupMetadataProjectLocationColumn = new ColumnDefinition("location", "TEXT", true);
        ColumnDefinition iotBackupMetadataProjectSyncedAtColumn = new ColumnDefinition("synced_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataProjectSyncedByColumn = new ColumnDefinition("synced_by", "TEXT", true);
        ColumnDefinition iotBackupMetadataProjectProjectIdColumn = new ColumnDefinition("project_id", "INTEGER", false);
        ColumnDefinition iotBackupMetadataProjectCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataProjectUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataProjectUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> iotBackupMetadataProjectColumnList = CollectionsKt.listOf(
                iotBackupMetadataProjectNameColumn, iotBackupMetadataProjectIdColumn, iotBackupMetadataProjectETagColumn,
                iotBackupMetadataProjectLocationColumn, iotBackupMetadataProjectSyncedAtColumn, iotBackupMetadataProjectSyncedByColumn,
                iotBackupMetadataProjectProjectIdColumn, iotBackupMetadataProjectCreatedAtColumn, iotBackupMetadataProjectUpdatedAtColumn,
                iotBackupMetadataProjectUpdatedByColumn
        );
        Map<String, String> iotBackupMetadataProjectIndices = MapsKt.emptyMap();
        // PRIMARY KEY(project_id) allows at most one metadata row per project, and the row is
        // deleted with its project.
        iotBackupMetadataProjectTable = new TableSchema(
                "iot_backup_metadata_project",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                iotBackupMetadataProjectColumnList,
                iotBackupMetadataProjectIndices
        );
        // Same ten-column layout as the project metadata, keyed by group_id instead.
        ColumnDefinition iotBackupMetadataGroupNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition iotBackupMetadataGroupIdColumn = new ColumnDefinition("id", "TEXT", false);
        ColumnDefinition iotBackupMetadataGroupETagColumn = new ColumnDefinition("e_tag", "TEXT", false);
        ColumnDefinition iotBackupMetadataGroupLocationColumn = new ColumnDefinition("location", "TEXT", true);
        ColumnDefinition iotBackupMetadataGroupSyncedAtColumn = new ColumnDefinition("synced_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataGroupSyncedByColumn = new ColumnDefinition("synced_by", "TEXT", true);
        ColumnDefinition iotBackupMetadataGroupGroupIdColumn = new ColumnDefinition("group_id", "INTEGER", false);
        ColumnDefinition iotBackupMetadataGroupCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataGroupUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataGroupUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> iotBackupMetadataGroupColumnList = CollectionsKt.listOf(
                iotBackupMetadataGroupNameColumn, iotBackupMetadataGroupIdColumn, iotBackupMetadataGroupETagColumn,
                iotBackupMetadataGroupLocationColumn, iotBackupMetadataGroupSyncedAtColumn, iotBackupMetadataGroupSyncedByColumn,
                iotBackupMetadataGroupGroupIdColumn, iotBackupMetadataGroupCreatedAtColumn, iotBackupMetadataGroupUpdatedAtColumn,
                iotBackupMetadataGroupUpdatedByColumn
        );
        Map<String, String> iotBackupMetadataGroupIndices = MapsKt.emptyMap();
        // At most one metadata row per group, removed with the group and so also with the group's
        // project.
        iotBackupMetadataGroupTable = new TableSchema(
                "iot_backup_metadata_group",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                iotBackupMetadataGroupColumnList,
                iotBackupMetadataGroupIndices
        );
        // Same layout again, keyed by zone_id.
        ColumnDefinition iotBackupMetadataZoneNameColumn = new ColumnDefinition("name", "TEXT", false);
        ColumnDefinition iotBackupMetadataZoneIdColumn = new ColumnDefinition("id", "TEXT", false);
        ColumnDefinition iotBackupMetadataZoneETagColumn = new ColumnDefinition("e_tag", "TEXT", false);
        ColumnDefinition iotBackupMetadataZoneLocationColumn = new ColumnDefinition("location", "TEXT", true);
        ColumnDefinition iotBackupMetadataZoneSyncedAtColumn = new ColumnDefinition("synced_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataZoneSyncedByColumn = new ColumnDefinition("synced_by", "TEXT", true);
        ColumnDefinition iotBackupMetadataZoneZoneIdColumn = new ColumnDefinition("zone_id", "INTEGER", false);
        ColumnDefinition iotBackupMetadataZoneCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataZoneUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);
        ColumnDefinition iotBackupMetadataZoneUpdatedByColumn = new ColumnDefinition("updated_by", "TEXT", true);

        List<ColumnDefinition> iotBackupMetadataZoneColumnList = CollectionsKt.listOf(
                iotBackupMetadataZoneNameColumn, iotBackupMetadataZoneIdColumn, iotBackupMetadataZoneETagColumn,
                iotBackupMetadataZoneLocationColumn, iotBackupMetadataZoneSyncedAtColumn, iotBackupMetadataZoneSyncedByColumn,
                iotBackupMetadataZoneZoneIdColumn, iotBackupMetadataZoneCreatedAtColumn, iotBackupMetadataZoneUpdatedAtColumn,
                iotBackupMetadataZoneUpdatedByColumn
        );
        Map<String, String> iotBackupMetadataZoneIndices = MapsKt.emptyMap();
        // At most one metadata row per zone, removed with the zone, which also happens when the
        // zone's group or project is deleted.
        iotBackupMetadataZoneTable = new TableSchema(
                "iot_backup_metadata_zone",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                iotBackupMetadataZoneColumnList,
                iotBackupMetadataZoneIndices
        );
        // project_local_data has no updated_by column, unlike most tables here.
        ColumnDefinition projectLocalDataProjectIdColumn = new ColumnDefinition("project_id", "INTEGER", false);
        ColumnDefinition projectLocalDataNameColumn = new ColumnDefinition("name", "TEXT", true);
        ColumnDefinition projectLocalDataCreatedAtColumn = new ColumnDefinition("created_at", "INTEGER", false);
        ColumnDefinition projectLocalDataUpdatedAtColumn = new ColumnDefinition("updated_at", "INTEGER", false);

        List<ColumnDefinition> projectLocalDataColumnList = CollectionsKt.listOf(
                projectLocalDataProjectIdColumn, projectLocalDataNameColumn, projectLocalDataCreatedAtColumn,
                projectLocalDataUpdatedAtColumn
        );
        Map<String, String> projectLocalDataIndices = MapsKt.emptyMap();
        // Keyed by project_id, so each project has at most one row, deleted with the project.
        projectLocalDataTable = new TableSchema(
                "project_local_data",
                "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                projectLocalDataColumnList,
                projectLocalDataIndices
        );
        // Unlike the table statements, the view text has no IF NOT EXISTS, so in SQLite running it
        // when the view exists raises an error. The inner JOIN drops any switch without a matching
        // switch_types row. zgp_group_id and zone_id stay unqualified because switch_types lacks
        // them; adding such a column there would make them ambiguous.
        switchesWithTypeView = new ViewSchema(
                "switches_with_type",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
        );
        // Both joins are LEFT JOINs, so each raw_state row yields one row, with NULLs for a
        // missing side. For example, a raw_state row with project_id NULL and account_id 4 gives
        // NULL project columns and account 4's fields. From accounts it selects encryptedPassword
        // but not the two token columns.
        stateView = new ViewSchema(
                "state",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
        );
        // Gives the project ids linked to the accounts that raw_state rows name; a raw_state row
        // with NULL account_id matches nothing. The single selected column is what the IN test in
        // the next view compares against.
        projectAttachedToAccountView = new ViewSchema(
                "project_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
        );
        // SQLite's IN view-name form compares project_id against that view's one column. It names
        // project_attached_to_account literally rather than through a token, so that view must
        // exist under exactly that name.
        groupAttachedToAccountView = new ViewSchema(
                "group_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
        );
        // Builds on group_attached_to_account by name, so the chain runs project, then group, then
        // zone; this view's zone ids feed the light, switch and daylight zone views below.
        zoneAttachedToAccountView = new ViewSchema(
                "zone_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
        );
        // A light counts as attached when its zone is in zone_attached_to_account. For example, if
        // project 2 is linked to an account in raw_state, project 2's groups are selected, then
        // their zones, then those zones' lights.
        lightAttachedToAccountView = new ViewSchema(
                "light_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Applies the same zone test as the light view, to switches.zone_id.
        switchAttachedToAccountView = new ViewSchema(
                "switch_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
        );
        // Tests daylight_zones.zone_id, which has no foreign key, so a daylight zone whose zone_id
        // matches no zone never appears here.
        daylightZoneAttachedToAccountView = new ViewSchema(
                "daylight_zone_attached_to_account",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_zones.daylight_zone_id AS daylight_zone_id\n        FROM daylight_zones\n        WHERE zone_id IN zone_attached_to_account"
        );
        // gateways.name is qualified because both joined tables have a name column. mac_address,
        // short_address, serial_number, firmware_id and zone_id stay unqualified since only
        // gateways has them. The inner JOIN drops gateways whose type row is missing.
        gatewaysWithTypeView = new ViewSchema(
                "gateways_with_type",
                "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
        );
    }

    /**
     * The fields are private, so these static getters are the only access to the schema objects;
     * each returns its field as assigned in the static initializer.
     */
    @NotNull
    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    @NotNull
    public static final TableSchema getSwitchesTable() {
        return switchesTable;
    }

    @NotNull
    public static final TableSchema getGatewaysTable() {
        return gatewaysTable;
    }

    @NotNull
    public static final TableSchema getGroupsTable() {
        return groupsTable;
    }

    @NotNull
    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    @NotNull
    public static final TableSchema getDaylightZonesTable() {
        return daylightZonesTable;
    }

    @NotNull
    public static final TableSchema getDaylightZoneToLightTable() {
        return daylightZoneToLightTable;
    }

    @NotNull
    public static final TableSchema getDaylightZoneToSensorTable() {
        return daylightZoneToSensorTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportsTable() {
        return energyReportsTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportMeasurementsTable() {
        return energyReportMeasurementsTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportToGroupTable() {
        return energyReportToGroupTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportToZoneTable() {
        return energyReportToZoneTable;
    }

    @NotNull
    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    @NotNull
    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    @NotNull
    public static final TableSchema getAccountsTable() {
        return accountsTable;
    }

    @NotNull
    public static final TableSchema getRawStateTable() {
        return rawStateTable;
    }

    @NotNull
    public static final TableSchema getSwitchTypesTable() {
        return switchTypesTable;
    }

    @NotNull
    public static final TableSchema getGatewayTypesTable() {
        return gatewayTypesTable;
    }

    @NotNull
    public static final TableSchema getScenesTable() {
        return scenesTable;
    }

    @NotNull
    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    @NotNull
    public static final TableSchema getSensorsTable() {
        return sensorsTable;
    }

    @NotNull
    public static final TableSchema getSensorToLightTable() {
        return sensorToLightTable;
    }

    @NotNull
    public static final TableSchema getConfigurationPropertiesTable() {
        return configurationPropertiesTable;
    }

    @NotNull
    public static final TableSchema getTemplatePropertiesTable() {
        return templatePropertiesTable;
    }

    @NotNull
    public static final TableSchema getConfigurationsTable() {
        return configurationsTable;
    }

    @NotNull
    public static final TableSchema getTemplatesTable() {
        return templatesTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataProjectTable() {
        return iotBackupMetadataProjectTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataGroupTable() {
        return iotBackupMetadataGroupTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataZoneTable() {
        return iotBackupMetadataZoneTable;
    }

    @NotNull
    public static final TableSchema getProjectLocalDataTable() {
        return projectLocalDataTable;
    }

    /**
     * The view getters follow the same pattern, returning the ViewSchema fields assigned at the
     * end of the static initializer.
     */
    @NotNull
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    @NotNull
    public static final ViewSchema getStateView() {
        return stateView;
    }

    @NotNull
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getDaylightZoneAttachedToAccountView() {
        return daylightZoneAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }
}
