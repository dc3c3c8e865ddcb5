/*
 * Declares the relational schema for a local SQLite store as static constants: one TableSchema per
 * table and one ViewSchema per view, each holding its name and its CREATE statement with a
 * `{{TABLE_NAME}}` or `{{VIEW_NAME}}` placeholder. Each TableSchema also carries a
 * ColumnDefinition list (name, SQL type, nullable flag) and a map from index name to CREATE INDEX
 * text. Projects own groups, groups own zones, and zones own lights, switches, sensors and
 * gateways. Foreign keys make deletes cascade down that chain. The account views feed into one
 * another, from raw_state down to device ids. Static getters return the shared instances.
 */
package app.database;

import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Is abstract with only static members, so it acts as a holder of schema constants rather than
 * something to instantiate. All fields are initialised in textual order when the class loads. None
 * of the initializers reads another field, so that order does not matter here.
 */
public abstract class HomeDatabaseTables {
    /**
     * Has no index map, so only the primary key indexes accounts. The ColumnDefinition list
     * follows the DDL column by column, and the flag is true exactly where the DDL omits NOT NULL
     * (display_name, the two token blobs, avatar_resource, updated_by). A column added to the DDL
     * needs a matching entry here, or the two descriptions of the table drift apart.
     */
    private static final TableSchema accountsTable = new TableSchema("accounts", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("display_name", "TEXT", true), new ColumnDefinition("encryptedPassword", "BLOB", false), new ColumnDefinition("encryptedAccessToken", "BLOB", true), new ColumnDefinition("encryptedRefreshToken", "BLOB", true), new ColumnDefinition("avatar_resource", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Despite its name, this view yields daylight_areas.daylight_area_id values, not zone ids. It
     * keeps every daylight area whose zone_id appears in zone_attached_to_account. It relies on
     * SQLite's `expr IN view-name` form, which needs the referenced view to expose exactly one
     * column.
     */
    private static final ViewSchema daylightZoneAttachedToAccountView = new ViewSchema("daylight_zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * template_id is nullable and uses ON DELETE SET NULL, so deleting a template keeps its
     * configurations but detaches them. ON UPDATE CASCADE follows a changed template id. The index
     * on template_id serves that foreign-key lookup and joins from templates.
     */
    private static final TableSchema configurationsTable = new TableSchema("configurations", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_configurations_template_id", "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * Holds key/value rows for one configuration, with `type` stored as an INTEGER code next to
     * the TEXT value. ON DELETE CASCADE removes all properties when their configuration is
     * deleted. No uniqueness is declared on (configuration_id, key), so the same key can appear
     * twice for one configuration.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema("configuration_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", false)}), MapsKt.mapOf(PairsKt.pair("index_configuration_properties_configuration_id", "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * Mirrors configuration_properties column for column, but hangs off templates. Deleting a
     * template cascades to its properties, while its configurations only get template_id set to
     * NULL.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema("template_properties", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("value", "TEXT", false), new ColumnDefinition("key", "TEXT", false), new ColumnDefinition("type", "INTEGER", false), new ColumnDefinition("template_id", "INTEGER", false)}), MapsKt.mapOf(PairsKt.pair("index_template_properties_template_id", "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)")));
    /**
     * index_templates_name is UNIQUE, so inserting a second template with an existing name fails
     * with a constraint error. The placeholder in the index DDL means the index targets whatever
     * name replaces `{{TABLE_NAME}}`.
     */
    private static final TableSchema templatesTable = new TableSchema("templates", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_templates_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)")));
    /**
     * Joins each switch to its switch_types row with an inner JOIN, so a switch whose type_id
     * matches no type is left out. Type columns get a `type_` prefix. created_at, updated_at and
     * updated_by are qualified with `switches.` because switch_types has columns with the same
     * names and bare references would be ambiguous. zgp_* and zone_id exist only in switches, so
     * they can stay bare.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema("switches_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_group_id,\n        zgp_device_id,\n        zgp_key,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
    /**
     * The primary key is project_id, not the TEXT `id` column, so there is at most one metadata
     * row per local project. Inserting again for the same project conflicts. The row is removed
     * when its project is deleted. `id` and `e_tag` are plain TEXT columns with no uniqueness
     * constraint.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema("iot_backup_metadata_project", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Same layout as the project metadata table, keyed by group_id, which references groups. Each
     * group has at most one row, and deleting the group removes it.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema("iot_backup_metadata_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Same layout again, keyed by zone_id, which references zones. Each zone has at most one row.
     * Deleting a zone, or a group or project above it through the cascade chain, removes the row.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema("iot_backup_metadata_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("id", "TEXT", false), new ColumnDefinition("e_tag", "TEXT", false), new ColumnDefinition("location", "TEXT", true), new ColumnDefinition("synced_at", "INTEGER", false), new ColumnDefinition("synced_by", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Left-joins raw_state to projects and accounts, so every raw_state row appears even when
     * project_id or account_id is NULL (for example after ON DELETE SET NULL); the missing side's
     * columns then read as NULL. The aliases add project_ and account_ prefixes. Of the account
     * blobs, only encryptedPassword is exposed; the access and refresh token columns are not
     * selected.
     */
    private static final ViewSchema stateView = new ViewSchema("state", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.name AS account_name,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
    /**
     * Inner-joins project_to_account with raw_state on account_id. The result is the ids of
     * projects linked to any account that a raw_state row points at. If raw_state holds no
     * account, the view is empty, and every view built on it is empty too. Two raw_state rows
     * naming the same account yield duplicate project ids.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema("project_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
    /**
     * Second link in the account chain: it keeps groups whose project_id is IN
     * project_attached_to_account. It exposes a single column, group_id, so
     * zone_attached_to_account can use it with the bare `IN view` form.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema("group_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
    /**
     * Third link: zones whose group_id is in group_attached_to_account, exposed as the single
     * column zone_id. The light, switch and daylight views all filter through this view.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema("zone_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
    /**
     * Yields ids of lights in zones reachable from the current account through raw_state,
     * project_to_account, groups and zones. Renaming or adding columns in upstream views breaks
     * the `IN view` form, which needs exactly one column.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema("light_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
    /**
     * Same filter as the light view, applied to switches and exposed as switch_id.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema("switch_attached_to_account", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");

    /**
     * The field name stands as declared, but the table it describes is daylight_area_to_light. The
     * composite primary key stops a duplicate (area, light) pair. The UNIQUE index on `id` alone
     * goes further: each light can belong to at most one daylight area. For example, with (1, 7)
     * stored, inserting (2, 7) fails even though the pair is new. Both sides cascade on delete.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema("daylight_area_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), MapsKt.mapOf(PairsKt.pair("index_daylight_area_to_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * Inner-joins gateways to gateway_types, so a gateway whose type_id matches nothing is
     * dropped. gateways.name is qualified because gateway_types also has `name`. mac_address,
     * short_address, serial_number, firmware_id and zone_id are unique to gateways and stay bare.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema("gateways_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
    /**
     * Unlike the switch and gateway views, created_at, updated_at and updated_by are unqualified.
     * That works only because sensor_types has no columns with those names. Adding such a column
     * to sensor_types would make this view's SELECT ambiguous. Type columns are prefixed with
     * `type_`.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema("sensors_with_type", "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_group_id,\n            zgp_device_id,\n            zgp_key,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
    /**
     * Rows carry optional zigbee_address and ble_address and a required parent_uuid. They are
     * deleted with their project. Only the autoincrement id is unique, so the same device data can
     * be stored more than once for a project.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema("iot_backup_incomplete_device", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("zigbee_address", "TEXT", true), new ColumnDefinition("ble_address", "TEXT", true), new ColumnDefinition("parent_uuid", "TEXT", false), new ColumnDefinition("project_id", "INTEGER", false)}), MapsKt.emptyMap());
    /**
     * Keyed by project_id, so each project has at most one row, and the row cascades away with the
     * project. There is no updated_by column, unlike most tables here. name is nullable.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema("project_local_data", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false)}), MapsKt.emptyMap());

    /**
     * Describes daylight_area_to_sensor; the field name stands as declared. Like the light link
     * table, the UNIQUE index on `id` lets a sensor sit in at most one daylight area, on top of
     * the composite primary key.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema("daylight_area_to_sensor", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("id", "INTEGER", false)}), MapsKt.mapOf(PairsKt.pair("index_daylight_area_to_sensor_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)")));
    /**
     * Both references are nullable with ON DELETE SET NULL, so deleting a project or account keeps
     * the raw_state row but clears that link. That in turn empties the account views that join
     * through account_id. The two plain indexes speed lookups by either foreign key.
     */
    private static final TableSchema rawStateTable = new TableSchema("raw_state", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("project_id", "INTEGER", true), new ColumnDefinition("account_id", "INTEGER", true)}), MapsKt.mapOf(PairsKt.pair("index_raw_state_project_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"), PairsKt.pair("index_raw_state_account_id", "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)")));
    /**
     * Each scene belongs to one switch at a given button_index. No uniqueness is declared on
     * (switch_id, button_index), so two scenes can share a button. Deleting the switch deletes its
     * scenes, which in turn deletes their scene_by_light rows.
     */
    private static final TableSchema scenesTable = new TableSchema("scenes", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("switch_id", "INTEGER", false), new ColumnDefinition("button_index", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_scenes_switch_id", "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)")));
    /**
     * A switch requires both a zone and a switch type. Deleting either the zone or the type
     * cascades to the switch, and so to its scenes. zgp_group_id is required, while zgp_device_id
     * and zgp_key may be NULL.
     */
    private static final TableSchema switchesTable = new TableSchema("switches", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_switches_zone_id", "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pair("index_switches_type_id", "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * Deleting a switch type cascades to every switch that references it. scene_count is required,
     * and the brand, model and identification fields are optional TEXT.
     */
    private static final TableSchema switchTypesTable = new TableSchema("switch_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("scene_count", "INTEGER", false), new ColumnDefinition("brand", "TEXT", true), new ColumnDefinition("model", "TEXT", true), new ColumnDefinition("switch_identification", "TEXT", true), new ColumnDefinition("translation_table", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Unlike switch_types, brand and model are NOT NULL here. Deleting a gateway type cascades to
     * its gateways.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema("gateway_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Has no created_at, updated_at or updated_by columns. sensors_with_type depends on that
     * absence to leave those column names unqualified.
     */
    private static final TableSchema sensorTypesTable = new TableSchema("sensor_types", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("brand", "TEXT", false), new ColumnDefinition("model", "TEXT", false), new ColumnDefinition("sensor_type_identification", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Unique indexes enforce per-group uniqueness of name and of zcl_zone_id. Because name is
     * nullable and SQLite treats NULLs as distinct in unique indexes, a group can hold many
     * unnamed zones. By contrast, zcl_zone_id is NOT NULL, so (zcl_zone_id 3, group 5) can exist
     * only once. Deleting a group cascades to its zones, and deleting a configuration only nulls
     * last_applied_configuration.
     */
    private static final TableSchema zonesTable = new TableSchema("zones", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zcl_zone_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_zones_name_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"), PairsKt.pair("index_zones_zcl_zone_id_group_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"), PairsKt.pair("index_zones_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.pair("index_zones_group_id", "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)")));
    /**
     * A report is linked to zones and groups through the energy_report_to_* tables and owns its
     * measurement rows. Deleting a report cascades to all of them.
     */
    private static final TableSchema energyReportsTable = new TableSchema("energy_reports", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * The group's network parameters (key, PAN id, channel, TX power, stack profile, node type,
     * update id) are all required. The unique (name, project_id) index works like the zone one:
     * named groups are unique per project, but several NULL-named groups may coexist. Deleting a
     * project cascades to its groups, and through them to zones and devices.
     */
    private static final TableSchema groupsTable = new TableSchema("groups", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("last_applied_configuration", "INTEGER", true), new ColumnDefinition("is_auto_created", "INTEGER", false), new ColumnDefinition("task_level", "INTEGER", false), new ColumnDefinition("network_key", "TEXT", false), new ColumnDefinition("network_pan_id", "INTEGER", false), new ColumnDefinition("radio_tx_power", "INTEGER", false), new ColumnDefinition("network_channel", "INTEGER", false), new ColumnDefinition("stack_profile", "INTEGER", false), new ColumnDefinition("node_type", "INTEGER", false), new ColumnDefinition("network_update_id", "TEXT", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_groups_name_project_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"), PairsKt.pair("index_groups_last_applied_configuration", "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"), PairsKt.pair("index_groups_project_id", "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)")));
    /**
     * index_gateways_name is UNIQUE over the whole table, not per zone, so two gateways in
     * different zones or projects still cannot share a name. short_address is required, while
     * mac_address may be NULL.
     */
    private static final TableSchema gatewaysTable = new TableSchema("gateways", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("serial_number", "TEXT", true), new ColumnDefinition("firmware_id", "TEXT", true), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_gateways_name", "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"), PairsKt.pair("index_gateways_zone_id", "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)")));
    /**
     * The composite primary key allows each (report, zone) pair once. The pair is removed when
     * either the report or the zone is deleted.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema("energy_report_to_zone", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * mac_address is unique across all lights. ble_mac_address, operational_certificate and
     * operational_encrypted_pk are required BLOBs, so an insert without them fails. The measured
     * and limit columns (brightness, energy, burning hours, colour temperature and dimming
     * min/max) are all nullable. Deleting a zone cascades to its lights, and deleting a
     * configuration only clears configuration_id.
     */
    private static final TableSchema lightsTable = new TableSchema("lights", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `cwp_version` TEXT, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `zigbee_install_code` BLOB, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("mac_address", "TEXT", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("short_address", "TEXT", false), new ColumnDefinition("light_type", "TEXT", false), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("configuration_id", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("fw_revision", "TEXT", true), new ColumnDefinition("cwp_version", "TEXT", true), new ColumnDefinition("uuid", "TEXT", false), new ColumnDefinition("device_12NC", "TEXT", false), new ColumnDefinition("device_tag", "TEXT", false), new ColumnDefinition("ble_mac_address", "BLOB", false), new ColumnDefinition("zigbee_install_code", "BLOB", true), new ColumnDefinition("extended_mac_address", "BLOB", true), new ColumnDefinition("proof_of_ownership", "BLOB", true), new ColumnDefinition("brightness_level", "INTEGER", true), new ColumnDefinition("task_level", "INTEGER", true), new ColumnDefinition("is_turned_on", "INTEGER", true), new ColumnDefinition("calibrated_point", "INTEGER", true), new ColumnDefinition("energy_value", "REAL", true), new ColumnDefinition("burning_hours", "REAL", true), new ColumnDefinition("color_temperature_min", "REAL", true), new ColumnDefinition("color_temperature_max", "REAL", true), new ColumnDefinition("dimming_level_min", "INTEGER", true), new ColumnDefinition("dimming_level_max", "INTEGER", true), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}), MapsKt.mapOf(PairsKt.pair("index_lights_mac_address", "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"), PairsKt.pair("index_lights_zone_id", "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pair("index_lights_configuration_id", "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)")));
    /**
     * site_ca_certificate and site_ca_encrypted_pk are NOT NULL BLOBs, so a project cannot be
     * inserted without them. AUTOINCREMENT keeps SQLite from reusing the id of a deleted project
     * for a new one.
     */
    private static final TableSchema projectsTable = new TableSchema("projects", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("name", "TEXT", false), new ColumnDefinition("description", "TEXT", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true), new ColumnDefinition("site_ca_certificate", "BLOB", false), new ColumnDefinition("site_ca_encrypted_pk", "BLOB", false)}), MapsKt.emptyMap());
    /**
     * The primary key column is daylight_area_id rather than `id`. Both link tables reference that
     * name, so renaming it means changing their foreign keys as well. zone_id is required and name
     * is optional.
     */
    private static final TableSchema daylightAreasTable = new TableSchema("daylight_areas", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zone_id` INTEGER NOT NULL)",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("daylight_area_id", "INTEGER", false), new ColumnDefinition("name", "TEXT", true), new ColumnDefinition("zone_id", "INTEGER", false)}), MapsKt.emptyMap());
    /**
     * Same shape as energy_report_to_zone, linking reports to groups. Each (report, group) pair
     * appears at most once.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema("energy_report_to_group", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("report_id", "INTEGER", false), new ColumnDefinition("group_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.emptyMap());
    /**
     * Extends the switch layout with optional zgp manufacturer, model, and command/cluster list
     * payloads, each payload paired with a length column. Deleting the zone or the sensor type
     * cascades to the sensor, and then to its sensor_to_light and daylight_area_to_sensor rows.
     */
    private static final TableSchema sensorsTable = new TableSchema("sensors", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zgp_group_id` INTEGER NOT NULL, `zgp_device_id` INTEGER, `zgp_key` TEXT, `zgp_manufacturer_id` INTEGER, `zgp_model_id` INTEGER, `zgp_command_list_payload` TEXT, `zgp_command_list_payload_length` INTEGER, `zgp_cluster_list_payload` TEXT, `zgp_cluster_list_payload_length` INTEGER, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("zgp_group_id", "INTEGER", false), new ColumnDefinition("zgp_device_id", "INTEGER", true), new ColumnDefinition("zgp_key", "TEXT", true), new ColumnDefinition("zgp_manufacturer_id", "INTEGER", true), new ColumnDefinition("zgp_model_id", "INTEGER", true), new ColumnDefinition("zgp_command_list_payload", "TEXT", true), new ColumnDefinition("zgp_command_list_payload_length", "INTEGER", true), new ColumnDefinition("zgp_cluster_list_payload", "TEXT", true), new ColumnDefinition("zgp_cluster_list_payload_length", "INTEGER", true), new ColumnDefinition("zone_id", "INTEGER", false), new ColumnDefinition("type_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_sensors_zone_id", "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"), PairsKt.pair("index_sensors_type_id", "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)")));
    /**
     * Each measurement stores a device's current and referent energy and burning-hours values,
     * plus its device and bridge addresses as TEXT. It belongs to one report through
     * energy_report_id, which is indexed and cascades on delete.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema("energy_report_measurements", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("timestamp", "INTEGER", false), new ColumnDefinition("current_energy_value", "REAL", false), new ColumnDefinition("referent_energy_value", "REAL", false), new ColumnDefinition("current_burning_hours_value", "REAL", false), new ColumnDefinition("referent_burning_hours_value", "REAL", false), new ColumnDefinition("device_name", "TEXT", false), new ColumnDefinition("device_address", "TEXT", false), new ColumnDefinition("bridge_device_address", "TEXT", false), new ColumnDefinition("referent_timestamp", "INTEGER", false), new ColumnDefinition("energy_report_id", "INTEGER", false), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_energy_report_measurements_energy_report_id", "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)")));
    /**
     * The UNIQUE (scene_id, light_id) index allows one level per light per scene. The separate
     * scene_id index sits alongside it. Deleting either the scene or the light removes the row.
     */
    private static final TableSchema sceneByLightTable = new TableSchema("scene_by_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("id", "INTEGER", false), new ColumnDefinition("scene_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false), new ColumnDefinition("light_level", "INTEGER", false), new ColumnDefinition("color_temperature_level", "INTEGER", true), new ColumnDefinition("created_at", "INTEGER", false), new ColumnDefinition("updated_at", "INTEGER", false), new ColumnDefinition("updated_by", "TEXT", true)}), MapsKt.mapOf(PairsKt.pair("index_scene_by_light_scene_id_light_id", "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"), PairsKt.pair("index_scene_by_light_scene_id", "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)")));
    /**
     * The composite primary key lets each sensor–light pair appear once. Unlike the daylight link
     * tables, there is no unique index on light_id, so a light can be bound to many sensors.
     */
    private static final TableSchema sensorToLightTable = new TableSchema("sensor_to_light", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`sensor_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, PRIMARY KEY(`sensor_id`, `light_id`), FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("sensor_id", "INTEGER", false), new ColumnDefinition("light_id", "INTEGER", false)}), MapsKt.emptyMap());

    /**
     * Each getter returns the same static instance on every call, so all callers share one schema
     * object per table or view.
     */
    @NotNull
    public static final TableSchema getSensors() {
        return sensorsTable;
    }

    @NotNull
    public static final TableSchema getSwitchTypes() {
        return switchTypesTable;
    }

    @NotNull
    public static final TableSchema getSwitches() {
        return switchesTable;
    }

    @NotNull
    public static final TableSchema getTemplateProperties() {
        return templatePropertiesTable;
    }

    @NotNull
    public static final TableSchema getTemplates() {
        return templatesTable;
    }

    @NotNull
    public static final TableSchema getZones() {
        return zonesTable;
    }

    /**
     * Returns the view that yields daylight area ids, not zone ids.
     */
    @NotNull
    public static final ViewSchema getDaylightZoneAttachedToAccount() {
        return daylightZoneAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getGatewaysWithType() {
        return gatewaysWithTypeView;
    }

    @NotNull
    public static final ViewSchema getGroupAttachedToAccount() {
        return groupAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getLightAttachedToAccount() {
        return lightAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getProjectAttachedToAccount() {
        return projectAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getSensorsWithType() {
        return sensorsWithTypeView;
    }

    /**
     * Returns the raw_state view with left joins, whose project_ and account_ columns can all be
     * NULL for a row.
     */
    @NotNull
    public static final ViewSchema getState() {
        return stateView;
    }

    @NotNull
    public static final ViewSchema getSwitchAttachedToAccount() {
        return switchAttachedToAccountView;
    }

    @NotNull
    public static final ViewSchema getSwitchesWithType() {
        return switchesWithTypeView;
    }

    @NotNull
    public static final ViewSchema getZoneAttachedToAccount() {
        return zoneAttachedToAccountView;
    }

    @NotNull
    public static final TableSchema getAccounts() {
        return accountsTable;
    }

    @NotNull
    public static final TableSchema getConfigurationProperties() {
        return configurationPropertiesTable;
    }

    @NotNull
    public static final TableSchema getConfigurations() {
        return configurationsTable;
    }

    /**
     * Returns the schema of the daylight_area_to_light table.
     */
    @NotNull
    public static final TableSchema getSolnoTixToLight() {
        return solnoTixToLightTable;
    }

    /**
     * Returns the schema of the daylight_area_to_sensor table.
     */
    @NotNull
    public static final TableSchema getSolnoTixToSensor() {
        return solnoTixToSensorTable;
    }

    @NotNull
    public static final TableSchema getDaylightAreas() {
        return daylightAreasTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportMeasurements() {
        return energyReportMeasurementsTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportToGroup() {
        return energyReportToGroupTable;
    }

    @NotNull
    public static final TableSchema getEnergyReportToZone() {
        return energyReportToZoneTable;
    }

    @NotNull
    public static final TableSchema getEnergyReports() {
        return energyReportsTable;
    }

    @NotNull
    public static final TableSchema getGatewayTypes() {
        return gatewayTypesTable;
    }

    @NotNull
    public static final TableSchema getGateways() {
        return gatewaysTable;
    }

    @NotNull
    public static final TableSchema getGroups() {
        return groupsTable;
    }

    @NotNull
    public static final TableSchema getIotBackupIncompleteDevice() {
        return iotBackupIncompleteDeviceTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataGroup() {
        return iotBackupMetadataGroupTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataProject() {
        return iotBackupMetadataProjectTable;
    }

    @NotNull
    public static final TableSchema getIotBackupMetadataZone() {
        return iotBackupMetadataZoneTable;
    }

    @NotNull
    public static final TableSchema getLights() {
        return lightsTable;
    }

    @NotNull
    public static final TableSchema getProjectLocalData() {
        return projectLocalDataTable;
    }

    /**
     * Reads a field declared below every getter. This still returns a built instance, because
     * static initialisation finishes before any outside caller can reach a static method.
     */
    @NotNull
    public static final TableSchema getProjectToAccount() {
        return projectToAccountTable;
    }

    @NotNull
    public static final TableSchema getProjects() {
        return projectsTable;
    }

    @NotNull
    public static final TableSchema getRawState() {
        return rawStateTable;
    }

    @NotNull
    public static final TableSchema getSceneByLight() {
        return sceneByLightTable;
    }

    @NotNull
    public static final TableSchema getScenes() {
        return scenesTable;
    }

    @NotNull
    public static final TableSchema getSensorToLight() {
        return sensorToLightTable;
    }

    @NotNull
    public static final TableSchema getSensorTypes() {
        return sensorTypesTable;
    }

    /**
     * Holds the link between projects and accounts, with per-pair certificate and key blobs. The
     * composite primary key allows each pair once, and deleting either side removes the link.
     * project_attached_to_account joins this table with raw_state.
     */
    @NotNull
    private static final TableSchema projectToAccountTable = new TableSchema("project_to_account", "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            CollectionsKt.listOf(new ColumnDefinition[]{new ColumnDefinition("project_id", "INTEGER", false), new ColumnDefinition("account_id", "INTEGER", false), new ColumnDefinition("operational_certificate", "BLOB", false), new ColumnDefinition("operational_encrypted_pk", "BLOB", false)}), MapsKt.emptyMap());
}
