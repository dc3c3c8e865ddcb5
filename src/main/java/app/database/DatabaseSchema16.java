/*
 * Builds a fixed catalogue of SQLite schema descriptions once, at class initialization:
 * thirty-four TableSchema objects and ten ViewSchema objects. Each table object pairs a table name
 * with its CREATE TABLE text, a ColumnDefinition list and a map from index name to CREATE INDEX
 * text; each view object pairs a name with CREATE VIEW text. The static block assigns every
 * private static final field, and each getter hands back that field unchanged. Foreign keys run
 * from devices to zones, zones to groups, groups to projects and projects to accounts, and the
 * account views walk the same chain.
 */
package app.database;

import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;

/**
 * The class is abstract and declares no instance members, so it is used only through its static
 * getters. The JVM runs the static block once, on first use of the class. An exception thrown
 * inside that block would fail class initialization, and later uses of the class would then fail
 * as well.
 */
public abstract class DatabaseSchema16 {
   /**
    * Schema for the lights table. It is the widest table here, with 32 columns, and it carries
    * foreign keys to zones and configurations. It is also the target of the
    * daylight_area_to_light, scene_by_light and light_to_switch link tables.
    */
   private static final TableSchema lights;
   private static final TableSchema switches;
   private static final TableSchema gateways;
   private static final TableSchema groups;
   private static final TableSchema zones;
   private static final TableSchema daylightAreas;
   /**
    * Despite its field name, this holds the daylight_area_to_light table. It links rows of
    * daylight_areas to rows of lights.
    */
   private static final TableSchema solnoTixToLight;
   private static final TableSchema solnoTixToSensor;
   private static final TableSchema energyReports;
   private static final TableSchema energyReportMeasurements;
   private static final TableSchema energyReportToGroup;
   private static final TableSchema energyReportToZone;
   private static final TableSchema projects;
   private static final TableSchema projectToAccount;
   private static final TableSchema accounts;
   /**
    * Schema for raw_state, whose nullable project_id and account_id columns feed the state view
    * and the chain of *_attached_to_account views.
    */
   private static final TableSchema rawState;
   private static final TableSchema switchTypes;
   private static final TableSchema gatewayTypes;
   private static final TableSchema sensorTypes;
   private static final TableSchema scenes;
   private static final TableSchema sceneByLight;
   private static final TableSchema sensors;
   private static final TableSchema configurationProperties;
   private static final TableSchema templateProperties;
   private static final TableSchema configurations;
   private static final TableSchema templates;
   private static final TableSchema iotBackupMetadataProject;
   private static final TableSchema iotBackupMetadataGroup;
   private static final TableSchema iotBackupMetadataZone;
   private static final TableSchema iotBackupMetadataSolnoTix;
   private static final TableSchema iotBackupIncompleteDevice;
   private static final TableSchema projectLocalData;
   private static final TableSchema lightToSwitch;
   private static final TableSchema lightToSensor;
   /**
    * The ten ViewSchema fields hold CREATE VIEW text only, with no column list or index map,
    * unlike the TableSchema fields above.
    */
   private static final ViewSchema switchesWithType;
   private static final ViewSchema state;
   private static final ViewSchema projectAttachedToAccount;
   private static final ViewSchema groupAttachedToAccount;
   private static final ViewSchema zoneAttachedToAccount;
   private static final ViewSchema lightAttachedToAccount;
   private static final ViewSchema switchAttachedToAccount;
   private static final ViewSchema solnoTixAttachedToAccount;
   private static final ViewSchema gatewaysWithType;
   private static final ViewSchema sensorsWithType;

   /**
    * Every getter returns its static field directly, so all callers share one instance per schema
    * object and nothing is built or copied on each call.
    */
   public static final TableSchema getScenes() {
      return scenes;
   }

