/*
 * Builds the fixed table and view definitions of a local relational database once, when the class
 * is initialized, and hands each one out through a static getter. The static initializer assembles
 * every table from three parts: a column list, a CREATE TABLE statement, and a map from index name
 * to CREATE INDEX statement. It then builds the views, whose SQL names the tables and the other
 * views literally. All fields are static final, so the first call to any getter runs the whole
 * initializer, and every caller afterwards shares the same instances. The views form a chain from
 * raw_state through projects, groups and zones down to lights, switches and daylight zones, so
 * they only resolve when the tables and the earlier views all exist.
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

/*
 * Table and view schemas of the local database. The SQL statements use the
 * {{TABLE_NAME}} and {{VIEW_NAME}} placeholders for the actual object names.
 */
public abstract class DatabaseSchema5 {

    /**
     * Each light belongs to one zone. Removing a zone, or the group or project above it, therefore
     * removes its lights through the cascading foreign keys declared in the initializer.
     */
    private static final TableSchema lightsTable;

    /**
     * Each switch has two parents: a zone and a switch type. Deleting either parent deletes the
     * switch, and through scenes.switch_id its scenes as well.
     */
    private static final TableSchema switchesTable;
    /**
     * Each gateway belongs to one zone and one gateway type, and its name must be unique across
     * all gateways.
     */
    private static final TableSchema gatewaysTable;

    /**
     * Groups are the level just below projects. Each row carries its project id plus the network
     * settings columns, and zones reference groups.id.
     */
    private static final TableSchema groupsTable;

    /**
     * Zones sit between groups and devices. Lights, switches, gateways, sensors,
     * energy_report_to_zone and iot_backup_metadata_zone all reference zones.id.
     */
    private static final TableSchema zonesTable;

    /**
     * Daylight zones use daylight_zone_id rather than id as their key, which is why both daylight
     * join tables and the daylight view select that column.
     */
    private static final TableSchema daylightZonesTable;

    /**
     * Join tables that link a daylight zone to lights and to sensors. Because of an extra unique
     * index on id, each light or sensor can appear in at most one daylight zone.
     */
    private static final TableSchema daylightZoneToLightTable;
    private static final TableSchema daylightZoneToSensorTable;

    /**
     * Energy reports have no parent rows. Measurements and the report-to-group and report-to-zone
     * links all cascade from energy_reports.id.
     */
    private static final TableSchema energyReportsTable;

    /**
     * Measurements store the device name and addresses as text rather than as a key to lights.
     * Deleting a device therefore leaves past measurements in place; they disappear only when
     * their report is deleted.
     */
    private static final TableSchema energyReportMeasurementsTable;
    /**
     * The link is keyed by (report_id, group_id), and deleting either the report or the group
     * removes it.
     */
    private static final TableSchema energyReportToGroupTable;

    /**
     * Same shape as the group link, keyed by (report_id, zone_id), with both sides cascading.
     */
    private static final TableSchema energyReportToZoneTable;

    /**
     * Projects are the root of the device hierarchy. Groups, project_to_account, backup metadata,
     * incomplete devices and local data all cascade from projects.id.
     */
    private static final TableSchema projectsTable;

    /**
     * A many-to-many link between projects and accounts that carries certificate and key blobs for
     * each pair. Its composite key allows exactly one row per project and account pair.
     */
    private static final TableSchema projectToAccountTable;

    /**
     * Accounts are referenced by project_to_account, which cascades on delete, and by raw_state,
     * which is set to NULL on delete.
     */
    private static final TableSchema accountsTable;

    /**
     * raw_state rows pick the project and account that the state view and the
     * *_attached_to_account views resolve. When the referenced project or account is deleted, the
     * column becomes NULL and the row itself stays.
     */
    private static final TableSchema rawStateTable;

