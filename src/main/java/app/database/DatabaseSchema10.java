/*
 * Describes a fixed SQLite schema of 32 tables and 10 views as TableSchema and ViewSchema objects,
 * built once in the static initializer and exposed through static getters. Each table entry pairs
 * a column list, an index map keyed by index name, and a CREATE TABLE statement that names its own
 * table only through the `{{TABLE_NAME}}` placeholder, while references to other tables are
 * written literally. Rows hang off projects through groups and zones down to lights, switches,
 * gateways, sensors and daylight areas, with foreign keys that mostly cascade. Account scoping
 * comes from raw_state and a chain of views that build on one another. No call order is needed,
 * because getters only read fields that are already set.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

/**
 * Holds only static members, and being abstract it is never instantiated, so every schema is
 * reached through the getters. Each field is final and assigned exactly once in the static
 * initializer at the bottom. The JVM runs that initializer on first use of the class, so a getter
 * always returns a fully built object, and repeated calls return the same instance.
 */
public abstract class DatabaseSchema10 {
    // Table: lights
    private static final TableSchema lights;

    // Table: switches
    private static final TableSchema switches;

    // Table: gateways
    private static final TableSchema gateways;

    // Table: groups
    private static final TableSchema groups;

    // Table: zones
    private static final TableSchema zones;

    // Table: daylight_areas
    private static final TableSchema daylightAreas;

    // Table: daylight_area_to_light
    private static final TableSchema solnoTixToLight;

    // Table: daylight_area_to_sensor
    private static final TableSchema solnoTixToSensor;

    // Table: energy_reports
    private static final TableSchema energyReports;

    // Table: energy_report_measurements
    private static final TableSchema energyReportMeasurements;

    // Table: energy_report_to_group
    private static final TableSchema energyReportToGroup;

    // Table: energy_report_to_zone
    private static final TableSchema energyReportToZone;

    // Table: projects
    private static final TableSchema projects;

    // Table: project_to_account
    private static final TableSchema projectToAccount;

    // Table: accounts
    private static final TableSchema accounts;

    // Table: raw_state
    private static final TableSchema rawState;

    // Table: switch_types
    private static final TableSchema switchTypes;

    // Table: gateway_types
    private static final TableSchema gatewayTypes;

    // Table: sensor_types
    private static final TableSchema sensorTypes;

    // Table: scenes
    private static final TableSchema scenes;

    // Table: scene_by_light
    private static final TableSchema sceneByLight;

    // Table: sensors
    private static final TableSchema sensors;

    // Table: sensor_to_light
    private static final TableSchema sensorToLight;

    // Table: configuration_properties
    private static final TableSchema configurationProperties;

    // Table: template_properties
    private static final TableSchema templateProperties;

    // Table: configurations
    private static final TableSchema configurations;

    // Table: templates
    private static final TableSchema templates;

    // Table: iot_backup_metadata_project
    private static final TableSchema iotBackupMetadataProject;

    // Table: iot_backup_metadata_group
    private static final TableSchema iotBackupMetadataGroup;

    // Table: iot_backup_metadata_zone
    private static final TableSchema iotBackupMetadataZone;

    // Table: iot_backup_incomplete_device
    private static final TableSchema iotBackupIncompleteDevice;

    // Table: project_local_data
    private static final TableSchema projectLocalData;

    // View: switches_with_type
    private static final ViewSchema switchesWithType;

    // View: state
    private static final ViewSchema state;

    // View: project_attached_to_account
    private static final ViewSchema projectAttachedToAccount;

    // View: group_attached_to_account
    private static final ViewSchema groupAttachedToAccount;

    // View: zone_attached_to_account
    private static final ViewSchema zoneAttachedToAccount;

    // View: light_attached_to_account
    private static final ViewSchema lightAttachedToAccount;

    // View: switch_attached_to_account
    private static final ViewSchema switchAttachedToAccount;

    // View: daylight_area_attached_to_account
    private static final ViewSchema solnoTixAttachedToAccount;

    // View: gateways_with_type
    private static final ViewSchema gatewaysWithType;

    // View: sensors_with_type
    private static final ViewSchema sensorsWithType;

    /**
     * This and every getter below return a field set by the static initializer and build nothing,
     * so all callers share one TableSchema or ViewSchema per table or view.
     */
    public static final TableSchema getLights() {
        return lights;
    }

