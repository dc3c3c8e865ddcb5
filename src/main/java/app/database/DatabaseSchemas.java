/*
 * Holds the local SQLite schema as constant data: one TableSchema per table and one ViewSchema per
 * view, each built once in the static initializer and handed out unchanged by the getters. Each
 * TableSchema pairs a table name with a CREATE TABLE statement whose own name is the
 * {{TABLE_NAME}} placeholder, a column list that repeats that statement's columns with a
 * nullability flag, and a map from index name to CREATE INDEX statement. Foreign keys, index names
 * and view bodies use literal table names, so the tables form one graph rooted at projects,
 * accounts and the type tables. The views read that graph: three flatten a device with its type
 * row, one joins raw_state to its project and account, and a chain of single-column views narrows
 * projects, groups, zones and devices to those reachable from the account named in raw_state.
 */
package app.database;

import app.database.model.ColumnDefinition;
import kotlin.TuplesKt;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Table and view definitions of the local database; "{{TABLE_NAME}}" and "{{VIEW_NAME}}"
 * are placeholders for the actual object names.
 */
public abstract class DatabaseSchemas {
   /**
    * Table schemas; each field is assigned exactly once in the static initializer below, and Java
    * runs that initializer before any getter can return, so callers always see fully built values.
    */
   private static final TableSchema lightsTable;
   private static final TableSchema switchesTable;
   private static final TableSchema gatewaysTable;
   private static final TableSchema groupsTable;
   private static final TableSchema zonesTable;
   private static final TableSchema daylightAreasTable;
   /**
    * Holds the schema of the table named daylight_area_to_light, and the next field that of
    * daylight_area_to_sensor; the field and getter names differ from the SQL names, so trace
    * references by the SQL name.
    */
   private static final TableSchema solnoTixToLightTable;
   private static final TableSchema solnoTixToSensorTable;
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
    * The four backup-metadata schemas share one column layout and differ only in the key column
    * and the table it references.
    */
   private static final TableSchema iotBackupMetadataProjectTable;
   private static final TableSchema iotBackupMetadataGroupTable;
   private static final TableSchema iotBackupMetadataZoneTable;
   private static final TableSchema iotBackupMetadataSolnoTixTable;
   private static final TableSchema iotBackupIncompleteDeviceTable;
   private static final TableSchema projectLocalDataTable;
   /**
    * View schemas; their SQL reads the tables above by literal name, so each view can only be
    * queried once those tables exist under exactly those names.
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

   /**
    * Every getter returns the single shared instance built in the static initializer; no new
    * object is built per call.
    */
   public static final TableSchema getLightsTable() {
      return lightsTable;
   }

   public static final TableSchema getSwitchesTable() {
      return switchesTable;
   }

   public static final TableSchema getGatewaysTable() {
      return gatewaysTable;
   }

   public static final TableSchema getGroupsTable() {
      return groupsTable;
   }

   public static final TableSchema getZonesTable() {
      return zonesTable;
   }

   public static final TableSchema getDaylightAreasTable() {
      return daylightAreasTable;
   }

   public static final TableSchema getSolnoTixToLightTable() {
      return solnoTixToLightTable;
   }

   public static final TableSchema getSolnoTixToSensorTable() {
      return solnoTixToSensorTable;
   }