   public static final TableSchema getSensorTypes() {
      return sensorTypes;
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

   public static final TableSchema getZones() {
      return zones;
   }

   /**
    * The view getters work the same way as the table getters. The view behind this one,
    * daylight_area_attached_to_account, only gives rows when the tables and views it reads are
    * present.
    */
   public static final ViewSchema getSolnoTixAttachedToAccount() {
      return solnoTixAttachedToAccount;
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

   public static final ViewSchema getSensorsWithType() {
      return sensorsWithType;
   }

   public static final ViewSchema getState() {
      return state;
   }

   public static final ViewSchema getSwitchAttachedToAccount() {
      return switchAttachedToAccount;
   }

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

   public static final TableSchema getSolnoTixToLight() {
      return solnoTixToLight;
   }

   public static final TableSchema getSolnoTixToSensor() {
      return solnoTixToSensor;
   }

   public static final TableSchema getDaylightAreas() {
      return daylightAreas;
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

   public static final TableSchema getIotBackupIncompleteDevice() {
      return iotBackupIncompleteDevice;
   }

   public static final TableSchema getIotBackupMetadataSolnoTix() {
      return iotBackupMetadataSolnoTix;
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

   public static final TableSchema getLightToSensor() {
      return lightToSensor;
   }

   public static final TableSchema getLightToSwitch() {
      return lightToSwitch;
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

   static {
      // Each column is (name, SQL type, nullable).
      ColumnDefinition column0 = new ColumnDefinition("id", "INTEGER", false);
      // mac_address is NOT NULL and also carries the unique index index_lights_mac_address below,
      // so no two lights can hold the same value. For example, inserting a second light with a
      // mac_address already stored fails on that index.
      ColumnDefinition column1 = new ColumnDefinition("mac_address", "TEXT", false);
      ColumnDefinition column2 = new ColumnDefinition("name", "TEXT", true);
      ColumnDefinition column3 = new ColumnDefinition("short_address", "TEXT", false);
      ColumnDefinition column4 = new ColumnDefinition("light_type", "TEXT", false);
      ColumnDefinition column5 = new ColumnDefinition("zone_id", "INTEGER", false);
      // configuration_id must stay nullable, because the foreign key in the CREATE text uses ON
      // DELETE SET NULL for it. If a configuration row is deleted, SQLite writes NULL here, and
      // that write would fail under a NOT NULL constraint.
      ColumnDefinition column6 = new ColumnDefinition("configuration_id", "INTEGER", true);
      ColumnDefinition column7 = new ColumnDefinition("created_at", "INTEGER", false);
      ColumnDefinition column8 = new ColumnDefinition("updated_at", "INTEGER", false);
      ColumnDefinition column9 = new ColumnDefinition("updated_by", "TEXT", true);
      ColumnDefinition column10 = new ColumnDefinition("fw_revision", "TEXT", true);
      ColumnDefinition column11 = new ColumnDefinition("ia_ready_version", "TEXT", false);
      ColumnDefinition column12 = new ColumnDefinition("operational_certificate", "BLOB", true);
      ColumnDefinition column13 = new ColumnDefinition("uuid", "TEXT", false);
      // The column name keeps its mixed case exactly as it is written in the CREATE text. Both
      // places must spell it the same way.
      ColumnDefinition column14 = new ColumnDefinition("device_12NC", "TEXT", false);
      ColumnDefinition column15 = new ColumnDefinition("device_tag", "TEXT", false);
      ColumnDefinition column16 = new ColumnDefinition("ble_mac_address", "BLOB", false);
      ColumnDefinition column17 = new ColumnDefinition("zigbee_install_code", "BLOB", true);
      ColumnDefinition column18 = new ColumnDefinition("extended_mac_address", "BLOB", true);
      ColumnDefinition column19 = new ColumnDefinition("proof_of_ownership", "BLOB", true);
      // From here to column30, all eleven status and measurement columns are nullable, matching
      // their plain INTEGER or REAL declarations without NOT NULL in the SQL.
      ColumnDefinition column20 = new ColumnDefinition("brightness_level", "INTEGER", true);
      ColumnDefinition column21 = new ColumnDefinition("task_level", "INTEGER", true);
      ColumnDefinition column22 = new ColumnDefinition("is_turned_on", "INTEGER", true);
      ColumnDefinition column23 = new ColumnDefinition("calibrated_point", "INTEGER", true);
      ColumnDefinition column24 = new ColumnDefinition("energy_value", "REAL", true);
      ColumnDefinition column25 = new ColumnDefinition("burning_hours", "REAL", true);
      ColumnDefinition column26 = new ColumnDefinition("color_temperature_min", "REAL", true);
      ColumnDefinition column27 = new ColumnDefinition("color_temperature_max", "REAL", true);
      ColumnDefinition column28 = new ColumnDefinition("dimming_level_min", "INTEGER", true);
      ColumnDefinition column29 = new ColumnDefinition("dimming_level_max", "INTEGER", true);
      ColumnDefinition column30 = new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true);
      // Unlike the eleven nullable columns before it, this last lights column is declared NOT
      // NULL. Every insert into lights must therefore supply it.
      ColumnDefinition column31 = new ColumnDefinition("commissioning_status_turned_on", "INTEGER", false);
      // The variables column0 to column31 are reused for every table that follows. Each listOf
      // call gets a fresh array holding the references current at that moment, so reassigning a
      // variable later does not change a list already built. List order must match the column
      // order in the CREATE text, and the nullable flag must be true exactly where the SQL omits
      // NOT NULL. This list has 32 entries, column0 through column31.
      List lightsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column26, column27, column28, column29, column30, column31});
      // Each map key repeats the index name used inside its own statement, so renaming an index
      // means changing both. The unique index enforces distinct mac_address values. The two plain
      // indexes cover zone_id and configuration_id, the columns SQLite looks up when a referenced
      // zone or configuration is deleted or has its id changed. Index SQL also uses the
      // {{TABLE_NAME}} token, so it cannot run until that token is replaced with a table name.
      Map lightsIndices = MapsKt.mapOf(PairsKt.pairOf("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), PairsKt.pairOf("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pairOf("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
      // The CREATE text uses the {{TABLE_NAME}} token in place of a literal name, while tables it
      // references, such as zones and configurations, are named literally. Deleting zone 4 removes
      // every light with zone_id 4. Deleting configuration 9 leaves those lights in place but sets
      // their configuration_id to NULL.
      lights = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `ia_ready_version` TEXT NOT NULL, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", lightsColumns, lightsIndices);
      // The switches block reassigns column0 to column25 only. column26 to column31 still hold the
      // lights definitions but are left out of switchesColumns.
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("zone_id", "INTEGER", false);
      column2 = new ColumnDefinition("type_id", "INTEGER", false);
      column3 = new ColumnDefinition("created_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_by", "TEXT", true);
      // Each zgp_ column through zgp_cluster_list_payload_length is NOT NULL. Only the four
      // zgp_sink_ columns that follow are nullable, matching the CREATE text.
      column6 = new ColumnDefinition("zgp_options", "INTEGER", false);
      column7 = new ColumnDefinition("zgp_source_id", "INTEGER", false);
      column8 = new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false);
      column9 = new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false);
      column10 = new ColumnDefinition("zgp_device_id", "INTEGER", false);
      column11 = new ColumnDefinition("zgp_gpdf_options", "INTEGER", false);
      column12 = new ColumnDefinition("zgp_ext_options", "INTEGER", false);
      column13 = new ColumnDefinition("zgp_key", "TEXT", false);
      column14 = new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false);
      column15 = new ColumnDefinition("zgp_app_info", "INTEGER", false);
      column16 = new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false);
      column17 = new ColumnDefinition("zgp_model_id", "INTEGER", false);
      column18 = new ColumnDefinition("zgp_command_list_payload", "TEXT", false);
      column19 = new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false);
      column20 = new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false);
      column21 = new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false);
      column22 = new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true);
      column23 = new ColumnDefinition("zgp_sink_alias", "INTEGER", true);
      column24 = new ColumnDefinition("zgp_sink_security_options", "INTEGER", true);
      column25 = new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true);
      // Twenty-six entries, column0 through column25. Each position lines up with the same-named
      // column in the CREATE TABLE text below.
      List switchesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25});
      Map switchesIndices = MapsKt.mapOf(PairsKt.pairOf("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pairOf("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
      // Both foreign keys cascade on delete. Deleting a switch_types row therefore deletes every
      // switch of that type. That deletion in turn cascades into scenes through scenes.switch_id
      // and into light_to_switch through its switch_id, so one type deletion can remove rows from
      // four tables.
      switches = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", switchesColumns, switchesIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      // Unlike in lights, mac_address is nullable here, and gateways have no index on it. Several
      // gateways may therefore lack a MAC address or share one.
      column1 = new ColumnDefinition("mac_address", "TEXT", true);
      column2 = new ColumnDefinition("short_address", "TEXT", false);
      column3 = new ColumnDefinition("name", "TEXT", false);
      column4 = new ColumnDefinition("serial_number", "TEXT", true);
      column5 = new ColumnDefinition("firmware_id", "TEXT", true);
      column6 = new ColumnDefinition("type_id", "INTEGER", false);
      column7 = new ColumnDefinition("zone_id", "INTEGER", false);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List gatewaysColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10});
      // The unique index covers name alone, not name within a zone. Two gateways in different
      // zones still cannot share a name: the second insert fails.
      Map gatewaysIndices = MapsKt.mapOf(PairsKt.pairOf("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), PairsKt.pairOf("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"));
      // type_id references gateway_types with ON DELETE CASCADE. Removing a gateway type therefore
      // removes its gateways, and deleting their zone does the same.
      gateways = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", gatewaysColumns, gatewaysIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", true);
      column2 = new ColumnDefinition("project_id", "INTEGER", false);
      // last_applied_configuration is nullable because its foreign key uses ON DELETE SET NULL.
      // The same holds for the same-named column in zones.
      column3 = new ColumnDefinition("last_applied_configuration", "INTEGER", true);
      column4 = new ColumnDefinition("is_auto_created", "INTEGER", false);
      column5 = new ColumnDefinition("task_level", "INTEGER", false);
      column6 = new ColumnDefinition("network_key", "TEXT", false);
      column7 = new ColumnDefinition("network_pan_id", "INTEGER", false);
      column8 = new ColumnDefinition("radio_tx_power", "INTEGER", false);
      column9 = new ColumnDefinition("network_channel", "INTEGER", false);
      column10 = new ColumnDefinition("stack_profile", "INTEGER", false);
      column11 = new ColumnDefinition("node_type", "INTEGER", false);
      column12 = new ColumnDefinition("network_update_id", "TEXT", false);
      column13 = new ColumnDefinition("created_at", "INTEGER", false);
      column14 = new ColumnDefinition("updated_at", "INTEGER", false);
      column15 = new ColumnDefinition("updated_by", "TEXT", true);
      List groupsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15});
      // The unique index is on (name, project_id), so the same group name can appear once in each
      // project. Because name is nullable and SQLite treats NULLs as distinct in unique indexes,
      // one project may hold several groups with no name.
      Map groupsIndices = MapsKt.mapOf(PairsKt.pairOf("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), PairsKt.pairOf("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.pairOf("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"));
      // Deleting a project cascades to its groups. Through zones.group_id and the device foreign
      // keys, it then reaches zones, lights, switches, sensors, gateways and daylight areas in
      // those groups.
      groups = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", groupsColumns, groupsIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", true);
      column2 = new ColumnDefinition("zcl_zone_id", "INTEGER", false);
      column3 = new ColumnDefinition("group_id", "INTEGER", false);
      column4 = new ColumnDefinition("last_applied_configuration", "INTEGER", true);
      column5 = new ColumnDefinition("task_level", "INTEGER", false);
      column6 = new ColumnDefinition("is_auto_created", "INTEGER", false);
      column7 = new ColumnDefinition("created_at", "INTEGER", false);
      column8 = new ColumnDefinition("updated_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_by", "TEXT", true);
      List zonesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9});
      // Two unique indexes bind a zone to its group. The names must differ within a group, and so
      // must zcl_zone_id values. For example, group 5 cannot have two zones with zcl_zone_id 1,
      // but group 6 may also use 1. name is nullable, so unnamed zones are exempt from the first
      // rule.
      Map zonesIndices = MapsKt.mapOf(PairsKt.pairOf("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), PairsKt.pairOf("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), PairsKt.pairOf("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.pairOf("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"));
      // zones references groups with ON DELETE CASCADE. Zones are the parent for lights, switches,
      // sensors, gateways, daylight_areas and energy_report_to_zone.
      zones = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", zonesColumns, zonesIndices);
      // This table's key column is named daylight_area_id rather than id. Every foreign key into
      // daylight_areas must name that column, as the link and backup-metadata tables below do.
      column0 = new ColumnDefinition("daylight_area_id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", true);
      column2 = new ColumnDefinition("area_address", "INTEGER", false);
      column3 = new ColumnDefinition("zone_id", "INTEGER", false);
      column4 = new ColumnDefinition("created_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_at", "INTEGER", false);
      column6 = new ColumnDefinition("updated_by", "TEXT", true);
      List daylightAreasColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6});
      // An empty map means no CREATE INDEX statements go with this table. The only index is the
      // one SQLite keeps for the primary key.
      Map daylightAreasIndices = MapsKt.emptyMap();
      daylightAreas = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", daylightAreasColumns, daylightAreasIndices);
      // This list starts at column1. column0 still holds the daylight_areas key definition and is
      // not included, so the list has exactly two entries.
      column1 = new ColumnDefinition("daylight_area_id", "INTEGER", false);
      column2 = new ColumnDefinition("id", "INTEGER", false);
      List solnoTixToLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2});
      // The composite primary key allows a pair only once. The extra unique index on id alone
      // limits each light to one daylight area. For example, with (3, 7) stored, inserting (4, 7)
      // fails but (3, 8) succeeds.
      Map solnoTixToLightIndices = MapsKt.mapOf(PairsKt.pairOf("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"));
      // The field is named solnoTixToLight, but the table it builds is daylight_area_to_light. Its
      // id column references lights.id, and deleting either side removes the link row.
      solnoTixToLight = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", solnoTixToLightColumns, solnoTixToLightIndices);
      column1 = new ColumnDefinition("daylight_area_id", "INTEGER", false);
      column2 = new ColumnDefinition("id", "INTEGER", false);
      List solnoTixToSensorColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2});
      // As with lights, the unique index on id limits each sensor to a single daylight area.
      Map solnoTixToSensorIndices = MapsKt.mapOf(PairsKt.pairOf("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"));
      // Here id references sensors.id rather than lights.id. Both foreign keys cascade on update
      // and on delete.
      solnoTixToSensor = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", solnoTixToSensorColumns, solnoTixToSensorIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("timestamp", "INTEGER", false);
      column2 = new ColumnDefinition("referent_timestamp", "INTEGER", false);
      column3 = new ColumnDefinition("created_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_by", "TEXT", true);
      List energyReportsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5});
      Map energyReportsIndices = MapsKt.emptyMap();
      // energy_reports has no foreign keys. Deleting a group or zone removes only the matching
      // energy_report_to_group or energy_report_to_zone rows, and the report row itself stays.
      energyReports = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", energyReportsColumns, energyReportsIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("timestamp", "INTEGER", false);
      column2 = new ColumnDefinition("current_energy_value", "REAL", false);
      column3 = new ColumnDefinition("referent_energy_value", "REAL", false);
      column4 = new ColumnDefinition("current_burning_hours_value", "REAL", false);
      column5 = new ColumnDefinition("referent_burning_hours_value", "REAL", false);
      column6 = new ColumnDefinition("device_name", "TEXT", false);
      column7 = new ColumnDefinition("device_address", "TEXT", false);
      column8 = new ColumnDefinition("bridge_device_address", "TEXT", false);
      column9 = new ColumnDefinition("referent_timestamp", "INTEGER", false);
      column10 = new ColumnDefinition("energy_report_id", "INTEGER", false);
      column11 = new ColumnDefinition("created_at", "INTEGER", false);
      column12 = new ColumnDefinition("updated_at", "INTEGER", false);
      column13 = new ColumnDefinition("updated_by", "TEXT", true);
      List energyReportMeasurementsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13});
      // Indexing energy_report_id lets SQLite find a report's measurements directly, both for
      // queries and for the cascade when a report is deleted.
      Map energyReportMeasurementsIndices = MapsKt.mapOf(PairsKt.pairOf("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"));
      // Each measurement belongs to exactly one report, because energy_report_id is NOT NULL.
      // Deleting the report deletes all of its measurements.
      energyReportMeasurements = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportMeasurementsColumns, energyReportMeasurementsIndices);
      column0 = new ColumnDefinition("report_id", "INTEGER", false);
      column1 = new ColumnDefinition("group_id", "INTEGER", false);
      column2 = new ColumnDefinition("created_at", "INTEGER", false);
      column3 = new ColumnDefinition("updated_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_by", "TEXT", true);
      List energyReportToGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4});
      Map energyReportToGroupIndices = MapsKt.emptyMap();
      // The composite primary key (report_id, group_id) lets a report link to a given group only
      // once. Its index leads with report_id, and no index is declared for group_id on its own.
      energyReportToGroup = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportToGroupColumns, energyReportToGroupIndices);
      column0 = new ColumnDefinition("report_id", "INTEGER", false);
      column1 = new ColumnDefinition("zone_id", "INTEGER", false);
      column2 = new ColumnDefinition("created_at", "INTEGER", false);
      column3 = new ColumnDefinition("updated_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_by", "TEXT", true);
      List energyReportToZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4});
      Map energyReportToZoneIndices = MapsKt.emptyMap();
      // This mirrors energy_report_to_group but points at zones. Deleting either the report or the
      // zone removes the link row.
      energyReportToZone = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", energyReportToZoneColumns, energyReportToZoneIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", false);
      column2 = new ColumnDefinition("description", "TEXT", true);
      column3 = new ColumnDefinition("created_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_by", "TEXT", true);
      column6 = new ColumnDefinition("site_ca_certificate", "BLOB", false);
      column7 = new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false);
      List projectsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7});
      Map projectsIndices = MapsKt.emptyMap();
      // projects has no foreign keys and is the root of the ownership chain. Both site_ca_ BLOB
      // columns are NOT NULL, so a project row must carry values for them when it is inserted.
      projects = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", projectsColumns, projectsIndices);
      column0 = new ColumnDefinition("project_id", "INTEGER", false);
      column1 = new ColumnDefinition("account_id", "INTEGER", false);
      column2 = new ColumnDefinition("operational_certificate", "BLOB", false);
      column3 = new ColumnDefinition("operational_encrypted_pk", "BLOB", false);
      List projectToAccountColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3});
      Map projectToAccountIndices = MapsKt.emptyMap();
      // One row per (project_id, account_id) pair holds that pair's operational certificate and
      // encrypted key. Deleting the project or the account removes the row, and
      // project_attached_to_account reads this table.
      projectToAccount = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", projectToAccountColumns, projectToAccountIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", false);
      column2 = new ColumnDefinition("display_name", "TEXT", true);
      // The three encrypted columns use camelCase names, unlike the rest of the schema. The state
      // view names accounts.encryptedPassword directly, so a rename here must also change that
      // view's SQL.
      column3 = new ColumnDefinition("encryptedPassword", "BLOB", false);
      column4 = new ColumnDefinition("encryptedAccessToken", "BLOB", true);
      column5 = new ColumnDefinition("encryptedRefreshToken", "BLOB", true);
      column6 = new ColumnDefinition("avatar_resource", "TEXT", true);
      column7 = new ColumnDefinition("created_at", "INTEGER", false);
      column8 = new ColumnDefinition("updated_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_by", "TEXT", true);
      List accountsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7, column8, column9});
      Map accountsIndices = MapsKt.emptyMap();
      accounts = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", accountsColumns, accountsIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      // Both columns are nullable and use ON DELETE SET NULL. A raw_state row therefore outlives
      // the project or account it points to.
      column1 = new ColumnDefinition("project_id", "INTEGER", true);
      column2 = new ColumnDefinition("account_id", "INTEGER", true);
      List rawStateColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2});
      Map rawStateIndices = MapsKt.mapOf(PairsKt.pairOf("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), PairsKt.pairOf("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"));
      // For example, if raw_state holds (1, 10, 2) and account 2 is deleted, the row becomes (1,
      // 10, NULL). The state view then returns NULL for every account_ column of that row, and
      // project_attached_to_account no longer matches it.
      rawState = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", rawStateColumns, rawStateIndices);
      // The list starts at column1. column0 still holds raw_state's id definition and is excluded;
      // the switch_types list is column1 to column10.
      column1 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("scene_count", "INTEGER", false);
      column4 = new ColumnDefinition("brand", "TEXT", true);
      column5 = new ColumnDefinition("model", "TEXT", true);
      column6 = new ColumnDefinition("switch_identification", "TEXT", true);
      column7 = new ColumnDefinition("translation_table", "TEXT", true);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List switchTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5, column6, column7, column8, column9, column10});
      Map switchTypesIndices = MapsKt.emptyMap();
      // switch_types has no foreign keys. Any change to its id cascades into switches.type_id
      // through the switches foreign key.
      switchTypes = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", switchTypesColumns, switchTypesIndices);
      column1 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("brand", "TEXT", false);
      column4 = new ColumnDefinition("model", "TEXT", false);
      column5 = new ColumnDefinition("created_at", "INTEGER", false);
      column6 = new ColumnDefinition("updated_at", "INTEGER", false);
      column7 = new ColumnDefinition("updated_by", "TEXT", true);
      List gatewayTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5, column6, column7});
      Map gatewayTypesIndices = MapsKt.emptyMap();
      gatewayTypes = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", gatewayTypesColumns, gatewayTypesIndices);
      // sensor_types has no created_at, updated_at or updated_by columns, unlike switch_types and
      // gateway_types. The unqualified timestamp names in sensors_with_type resolve only because
      // of this.
      column1 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("brand", "TEXT", false);
      column4 = new ColumnDefinition("model", "TEXT", false);
      column5 = new ColumnDefinition("sensor_type_identification", "TEXT", true);
      List sensorTypesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5});
      Map sensorTypesIndices = MapsKt.emptyMap();
      sensorTypes = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)", sensorTypesColumns, sensorTypesIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("switch_id", "INTEGER", false);
      column2 = new ColumnDefinition("button_index", "INTEGER", false);
      column3 = new ColumnDefinition("light_level", "INTEGER", false);
      column4 = new ColumnDefinition("color_temperature_level", "REAL", true);
      column5 = new ColumnDefinition("created_at", "INTEGER", false);
      column6 = new ColumnDefinition("updated_at", "INTEGER", false);
      column7 = new ColumnDefinition("updated_by", "TEXT", true);
      List scenesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5, column6, column7});
      // The switch_id index serves lookups of a switch's scenes and the cascade from switches.
      Map scenesIndices = MapsKt.mapOf(PairsKt.pairOf("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
      // scenes rows die with their switch. scene_by_light rows then die with their scene, so
      // deleting a switch clears both tables.
      scenes = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", scenesColumns, scenesIndices);
      // The list again starts at column1 and covers column1 to column8. column0 keeps the scenes
      // id definition and is not used.
      column1 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("scene_id", "INTEGER", false);
      column3 = new ColumnDefinition("light_id", "INTEGER", false);
      column4 = new ColumnDefinition("light_level", "INTEGER", false);
      column5 = new ColumnDefinition("color_temperature_level", "REAL", true);
      column6 = new ColumnDefinition("created_at", "INTEGER", false);
      column7 = new ColumnDefinition("updated_at", "INTEGER", false);
      column8 = new ColumnDefinition("updated_by", "TEXT", true);
      List sceneByLightColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5, column6, column7, column8});
      // The unique index on (scene_id, light_id) allows one row per light within a scene. For
      // example, a second row for scene 3 and light 12 fails, while light 12 may still appear in
      // scene 4.
      Map sceneByLightIndices = MapsKt.mapOf(PairsKt.pairOf("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), PairsKt.pairOf("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"));
      // Removing either the scene or the light deletes the matching rows here. Both cascade on
      // update as well.
      sceneByLight = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", sceneByLightColumns, sceneByLightIndices);
      // The sensors columns are assigned one slot higher than in switches, column1 to column25.
      // The twenty-sixth column goes into column31 because column0 is not reused here.
      column1 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("zone_id", "INTEGER", false);
      column3 = new ColumnDefinition("type_id", "INTEGER", false);
      column4 = new ColumnDefinition("created_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_at", "INTEGER", false);
      column6 = new ColumnDefinition("updated_by", "TEXT", true);
      column7 = new ColumnDefinition("zgp_options", "INTEGER", false);
      column8 = new ColumnDefinition("zgp_source_id", "INTEGER", false);
      column9 = new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false);
      column10 = new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false);
      column11 = new ColumnDefinition("zgp_device_id", "INTEGER", false);
      column12 = new ColumnDefinition("zgp_gpdf_options", "INTEGER", false);
      column13 = new ColumnDefinition("zgp_ext_options", "INTEGER", false);
      column14 = new ColumnDefinition("zgp_key", "TEXT", false);
      column15 = new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false);
      column16 = new ColumnDefinition("zgp_app_info", "INTEGER", false);
      column17 = new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false);
      column18 = new ColumnDefinition("zgp_model_id", "INTEGER", false);
      column19 = new ColumnDefinition("zgp_command_list_payload", "TEXT", false);
      column20 = new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false);
      column21 = new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false);
      column22 = new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false);
      column23 = new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true);
      column24 = new ColumnDefinition("zgp_sink_alias", "INTEGER", true);
      column25 = new ColumnDefinition("zgp_sink_security_options", "INTEGER", true);
      column31 = new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true);
      // The list order column1 to column25 and then column31 gives the same 26 columns, in the
      // same order, as the CREATE TABLE text. Swapping column31 to another position would break
      // that match.
      List sensorsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column31});
      Map sensorsIndices = MapsKt.mapOf(PairsKt.pairOf("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pairOf("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"));
      // The table mirrors switches column for column, except that type_id references sensor_types.
      // Deleting a sensor type or the zone removes the sensor, and the sensor's
      // daylight_area_to_sensor and light_to_sensor rows go with it.
      sensors = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", sensorsColumns, sensorsIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("value", "TEXT", false);
      column2 = new ColumnDefinition("key", "TEXT", false);
      column3 = new ColumnDefinition("type", "INTEGER", false);
      column4 = new ColumnDefinition("configuration_id", "INTEGER", false);
      // Each configuration is stored as a set of key/value rows with a type number, all tied to
      // one configuration through configuration_id.
      List configurationPropertiesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4});
      Map configurationPropertiesIndices = MapsKt.mapOf(PairsKt.pairOf("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"));
      // Deleting a configuration removes all of its property rows.
      configurationProperties = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", configurationPropertiesColumns, configurationPropertiesIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("value", "TEXT", false);
      column2 = new ColumnDefinition("key", "TEXT", false);
      column3 = new ColumnDefinition("type", "INTEGER", false);
      column4 = new ColumnDefinition("template_id", "INTEGER", false);
      List templatePropertiesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4});
      Map templatePropertiesIndices = MapsKt.mapOf(PairsKt.pairOf("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
      // Same key/value shape as configuration_properties, but owned by templates, and removed with
      // its template.
      templateProperties = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", templatePropertiesColumns, templatePropertiesIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("timestamp", "INTEGER", false);
      column2 = new ColumnDefinition("template_id", "INTEGER", true);
      column3 = new ColumnDefinition("created_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_by", "TEXT", true);
      List configurationsColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5});
      Map configurationsIndices = MapsKt.mapOf(PairsKt.pairOf("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"));
      // template_id is nullable with ON DELETE SET NULL, so a configuration outlives its template.
      // Deleting configuration 9 deletes its properties. It also sets to NULL every
      // lights.configuration_id and every groups or zones last_applied_configuration equal to 9.
      configurations = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", configurationsColumns, configurationsIndices);
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column1 = new ColumnDefinition("name", "TEXT", false);
      column2 = new ColumnDefinition("description", "TEXT", true);
      column3 = new ColumnDefinition("created_at", "INTEGER", false);
      column4 = new ColumnDefinition("updated_at", "INTEGER", false);
      column5 = new ColumnDefinition("updated_by", "TEXT", true);
      List templatesColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column1, column2, column3, column4, column5});
      // Template names must be unique across the whole table. Inserting a second template with an
      // existing name fails.
      Map templatesIndices = MapsKt.mapOf(PairsKt.pairOf("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"));
      // Deleting a template removes its template_properties rows and sets template_id to NULL in
      // configurations that pointed at it.
      templates = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", templatesColumns, templatesIndices);
      column1 = new ColumnDefinition("name", "TEXT", false);
      // In this table id is a NOT NULL TEXT column but not the key. The primary key is project_id,
      // declared in the CREATE text.
      column2 = new ColumnDefinition("id", "TEXT", false);
      column3 = new ColumnDefinition("e_tag", "TEXT", false);
      column4 = new ColumnDefinition("location", "TEXT", true);
      column5 = new ColumnDefinition("synced_at", "INTEGER", false);
      column6 = new ColumnDefinition("synced_by", "TEXT", true);
      column7 = new ColumnDefinition("project_id", "INTEGER", false);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List iotBackupProjectColumns = CollectionsKt.listOf(new ColumnDefinition[]{column1, column2, column3, column4, column5, column6, column7, column8, column9, column10});
      Map iotBackupProjectIndices = MapsKt.emptyMap();
      // Because project_id is the primary key, a project has at most one metadata row. Deleting
      // the project deletes that row.
      iotBackupMetadataProject = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupProjectColumns, iotBackupProjectIndices);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("id", "TEXT", false);
      column4 = new ColumnDefinition("e_tag", "TEXT", false);
      column5 = new ColumnDefinition("location", "TEXT", true);
      column6 = new ColumnDefinition("synced_at", "INTEGER", false);
      // column31 is reused for synced_by in the sixth list slot. The list still reads name, id,
      // e_tag, location, synced_at, synced_by, group_id, then the three audit columns, matching
      // the SQL.
      column31 = new ColumnDefinition("synced_by", "TEXT", true);
      column7 = new ColumnDefinition("group_id", "INTEGER", false);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List iotBackupGroupColumns = CollectionsKt.listOf(new ColumnDefinition[]{column2, column3, column4, column5, column6, column31, column7, column8, column9, column10});
      Map iotBackupGroupIndices = MapsKt.emptyMap();
      // Keyed by group_id, so each group has at most one metadata row, which is removed with the
      // group.
      iotBackupMetadataGroup = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupGroupColumns, iotBackupGroupIndices);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("id", "TEXT", false);
      column4 = new ColumnDefinition("e_tag", "TEXT", false);
      column5 = new ColumnDefinition("location", "TEXT", true);
      column6 = new ColumnDefinition("synced_at", "INTEGER", false);
      column31 = new ColumnDefinition("synced_by", "TEXT", true);
      column7 = new ColumnDefinition("zone_id", "INTEGER", false);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List iotBackupZoneColumns = CollectionsKt.listOf(new ColumnDefinition[]{column2, column3, column4, column5, column6, column31, column7, column8, column9, column10});
      Map iotBackupZoneIndices = MapsKt.emptyMap();
      // Keyed by zone_id, so each zone has at most one metadata row, which cascades from zones.
      iotBackupMetadataZone = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupZoneColumns, iotBackupZoneIndices);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column3 = new ColumnDefinition("id", "TEXT", false);
      column4 = new ColumnDefinition("e_tag", "TEXT", false);
      column5 = new ColumnDefinition("location", "TEXT", true);
      column6 = new ColumnDefinition("synced_at", "INTEGER", false);
      column31 = new ColumnDefinition("synced_by", "TEXT", true);
      column7 = new ColumnDefinition("daylight_area_id", "INTEGER", false);
      column8 = new ColumnDefinition("created_at", "INTEGER", false);
      column9 = new ColumnDefinition("updated_at", "INTEGER", false);
      column10 = new ColumnDefinition("updated_by", "TEXT", true);
      List iotBackupSolnoTixColumns = CollectionsKt.listOf(new ColumnDefinition[]{column2, column3, column4, column5, column6, column31, column7, column8, column9, column10});
      Map iotBackupSolnoTixIndices = MapsKt.emptyMap();
      // The table is named iot_backup_metadata_daylight_area, and its key references
      // daylight_areas.daylight_area_id rather than an id column.
      iotBackupMetadataSolnoTix = new TableSchema("iot_backup_metadata_daylight_area", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupSolnoTixColumns, iotBackupSolnoTixIndices);
      // The variables are reused in mixed order: column0, column2, column12, column13, column14,
      // column7. Only their order in the list below has to match the SQL.
      column0 = new ColumnDefinition("id", "INTEGER", false);
      column2 = new ColumnDefinition("name", "TEXT", false);
      column12 = new ColumnDefinition("zigbee_address", "TEXT", true);
      column13 = new ColumnDefinition("ble_address", "TEXT", false);
      column14 = new ColumnDefinition("parent_uuid", "TEXT", false);
      column7 = new ColumnDefinition("project_id", "INTEGER", false);
      List iotBackupIncompleteDeviceColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column2, column12, column13, column14, column7});
      Map iotBackupIncompleteDeviceIndices = MapsKt.emptyMap();
      // Unlike the metadata tables, this one has its own AUTOINCREMENT id, so a project may have
      // many incomplete-device rows. All of them are deleted with the project.
      iotBackupIncompleteDevice = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", iotBackupIncompleteDeviceColumns, iotBackupIncompleteDeviceIndices);
      column0 = new ColumnDefinition("project_id", "INTEGER", false);
      column2 = new ColumnDefinition("name", "TEXT", true);
      column12 = new ColumnDefinition("created_at", "INTEGER", false);
      column13 = new ColumnDefinition("updated_at", "INTEGER", false);
      List projectLocalDataColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column2, column12, column13});
      Map projectLocalDataIndices = MapsKt.emptyMap();
      // project_id is the primary key here too, giving at most one local-data row per project.
      projectLocalData = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", projectLocalDataColumns, projectLocalDataIndices);
      column0 = new ColumnDefinition("light_id", "INTEGER", false);
      column2 = new ColumnDefinition("switch_id", "INTEGER", false);
      List lightToSwitchColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column2});
      // Each side of the many-to-many link gets its own index. Lookups from either a light or a
      // switch, and the cascades from both, can use an index.
      Map lightToSwitchIndices = MapsKt.mapOf(PairsKt.pairOf("index_light_to_switch_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `{{TABLE_NAME}}` (`light_id`)"), PairsKt.pairOf("index_light_to_switch_switch_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"));
      // The composite primary key allows a light and a switch to be linked only once. Deleting
      // either one removes the link.
      lightToSwitch = new TableSchema("light_to_switch", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", lightToSwitchColumns, lightToSwitchIndices);
      column0 = new ColumnDefinition("light_id", "INTEGER", false);
      column2 = new ColumnDefinition("sensor_id", "INTEGER", false);
      List lightToSensorColumns = CollectionsKt.listOf(new ColumnDefinition[]{column0, column2});
      Map lightToSensorIndices = MapsKt.mapOf(PairsKt.pairOf("index_light_to_sensor_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `{{TABLE_NAME}}` (`light_id`)"), PairsKt.pairOf("index_light_to_sensor_sensor_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `{{TABLE_NAME}}` (`sensor_id`)"));
      // Same shape as light_to_switch, with sensor_id referencing sensors.
      lightToSensor = new TableSchema("light_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", lightToSensorColumns, lightToSensorIndices);
      // The inner JOIN drops any switch whose type_id has no switch_types row. Columns present in
      // both tables, such as id, created_at, updated_at and updated_by, are qualified with
      // switches. so they stay unambiguous, and type columns get a type_ prefix. The CREATE VIEW
      // text has no IF NOT EXISTS, so the view must not already exist when it runs.
      switchesWithType = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
      // LEFT JOINs keep one output row per raw_state row even when project_id or account_id is
      // NULL or matches nothing. For example, raw_state (1, NULL, 2) yields NULL project_ columns
      // beside account 2's values. Only the listed account columns appear, with an account_
      // prefix.
      state = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
      // The view returns the project_id of every project_to_account row whose account_id equals
      // some raw_state.account_id. A raw_state row with a NULL account_id matches nothing. The
      // view has a single column, which the IN forms in the next view depend on.
      projectAttachedToAccount = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
      // WHERE project_id IN project_attached_to_account is SQLite's IN with a view name, which
      // requires that view to have exactly one column. That view must exist before this one is
      // queried.
      groupAttachedToAccount = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
      // This view filters zones through the group view the same way. For example, with raw_state
      // account 2, project_to_account (10, 2) and group 20 in project 10, every zone of group 20
      // is listed.
      zoneAttachedToAccount = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
      // This continues the chain to lights. Continuing the example, a light in a zone of group 20
      // appears here as light_id.
      lightAttachedToAccount = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
      // Switches are selected by zone_id against zone_attached_to_account, the same way as lights.
      switchAttachedToAccount = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
      // Daylight areas are also selected by zone_id, and their key column is exposed under its own
      // name, daylight_area_id.
      solnoTixAttachedToAccount = new ViewSchema("daylight_area_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
      // Columns that exist in both gateways and gateway_types, such as id, name and the three
      // audit columns, are qualified with gateways. Columns found only in gateways, like
      // mac_address and zone_id, are left bare. The inner JOIN omits gateways whose type_id has no
      // match.
      gatewaysWithType = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
      // created_at, updated_at and updated_by are unqualified here. They resolve to sensors only
      // because sensor_types has no columns with those names; adding such columns to sensor_types
      // would make these references ambiguous. The inner JOIN drops sensors with no matching type
      // row.
      sensorsWithType = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
   }
}
