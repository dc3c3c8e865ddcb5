/*
 * Declares, as static constants built once when the class initializes, the SQL layout of a store
 * of accounts, projects, groups, zones, devices, scenes, configurations, energy reports and backup
 * metadata. Each table entry pairs a name with a CREATE TABLE statement, an ordered list of column
 * definitions (name, SQL type, and a flag that is true exactly where the statement omits NOT
 * NULL), and a map from index name to CREATE INDEX statement. Each view entry pairs a name with a
 * CREATE VIEW statement. Statements refer to their own table or view only through the
 * {{TABLE_NAME}} or {{VIEW_NAME}} token, while foreign keys and view bodies name other tables
 * literally. Callers read everything through static getters, and the views chain ownership from
 * the account in raw_state down to projects, groups, zones and then lights, switches and daylight
 * areas.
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
 * Abstract and holding only static members, so nothing constructs it. The static block at the end
 * assigns every field exactly once during class initialization, which the JVM runs once and under
 * a lock. Field declaration order differs from assignment order, which is harmless because no
 * initializer reads another field.
 */
public abstract class DatabaseSchema15 {

	private static final TableSchema scenes;
	private static final TableSchema sensorTypes;
	private static final TableSchema sensors;
	private static final TableSchema switchTypes;
	private static final TableSchema switches;
	private static final TableSchema templateProperties;
	private static final TableSchema templates;
	private static final TableSchema zones;
	/**
	 * The view stored here is named daylight_area_attached_to_account in its SQL, not by this
	 * field's name, so search by that SQL name when tracing where queries use it.
	 */
	private static final ViewSchema solnoTixAttachedToAccount;
	private static final ViewSchema gatewaysWithType;
	private static final ViewSchema groupAttachedToAccount;
	private static final ViewSchema lightAttachedToAccount;
	private static final ViewSchema projectAttachedToAccount;
	private static final ViewSchema sensorsWithType;
	/**
	 * The view named state: one row per raw_state row, with project and account columns joined in.
	 */
	private static final ViewSchema state;
	private static final ViewSchema switchAttachedToAccount;
	private static final ViewSchema switchesWithType;
	private static final ViewSchema zoneAttachedToAccount;
	private static final TableSchema accounts;
	private static final TableSchema configurationProperties;
	private static final TableSchema configurations;
	/**
	 * Holds the table named daylight_area_to_light; the next field holds daylight_area_to_sensor.
	 */
	private static final TableSchema solnoTixToLight;
	private static final TableSchema solnoTixToSensor;
	private static final TableSchema daylightAreas;
	private static final TableSchema energyReportMeasurements;
	private static final TableSchema energyReportToGroup;
	private static final TableSchema energyReportToZone;
	private static final TableSchema energyReports;
	private static final TableSchema gatewayTypes;
	private static final TableSchema gateways;
	private static final TableSchema groups;
	private static final TableSchema iotBackupIncompleteDevice;
	/**
	 * Holds the table named iot_backup_metadata_daylight_area.
	 */
	private static final TableSchema iotBackupMetadataSolnoTix;
	private static final TableSchema iotBackupMetadataGroup;
	private static final TableSchema iotBackupMetadataProject;
	private static final TableSchema iotBackupMetadataZone;
	private static final TableSchema lightToSensor;
	private static final TableSchema lightToSwitch;
	private static final TableSchema lights;
	private static final TableSchema projectLocalData;
	private static final TableSchema projectToAccount;
	private static final TableSchema projects;
	/**
	 * Holds raw_state, the table that project_attached_to_account and state read to decide which
	 * account and project are in effect.
	 */
	private static final TableSchema rawState;
	private static final TableSchema sceneByLight;

	/**
	 * Each getter returns the static field itself, not a copy, so every caller shares one instance
	 * per schema entry.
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
	 * Returns the view whose SQL name is daylight_area_attached_to_account.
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

	/**
	 * Returns the state view, whose rows come straight from raw_state rather than from the
	 * ownership chain of views.
	 */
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

	/**
	 * Returns the entry for the table named daylight_area_to_light.
	 */
	public static final TableSchema getSolnoTixToLight() {
		return solnoTixToLight;
	}

	/**
	 * Returns the entry for the table named daylight_area_to_sensor.
	 */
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