   public static final TableSchema getEnergyReportsTable() {
      return energyReportsTable;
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

   public static final TableSchema getProjectsTable() {
      return projectsTable;
   }

   public static final TableSchema getProjectToAccountTable() {
      return projectToAccountTable;
   }

   public static final TableSchema getAccountsTable() {
      return accountsTable;
   }

   public static final TableSchema getRawStateTable() {
      return rawStateTable;
   }

   public static final TableSchema getSwitchTypesTable() {
      return switchTypesTable;
   }

   public static final TableSchema getGatewayTypesTable() {
      return gatewayTypesTable;
   }

   public static final TableSchema getSensorTypesTable() {
      return sensorTypesTable;
   }

   public static final TableSchema getScenesTable() {
      return scenesTable;
   }

   public static final TableSchema getSceneByLightTable() {
      return sceneByLightTable;
   }

   public static final TableSchema getSensorsTable() {
      return sensorsTable;
   }

   public static final TableSchema getSensorToLightTable() {
      return sensorToLightTable;
   }

   public static final TableSchema getConfigurationPropertiesTable() {
      return configurationPropertiesTable;
   }

   public static final TableSchema getTemplatePropertiesTable() {
      return templatePropertiesTable;
   }

   public static final TableSchema getConfigurationsTable() {
      return configurationsTable;
   }

   public static final TableSchema getTemplatesTable() {
      return templatesTable;
   }

   public static final TableSchema getIotBackupMetadataProjectTable() {
      return iotBackupMetadataProjectTable;
   }

   public static final TableSchema getIotBackupMetadataGroupTable() {
      return iotBackupMetadataGroupTable;
   }

   public static final TableSchema getIotBackupMetadataZoneTable() {
      return iotBackupMetadataZoneTable;
   }

   public static final TableSchema getIotBackupMetadataSolnoTixTable() {
      return iotBackupMetadataSolnoTixTable;
   }

   public static final TableSchema getIotBackupIncompleteDeviceTable() {
      return iotBackupIncompleteDeviceTable;
   }

   public static final TableSchema getProjectLocalDataTable() {
      return projectLocalDataTable;
   }

   /**
    * View getters follow the same pattern; the returned ViewSchema carries the {{VIEW_NAME}}
    * placeholder in its SQL rather than the real view name.
    */
   public static final ViewSchema getSwitchesWithTypeView() {
      return switchesWithTypeView;
   }

   public static final ViewSchema getStateView() {
      return stateView;
   }

   public static final ViewSchema getProjectAttachedToAccountView() {
      return projectAttachedToAccountView;
   }

   public static final ViewSchema getGroupAttachedToAccountView() {
      return groupAttachedToAccountView;
   }

   public static final ViewSchema getZoneAttachedToAccountView() {
      return zoneAttachedToAccountView;
   }

   public static final ViewSchema getLightAttachedToAccountView() {
      return lightAttachedToAccountView;
   }

   public static final ViewSchema getSwitchAttachedToAccountView() {
      return switchAttachedToAccountView;
   }

   public static final ViewSchema getSolnoTixAttachedToAccountView() {
      return solnoTixAttachedToAccountView;
   }

   public static final ViewSchema getGatewaysWithTypeView() {
      return gatewaysWithTypeView;
   }

   public static final ViewSchema getSensorsWithTypeView() {
      return sensorsWithTypeView;
   }

   static {
      // Each light belongs to exactly one zone (zone_id NOT NULL) and optionally to one
      // configuration. Deleting a zone deletes its lights, while deleting a configuration only
      // sets configuration_id to NULL. The column list repeats the SQL column by column in the
      // same order, with the flag true exactly where the SQL leaves out NOT NULL: name is TEXT and
      // true, mac_address is TEXT NOT NULL and false. Edits to one must be mirrored in the other.
      // The unique index on mac_address rejects a second light with the same MAC; the other two
      // indexes serve lookups by foreign key.
      lightsTable = new TableSchema(
         "lights",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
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
            }
         )
      );
      // Switches hang off a zone and a switch_types row, and both foreign keys cascade on delete.
      // Removing a switch type therefore removes every switch of that type, then its scenes
      // through scenes.switch_id, then their scene_by_light rows. These cascade and SET NULL
      // actions take effect only while SQLite foreign-key enforcement is on for the connection.
      // The zgp_* columns are the same set the sensors table carries; only the last four are
      // nullable. No unique index exists, so two switch rows may share every zgp_* value.
      switchesTable = new TableSchema(
         "switches",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
               TuplesKt.to(
                  "index_switches_zone_id",
                  "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
               ),
               TuplesKt.to(
                  "index_switches_type_id",
                  "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
               )
            }
         )
      );
      // Gateways require a name, and the unique index on name applies across the whole table, not
      // per zone. A gateway named like an existing one in another zone is still rejected. Unlike
      // on lights, mac_address is nullable here. type_id points at gateway_types and cascades, so
      // deleting a type deletes its gateways. Unlike switches and sensors, there is no index on
      // type_id.
      gatewaysTable = new TableSchema(
         "gateways",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
               TuplesKt.to(
                  "index_gateways_name",
                  "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"
               ),
               TuplesKt.to(
                  "index_gateways_zone_id",
                  "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
               )
            }
         )
      );
      // Groups are the children of projects. Deleting a project deletes its groups and, through
      // zones.group_id, everything below them. The unique index on (name, project_id) rejects two
      // groups called Floor 1 in project 3 but allows the same name in project 4. Because name is
      // nullable and SQLite treats NULLs as distinct in unique indexes, any number of unnamed
      // groups can coexist in one project. last_applied_configuration becomes NULL when its
      // configuration is deleted. The network and radio columns are all NOT NULL, so a group
      // cannot be inserted without them.
      groupsTable = new TableSchema(
         "groups",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
         CollectionsKt.listOf(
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
               new ColumnDefinition("network_update_id", "TEXT", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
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
            }
         )
      );
      // Zones sit under groups, with two uniqueness rules scoped to the group: (name, group_id)
      // and (zcl_zone_id, group_id). For example, two zones in group 5 may not both use
      // zcl_zone_id 10, but a zone in group 6 may reuse 10. Several NULL names may again share a
      // group. Deleting a zone cascades to its lights, switches, gateways, sensors,
      // daylight_areas, energy_report_to_zone rows and iot_backup_metadata_zone row.
      zonesTable = new TableSchema(
         "zones",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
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
            }
         )
      );
      // Daylight areas use daylight_area_id rather than id as the primary key, and every table
      // pointing at them references that column name. Each area belongs to one zone and is deleted
      // with it. No index is declared, so lookups by zone_id scan the table, and area_address
      // carries no uniqueness rule.
      daylightAreasTable = new TableSchema(
         "daylight_areas",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("daylight_area_id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", true),
               new ColumnDefinition("area_address", "INTEGER", false),
               new ColumnDefinition("zone_id", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // Link table between daylight areas and lights; here id is a lights.id, not a row id. The
      // composite primary key blocks a repeated pair. The extra unique index on id alone limits
      // each light to at most one daylight area: after inserting (1, 7), inserting (2, 7) fails on
      // index_daylight_area_to_light_id. Deleting either the area or the light removes the link.
      solnoTixToLightTable = new TableSchema(
         "daylight_area_to_light",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_daylight_area_to_light_id",
               "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"
            )
         )
      );
      // Same shape for sensors: id is a sensors.id, and the unique index on it lets each sensor be
      // linked to at most one daylight area. Deleting either side removes the link.
      solnoTixToSensorTable = new TableSchema(
         "daylight_area_to_sensor",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_daylight_area_to_sensor_id",
               "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"
            )
         )
      );
      // Energy report headers carry only timestamps and audit columns. Per-device values live in
      // energy_report_measurements, and the scope comes from the two link tables that follow. No
      // foreign key leads out of this table, so when covered groups or zones are deleted, reports
      // stay and only the link rows go.
      energyReportsTable = new TableSchema(
         "energy_reports",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("timestamp", "INTEGER", false),
               new ColumnDefinition("referent_timestamp", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // One row per device reading in a report. The device is identified by plain text
      // (device_name, device_address, bridge_device_address) rather than by a foreign key, so
      // measurements survive deletion of the light they describe. They are deleted only with their
      // report, through energy_report_id, which is indexed for that lookup. Every current value
      // has a referent counterpart, and all are NOT NULL REAL.
      energyReportMeasurementsTable = new TableSchema(
         "energy_report_measurements",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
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
               new ColumnDefinition("energy_report_id", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_energy_report_measurements_energy_report_id",
               "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"
            )
         )
      );
      // Many-to-many link between reports and groups, keyed by the pair, so a report lists a given
      // group once. Deleting either side removes the link row. The only index is the primary key,
      // which leads with report_id, so lookups by group_id alone cannot use it.
      energyReportToGroupTable = new TableSchema(
         "energy_report_to_group",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("report_id", "INTEGER", false),
               new ColumnDefinition("group_id", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // Same link for zones, with the same key order and the same limit on lookups by zone_id
      // alone.
      energyReportToZoneTable = new TableSchema(
         "energy_report_to_zone",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("report_id", "INTEGER", false),
               new ColumnDefinition("zone_id", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // Projects are the root of the device hierarchy and have no foreign keys of their own. Both
      // site CA columns are NOT NULL BLOBs, so a project row cannot be inserted without that
      // material. Unlike templates and gateways, name has no unique index.
      projectsTable = new TableSchema(
         "projects",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("description", "TEXT", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true),
               new ColumnDefinition("site_ca_certificate", "BLOB", false),
               new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)
            }
         ),
         MapsKt.emptyMap()
      );
      // Joins projects and accounts and stores per-pair certificate material, one row per
      // (project, account). Deleting either side removes the row, and with it the project's entry
      // in project_attached_to_account.
      projectToAccountTable = new TableSchema(
         "project_to_account",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("project_id", "INTEGER", false),
               new ColumnDefinition("account_id", "INTEGER", false),
               new ColumnDefinition("operational_certificate", "BLOB", false),
               new ColumnDefinition("operational_encrypted_pk", "BLOB", false)
            }
         ),
         MapsKt.emptyMap()
      );
      // encryptedPassword is required, while the two token columns may be NULL. These three
      // columns are spelled in camelCase, unlike the rest of the schema, and the state view refers
      // to encryptedPassword with that spelling. Nothing makes name unique.
      accountsTable = new TableSchema(
         "accounts",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.emptyMap()
      );
      // raw_state points at a project and an account. Both columns are nullable and are set to
      // NULL, not deleted, when the referenced row goes away. The state and
      // project_attached_to_account views read this table, and since nothing limits it to one row,
      // those views return one result per raw_state row.
      rawStateTable = new TableSchema(
         "raw_state",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("project_id", "INTEGER", true),
               new ColumnDefinition("account_id", "INTEGER", true)
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
               TuplesKt.to(
                  "index_raw_state_project_id",
                  "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
               ),
               TuplesKt.to(
                  "index_raw_state_account_id",
                  "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"
               )
            }
         )
      );
      // Reference table for switch kinds, joined by switches_with_type. Deleting a row here
      // cascades to every switch of that type.
      switchTypesTable = new TableSchema(
         "switch_types",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.emptyMap()
      );
      // Unlike switch_types, brand and model are required here. Deleting a type cascades to its
      // gateways.
      gatewayTypesTable = new TableSchema(
         "gateway_types",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("brand", "TEXT", false),
               new ColumnDefinition("model", "TEXT", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // Unlike the other type tables, this one has no created_at, updated_at or updated_by
      // columns. sensors_with_type relies on that: it selects those names unqualified, and they
      // resolve to sensors only. Adding them here would make that view's columns ambiguous.
      sensorTypesTable = new TableSchema(
         "sensor_types",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("brand", "TEXT", false),
               new ColumnDefinition("model", "TEXT", false),
               new ColumnDefinition("sensor_type_identification", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // A scene is bound to one switch and a button_index. No unique index covers (switch_id,
      // button_index), so the schema allows several scenes on one button. light_level is required
      // and color_temperature_level may be NULL. Deleting the switch deletes its scenes, which
      // cascades into scene_by_light.
      scenesTable = new TableSchema(
         "scenes",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("switch_id", "INTEGER", false),
               new ColumnDefinition("button_index", "INTEGER", false),
               new ColumnDefinition("light_level", "INTEGER", false),
               new ColumnDefinition("color_temperature_level", "REAL", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_scenes_switch_id",
               "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
            )
         )
      );
      // Per-light settings within a scene. The unique index on (scene_id, light_id) allows one row
      // per light in each scene, so a second row for scene 4 and light 9 is rejected. Rows
      // disappear when either the scene or the light is deleted.
      sceneByLightTable = new TableSchema(
         "scene_by_light",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("scene_id", "INTEGER", false),
               new ColumnDefinition("light_id", "INTEGER", false),
               new ColumnDefinition("light_level", "INTEGER", false),
               new ColumnDefinition("color_temperature_level", "REAL", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
               TuplesKt.to(
                  "index_scene_by_light_scene_id_light_id",
                  "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"
               ),
               TuplesKt.to(
                  "index_scene_by_light_scene_id",
                  "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"
               )
            }
         )
      );
      // Sensors mirror switches column for column, including every zgp_* field, and differ only in
      // that type_id references sensor_types. Deleting the sensor type or the zone deletes the
      // sensor, which cascades to its sensor_to_light and daylight_area_to_sensor rows.
      sensorsTable = new TableSchema(
         "sensors",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.mapOf(
            new Pair[]{
               TuplesKt.to(
                  "index_sensors_zone_id",
                  "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
               ),
               TuplesKt.to(
                  "index_sensors_type_id",
                  "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
               )
            }
         )
      );
      // Plain many-to-many link: only the pair is unique. Unlike the daylight-area links, one
      // sensor may be tied to many lights and one light to many sensors. There is no index beyond
      // the primary key, which leads with sensor_id.
      sensorToLightTable = new TableSchema(
         "sensor_to_light",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)
            }
         ),
         MapsKt.emptyMap()
      );
      // Key/value rows owned by one configuration. key and value are TEXT and type is an INTEGER,
      // so each value is stored as text next to a separate type code. Nothing makes key unique
      // within a configuration. Deleting the configuration deletes its properties.
      configurationPropertiesTable = new TableSchema(
         "configuration_properties",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("value", "TEXT", false),
               new ColumnDefinition("key", "TEXT", false),
               new ColumnDefinition("type", "INTEGER", false),
               new ColumnDefinition("configuration_id", "INTEGER", false)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_configuration_properties_configuration_id",
               "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
            )
         )
      );
      // Same key/value layout, owned by templates through template_id; deleting a template deletes
      // its properties.
      templatePropertiesTable = new TableSchema(
         "template_properties",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("value", "TEXT", false),
               new ColumnDefinition("key", "TEXT", false),
               new ColumnDefinition("type", "INTEGER", false),
               new ColumnDefinition("template_id", "INTEGER", false)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_template_properties_template_id",
               "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
            )
         )
      );
      // A configuration may come from a template; deleting the template sets template_id to NULL
      // and keeps the configuration. Configurations are referenced by lights.configuration_id,
      // groups.last_applied_configuration and zones.last_applied_configuration. All three become
      // NULL when the configuration is deleted, while its configuration_properties rows are
      // deleted.
      configurationsTable = new TableSchema(
         "configurations",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("timestamp", "INTEGER", false),
               new ColumnDefinition("template_id", "INTEGER", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_configurations_template_id",
               "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
            )
         )
      );
      // Template names are unique across the whole table, so inserting a second template with an
      // existing name fails on index_templates_name.
      templatesTable = new TableSchema(
         "templates",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("description", "TEXT", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.mapOf(
            TuplesKt.to(
               "index_templates_name",
               "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"
            )
         )
      );
      // Backup metadata for a project. The primary key is project_id, so a project has at most one
      // metadata row. The column called id here is required TEXT and not a key, unlike the integer
      // ids elsewhere. The row is deleted with its project.
      iotBackupMetadataProjectTable = new TableSchema(
         "iot_backup_metadata_project",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.emptyMap()
      );
      // Same layout keyed by group_id, so each group has at most one row, deleted with the group.
      iotBackupMetadataGroupTable = new TableSchema(
         "iot_backup_metadata_group",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.emptyMap()
      );
      // Same layout keyed by zone_id, so each zone has at most one row, deleted with the zone.
      iotBackupMetadataZoneTable = new TableSchema(
         "iot_backup_metadata_zone",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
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
            }
         ),
         MapsKt.emptyMap()
      );
      // Same layout keyed by daylight_area_id, matching the primary key column name of
      // daylight_areas, and deleted with the daylight area.
      iotBackupMetadataSolnoTixTable = new TableSchema(
         "iot_backup_metadata_daylight_area",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("id", "TEXT", false),
               new ColumnDefinition("e_tag", "TEXT", false),
               new ColumnDefinition("location", "TEXT", true),
               new ColumnDefinition("synced_at", "INTEGER", false),
               new ColumnDefinition("synced_by", "TEXT", true),
               new ColumnDefinition("daylight_area_id", "INTEGER", false),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false),
               new ColumnDefinition("updated_by", "TEXT", true)
            }
         ),
         MapsKt.emptyMap()
      );
      // Devices recorded per project by name, addresses and parent_uuid. There is no link to
      // lights and no unique rule, so nothing stops the same addresses from appearing in several
      // rows. Rows are deleted with their project.
      iotBackupIncompleteDeviceTable = new TableSchema(
         "iot_backup_incomplete_device",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", false),
               new ColumnDefinition("zigbee_address", "TEXT", true),
               new ColumnDefinition("ble_address", "TEXT", false),
               new ColumnDefinition("parent_uuid", "TEXT", false),
               new ColumnDefinition("project_id", "INTEGER", false)
            }
         ),
         MapsKt.emptyMap()
      );
      // At most one row per project, since project_id is the primary key. It has created_at and
      // updated_at but no updated_by, unlike most tables, and is deleted with its project.
      projectLocalDataTable = new TableSchema(
         "project_local_data",
         "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
         CollectionsKt.listOf(
            new ColumnDefinition[]{
               new ColumnDefinition("project_id", "INTEGER", false),
               new ColumnDefinition("name", "TEXT", true),
               new ColumnDefinition("created_at", "INTEGER", false),
               new ColumnDefinition("updated_at", "INTEGER", false)
            }
         ),
         MapsKt.emptyMap()
      );
      // Flattens each switch with its type into one row. The inner JOIN drops switches whose
      // type_id matches no switch_types row. Columns present in both tables (id, created_at,
      // updated_at, updated_by) are qualified with switches., and the type's copies get a type_
      // prefix. Unqualified names such as zone_id resolve only because switch_types has no column
      // of that name. Unlike the table statements, this one has no IF NOT EXISTS, so it must run
      // only while the view is absent.
      switchesWithTypeView = new ViewSchema(
         "switches_with_type",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
      );
      // One row per raw_state row, with the referenced project and account spread into prefixed
      // columns. The LEFT JOINs keep the row when either id is NULL. For a raw_state row with
      // project_id NULL and account_id 5, every project_* column is NULL and the account_* columns
      // come from account 5. Of the account's stored secrets, only encryptedPassword is selected;
      // the token columns are not.
      stateView = new ViewSchema(
         "state",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
      );
      // Lists ids of projects linked, through project_to_account, to an account named in
      // raw_state. Example: raw_state account_id 5 with links (3, 5) and (4, 6) yields project 3
      // only. A NULL account_id matches nothing, which leaves the view empty. A project reachable
      // from two raw_state rows appears twice; the IN tests in the following views are unaffected
      // by that.
      projectAttachedToAccountView = new ViewSchema(
         "project_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
      );
      // Uses SQLite's IN table-name form, which compares against the single column of
      // project_attached_to_account. That view must therefore keep exactly one column. Continuing
      // the example, the groups of project 3 appear here as group_id.
      groupAttachedToAccountView = new ViewSchema(
         "group_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
      );
      // Next step of the chain: zones whose group is in group_attached_to_account, again through
      // the one-column IN form. The light, switch and daylight-area views below all filter on this
      // view, so querying any of them evaluates the chain back to raw_state.
      zoneAttachedToAccountView = new ViewSchema(
         "zone_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
      );
      // Lights in any reachable zone, with the result column renamed light_id.
      lightAttachedToAccountView = new ViewSchema(
         "light_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
      );
      // Switches in any reachable zone, output as switch_id.
      switchAttachedToAccountView = new ViewSchema(
         "switch_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
      );
      // Daylight areas in any reachable zone, keeping daylight_area_id as the output column name.
      solnoTixAttachedToAccountView = new ViewSchema(
         "daylight_area_attached_to_account",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
      );
      // Same flattening as switches_with_type, applied to gateways. gateways.name is qualified,
      // and the type's name comes out as type_name. mac_address, short_address, serial_number and
      // firmware_id resolve only to gateways. Gateways whose type row is missing are dropped by
      // the inner join.
      gatewaysWithTypeView = new ViewSchema(
         "gateways_with_type",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
      );
      // Sensor rows with their type. created_at, updated_at and updated_by are selected
      // unqualified and resolve to sensors because sensor_types lacks them. The type's id, name,
      // model and brand are renamed with a type_ prefix. type_sensor_type_identification may be
      // NULL, since that column is nullable in sensor_types.
      sensorsWithTypeView = new ViewSchema(
         "sensors_with_type",
         "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
      );
   }
}