    public static final TableSchema getSwitches() {
        return switches;
    }

    public static final TableSchema getGateways() {
        return gateways;
    }

    public static final TableSchema getGroups() {
        return groups;
    }

    public static final TableSchema getZones() {
        return zones;
    }

    public static final TableSchema getDaylightAreas() {
        return daylightAreas;
    }

    /**
     * Returns the schema registered as daylight_area_to_light; the field and getter use the
     * solnoTix spelling, so search for that spelling when tracing where this table is used.
     */
    public static final TableSchema getSolnoTixToLight() {
        return solnoTixToLight;
    }

    /**
     * Returns the schema registered as daylight_area_to_sensor, under the same solnoTix spelling
     * as the light join table.
     */
    public static final TableSchema getSolnoTixToSensor() {
        return solnoTixToSensor;
    }

    public static final TableSchema getEnergyReports() {
        return energyReports;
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

    public static final TableSchema getProjects() {
        return projects;
    }

    public static final TableSchema getProjectToAccount() {
        return projectToAccount;
    }

    public static final TableSchema getAccounts() {
        return accounts;
    }

    /**
     * Returns raw_state, the table that the state view and the account-scoping views read to find
     * the current project and account.
     */
    public static final TableSchema getRawState() {
        return rawState;
    }

    public static final TableSchema getSwitchTypes() {
        return switchTypes;
    }

    public static final TableSchema getGatewayTypes() {
        return gatewayTypes;
    }

    public static final TableSchema getSensorTypes() {
        return sensorTypes;
    }

    public static final TableSchema getScenes() {
        return scenes;
    }

    public static final TableSchema getSceneByLight() {
        return sceneByLight;
    }

    public static final TableSchema getSensors() {
        return sensors;
    }

    public static final TableSchema getSensorToLight() {
        return sensorToLight;
    }

    public static final TableSchema getConfigurationProperties() {
        return configurationProperties;
    }

    public static final TableSchema getTemplateProperties() {
        return templateProperties;
    }

    public static final TableSchema getConfigurations() {
        return configurations;
    }

    public static final TableSchema getTemplates() {
        return templates;
    }

    public static final TableSchema getIotBackupMetadataProject() {
        return iotBackupMetadataProject;
    }

    public static final TableSchema getIotBackupMetadataGroup() {
        return iotBackupMetadataGroup;
    }

    public static final TableSchema getIotBackupMetadataZone() {
        return iotBackupMetadataZone;
    }

    public static final TableSchema getIotBackupIncompleteDevice() {
        return iotBackupIncompleteDevice;
    }

    public static final TableSchema getProjectLocalData() {
        return projectLocalData;
    }

    /**
     * View getters start here; each ViewSchema carries only a name and a CREATE VIEW statement,
     * with no column list or index map.
     */
    public static final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }

    /**
     * Returns the state view, which joins raw_state with projects and accounts.
     */
    public static final ViewSchema getState() {
        return state;
    }

    public static final ViewSchema getProjectAttachedToAccount() {
        return projectAttachedToAccount;
    }

    public static final ViewSchema getGroupAttachedToAccount() {
        return groupAttachedToAccount;
    }

    public static final ViewSchema getZoneAttachedToAccount() {
        return zoneAttachedToAccount;
    }

    public static final ViewSchema getLightAttachedToAccount() {
        return lightAttachedToAccount;
    }

    public static final ViewSchema getSwitchAttachedToAccount() {
        return switchAttachedToAccount;
    }

    /**
     * Returns the view registered as daylight_area_attached_to_account, again under the solnoTix
     * spelling.
     */
    public static final ViewSchema getSolnoTixAttachedToAccount() {
        return solnoTixAttachedToAccount;
    }

    public static final ViewSchema getGatewaysWithType() {
        return gatewaysWithType;
    }