	/**
	 * Returns the entry for the table named iot_backup_metadata_daylight_area.
	 */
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
		// Each scene belongs to one switch and stores a required light_level and an optional
		// color_temperature_level for a button_index. Deleting the switch, or changing its id,
		// cascades here when the database enforces foreign keys, as every ON DELETE and ON UPDATE
		// rule in this class requires. scene_by_light rows cascade in turn from a scene. The only
		// index is on the foreign-key column switch_id.
		scenes = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "REAL", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(TuplesKt.to("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")));
		// Referenced by sensors.type_id and joined in sensors_with_type. Only
		// sensor_type_identification may be NULL. The table has no timestamp columns, which is why
		// sensors_with_type can name created_at, updated_at and updated_by without a table prefix.
		// Deleting a type cascades to every sensor of that type.
		sensorTypes = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)}), MapsKt.emptyMap());
		// Shares its whole column list, zgp_ fields included, with switches. Only the type_id
		// target (sensor_types here) and the index names differ. The two lists live in separate
		// strings and separate ColumnDefinition arrays, so keeping them alike means editing both.
		// Besides updated_by, only the four zgp_sink_ columns are nullable. Deleting the zone or
		// the type removes the sensor, and that cascades to light_to_sensor and
		// daylight_area_to_sensor.
		sensors = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("zgp_options", "INTEGER", false), new ColumnDefinition("zgp_source_id", "INTEGER", false), new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false), new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", false), new ColumnDefinition("zgp_gpdf_options", "INTEGER", false), new ColumnDefinition("zgp_ext_options", "INTEGER", false), new ColumnDefinition("zgp_key", "TEXT", false), new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false), new ColumnDefinition("zgp_app_info", "INTEGER", false), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false), new ColumnDefinition("zgp_model_id", "INTEGER", false), new ColumnDefinition("zgp_command_list_payload", "TEXT", false), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false), new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true), new ColumnDefinition("zgp_sink_alias", "INTEGER", true), new ColumnDefinition("zgp_sink_security_options", "INTEGER", true), new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")}));
		// scene_count is required, while brand, model, switch_identification and translation_table
		// may be NULL. switches_with_type exposes every one of these columns under a type_ prefix,
		// so a column renamed here must be renamed in that view's SQL as well.
		switchTypes = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Same layout as sensors, except that type_id references switch_types. Deleting a switch
		// cascades to its scenes, and from there to scene_by_light, and also to its
		// light_to_switch rows.
		switches = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("zgp_options", "INTEGER", false), new ColumnDefinition("zgp_source_id", "INTEGER", false), new ColumnDefinition("zgp_gpd_security_frm_counter", "INTEGER", false), new ColumnDefinition("zgp_gpd_cmd_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", false), new ColumnDefinition("zgp_gpdf_options", "INTEGER", false), new ColumnDefinition("zgp_ext_options", "INTEGER", false), new ColumnDefinition("zgp_key", "TEXT", false), new ColumnDefinition("zgp_gpd_outgoing_counter", "INTEGER", false), new ColumnDefinition("zgp_app_info", "INTEGER", false), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", false), new ColumnDefinition("zgp_model_id", "INTEGER", false), new ColumnDefinition("zgp_command_list_payload", "TEXT", false), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", false), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", false), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", false), new ColumnDefinition("zgp_sink_group_alias", "INTEGER", true), new ColumnDefinition("zgp_sink_alias", "INTEGER", true), new ColumnDefinition("zgp_sink_security_options", "INTEGER", true), new ColumnDefinition("zgp_sink_gpd_security_frame_count", "INTEGER", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")}));
		// Key/value rows owned by one template: value and key are text, type is an integer, and
		// all are required. No index makes key unique per template, so the same key can be stored
		// twice for one template. Rows go away with their template.
		templateProperties = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)}), MapsKt.mapOf(TuplesKt.to("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
		// name is unique across all templates through index_templates_name, so inserting a second
		// template with an existing name violates that index. Deleting a template cascades to its
		// properties but only sets configurations.template_id to NULL, so configurations outlive
		// their template.
		templates = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(TuplesKt.to("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")));
		// A zone belongs to one group, and within a group both name and zcl_zone_id must be
		// unique. name is nullable and NULLs never equal each other in a unique index, so (NULL,
		// group 2) can be inserted twice while ('Hall', 2) twice is rejected. Deleting the
		// referenced configuration sets last_applied_configuration to NULL instead of deleting the
		// zone.
		zones = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), TuplesKt.to("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), TuplesKt.to("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")}));
		// Lists the daylight areas whose zone_id appears in zone_attached_to_account. Writing IN
		// followed by a view name compares against that view's single column, so the inner view
		// must keep exactly one column. Unlike the table statements, the view statements lack IF
		// NOT EXISTS, so each one fails if a view of that name already exists. The embedded line
		// breaks only lay out the stored SQL.
		solnoTixAttachedToAccount = new ViewSchema("daylight_area_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
		// The inner JOIN leaves out any gateway whose type_id finds no row in gateway_types,
		// instead of returning it with NULL type columns. Both tables have id, name and the three
		// audit columns, so those columns are qualified. mac_address, short_address,
		// serial_number, firmware_id and zone_id exist only in gateways and can stay bare.
		gatewaysWithType = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
		// Second link of the ownership chain. It selects the ids of groups whose project_id is in
		// project_attached_to_account and renames them group_id, the single column that
		// zone_attached_to_account tests with IN.
		groupAttachedToAccount = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
		// Lights reachable from an account in raw_state, meaning those whose zone is in
		// zone_attached_to_account. Example: account 7 linked to project 3, which owns group 10,
		// which owns zone 40, puts every light with zone_id 40 in this view.
		lightAttachedToAccount = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
		// Root of the ownership chain. It joins project_to_account to raw_state on account_id, so
		// a project appears once for each raw_state row whose account is linked to it, and a row
		// with a NULL account_id matches nothing. Example: raw_state holds account 7 and the links
		// are (3,7), (4,7) and (5,8), giving projects 3 and 4. Repeated ids do no harm because the
		// views above use this one only through IN.
		projectAttachedToAccount = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
		// Flattens each sensor together with its type, using type_-prefixed names. created_at,
		// updated_at and updated_by are unqualified, which works only because sensor_types has no
		// columns with those names. Adding such columns to sensor_types would make this view's
		// references ambiguous. The inner JOIN drops sensors that have no matching type.
		sensorsWithType = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
		// The LEFT JOINs keep every raw_state row even when project_id or account_id is NULL, and
		// in that case the project_ or account_ columns come back NULL. raw_state's foreign keys
		// use ON DELETE SET NULL, so deleting a project or account leaves its row here with NULL
		// columns instead of removing it. The raw_state id and the account token blobs are not
		// exposed.
		state = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
		// Switch ids whose zone is in zone_attached_to_account. It follows the same pattern as the
		// light and daylight area views, and its single column is renamed switch_id.
		switchAttachedToAccount = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
		// Like sensors_with_type, but for switches. The switch timestamps are qualified because
		// switch_types has columns with the same names, and every type column, timestamps
		// included, is exposed as type_*. zone_id and the zgp_ columns exist only in switches, so
		// they stay bare.
		switchesWithType = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
		// Third link of the chain: zones whose group_id is in group_attached_to_account, exposed
		// as the single column zone_id. The light, switch and daylight area views test membership
		// in it with IN, so adding or renaming a column here breaks those three views.
		zoneAttachedToAccount = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
		// No index covers name, so nothing here rejects two accounts with the same name.
		// encryptedPassword is a required BLOB, while the access and refresh token blobs may be
		// NULL. These camelCase column names must be kept exactly as written, because the state
		// view selects accounts.encryptedPassword by that spelling.
		accounts = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Same value/key/type shape as template_properties, but each row is owned by a
		// configuration. Rows are removed when their configuration is deleted, and the only index
		// is on configuration_id.
		configurationProperties = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)}), MapsKt.mapOf(TuplesKt.to("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
		// timestamp is required and template_id is optional, and deleting the template sets
		// template_id to NULL. Deleting a configuration cascades to its properties. It also sets
		// last_applied_configuration in groups and zones, and configuration_id in lights, to NULL.
		configurations = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(TuplesKt.to("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
		// Links daylight areas to lights, and the column named id holds a lights.id. The primary
		// key is the (daylight_area_id, id) pair, but the unique index on id alone lets a light
		// belong to at most one daylight area. Example: inserting (1, 5) and then (2, 5) fails on
		// the second row.
		solnoTixToLight = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")));
		// Same shape, but for sensors: id references sensors.id. Through its unique index, each
		// sensor can belong to at most one daylight area, and deleting either side removes the
		// link.
		solnoTixToSensor = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), MapsKt.mapOf(TuplesKt.to("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")));
		// The key column is daylight_area_id rather than id, and that is the column the two link
		// tables and iot_backup_metadata_daylight_area reference. area_address is required and
		// name is optional. Each area belongs to one zone and is deleted with it, and no indexes
		// are declared for this table.
		daylightAreas = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("area_address", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Rows owned by one energy report. They hold current and referent energy and burning-hour
		// values as REAL, device_name, device_address and bridge_device_address as text, and both
		// a timestamp and a referent_timestamp. Every column except updated_by is required, and
		// rows are deleted with their report.
		energyReportMeasurements = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(TuplesKt.to("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")));
		// Many-to-many link between reports and groups, where the composite primary key rejects
		// linking the same pair twice. Deleting either the report or the group removes the link.
		// Unlike light_to_sensor and light_to_switch, this table carries audit timestamps, and it
		// declares no extra index.
		energyReportToGroup = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Same as energy_report_to_group, except that zone_id references zones, so deleting a zone
		// also drops its report links.
		energyReportToZone = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Parent of the measurement and link tables above. It holds only a timestamp, a
		// referent_timestamp and audit columns, so all of a report's contents live in those child
		// tables.
		energyReports = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// name, brand and model are all required here, while in switch_types brand and model may
		// be NULL. Deleting a gateway type cascades to every gateway of that type.
		gatewayTypes = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// name must be unique across all gateways, not only within one zone, because of
		// index_gateways_name. short_address and name are required, while mac_address,
		// serial_number and firmware_id may be NULL. Deleting the zone or the gateway type removes
		// the gateway.
		gateways = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), TuplesKt.to("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")}));
		// A group belongs to one project and carries required network settings: network_key and
		// network_update_id as text, plus pan id, channel, radio power, stack profile and node
		// type as integers. Names are unique per project, and NULL names are exempt as they are
		// for zones. Deleting the project removes its groups, then their zones and everything
		// under those zones, while deleting the last applied configuration only sets the link to
		// NULL.
		groups = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), TuplesKt.to("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), TuplesKt.to("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")}));
		// Rows per project with a required name, ble_address and parent_uuid and an optional
		// zigbee_address. They are deleted with their project. They have no foreign key to any
		// device table, so a row can exist without a matching light.
		iotBackupIncompleteDevice = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", false), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)}), MapsKt.emptyMap());
		// The primary key is the local daylight_area_id, so each area has at most one metadata
		// row. The text column id is separate from that key, and along with name and e_tag it is
		// required. The group, project and zone variants below repeat this layout and differ only
		// in their key column.
		iotBackupMetadataSolnoTix = new TableSchema("iot_backup_metadata_daylight_area", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// One metadata row per group, keyed by group_id and deleted with the group.
		iotBackupMetadataGroup = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Keyed by project_id, so deleting a project removes this row together with the rest of
		// that project's data.
		iotBackupMetadataProject = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Keyed by zone_id, with the same layout and delete behaviour as the other metadata
		// tables.
		iotBackupMetadataZone = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
		// Many-to-many link between lights and sensors. The composite key forbids duplicate pairs,
		// and each column has its own index for lookups from either side. Deleting a light or a
		// sensor removes its links.
		lightToSensor = new TableSchema("light_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("sensor_id", "INTEGER", false)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_light_to_sensor_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `{{TABLE_NAME}}` (`light_id`)"), TuplesKt.to("index_light_to_sensor_sensor_id", "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `{{TABLE_NAME}}` (`sensor_id`)")}));
		// Same pattern as light_to_sensor, except that switch_id references switches, so a deleted
		// switch drops its light links.
		lightToSwitch = new TableSchema("light_to_switch", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_light_to_switch_light_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `{{TABLE_NAME}}` (`light_id`)"), TuplesKt.to("index_light_to_switch_switch_id", "CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")}));
		// Required identity columns are mac_address, short_address, light_type, uuid, device_12NC,
		// device_tag and ble_mac_address, and the many state and capability columns after them are
		// optional, ending with the required commissioning_status_turned_on. An insert whose
		// mac_address is already present violates index_lights_mac_address. Deleting the zone
		// removes the light, while deleting the configuration only sets configuration_id to NULL.
		lights = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("operational_certificate", "BLOB", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("last_successful_network_refresh_at", "INTEGER", true), new ColumnDefinition("commissioning_status_turned_on", "INTEGER", false)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), TuplesKt.to("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), TuplesKt.to("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")}));
		// At most one row per project, since project_id is the whole primary key. name is
		// optional, and unlike most tables here there is no updated_by column.
		projectLocalData = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)}), MapsKt.emptyMap());
		// Links projects to accounts, and each link carries a required operational_certificate
		// blob and operational_encrypted_pk blob. The composite key allows one link per pair. This
		// table feeds project_attached_to_account, the root of the ownership chain.
		projectToAccount = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}), MapsKt.emptyMap());
		// Top of the ownership tree. Groups, incomplete-device rows, local data, backup metadata
		// and account links all cascade from it, while raw_state only has its project_id set to
		// NULL. site_ca_certificate and site_ca_encrypted_pk are required blobs, and the state
		// view exposes both.
		projects = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)}), MapsKt.emptyMap());
		// Each row pairs an optional project_id with an optional account_id, and both are set to
		// NULL rather than deleted when their target goes away. project_attached_to_account and
		// state both read this table, so an account id stored here decides what every
		// *_attached_to_account view returns. Each of the two columns has its own index.
		rawState = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), TuplesKt.to("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")}));
		// Stores a light's level within a scene: light_level is required and
		// color_temperature_level is optional. The unique (scene_id, light_id) index allows one
		// row per light per scene, so a changed level has to update the existing row rather than
		// insert a second one. Deleting the scene or the light removes the row.
		sceneByLight = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "REAL", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), TuplesKt.to("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")}));
	}

}