    /**
     * Type catalogues. Deleting a type row removes every switch or gateway of that type through
     * the cascading type_id keys.
     */
    private static final TableSchema switchTypesTable;
    private static final TableSchema gatewayTypesTable;

    /**
     * Each scene belongs to one switch and one button index. The per-light levels of a scene live
     * in scene_by_light.
     */
    private static final TableSchema scenesTable;

    /**
     * Holds the level for one light within one scene, with at most one row per (scene_id,
     * light_id) pair.
     */
    private static final TableSchema sceneByLightTable;

    /**
     * Sensors carry the same zgp_group_id and zone_id columns as switches, but they store their
     * type as text and have no type table behind it.
     */
    private static final TableSchema sensorsTable;

    /**
     * Links sensors to lights many-to-many under a composite key. Deleting either side removes the
     * link.
     */
    private static final TableSchema sensorToLightTable;

    /**
     * Key/value rows owned by one configuration. Deleting the configuration deletes them.
     */
    private static final TableSchema configurationPropertiesTable;

    /**
     * Key/value rows owned by one template, in the same shape as the configuration properties.
     */
    private static final TableSchema templatePropertiesTable;

    /**
     * A configuration may come from a template. Lights, groups and zones point here through keys
     * that are set to NULL, not cascaded, when the configuration is deleted.
     */
    private static final TableSchema configurationsTable;

    /**
     * Template names are unique. Deleting a template sets configurations.template_id to NULL and
     * deletes the template's template_properties rows.
     */
    private static final TableSchema templatesTable;

    /**
     * Each backup metadata table holds at most one row per owner. The primary key is the owner id
     * column (project_id, group_id or zone_id); the text id column is ordinary data.
     */
    private static final TableSchema iotBackupMetadataProjectTable;
    private static final TableSchema iotBackupMetadataGroupTable;

    private static final TableSchema iotBackupMetadataZoneTable;

    /**
     * Devices recorded per project, with optional zigbee and ble addresses and a parent_uuid text
     * that is not a foreign key.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable;

    /**
     * Holds at most one row per project, keyed by project_id and removed together with the
     * project.
     */
    private static final TableSchema projectLocalDataTable;

    /**
     * The view definitions follow. Unlike the tables, none of their statements say IF NOT EXISTS,
     * so each view must be created only where it does not already exist.
     */
    private static final ViewSchema switchesWithTypeView;

    /**
     * Flattens each raw_state row into its project and account columns, prefixed with project_ and
     * account_.
     */
    private static final ViewSchema stateView;

    /**
     * Forms the first link of the account-visibility chain; the group, zone, light, switch and
     * daylight-zone views each filter by the view above them.
     */
    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema groupAttachedToAccountView;

    private static final ViewSchema zoneAttachedToAccountView;

    private static final ViewSchema lightAttachedToAccountView;

    private static final ViewSchema switchAttachedToAccountView;

    private static final ViewSchema daylightZoneAttachedToAccountView;

    /**
     * Joins gateways with their type, in the same way switchesWithTypeView does for switches.
     */
    private static final ViewSchema gatewaysWithTypeView;

    /**
     * Each getter returns the shared instance built in the static initializer. The class is
     * abstract and has only static members, so these getters are the only way other code reaches
     * the definitions.
     */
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

    public static final ViewSchema getDaylightZoneAttachedToAccountView() {
        return daylightZoneAttachedToAccountView;
    }

    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    public static final ViewSchema getStateView() {
        return stateView;
    }

    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    /**
     * These getters qualify the field with the class name; they return the same static instances
     * as the unqualified getters above.
     */
    public static final TableSchema getAccountsTable() {
        return DatabaseSchema5.accountsTable;
    }

    public static final TableSchema getConfigurationPropertiesTable() {
        return DatabaseSchema5.configurationPropertiesTable;
    }

    public static final TableSchema getConfigurationsTable() {
        return DatabaseSchema5.configurationsTable;
    }