    public static final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    static {
    // Lists the columns in the same order as the CREATE statement below, and the third argument is
    // true exactly where that statement omits NOT NULL: name and configuration_id are true, while
    // mac_address and uuid are false. When a column is added or changed, edit both this list and
    // the SQL so they keep matching.
    List lightsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // Each key repeats the index name used inside its SQL. The unique index makes an insert of a
    // second light with an existing mac_address fail. The other two indexes cover the two foreign
    // key columns.
    Map lightsIndices = MapsKt.mapOf(
        TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"),
        TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
        TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
    );
    // zone_id cascades, so deleting a zone deletes its lights. configuration_id uses SET NULL, so
    // deleting a configuration keeps its lights but clears their configuration_id, which is why
    // that column is nullable. Both referenced tables are named literally, so renaming them means
    // editing this statement too.
    lights = new TableSchema("lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            lightsColumns,
            lightsIndices
    );

    // zgp_group_id is required, while zgp_device_id and zgp_key may be null, matching the NOT NULL
    // pattern in the statement below.
    List switchesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("zgp_group_id", "INTEGER", false),
        new ColumnDefinition("zgp_device_id", "INTEGER", true),
        new ColumnDefinition("zgp_key", "TEXT", true),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("type_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // Indexes both foreign key columns. Neither index is unique, so the schema itself does not
    // stop two switches from sharing zgp values.
    Map switchesIndices = MapsKt.mapOf(
        TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
        TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
    );
    // Both foreign keys cascade: deleting a zone or a switch type deletes its switches, and the
    // scenes foreign key then deletes those switches' scenes and, through scene_by_light, their
    // per-light levels.
    switches = new TableSchema("switches",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            switchesColumns,
            switchesIndices
    );

    // Unlike lights, a gateway's mac_address may be null while name is required.
    List gatewaysColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // The unique name index spans the whole table rather than one zone, so two gateways in
    // different zones still cannot share a name. Only zone_id is indexed; the type_id foreign key
    // has no index of its own.
    Map gatewaysIndices = MapsKt.mapOf(
        TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"),
        TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")
    );
    // Deleting either the owning zone or the gateway type deletes the gateway, through the two
    // cascading foreign keys.
    gateways = new TableSchema("gateways",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            gatewaysColumns,
            gatewaysIndices
    );

    // All the network columns, from network_key to network_update_id, are NOT NULL, so an insert
    // must supply every one of them. last_applied_configuration is the only optional reference.
    List groupsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // The unique pair makes a group name unique within one project. Because name is nullable and
    // SQLite treats NULLs as distinct in unique indexes, one project may still hold several
    // unnamed groups.
    Map groupsIndices = MapsKt.mapOf(
        TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"),
        TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
        TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")
    );
    // project_id cascades, so deleting a project deletes its groups and, through the zones foreign
    // key, everything below them. last_applied_configuration is set to null when its configuration
    // is deleted.
    groups = new TableSchema("groups",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            groupsColumns,
            groupsIndices
    );

    // zcl_zone_id and group_id are required, and name may be null, as in groups.
    List zonesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // Both unique indexes are scoped to a group. For example, zcl_zone_id 3 may appear once in
    // group 1 and once in group 2, but a second zone with zcl_zone_id 3 in group 1 is rejected.
    // The same rule applies to a non-null name.
    Map zonesIndices = MapsKt.mapOf(
        TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"),
        TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"),
        TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"),
        TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")
    );
    // Deleting a group cascades to its zones. A deleted configuration only clears
    // last_applied_configuration, as for groups and lights.
    zones = new TableSchema("zones",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            zonesColumns,
            zonesIndices
    );

    // The key column is daylight_area_id rather than id, and the two join tables and the
    // daylight_area_attached_to_account view refer to it by that name.
    List daylightAreasColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("daylight_area_id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", true),
        new ColumnDefinition("area_address", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false)
    });
    // No extra indexes, so the zone_id foreign key column is not indexed.
    Map daylightAreasIndices = MapsKt.emptyMap();
    // Deleting a zone deletes its daylight areas, and through the join tables' cascades, their
    // links to lights and sensors.
    daylightAreas = new TableSchema("daylight_areas",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            daylightAreasColumns,
            daylightAreasIndices
    );

