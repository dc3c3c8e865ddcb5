/*
 * Holds a fixed catalogue of schema descriptions for a relational store. Each static field pairs a
 * table or view name with the CREATE statement that builds it. Each table schema also carries its
 * column list and a map from index name to CREATE INDEX statement. A statement names its own
 * target only through the {{TABLE_NAME}} or {{VIEW_NAME}} placeholder, while foreign keys and view
 * bodies name other tables and views literally, so each schema's first argument has to match those
 * literal references. The fields are built once when the class loads and are read through static
 * getters; the class is abstract and has no instance members.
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
 * Table and view schemas of the local database.
 */
public abstract class SchemaTables {
    /**
     * Account rows. Credentials and tokens sit in BLOB columns, and only encryptedPassword is NOT
     * NULL, so an account can exist before it has access or refresh tokens. In each
     * ColumnDefinition the third argument is true exactly where the CREATE statement leaves the
     * column nullable: display_name has no NOT NULL and gets true, while name is NOT NULL and gets
     * false. Keep the list and the statement in step when adding a column. There are no extra
     * indexes, hence the empty map. raw_state and project_to_account point at this table's id.
     */
    private static final TableSchema accounts = new TableSchema(
            "accounts",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "display_name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "encryptedPassword", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "encryptedAccessToken", "BLOB", true
                    ),
                    new ColumnDefinition(
                            "encryptedRefreshToken", "BLOB", true
                    ),
                    new ColumnDefinition(
                            "avatar_resource", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Each row points at an optional project and an optional account. Both foreign keys use ON
     * DELETE SET NULL, so deleting the project or the account keeps the row but clears that link.
     * The state view then shows NULL project or account columns for the row through its LEFT
     * JOINs. project_attached_to_account joins on this table's account_id, so the account
     * referenced here decides what every *_attached_to_account view returns. Both link columns
     * have their own index.
     */
    private static final TableSchema rawState = new TableSchema(
            "raw_state",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "project_id", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "account_id", "INTEGER", true
                    )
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

    /**
     * Catalogue of switch types. scene_count is required, while brand, model,
     * switch_identification and translation_table may be null. switches.type_id references this
     * table with ON DELETE CASCADE, so removing a type also removes every switch of that type when
     * foreign keys are enforced. Through the scenes cascade it also removes their scene and
     * scene_by_light rows. switches_with_type copies all ten columns of this table out under a
     * type_ prefix.
     */
    private static final TableSchema switchTypes = new TableSchema(
            "switch_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "scene_count", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "brand", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "model", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "switch_identification", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "translation_table", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Catalogue of gateway types with required name, brand and model. gateways.type_id references
     * it with ON DELETE CASCADE, so deleting a type deletes its gateways. gateways_with_type
     * republishes all seven columns with a type_ prefix. This table has no mac_address,
     * short_address, serial_number, firmware_id or zone_id, so that view can select those gateway
     * columns without a table qualifier.
     */
    private static final TableSchema gatewayTypes = new TableSchema(
            "gateway_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "brand", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "model", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Catalogue of sensor types. Unlike the other type tables it has no created_at, updated_at or
     * updated_by columns. sensors_with_type relies on that: it selects those three names from the
     * join without a prefix, and adding them here would make the view ambiguous. sensors.type_id
     * references this table with ON DELETE CASCADE.
     */
    private static final TableSchema sensorTypes = new TableSchema(
            "sensor_types",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "brand", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "model", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "sensor_type_identification", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Light devices, the widest table here. Each light must belong to a zone: zone_id is NOT NULL
     * and cascades on delete. Its configuration link is optional and is set to NULL when the
     * configuration is deleted. A unique index on mac_address makes a second light with the same
     * mac_address fail to insert. Example: deleting zone 7 removes every light with zone_id 7, and
     * through their own cascades the scene_by_light, sensor_to_light and daylight_area_to_light
     * rows of those lights.
     */
    private static final TableSchema lights = new TableSchema(
            "lights",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_assigned_to_endpoints` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "mac_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "short_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "light_type", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "configuration_id", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "fw_revision", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "cwp_version", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "uuid", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "device_12NC", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "device_tag", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "ble_mac_address", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "zigbee_install_code", "BLOB", true
                    ),
                    new ColumnDefinition(
                            "extended_mac_address", "BLOB", true
                    ),
                    new ColumnDefinition(
                            "proof_of_ownership", "BLOB", true
                    ),
                    new ColumnDefinition(
                            "brightness_level", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "task_level", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "is_turned_on", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "calibrated_point", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "energy_value", "REAL", true
                    ),
                    new ColumnDefinition(
                            "burning_hours", "REAL", true
                    ),
                    new ColumnDefinition(
                            "color_temperature_min", "REAL", true
                    ),
                    new ColumnDefinition(
                            "color_temperature_max", "REAL", true
                    ),
                    new ColumnDefinition(
                            "dimming_level_min", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "dimming_level_max", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "last_successful_network_refresh_at", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "operational_certificate", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "operational_encrypted_pk", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "commissioning_status_turned_on", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "commissioning_status_assigned_to_endpoints", "INTEGER", false
                    )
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

    /**
     * Each gateway is tied to a zone and a gateway type, and both foreign keys cascade on delete,
     * so removing either one removes the gateway. The unique index on name spans the whole table,
     * not one zone: two gateways with the same name in zones 1 and 2 still collide. mac_address is
     * nullable here, unlike in lights. Only name and zone_id are indexed.
     */
    private static final TableSchema gateways = new TableSchema(
            "gateways",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "mac_address", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "short_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "serial_number", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "firmware_id", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "type_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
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

    /**
     * Groups belong to a project: project_id is NOT NULL and cascades. A group may record the last
     * applied configuration, which SET NULL clears if that configuration is deleted. task_level,
     * the network_* columns, radio_tx_power, stack_profile and node_type are all NOT NULL, so
     * every insert must supply them. The unique index on (name, project_id) allows one name per
     * project. Because name is nullable and NULLs count as distinct in a unique index, any number
     * of unnamed groups can share a project. Deleting a group cascades to its zones and onward.
     */
    private static final TableSchema groups = new TableSchema(
            "groups",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "project_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "last_applied_configuration", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "is_auto_created", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "task_level", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "network_key", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "network_pan_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "radio_tx_power", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "network_channel", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "stack_profile", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "node_type", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "network_update_id", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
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

    /**
     * Root of the ownership tree. Deleting a project cascades to groups, project_to_account,
     * iot_backup_metadata_project, iot_backup_incomplete_device and project_local_data. raw_state
     * only has its project_id set to NULL. site_ca_certificate and site_ca_encrypted_pk are NOT
     * NULL, so a project row cannot be inserted without both BLOBs. The state view exposes all
     * eight columns of this table under a project_ prefix.
     */
    private static final TableSchema projects = new TableSchema(
            "projects",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "description", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "site_ca_certificate", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "site_ca_encrypted_pk", "BLOB", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Zones sit under a group: group_id is NOT NULL and cascades. Two unique indexes apply per
     * group, (name, group_id) and (zcl_zone_id, group_id). Example: zones "Hall" and "Office",
     * both with zcl_zone_id 1 in group 3, conflict on the second index, yet zcl_zone_id 1 in group
     * 4 is accepted. Unnamed zones can repeat within a group, but zcl_zone_id is NOT NULL and is
     * always checked. Lights, gateways, switches, sensors, daylight areas,
     * iot_backup_metadata_zone and energy_report_to_zone rows cascade from a zone.
     */
    private static final TableSchema zones = new TableSchema(
            "zones",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "zcl_zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "group_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "last_applied_configuration", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "task_level", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "is_auto_created", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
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

    /**
     * Switches belong to a zone and a switch type, and both links cascade on delete. Apart from
     * the three zgp_sink_* columns, every zgp_* column is NOT NULL, so an insert must supply them
     * all. The command and cluster list payloads are TEXT columns beside separate integer _length
     * columns. The schema does not tie a length to its payload, so writers have to keep the pair
     * consistent. Scenes cascade from a switch, so deleting one removes its scenes and their
     * scene_by_light rows.
     */
    private static final TableSchema switches = new TableSchema(
            "switches",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "type_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "zgp_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_source_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_security_frm_counter", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_cmd_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_device_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpdf_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_ext_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_key", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_outgoing_counter", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_app_info", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_manufacturer_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_model_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_command_list_payload", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_command_list_payload_length", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_cluster_list_payload", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_cluster_list_payload_length", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_sink_group_alias", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "zgp_sink_alias", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "zgp_sink_security_options", "INTEGER", true
                    )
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

    /**
     * Same column set as switches, but type_id points at sensor_types instead of switch_types.
     * sensors_with_type lists the zgp_* columns one by one, so a column added here only appears in
     * that view if it is added there as well. A sensor can link to lights through sensor_to_light
     * and to a daylight area through daylight_area_to_sensor. Both links are removed when the
     * sensor is deleted.
     */
    private static final TableSchema sensors = new TableSchema(
            "sensors",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "type_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "zgp_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_source_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_security_frm_counter", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_cmd_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_device_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpdf_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_ext_options", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_key", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_gpd_outgoing_counter", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_app_info", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_manufacturer_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_model_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_command_list_payload", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_command_list_payload_length", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_cluster_list_payload", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zgp_cluster_list_payload_length", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zgp_sink_group_alias", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "zgp_sink_alias", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "zgp_sink_security_options", "INTEGER", true
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_sensors_zone_id",
                            "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
                    ),
                    TuplesKt.to(
                            "index_sensors_type_id",
                            "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
                    )
            )
    );

    /**
     * Each scene row belongs to a switch through switch_id, which cascades on delete. It carries a
     * button_index, a required integer light_level and an optional REAL color_temperature_level.
     * Only switch_id is indexed, so lookups by button go through that index and then scan the
     * switch's scenes. Per-light values for a scene live in scene_by_light.
     */
    private static final TableSchema scenes = new TableSchema(
            "scenes",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "switch_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "button_index", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "light_level", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "color_temperature_level", "REAL", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_scenes_switch_id",
                            "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
                    )
            )
    );

    /**
     * Per-light values of a scene: each row pairs a scene with a light and stores that pair's
     * light_level and optional color temperature. The unique index on (scene_id, light_id) limits
     * each light to one row per scene, so inserting (scene 4, light 9) twice fails the second
     * time. Deleting either the scene or the light removes the row.
     */
    private static final TableSchema sceneByLight = new TableSchema(
            "scene_by_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "scene_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "light_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "light_level", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "color_temperature_level", "REAL", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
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

    /**
     * Named templates with an optional description. The unique index on name keeps template names
     * distinct across the whole table. template_properties rows cascade from a template, but
     * configurations only lose their template_id through SET NULL. A configuration therefore
     * survives deletion of the template it refers to.
     */
    private static final TableSchema templates = new TableSchema(
            "templates",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "description", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_templates_name",
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"
                    )
            )
    );

    /**
     * Key/value rows owned by a template. key and value are TEXT, and type is an INTEGER stored
     * beside them; the schema does not tie type to the content of value. Only template_id is
     * indexed, for lookups by owner, and rows are removed with their template.
     */
    private static final TableSchema templateProperties = new TableSchema(
            "template_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "value", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "key", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "type", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "template_id", "INTEGER", false
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_template_properties_template_id",
                            "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                    )
            )
    );

    /**
     * Configurations carry a required timestamp and an optional template_id, which is set to NULL
     * when the template is deleted. lights.configuration_id, groups.last_applied_configuration and
     * zones.last_applied_configuration all use ON DELETE SET NULL against this table. Removing a
     * configuration therefore never deletes a light, group or zone; only configuration_properties
     * cascade from it.
     */
    private static final TableSchema configurations = new TableSchema(
            "configurations",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "timestamp", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "template_id", "INTEGER", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_configurations_template_id",
                            "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
                    )
            )
    );

    /**
     * Same key, value and type layout as template_properties, but owned by a configuration. Rows
     * are deleted with their configuration and indexed by configuration_id.
     */
    private static final TableSchema configurationProperties = new TableSchema(
            "configuration_properties",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "value", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "key", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "type", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "configuration_id", "INTEGER", false
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_configuration_properties_configuration_id",
                            "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
                    )
            )
    );

    /**
     * Many-to-many link between projects and accounts. The composite primary key (project_id,
     * account_id) lets a given account link to a given project at most once. Each link carries its
     * own operational_certificate and operational_encrypted_pk BLOBs, both required. Deleting
     * either side removes the link. project_attached_to_account reads this table to find the
     * projects of the accounts named in raw_state.
     */
    private static final TableSchema projectToAccount = new TableSchema(
            "project_to_account",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "project_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "account_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "operational_certificate", "BLOB", false
                    ),
                    new ColumnDefinition(
                            "operational_encrypted_pk", "BLOB", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Backup metadata for one group. group_id is the primary key, so a group has at most one row.
     * The id and name columns here are required TEXT values stored alongside the key, not the key
     * itself. e_tag and synced_at are required, while location and synced_by are optional. The row
     * is deleted with its group.
     */
    private static final TableSchema iotBackupMetadataGroup = new TableSchema(
            "iot_backup_metadata_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "id", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "e_tag", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "location", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "synced_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "synced_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "group_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Same layout as the group backup metadata but keyed by zone_id, so each zone has at most one
     * row. The row is removed when the zone is deleted.
     */
    private static final TableSchema iotBackupMetadataZone = new TableSchema(
            "iot_backup_metadata_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "id", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "e_tag", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "location", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "synced_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "synced_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Same layout again, keyed by project_id: at most one row per project, removed with the
     * project.
     */
    private static final TableSchema iotBackupMetadataProject = new TableSchema(
            "iot_backup_metadata_project",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "id", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "e_tag", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "location", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "synced_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "synced_by", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "project_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Devices recorded per project with a required name, ble_address and parent_uuid and an
     * optional zigbee_address. Rows are keyed by their own autoincrement id with no other index,
     * so the schema alone does not reject a repeated ble_address. All rows of a project go when it
     * is deleted.
     */
    private static final TableSchema iotBackupIncompleteDevice = new TableSchema(
            "iot_backup_incomplete_device",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "zigbee_address", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "ble_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "parent_uuid", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "project_id", "INTEGER", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * At most one row per project, since project_id is the primary key. It holds an optional name
     * and the two timestamps, and unlike most tables here it has no updated_by column. The row is
     * deleted with the project.
     */
    private static final TableSchema projectLocalData = new TableSchema(
            "project_local_data",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "project_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Energy report headers with a timestamp and a referent_timestamp. A report is not tied to a
     * project directly. Its groups and zones come from energy_report_to_group and
     * energy_report_to_zone, and its rows from energy_report_measurements. Deleting a report
     * cascades to all three.
     */
    private static final TableSchema energyReports = new TableSchema(
            "energy_reports",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "timestamp", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "referent_timestamp", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Per-device measurement rows of a report. Device identity is copied in as text (device_name,
     * device_address, bridge_device_address) rather than held as a foreign key to lights, so
     * measurements stay after a light is deleted. Current and referent values for energy and
     * burning hours are required REALs. referent_timestamp is stored on each row as well as on the
     * report. Only energy_report_id is indexed.
     */
    private static final TableSchema energyReportMeasurements = new TableSchema(
            "energy_report_measurements",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "timestamp", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "current_energy_value", "REAL", false
                    ),
                    new ColumnDefinition(
                            "referent_energy_value", "REAL", false
                    ),
                    new ColumnDefinition(
                            "current_burning_hours_value", "REAL", false
                    ),
                    new ColumnDefinition(
                            "referent_burning_hours_value", "REAL", false
                    ),
                    new ColumnDefinition(
                            "device_name", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "device_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "bridge_device_address", "TEXT", false
                    ),
                    new ColumnDefinition(
                            "referent_timestamp", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "energy_report_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_energy_report_measurements_energy_report_id",
                            "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"
                    )
            )
    );

    /**
     * Links reports to groups. The composite primary key (report_id, group_id) keeps each pair
     * unique. Deleting the report or the group removes the link, and deleting only the group
     * leaves the report itself in place.
     */
    private static final TableSchema energyReportToGroup = new TableSchema(
            "energy_report_to_group",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "report_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "group_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Zone counterpart of energy_report_to_group, with the same composite key shape and cascade
     * rules applied to zones.
     */
    private static final TableSchema energyReportToZone = new TableSchema(
            "energy_report_to_zone",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "report_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "created_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_at", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "updated_by", "TEXT", true
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Many-to-many link between sensors and lights, keyed by (sensor_id, light_id) with no extra
     * columns or timestamps. Deleting either side removes the pair, and repeating a pair fails on
     * the primary key.
     */
    private static final TableSchema sensorToLight = new TableSchema(
            "sensor_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "sensor_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "light_id", "INTEGER", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Daylight areas use daylight_area_id rather than id as their primary key. That is why the two
     * link tables and daylight_area_attached_to_account name that column explicitly. Each area has
     * a required area_address and belongs to a zone, cascading on delete.
     */
    private static final TableSchema daylightAreas = new TableSchema(
            "daylight_areas",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "daylight_area_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "name", "TEXT", true
                    ),
                    new ColumnDefinition(
                            "area_address", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "zone_id", "INTEGER", false
                    )
            ),
            MapsKt.emptyMap()
    );

    /**
     * Holds the daylight_area_to_sensor table, whose primary key is (daylight_area_id, id) with id
     * referencing sensors. The extra unique index on id alone lets a sensor belong to at most one
     * daylight area. With (area 2, sensor 11) present, inserting (area 3, sensor 11) fails, while
     * area 2 may still hold many sensors. Both foreign keys cascade.
     */
    private static final TableSchema solnoTixToSensor = new TableSchema(
            "daylight_area_to_sensor",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "daylight_area_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_daylight_area_to_sensor_id",
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"
                    )
            )
    );

    /**
     * Holds daylight_area_to_light, the same shape as the sensor link but with id referencing
     * lights. Its unique index on id limits each light to one daylight area.
     */
    private static final TableSchema solnoTixToLight = new TableSchema(
            "daylight_area_to_light",
            "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(
                    new ColumnDefinition(
                            "daylight_area_id", "INTEGER", false
                    ),
                    new ColumnDefinition(
                            "id", "INTEGER", false
                    )
            ),
            MapsKt.mapOf(
                    TuplesKt.to(
                            "index_daylight_area_to_light_id",
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"
                    )
            )
    );

    /**
     * Returns the project_id of every project_to_account row whose account_id appears in
     * raw_state. Example: raw_state with account_id 5 and links (1,5), (2,5), (2,6) yields 1 and
     * 2. If every raw_state account_id is NULL, the inner join matches nothing, and this view and
     * every view built on it are empty. The view has a single column, which the `IN view` test in
     * group_attached_to_account requires.
     */
    private static final ViewSchema projectAttachedToAccount = new ViewSchema(
            "project_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );

    /**
     * Selects groups whose project_id is in project_attached_to_account, renaming id to group_id.
     * The result has the single column that zone_attached_to_account tests with IN. The body names
     * project_attached_to_account literally.
     */
    private static final ViewSchema groupAttachedToAccount = new ViewSchema(
            "group_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
    );

    /**
     * Next link of the chain: zones whose group_id is in group_attached_to_account. They come out
     * as a single zone_id column for the light, switch and daylight area views to test with IN.
     */
    private static final ViewSchema zoneAttachedToAccount = new ViewSchema(
            "zone_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
    );

    /**
     * Lights whose zone is in zone_attached_to_account, as light_id. Only the zone is checked, so
     * a light is included whenever its zone's group belongs to a project attached to a raw_state
     * account.
     */
    private static final ViewSchema lightAttachedToAccount = new ViewSchema(
            "light_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Switches whose zone is in zone_attached_to_account, as switch_id, built the same way as the
     * light view.
     */
    private static final ViewSchema switchAttachedToAccount = new ViewSchema(
            "switch_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Holds daylight_area_attached_to_account: daylight areas whose zone is in
     * zone_attached_to_account, returned under their own key column daylight_area_id.
     */
    private static final ViewSchema solnoTixAttachedToAccount = new ViewSchema(
            "daylight_area_attached_to_account",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Flattens each gateway with its type. It is an inner join, so a gateway whose type_id has no
     * gateway_types row is left out. Names present in both tables (id, name, the timestamps,
     * updated_by) are qualified. The type's copies get a type_ prefix, so the result has no
     * duplicate column names.
     */
    private static final ViewSchema gatewaysWithType = new ViewSchema(
            "gateways_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );

    /**
     * Same pattern for switches: each switches column is listed explicitly, then each switch_types
     * column under a type_ prefix. Nothing uses SELECT *, so a column added to either table does
     * not reach this view until it is listed here.
     */
    private static final ViewSchema switchesWithType = new ViewSchema(
            "switches_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
    );

    /**
     * Sensor counterpart of switches_with_type. created_at, updated_at and updated_by are taken
     * unqualified from sensors. The type_ columns cover id, name, model, brand and
     * sensor_type_identification, the only columns sensor_types has.
     */
    private static final ViewSchema sensorsWithType = new ViewSchema(
            "sensors_with_type",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );

    /**
     * Expands each raw_state row into its project's and account's columns. The LEFT JOINs keep the
     * row when a link is NULL or points at nothing and fill that side with NULLs. Example:
     * raw_state (project_id 3, account_id NULL) gives project 3's columns with every account_
     * column NULL. Of the account BLOBs only encryptedPassword is selected; the access and refresh
     * token columns are not.
     */
    private static final ViewSchema state = new ViewSchema(
            "state",
            "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );

    /**
     * Returns the shared sensors schema built at class load; every call yields the same instance.
     */
    public static final TableSchema getSensors() {
        return sensors;
    }

    /**
     * Returns the shared switch_types schema. That name is written literally in the switches
     * foreign key and the switches_with_type join.
     */
    public static final TableSchema getSwitchTypes() {
        return switchTypes;
    }

    /**
     * Returns the switches schema. scenes and switch_attached_to_account refer to this table by
     * its literal name.
     */
    public static final TableSchema getSwitches() {
        return switches;
    }

    /**
     * Returns the template key/value schema, whose only index is on template_id.
     */
    public static final TableSchema getTemplateProperties() {
        return templateProperties;
    }

    /**
     * Returns the templates schema. Its name appears literally in the foreign keys of
     * template_properties and configurations.
     */
    public static final TableSchema getTemplates() {
        return templates;
    }

    /**
     * Returns the zones schema, the table that lights, gateways, switches, sensors,
     * daylight_areas, iot_backup_metadata_zone and energy_report_to_zone point at.
     */
    public static final TableSchema getZones() {
        return zones;
    }

    /**
     * Returns the view schema named daylight_area_attached_to_account, which reads
     * zone_attached_to_account by name.
     */
    public static final ViewSchema getSolnoTixAttachedToAccount() {
        return solnoTixAttachedToAccount;
    }

    /**
     * Returns the gateway-with-type view, whose body names gateways and gateway_types literally.
     */
    public static final ViewSchema getGatewaysWithType() {
        return gatewaysWithType;
    }

    /**
     * Returns the group view, which sits between the project and zone views in the
     * attached-to-account chain.
     */
    public static final ViewSchema getGroupAttachedToAccount() {
        return groupAttachedToAccount;
    }

    /**
     * Returns the light view at the end of the attached chain; none of the other views here read
     * it.
     */
    public static final ViewSchema getLightAttachedToAccount() {
        return lightAttachedToAccount;
    }

    /**
     * Returns the root of the attached chain; the group, zone, light, switch and daylight area
     * views all depend on it directly or through one another.
     */
    public static final ViewSchema getProjectAttachedToAccount() {
        return projectAttachedToAccount;
    }

    /**
     * Returns the sensor-with-type view. It is an inner join, so sensors whose type row is missing
     * are not listed.
     */
    public static final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    /**
     * Returns the view over raw_state. Its body depends on projects and accounts keeping those
     * literal table names.
     */
    public static final ViewSchema getState() {
        return state;
    }

    /**
     * Returns the switch view of the attached chain, which reads zone_attached_to_account.
     */
    public static final ViewSchema getSwitchAttachedToAccount() {
        return switchAttachedToAccount;
    }

    /**
     * Returns the switch-with-type view, whose type columns carry a type_ prefix.
     */
    public static final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }

    /**
     * Returns the zone view, which the light, switch and daylight area views test against with IN.
     */
    public static final ViewSchema getZoneAttachedToAccount() {
        return zoneAttachedToAccount;
    }

    /**
     * Returns the accounts schema. Deleting an account sets raw_state links to NULL but deletes
     * its project_to_account rows.
     */
    public static final TableSchema getAccounts() {
        return accounts;
    }

    /**
     * Returns the configuration key/value schema, whose rows go with their configuration.
     */
    public static final TableSchema getConfigurationProperties() {
        return configurationProperties;
    }

    /**
     * Returns the configurations schema, the target of four foreign keys: from lights, groups,
     * zones and configuration_properties.
     */
    public static final TableSchema getConfigurations() {
        return configurations;
    }

    /**
     * Returns the schema for the table named daylight_area_to_light.
     */
    public static final TableSchema getSolnoTixToLight() {
        return solnoTixToLight;
    }

    /**
     * Returns the schema for the table named daylight_area_to_sensor.
     */
    public static final TableSchema getSolnoTixToSensor() {
        return solnoTixToSensor;
    }

    /**
     * Returns the daylight_areas schema; both daylight link tables reference its daylight_area_id.
     */
    public static final TableSchema getDaylightAreas() {
        return daylightAreas;
    }

    /**
     * Returns the measurement schema; its rows are removed with their report.
     */
    public static final TableSchema getEnergyReportMeasurements() {
        return energyReportMeasurements;
    }

    /**
     * Returns the report-to-group link schema, which carries no indexes beyond its primary key.
     */
    public static final TableSchema getEnergyReportToGroup() {
        return energyReportToGroup;
    }

    /**
     * Returns the report-to-zone link schema, which carries no indexes beyond its primary key.
     */
    public static final TableSchema getEnergyReportToZone() {
        return energyReportToZone;
    }

    /**
     * Returns the report header schema. Three tables reference it by the literal name
     * energy_reports.
     */
    public static final TableSchema getEnergyReports() {
        return energyReports;
    }

    /**
     * Returns the gateway_types schema that gateways and gateways_with_type depend on.
     */
    public static final TableSchema getGatewayTypes() {
        return gatewayTypes;
    }

    /**
     * Returns the gateways schema with its table-wide unique name index.
     */
    public static final TableSchema getGateways() {
        return gateways;
    }

    /**
     * Returns the groups schema. zones, iot_backup_metadata_group and energy_report_to_group
     * cascade from it.
     */
    public static final TableSchema getGroups() {
        return groups;
    }

    /**
     * Returns the per-project incomplete device schema, which has no extra indexes.
     */
    public static final TableSchema getIotBackupIncompleteDevice() {
        return iotBackupIncompleteDevice;
    }

    /**
     * Returns the group backup metadata schema, keyed by group_id.
     */
    public static final TableSchema getIotBackupMetadataGroup() {
        return iotBackupMetadataGroup;
    }

    /**
     * Returns the project backup metadata schema, keyed by project_id.
     */
    public static final TableSchema getIotBackupMetadataProject() {
        return iotBackupMetadataProject;
    }

    /**
     * Returns the zone backup metadata schema, keyed by zone_id.
     */
    public static final TableSchema getIotBackupMetadataZone() {
        return iotBackupMetadataZone;
    }

    /**
     * Returns the lights schema. scene_by_light, sensor_to_light and daylight_area_to_light
     * cascade from it.
     */
    public static final TableSchema getLights() {
        return lights;
    }

    /**
     * Returns the per-project local data schema, keyed by project_id.
     */
    public static final TableSchema getProjectLocalData() {
        return projectLocalData;
    }

    /**
     * Returns the project and account link schema with its composite primary key.
     */
    public static final TableSchema getProjectToAccount() {
        return projectToAccount;
    }

    /**
     * Returns the projects schema at the root of the cascade tree.
     */
    public static final TableSchema getProjects() {
        return projects;
    }

    /**
     * Returns the raw_state schema, whose account link drives the whole attached-to-account chain.
     */
    public static final TableSchema getRawState() {
        return rawState;
    }

    /**
     * Returns the scene-per-light schema with its unique (scene_id, light_id) index.
     */
    public static final TableSchema getSceneByLight() {
        return sceneByLight;
    }

    /**
     * Returns the scenes schema, which is indexed by switch_id only.
     */
    public static final TableSchema getScenes() {
        return scenes;
    }

    /**
     * Returns the sensor and light link schema, which has no separate indexes.
     */
    public static final TableSchema getSensorToLight() {
        return sensorToLight;
    }

    /**
     * Returns the sensor_types schema, which lacks the audit columns that the other type tables
     * have.
     */
    public static final TableSchema getSensorTypes() {
        return sensorTypes;
    }
}