    public static final TableSchema getDaylightZoneToLightTable() {
        return DatabaseSchema5.daylightZoneToLightTable;
    }

    public static final TableSchema getDaylightZoneToSensorTable() {
        return DatabaseSchema5.daylightZoneToSensorTable;
    }

    public static final TableSchema getDaylightZonesTable() {
        return DatabaseSchema5.daylightZonesTable;
    }

    public static final TableSchema getEnergyReportMeasurementsTable() {
        return DatabaseSchema5.energyReportMeasurementsTable;
    }

    public static final TableSchema getEnergyReportToGroupTable() {
        return DatabaseSchema5.energyReportToGroupTable;
    }

    public static final TableSchema getEnergyReportToZoneTable() {
        return DatabaseSchema5.energyReportToZoneTable;
    }

    public static final TableSchema getEnergyReportsTable() {
        return DatabaseSchema5.energyReportsTable;
    }

    public static final TableSchema getGatewayTypesTable() {
        return DatabaseSchema5.gatewayTypesTable;
    }

    public static final TableSchema getGatewaysTable() {
        return DatabaseSchema5.gatewaysTable;
    }

    public static final TableSchema getGroupsTable() {
        return DatabaseSchema5.groupsTable;
    }

    public static final TableSchema getIotBackupIncompleteDeviceTable() {
        return DatabaseSchema5.iotBackupIncompleteDeviceTable;
    }

    public static final TableSchema getIotBackupMetadataGroupTable() {
        return DatabaseSchema5.iotBackupMetadataGroupTable;
    }

    public static final TableSchema getIotBackupMetadataProjectTable() {
        return DatabaseSchema5.iotBackupMetadataProjectTable;
    }

    public static final TableSchema getIotBackupMetadataZoneTable() {
        return DatabaseSchema5.iotBackupMetadataZoneTable;
    }

    public static final TableSchema getLightsTable() {
        return DatabaseSchema5.lightsTable;
    }

    public static final TableSchema getProjectLocalDataTable() {
        return DatabaseSchema5.projectLocalDataTable;
    }

    public static final TableSchema getProjectToAccountTable() {
        return DatabaseSchema5.projectToAccountTable;
    }

    public static final TableSchema getProjectsTable() {
        return DatabaseSchema5.projectsTable;
    }

    public static final TableSchema getRawStateTable() {
        return DatabaseSchema5.rawStateTable;
    }

    public static final TableSchema getSceneByLightTable() {
        return DatabaseSchema5.sceneByLightTable;
    }

    public static final TableSchema getScenesTable() {
        return DatabaseSchema5.scenesTable;
    }

    public static final TableSchema getSensorToLightTable() {
        return DatabaseSchema5.sensorToLightTable;
    }

    public static final TableSchema getSensorsTable() {
        return DatabaseSchema5.sensorsTable;
    }