    // In this join table, `id` holds a lights.id, as the foreign key in the statement below shows.
    List solnoTixToLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("daylight_area_id", "INTEGER", false),
        new ColumnDefinition("id", "INTEGER", false)
    });
    // The unique index on id alone means a light can be linked to at most one daylight area, even
    // though the primary key is the pair of columns.
    Map solnoTixToLightIndices = MapsKt.mapOf(
        TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")
    );
    // Both foreign keys cascade, so a link row disappears when either its daylight area or its
    // light is deleted.
    solnoTixToLight = new TableSchema("daylight_area_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            solnoTixToLightColumns,
            solnoTixToLightIndices
    );

    // Same shape as the light join table, with `id` holding a sensors.id.
    List solnoTixToSensorColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("daylight_area_id", "INTEGER", false),
        new ColumnDefinition("id", "INTEGER", false)
    });
    // The unique index on id limits each sensor to one daylight area.
    Map solnoTixToSensorIndices = MapsKt.mapOf(
        TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")
    );
    // A link row is removed when its daylight area or its sensor is deleted.
    solnoTixToSensor = new TableSchema("daylight_area_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            solnoTixToSensorColumns,
            solnoTixToSensorIndices
    );

    // Has no foreign key columns; reports reach groups and zones only through the two join tables
    // below.
    List energyReportsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("timestamp", "INTEGER", false),
        new ColumnDefinition("referent_timestamp", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // No extra indexes; rows are found by the integer primary key.
    Map energyReportsIndices = MapsKt.emptyMap();
    // Because this table has no foreign keys, deleting a group or zone removes only the join rows
    // and leaves the report itself in place.
    energyReports = new TableSchema("energy_reports",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            energyReportsColumns,
            energyReportsIndices
    );

    // Devices are stored as copied name and address text rather than as foreign keys to lights, so
    // measurements do not depend on a device row still existing.
    List energyReportMeasurementsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // Indexes energy_report_id, the only foreign key, which is the column used to fetch the
    // measurements of one report.
    Map energyReportMeasurementsIndices = MapsKt.mapOf(
        TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")
    );
    // Deleting a report deletes all its measurements through the cascade.
    energyReportMeasurements = new TableSchema("energy_report_measurements",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportMeasurementsColumns,
            energyReportMeasurementsIndices
    );

    // Links reports to groups and keeps its own created, updated and updated_by columns.
    List energyReportToGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("report_id", "INTEGER", false),
        new ColumnDefinition("group_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // No extra indexes; the composite primary key, led by report_id, serves lookups by report,
    // while lookups by group_id alone have no dedicated index.
    Map energyReportToGroupIndices = MapsKt.emptyMap();
    // The primary key lets a report link to a given group only once, and deleting either side
    // removes the link.
    energyReportToGroup = new TableSchema("energy_report_to_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportToGroupColumns,
            energyReportToGroupIndices
    );

    // Same layout as the group join table, with zone_id in place of group_id.
    List energyReportToZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("report_id", "INTEGER", false),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // No extra indexes, as for the group join table.
    Map energyReportToZoneIndices = MapsKt.emptyMap();
    // The primary key lets a report link to a given zone only once, and deleting either the report
    // or the zone removes the link.
    energyReportToZone = new TableSchema("energy_report_to_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            energyReportToZoneColumns,
            energyReportToZoneIndices
    );

    // site_ca_certificate and site_ca_encrypted_pk are required BLOBs, so a project row cannot be
    // inserted without both.
    List projectsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("description", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true),
        new ColumnDefinition("site_ca_certificate", "BLOB", false),
        new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)
    });
    // No indexes, so the schema does not require project names to be unique.
    Map projectsIndices = MapsKt.emptyMap();
    // Root of the ownership tree, with no foreign keys of its own. With SQLite foreign key
    // enforcement on, deleting a project removes its groups, then their zones, then the lights,
    // switches, gateways, sensors and daylight areas in those zones. It also removes its
    // project_to_account rows, backup metadata, incomplete devices and local data, and sets
    // raw_state.project_id to null.
    projects = new TableSchema("projects",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
            projectsColumns,
            projectsIndices
    );

    // Each project and account pairing stores its own operational certificate and encrypted key,
    // both required.
    List projectToAccountColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("project_id", "INTEGER", false),
        new ColumnDefinition("account_id", "INTEGER", false),
        new ColumnDefinition("operational_certificate", "BLOB", false),
        new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
    });
    // No extra indexes. The primary key, led by project_id, covers project lookups, but the join
    // on account_id in project_attached_to_account has no dedicated index.
    Map projectToAccountIndices = MapsKt.emptyMap();
    // The composite primary key allows one row per project and account pair, and deleting either
    // side removes it.
    projectToAccount = new TableSchema("project_to_account",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            projectToAccountColumns,
            projectToAccountIndices
    );

    // The credential columns use camelCase names, and the state view refers to encryptedPassword
    // by that exact spelling. Only the password blob is required; the two token blobs may be null.
    List accountsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // No indexes, so account names are not required to be unique.
    Map accountsIndices = MapsKt.emptyMap();
    // Referenced by project_to_account and raw_state; deleting an account removes its project
    // links and clears raw_state.account_id.
    accounts = new TableSchema("accounts",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            accountsColumns,
            accountsIndices
    );

    // Both references are nullable, so a raw_state row may point at a project, an account, both,
    // or neither.
    List rawStateColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("project_id", "INTEGER", true),
        new ColumnDefinition("account_id", "INTEGER", true)
    });
    // Indexes both foreign key columns, which the state view and project_attached_to_account join
    // on.
    Map rawStateIndices = MapsKt.mapOf(
        TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"),
        TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")
    );
    // Both foreign keys use SET NULL, so deleting a project or account keeps the raw_state row and
    // only clears the reference. The state view then shows nulls for that side, and the attached
    // views return no rows if the account is the one cleared.
    rawState = new TableSchema("raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            rawStateColumns,
            rawStateIndices
    );

    // scene_count is required, while brand, model, switch_identification and translation_table are
    // optional text. switches_with_type exposes all of these with a type_ prefix.
    List switchTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // No indexes, so type names are not required to be unique.
    Map switchTypesIndices = MapsKt.emptyMap();
    // Deleting a switch type cascades through switches to their scenes.
    switchTypes = new TableSchema("switch_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            switchTypesColumns,
            switchTypesIndices
    );

    // Unlike switch types, brand and model are required here.
    List gatewayTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("brand", "TEXT", false),
        new ColumnDefinition("model", "TEXT", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // No indexes on gateway types.
    Map gatewayTypesIndices = MapsKt.emptyMap();
    // Deleting a gateway type deletes every gateway that references it.
    gatewayTypes = new TableSchema("gateway_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            gatewayTypesColumns,
            gatewayTypesIndices
    );

    // Has no created, updated or updated_by columns, which lets sensors_with_type select those
    // columns from sensors without qualifying them.
    List sensorTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("brand", "TEXT", false),
        new ColumnDefinition("model", "TEXT", false),
        new ColumnDefinition("sensor_type_identification", "TEXT", true)
    });
    // No indexes on sensor types.
    Map sensorTypesIndices = MapsKt.emptyMap();
    // Deleting a sensor type cascades to its sensors and then to their sensor_to_light and
    // daylight area links.
    sensorTypes = new TableSchema("sensor_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
            sensorTypesColumns,
            sensorTypesIndices
    );

    // A scene belongs to one switch and records a button_index and light_level. The index below is
    // not unique, so the schema allows two scenes with the same switch and button.
    List scenesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("switch_id", "INTEGER", false),
        new ColumnDefinition("button_index", "INTEGER", false),
        new ColumnDefinition("light_level", "INTEGER", false),
        new ColumnDefinition("color_temperature_level", "REAL", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // Indexes switch_id, the foreign key used to load a switch's scenes.
    Map scenesIndices = MapsKt.mapOf(
        TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")
    );
    // Deleting a switch deletes its scenes, which in turn deletes their scene_by_light rows.
    scenes = new TableSchema("scenes",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            scenesColumns,
            scenesIndices
    );

    // Holds a per-light override of a scene's light_level and optional color temperature.
    List sceneByLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("scene_id", "INTEGER", false),
        new ColumnDefinition("light_id", "INTEGER", false),
        new ColumnDefinition("light_level", "INTEGER", false),
        new ColumnDefinition("color_temperature_level", "REAL", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // The unique pair allows one row per light in a given scene. light_id has no index of its own
    // apart from being second in that pair.
    Map sceneByLightIndices = MapsKt.mapOf(
        TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"),
        TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")
    );
    // A row is deleted when either its scene or its light is deleted.
    sceneByLight = new TableSchema("scene_by_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sceneByLightColumns,
            sceneByLightIndices
    );

    // Extends the switch layout with optional zgp manufacturer, model and payload columns; each
    // payload text has a separate length column.
    List sensorsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("zgp_group_id", "INTEGER", false),
        new ColumnDefinition("zgp_device_id", "INTEGER", true),
        new ColumnDefinition("zgp_key", "TEXT", true),
        new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true),
        new ColumnDefinition("zgp_model_id", "INTEGER", true),
        new ColumnDefinition("zgp_command_list_payload", "TEXT", true),
        new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true),
        new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true),
        new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true),
        new ColumnDefinition("zone_id", "INTEGER", false),
        new ColumnDefinition("type_id", "INTEGER", false),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // Indexes both foreign key columns, as for switches.
    Map sensorsIndices = MapsKt.mapOf(
        TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"),
        TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")
    );
    // Deleting the owning zone or the sensor type deletes the sensor.
    sensors = new TableSchema("sensors",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sensorsColumns,
            sensorsIndices
    );

    // Links sensors to lights.
    List sensorToLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("sensor_id", "INTEGER", false),
        new ColumnDefinition("light_id", "INTEGER", false)
    });
    // No extra indexes; the primary key, led by sensor_id, serves lookups by sensor.
    Map sensorToLightIndices = MapsKt.emptyMap();
    // The composite primary key allows each sensor and light pair once, and deleting either side
    // removes the link.
    sensorToLight = new TableSchema("sensor_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            sensorToLightColumns,
            sensorToLightIndices
    );

    // Stores one property per row as a text value with a key and an integer type column, owned by
    // a configuration.
    List configurationPropertiesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("value", "TEXT", false),
        new ColumnDefinition("key", "TEXT", false),
        new ColumnDefinition("type", "INTEGER", false),
        new ColumnDefinition("configuration_id", "INTEGER", false)
    });
    // Indexes configuration_id to fetch all properties of one configuration.
    Map configurationPropertiesIndices = MapsKt.mapOf(
        TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")
    );
    // Deleting a configuration deletes its properties, while the lights, groups and zones that
    // point at it only have that reference cleared.
    configurationProperties = new TableSchema("configuration_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            configurationPropertiesColumns,
            configurationPropertiesIndices
    );

    // Same key, value and type layout as configuration properties, owned by a template.
    List templatePropertiesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("value", "TEXT", false),
        new ColumnDefinition("key", "TEXT", false),
        new ColumnDefinition("type", "INTEGER", false),
        new ColumnDefinition("template_id", "INTEGER", false)
    });
    // Indexes template_id to fetch a template's properties.
    Map templatePropertiesIndices = MapsKt.mapOf(
        TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
    );
    // Deleting a template deletes its properties.
    templateProperties = new TableSchema("template_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            templatePropertiesColumns,
            templatePropertiesIndices
    );

    // template_id is optional, so a configuration can exist without a template.
    List configurationsColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("timestamp", "INTEGER", false),
        new ColumnDefinition("template_id", "INTEGER", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // Indexes template_id, the only foreign key.
    Map configurationsIndices = MapsKt.mapOf(
        TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")
    );
    // SET NULL on template_id means that deleting a template keeps its configurations, while its
    // template_properties rows are deleted.
    configurations = new TableSchema("configurations",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            configurationsColumns,
            configurationsIndices
    );

    // name is required and description is optional.
    List templatesColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("description", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false),
        new ColumnDefinition("updated_by", "TEXT", true)
    });
    // Template names must be unique across the table; inserting a second template with the same
    // name fails.
    Map templatesIndices = MapsKt.mapOf(
        TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")
    );
    // Referenced by configurations and template_properties.
    templates = new TableSchema("templates",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            templatesColumns,
            templatesIndices
    );

    // Here id is a required TEXT column and not the key; e_tag is required, while location and
    // synced_by are optional.
    List iotBackupMetadataProjectColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // No extra indexes; the primary key on project_id covers lookups.
    Map iotBackupMetadataProjectIndices = MapsKt.emptyMap();
    // The primary key on project_id allows at most one metadata row per project, and the row is
    // deleted with the project.
    iotBackupMetadataProject = new TableSchema("iot_backup_metadata_project",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            iotBackupMetadataProjectColumns,
            iotBackupMetadataProjectIndices
    );

    // Same columns as the project metadata, with group_id as the owner.
    List iotBackupMetadataGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // No extra indexes.
    Map iotBackupMetadataGroupIndices = MapsKt.emptyMap();
    // One metadata row per group at most, deleted with the group.
    iotBackupMetadataGroup = new TableSchema("iot_backup_metadata_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            iotBackupMetadataGroupColumns,
            iotBackupMetadataGroupIndices
    );

    // Same columns again, with zone_id as the owner.
    List iotBackupMetadataZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{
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
    });
    // No extra indexes.
    Map iotBackupMetadataZoneIndices = MapsKt.emptyMap();
    // One metadata row per zone at most, deleted with the zone.
    iotBackupMetadataZone = new TableSchema("iot_backup_metadata_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            iotBackupMetadataZoneColumns,
            iotBackupMetadataZoneIndices
    );

    // Both addresses are stored as text. The zigbee address may be null, but the ble address and
    // parent_uuid are required.
    List iotBackupIncompleteDeviceColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", false),
        new ColumnDefinition("zigbee_address", "TEXT", true),
        new ColumnDefinition("ble_address", "TEXT", false),
        new ColumnDefinition("parent_uuid", "TEXT", false),
        new ColumnDefinition("project_id", "INTEGER", false)
    });
    // No indexes on incomplete devices.
    Map iotBackupIncompleteDeviceIndices = MapsKt.emptyMap();
    // Deleting the project deletes its incomplete device rows.
    iotBackupIncompleteDevice = new TableSchema("iot_backup_incomplete_device",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            iotBackupIncompleteDeviceColumns,
            iotBackupIncompleteDeviceIndices
    );

    // Unlike most tables, there is no updated_by column here.
    List projectLocalDataColumns = CollectionsKt.listOf(new ColumnDefinition[]{
        new ColumnDefinition("project_id", "INTEGER", false),
        new ColumnDefinition("name", "TEXT", true),
        new ColumnDefinition("created_at", "INTEGER", false),
        new ColumnDefinition("updated_at", "INTEGER", false)
    });
    // No extra indexes.
    Map projectLocalDataIndices = MapsKt.emptyMap();
    // The primary key on project_id allows at most one local data row per project.
    projectLocalData = new TableSchema("project_local_data",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            projectLocalDataColumns,
            projectLocalDataIndices
    );

    // The inner JOIN drops any switch whose type_id has no switch_types row. Columns that exist
    // only in switches, such as zgp_group_id and zone_id, are left unqualified, while columns
    // present in both tables are qualified, and type columns get a type_ prefix to avoid name
    // clashes.
    switchesWithType = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
    );

    // The LEFT JOINs keep one output row per raw_state row even when project_id or account_id is
    // null, with that side's columns null. The account columns include encryptedPassword, but
    // neither token column.
    state = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );

    // Lists the project ids linked to the account recorded in raw_state. If raw_state.account_id
    // is null, the inner join matches nothing and the view is empty. Its single column lets the
    // next view use it after IN.
    projectAttachedToAccount = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );

    // SQLite's `IN view-name` form needs a single-column source, which the previous view provides.
    // This view yields the groups of the account's projects, and zones then build on it.
    groupAttachedToAccount = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
    );

    // Narrows to zones whose group is in group_attached_to_account. The light, switch and daylight
    // area views depend on this one.
    zoneAttachedToAccount = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
    );

    // For example, if raw_state holds account 5, project_to_account has (7, 5), group 11 is in
    // project 7, zone 20 is in group 11, and light 30 is in zone 20, then this view returns 30.
    lightAttachedToAccount = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
    );

    // Same chain as the light view, returning the switches in attached zones as switch_id.
    switchAttachedToAccount = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
    );

    // Same chain again, returning daylight_area_id for the daylight areas in attached zones.
    solnoTixAttachedToAccount = new ViewSchema(
            "daylight_area_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
    );

    // name is qualified as gateways.name because gateway_types also has a name, while mac_address,
    // serial_number and zone_id exist only in gateways. The inner JOIN drops gateways without a
    // matching type.
    gatewaysWithType = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );

    // created_at, updated_at and updated_by can stay unqualified here because sensor_types has no
    // such columns. If those columns were ever added to sensor_types, they would need qualifying
    // as in the switch and gateway views.
    sensorsWithType = new ViewSchema(
            "sensors_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );
    }
}