    static {
        // The column list for lights has the same names, types and order as its CREATE TABLE
        // statement. The boolean is true exactly where the SQL omits NOT NULL, for example on
        // name, configuration_id and updated_by. The same pairing holds for every table in this
        // block, so any column change must be made in both places.
        ColumnDefinition[] columnDefinitionArr = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)};
        // listOf turns the array into the List that TableSchema receives. The array is not
        // referenced again afterwards.
        List listN = CollectionsKt.listOf(columnDefinitionArr);
        // The map is keyed by index name, and each value is the full CREATE INDEX statement
        // against {{TABLE_NAME}}; Kotlin's mapOf keeps the entries in the order given. The
        // mac_address index is UNIQUE, so a second light with the same mac_address text is
        // rejected across the whole table. zone_id and configuration_id get plain indexes.
        Map mapL = MapsKt.mapOf(TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // Take a light with zone_id 4 and configuration_id 9. Deleting configuration 9 leaves the
        // light with a NULL configuration_id, which is why that column is nullable. Deleting zone
        // 4 deletes the light outright. The referenced tables zones and configurations are written
        // as literal names, not placeholders.
        lightsTable = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", listN, mapL);
        ColumnDefinition[] columnDefinitionArr2 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN2 = CollectionsKt.listOf(columnDefinitionArr2);
        // Plain, non-unique indexes on the two foreign-key columns, so many switches may share a
        // zone or a type.
        Map mapL2 = MapsKt.mapOf(TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
        // Take switch_types row 2. Deleting it deletes every switch with type_id 2, then their
        // scenes through scenes.switch_id, and then the matching scene_by_light rows through
        // scene_id.
        switchesTable = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN2, mapL2);
        // Unlike in lights, mac_address is nullable here, while name is NOT NULL because the
        // unique name index depends on it.
        ColumnDefinition[] columnDefinitionArr3 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN3 = CollectionsKt.listOf(columnDefinitionArr3);
        // index_gateways_name is UNIQUE over the whole table. Two gateways in different zones
        // still cannot share a name.
        Map mapL3 = MapsKt.mapOf(TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
        // The gateway type is referenced through gateway_types. As with switches, deleting either
        // the zone or the type cascades to the gateway.
        gatewaysTable = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN3, mapL3);
        // Besides its hierarchy links, a group row stores network settings (network_key,
        // network_pan_id, radio_tx_power, network_channel, stack_profile, node_type,
        // network_update_id), all of them NOT NULL.
        ColumnDefinition[] columnDefinitionArr4 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN4 = CollectionsKt.listOf(columnDefinitionArr4);
        // The unique index covers (name, project_id), so a name only has to be unique inside one
        // project. For example, name A may exist once in project 1 and once in project 2, but not
        // twice in project 1.
        Map mapL4 = MapsKt.mapOf(TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"));
        // Deleting the project cascades to the group and then to its zones. Deleting the
        // configuration named in last_applied_configuration only sets that column to NULL.
        groupsTable = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", listN4, mapL4);
        ColumnDefinition[] columnDefinitionArr5 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN5 = CollectionsKt.listOf(columnDefinitionArr5);
        // Zones carry two independent unique pairs. (name, group_id) and (zcl_zone_id, group_id)
        // must each be unique within a group, so zcl_zone_id 3 can exist in groups 5 and 6 but
        // only once in group 5.
        Map mapL5 = MapsKt.mapOf(TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"));
        // Deleting a group removes its zones, and through zone_id their lights, switches,
        // gateways, sensors and energy/backup links.
        zonesTable = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", listN5, mapL5);
        ColumnDefinition[] columnDefinitionArr6 = {new ColumnDefinition("daylight_zone_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false)};
        List listN6 = CollectionsKt.listOf(columnDefinitionArr6);
        // emptyMap means no extra indexes, and the CREATE statement below declares no foreign keys
        // either.
        Map mapI = MapsKt.emptyMap();
        // The key is daylight_zone_id. zone_id is a plain NOT NULL integer with no foreign key, so
        // the schema itself neither ties its value to a zones row nor reacts to deletes in zones.
        daylightZonesTable = new TableSchema("daylight_zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zone_id` INTEGER NOT NULL)", listN6, mapI);
        ColumnDefinition[] columnDefinitionArr7 = {new ColumnDefinition("daylight_zone_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)};
        List listN7 = CollectionsKt.listOf(columnDefinitionArr7);
        // The unique index on id alone, on top of the composite primary key, lets a light id
        // appear in only one row. A light 5 linked to daylight zone 1 cannot also be linked to
        // daylight zone 2.
        Map mapF = MapsKt.mapOf(TuplesKt.to("index_daylight_zone_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_zone_to_light_id` ON `{{TABLE_NAME}}` (`id`)"));
        // The column id refers to lights.id. Both sides cascade, so removing the light or the
        // daylight zone removes the link.
        daylightZoneToLightTable = new TableSchema("daylight_zone_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_zone_id`, `id`), FOREIGN KEY(`daylight_zone_id`) REFERENCES `daylight_zones`(`daylight_zone_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN7, mapF);
        ColumnDefinition[] columnDefinitionArr8 = {new ColumnDefinition("daylight_zone_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)};
        List listN8 = CollectionsKt.listOf(columnDefinitionArr8);
        // Same rule for sensors: the unique index on id allows each sensor in at most one daylight
        // zone.
        Map mapF2 = MapsKt.mapOf(TuplesKt.to("index_daylight_zone_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_zone_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"));
        // Here id refers to sensors.id instead of lights.id, with cascading on both sides.
        daylightZoneToSensorTable = new TableSchema("daylight_zone_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_zone_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_zone_id`, `id`), FOREIGN KEY(`daylight_zone_id`) REFERENCES `daylight_zones`(`daylight_zone_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN8, mapF2);
        ColumnDefinition[] columnDefinitionArr9 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN9 = CollectionsKt.listOf(columnDefinitionArr9);
        Map mapI2 = MapsKt.emptyMap();
        // Energy reports are top-level rows with no foreign keys and no indexes. timestamp and
        // referent_timestamp are both required.
        energyReportsTable = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", listN9, mapI2);
        ColumnDefinition[] columnDefinitionArr10 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN10 = CollectionsKt.listOf(columnDefinitionArr10);
        // Non-unique index on energy_report_id, the one foreign-key column of the measurements
        // table.
        Map mapF3 = MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"));
        // Every measurement value and device field is NOT NULL; only updated_by may be NULL. The
        // energy_report_id key cascades, so the measurements go when their report is deleted.
        energyReportMeasurementsTable = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN10, mapF3);
        ColumnDefinition[] columnDefinitionArr11 = {new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN11 = CollectionsKt.listOf(columnDefinitionArr11);
        Map mapI3 = MapsKt.emptyMap();
        // The primary key (report_id, group_id) blocks duplicate links and is the only index. No
        // separate index exists on group_id.
        energyReportToGroupTable = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN11, mapI3);
        ColumnDefinition[] columnDefinitionArr12 = {new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN12 = CollectionsKt.listOf(columnDefinitionArr12);
        Map mapI4 = MapsKt.emptyMap();
        // Built like the group link, with zone_id in place of group_id and cascading from both
        // energy_reports and zones.
        energyReportToZoneTable = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN12, mapI4);
        ColumnDefinition[] columnDefinitionArr13 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)};
        List listN13 = CollectionsKt.listOf(columnDefinitionArr13);
        Map mapI5 = MapsKt.emptyMap();
        // Projects have no parent. Deleting one cascades to groups, project_to_account, backup
        // metadata, incomplete devices and local data, while raw_state.project_id is set to NULL.
        // Both certificate blobs are required.
        projectsTable = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", listN13, mapI5);
        ColumnDefinition[] columnDefinitionArr14 = {new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)};
        List listN14 = CollectionsKt.listOf(columnDefinitionArr14);
        Map mapI6 = MapsKt.emptyMap();
        // The composite primary key (project_id, account_id) permits one certificate and key pair
        // per project and account. Deleting either side removes the row.
        projectToAccountTable = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN14, mapI6);
        ColumnDefinition[] columnDefinitionArr15 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN15 = CollectionsKt.listOf(columnDefinitionArr15);
        Map mapI7 = MapsKt.emptyMap();
        // Column names mix snake_case and camelCase (encryptedPassword and others). The state view
        // below selects accounts.encryptedPassword by that exact spelling, so a rename here needs
        // the same change there.
        accountsTable = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", listN15, mapI7);
        ColumnDefinition[] columnDefinitionArr16 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)};
        List listN16 = CollectionsKt.listOf(columnDefinitionArr16);
        // Plain indexes on both nullable foreign-key columns.
        Map mapL6 = MapsKt.mapOf(TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"));
        // Take a raw_state row (1, 7, 3). Deleting project 7 turns it into (1, NULL, 3) rather
        // than removing it, and the state view then shows NULL in every project_ column for that
        // row.
        rawStateTable = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", listN16, mapL6);
        ColumnDefinition[] columnDefinitionArr17 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN17 = CollectionsKt.listOf(columnDefinitionArr17);
        Map mapI8 = MapsKt.emptyMap();
        // Besides name, only scene_count is required; brand, model, switch_identification and
        // translation_table may be NULL.
        switchTypesTable = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", listN17, mapI8);
        ColumnDefinition[] columnDefinitionArr18 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN18 = CollectionsKt.listOf(columnDefinitionArr18);
        Map mapI9 = MapsKt.emptyMap();
        // Unlike switch_types, gateway_types requires brand and model and has no scene or
        // identification columns.
        gatewayTypesTable = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", listN18, mapI9);
        ColumnDefinition[] columnDefinitionArr19 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN19 = CollectionsKt.listOf(columnDefinitionArr19);
        // Non-unique index on switch_id, so a switch can own many scenes, including several with
        // the same button_index.
        Map mapF4 = MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
        // button_index and light_level are NOT NULL, while color_temperature_level may be NULL.
        // Because scenes cascade from switches, deleting a zone reaches its scenes through the
        // switches in it.
        scenesTable = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN19, mapF4);
        ColumnDefinition[] columnDefinitionArr20 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN20 = CollectionsKt.listOf(columnDefinitionArr20);
        // The unique (scene_id, light_id) index allows one level per light per scene. The separate
        // scene_id index is built as well, so both indexes must be kept in mind when either column
        // changes.
        Map mapL7 = MapsKt.mapOf(TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"));
        // Cascades from both scenes and lights, so deleting a light drops its entries from every
        // scene.
        sceneByLightTable = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN20, mapL7);
        ColumnDefinition[] columnDefinitionArr21 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN21 = CollectionsKt.listOf(columnDefinitionArr21);
        // The only index is on zone_id; the type column is free text with no referenced table.
        Map mapF5 = MapsKt.mapOf(TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
        // The zone key cascades the same way as for switches and lights.
        sensorsTable = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN21, mapF5);
        ColumnDefinition[] columnDefinitionArr22 = {new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)};
        List listN22 = CollectionsKt.listOf(columnDefinitionArr22);
        Map mapI10 = MapsKt.emptyMap();
        // The composite primary key (sensor_id, light_id) blocks duplicate pairs. A sensor may
        // still link to many lights, and a light to many sensors.
        sensorToLightTable = new TableSchema("sensor_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN22, mapI10);
        ColumnDefinition[] columnDefinitionArr23 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)};
        List listN23 = CollectionsKt.listOf(columnDefinitionArr23);
        // Non-unique index on configuration_id; nothing here prevents the same key from appearing
        // twice within one configuration.
        Map mapF6 = MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
        // The value, key and type columns are all required, and deleting the owning configuration
        // deletes these rows.
        configurationPropertiesTable = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN23, mapF6);
        ColumnDefinition[] columnDefinitionArr24 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)};
        List listN24 = CollectionsKt.listOf(columnDefinitionArr24);
        // Non-unique index on template_id, mirroring the configuration properties index.
        Map mapF7 = MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // Same layout as configuration_properties, but owned by templates and cascading from
        // templates.id.
        templatePropertiesTable = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN24, mapF7);
        ColumnDefinition[] columnDefinitionArr25 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN25 = CollectionsKt.listOf(columnDefinitionArr25);
        // Non-unique index on the nullable template_id, so many configurations may share one
        // template.
        Map mapF8 = MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
        // template_id uses SET NULL, so a configuration outlives its template with a NULL
        // template_id.
        configurationsTable = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", listN25, mapF8);
        ColumnDefinition[] columnDefinitionArr26 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN26 = CollectionsKt.listOf(columnDefinitionArr26);
        // The UNIQUE index on name makes inserting a second template with an existing name fail.
        Map mapF9 = MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"));
        templatesTable = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", listN26, mapF9);
        ColumnDefinition[] columnDefinitionArr27 = {new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN27 = CollectionsKt.listOf(columnDefinitionArr27);
        Map mapI11 = MapsKt.emptyMap();
        // PRIMARY KEY(project_id) allows at most one metadata row per project. The text columns
        // name, id and e_tag are required, while location and synced_by may be NULL.
        iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN27, mapI11);
        ColumnDefinition[] columnDefinitionArr28 = {new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN28 = CollectionsKt.listOf(columnDefinitionArr28);
        Map mapI12 = MapsKt.emptyMap();
        // Same layout keyed by group_id. It cascades from groups, so deleting a project removes
        // these rows through the group cascade.
        iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN28, mapI12);
        ColumnDefinition[] columnDefinitionArr29 = {new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)};
        List listN29 = CollectionsKt.listOf(columnDefinitionArr29);
        Map mapI13 = MapsKt.emptyMap();
        // Same layout keyed by zone_id and cascading from zones.
        iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN29, mapI13);
        ColumnDefinition[] columnDefinitionArr30 = {new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", true), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)};
        List listN30 = CollectionsKt.listOf(columnDefinitionArr30);
        Map mapI14 = MapsKt.emptyMap();
        // Rows cascade only from projects. parent_uuid is required text and is not checked against
        // any table.
        iotBackupIncompleteDeviceTable = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN30, mapI14);
        ColumnDefinition[] columnDefinitionArr31 = {new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)};
        List listN31 = CollectionsKt.listOf(columnDefinitionArr31);
        Map mapI15 = MapsKt.emptyMap();
        // The primary key project_id gives at most one local-data row per project; name may be
        // NULL.
        projectLocalDataTable = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", listN31, mapI15);
        // The inner JOIN drops any switch whose type_id has no switch_types row. The type columns
        // are renamed with a type_ prefix so they do not collide with the switch's own id and
        // timestamps. zgp_group_id and zone_id stay unqualified because only switches has them.
        switchesWithTypeView = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
        // Both LEFT JOINs keep every raw_state row. A raw_state row (1, NULL, 3) yields NULL
        // project_ columns and account 3's fields. Of the account's encrypted columns, only
        // encryptedPassword is selected; the token columns are not.
        stateView = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
        // The inner join keeps only projects linked to an account named in raw_state. With
        // raw_state.account_id 3 and project_to_account rows (1, 3) and (2, 4), the result is
        // project 1. If account_id is NULL, the result is empty, and so is every view built on it.
        projectAttachedToAccountView = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
        // IN followed by a view name tests membership in that view's single column. Continuing the
        // example above, only the groups whose project_id is 1 are returned.
        groupAttachedToAccountView = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
        // Narrows to the zones whose group_id appears in group_attached_to_account, so an empty
        // group view gives an empty zone view.
        zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
        // Lights are filtered by zone membership, giving the ids of lights under the account's
        // projects.
        lightAttachedToAccountView = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
        // Switches are filtered the same way as lights, through zone_attached_to_account.
        switchAttachedToAccountView = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
        // The filter uses daylight_zones.zone_id, a column with no foreign key, so a row is listed
        // only if its stored zone id still matches an attached zone.
        daylightZoneAttachedToAccountView = new ViewSchema("daylight_zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_zones.daylight_zone_id AS daylight_zone_id\n        FROM daylight_zones\n        WHERE zone_id IN zone_attached_to_account");
        // The inner JOIN keeps only gateways whose type exists. Plain columns such as mac_address
        // and serial_number exist only in gateways, so they can stay unqualified, while name, id
        // and the timestamps are qualified or prefixed.
        gatewaysWithTypeView = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
    }
}
