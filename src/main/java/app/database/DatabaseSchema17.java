/*
 * Defines the create statements, column lists and index statements for the app's database tables
 * and views as static constants, and hands each one out through a static getter. Each TableSchema
 * pairs a table name with a CREATE TABLE template, a ColumnDefinition list in the same order as
 * the statement, and a map from index name to CREATE INDEX template. The ColumnDefinition boolean
 * is true exactly where the statement leaves a column nullable. Each ViewSchema pairs a view name
 * with a CREATE VIEW template, and both kinds of template put a {{TABLE_NAME}} or {{VIEW_NAME}}
 * placeholder where the target name goes. No field initializer reads another field, so the order
 * of declarations carries no dependency, but the SQL does: foreign keys and the account-scoped
 * views refer to other objects by fixed names.
 */
package app.database;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.database.model.ColumnDefinition;
import app.database.model.TableSchema;
import app.database.model.ViewSchema;
import app.util4.PairsKt;

/**
 * Holder class for the {@link TableSchema}s and {@link ViewSchema}s of all the database tables and views.
 * <p>
 * Each schema carries its name, its create statement (with a <code>{{TABLE_NAME}}</code> or
 * <code>{{VIEW_NAME}}</code> placeholder), and for tables its columns and index statements.
 * </p>
 */
public abstract class DatabaseSchema17 {


    /**
     * Link table between daylight_areas and sensors, keyed by the pair (daylight_area_id, id); the
     * column named id holds a sensor id, not a row id of its own. The unique index on id alone
     * lets a sensor sit in at most one daylight area. After inserting (1, 7), inserting (2, 7)
     * fails while (1, 8) succeeds. Both foreign keys cascade, so deleting or renumbering the area
     * or the sensor deletes or updates the link row. The map key is the same name the index
     * statement creates.
     */
    private static final TableSchema solnoTixToSensorTable = new TableSchema(
        "daylight_area_to_sensor",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "daylight_area_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_daylight_area_to_sensor_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `{{TABLE_NAME}}` (`id`)"
            )
        )
    );

    /**
     * Joins energy_reports to zones, and the composite key (report_id, zone_id) allows each zone
     * once per report while a zone may appear in many reports. Deleting a report or a zone removes
     * its rows through ON DELETE CASCADE. Unlike the plain link tables it carries created_at,
     * updated_at and updated_by, and only updated_by is nullable, which is why just that
     * ColumnDefinition passes true. The empty map means no index statements belong to this table.
     */
    private static final TableSchema energyReportToZoneTable = new TableSchema(
        "energy_report_to_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "report_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Lists the daylight_area_id of each daylight area whose zone_id appears in
     * zone_attached_to_account. That view in turn filters through group_attached_to_account and
     * project_attached_to_account, so the result narrows to areas under projects linked to an
     * account named in raw_state. The statement has no IF NOT EXISTS, so running it against a
     * database that already has this view raises an error. The embedded newlines and spaces only
     * lay out the SQL text.
     */
    private static final ViewSchema solnoTixAttachedToAccountView = new ViewSchema(
        "daylight_area_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Flattens each gateway together with its type row. Gateway columns keep their names, type
     * columns get a type_ prefix, and id, name and the three audit columns are qualified with
     * gateways. because gateway_types has columns of the same names. mac_address, short_address,
     * serial_number, firmware_id and zone_id stay unqualified because only gateways has them, so
     * adding one of those names to gateway_types would make the view ambiguous. The inner JOIN
     * returns only gateways whose type_id matches a gateway_types row.
     */
    private static final ViewSchema gatewaysWithTypeView = new ViewSchema(
        "gateways_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id"
    );

    /**
     * Each scene belongs to one switch through switch_id and carries a button_index, a required
     * integer light_level and an optional REAL color_temperature_level. Deleting a switch deletes
     * its scenes, and deleting a scene deletes its scene_by_light rows, so removing a switch
     * clears that whole tree. Nothing makes (switch_id, button_index) unique, so several scenes
     * may name the same button of one switch. index_scenes_switch_id is non-unique and only serves
     * lookups by switch.
     */
    private static final TableSchema scenesTable = new TableSchema(
        "scenes",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "switch_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "button_index",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "light_level",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "color_temperature_level",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_scenes_switch_id",
                "CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
            )
        )
    );

    /**
     * Each sensor row references its zone and its sensor_types row, holds the audit columns, and
     * then holds a block of zgp_ columns. Every zgp_ column is NOT NULL except the four zgp_sink_
     * ones, which are the only nullable columns besides updated_by. zgp_key and the two payload
     * columns are TEXT, and each payload has a separate _length integer that the schema does not
     * check against the text. Deleting the zone or the sensor type deletes the sensor, which
     * cascades into light_to_sensor and daylight_area_to_sensor. Two non-unique indexes cover
     * zone_id and type_id.
     */
    private static final TableSchema sensorsTable = new TableSchema(
        "sensors",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "type_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "zgp_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_source_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_security_frm_counter",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_cmd_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_device_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpdf_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_ext_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_key",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_outgoing_counter",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_app_info",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_manufacturer_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_model_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_command_list_payload",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_command_list_payload_length",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_cluster_list_payload",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_cluster_list_payload_length",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_sink_group_alias",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_alias",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_security_options",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_gpd_security_frame_count",
                "INTEGER",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_sensors_zone_id",
                "CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
            ),
            PairsKt.pairOf(
                "index_sensors_type_id",
                "CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
            )
        )
    );

    /**
     * One row per account. email and encryptedPassword are required, while display_name,
     * avatar_resource and the two token BLOBs are nullable. The credential columns are BLOBs, so
     * they hold bytes rather than text, and the schema itself performs no encryption. The empty
     * index map means nothing here makes email unique. Deleting an account cascades to
     * project_to_account and sets raw_state.account_id to NULL, which empties the account-scoped
     * views for that state row.
     */
    private static final TableSchema accountsTable = new TableSchema(
        "accounts",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "email",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "display_name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "encryptedPassword",
                "BLOB",
                false
            ),
            new ColumnDefinition(
                "encryptedAccessToken",
                "BLOB",
                true
            ),
            new ColumnDefinition(
                "encryptedRefreshToken",
                "BLOB",
                true
            ),
            new ColumnDefinition(
                "avatar_resource",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Many-to-many link between lights and sensors. The composite primary key forbids the same
     * pair twice, while a light may pair with many sensors and a sensor with many lights;
     * daylight_area_to_sensor, by contrast, limits a sensor to one area. A separate non-unique
     * index on each column serves lookups from either side. Both foreign keys cascade, so deleting
     * a light or a sensor removes its links.
     */
    private static final TableSchema lightToSensorTable = new TableSchema(
        "light_to_sensor",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "light_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "sensor_id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_light_to_sensor_light_id",
                "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `{{TABLE_NAME}}` (`light_id`)"
            ),
            PairsKt.pairOf(
                "index_light_to_sensor_sensor_id",
                "CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `{{TABLE_NAME}}` (`sensor_id`)"
            )
        )
    );

    /**
     * Zones belong to a group through a required, cascading group_id. They may also point to their
     * last applied configuration, which is set to NULL rather than deleting the zone when that
     * configuration is removed. Two unique indexes work per group: zcl_zone_id 5 may exist in
     * groups 1 and 2, but only once in group 1, and the same holds for name. Because name is
     * nullable and a unique index treats NULLs as distinct, several unnamed zones can share a
     * group. Deleting a zone cascades to its lights, sensors, switches, gateways, daylight areas,
     * energy_report_to_zone rows and iot_backup_metadata_zone row.
     */
    private static final TableSchema zonesTable = new TableSchema(
        "zones",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "zcl_zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "group_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "last_applied_configuration",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "task_level",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "is_auto_created",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_zones_name_group_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `{{TABLE_NAME}}` (`name`, `group_id`)"
            ),
            PairsKt.pairOf(
                "index_zones_zcl_zone_id_group_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `{{TABLE_NAME}}` (`zcl_zone_id`, `group_id`)"
            ),
            PairsKt.pairOf(
                "index_zones_last_applied_configuration",
                "CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"
            ),
            PairsKt.pairOf(
                "index_zones_group_id",
                "CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `{{TABLE_NAME}}` (`group_id`)"
            )
        )
    );

    /**
     * Resolves each raw_state row into the linked project and account columns, prefixed project_
     * or account_. The LEFT JOINs keep a raw_state row even when project_id or account_id is NULL
     * and return NULL for that side. For example, a row with project_id NULL and account_id 3
     * yields null project_ columns and account 3's values. Of the account credential columns only
     * encryptedPassword is selected; the token BLOBs are not. Readers of this view depend on the
     * AS aliases, not on the underlying column names.
     */
    private static final ViewSchema stateView = new ViewSchema(
        "state",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.email AS account_email,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id"
    );

    /**
     * Yields the id, aliased group_id, of each group whose project_id appears in
     * project_attached_to_account. It is the middle link of the account scope chain:
     * project_attached_to_account feeds this view, and zone_attached_to_account filters zones by
     * it. The statement has no IF NOT EXISTS, so creating it fails if a view of that name already
     * exists.
     */
    private static final ViewSchema groupAttachedToAccountView = new ViewSchema(
        "group_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account"
    );

    /**
     * A configuration has a required timestamp and an optional template_id, and deleting the
     * template sets template_id to NULL instead of deleting the configuration. Zones, groups and
     * lights reference configurations with ON DELETE SET NULL, while configuration_properties
     * references them with CASCADE. So deleting a configuration removes its properties but only
     * clears the pointers in zones, groups and lights. The only index is a non-unique one on
     * template_id.
     */
    private static final TableSchema configurationsTable = new TableSchema(
        "configurations",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "timestamp",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "template_id",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_configurations_template_id",
                "CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
            )
        )
    );

    /**
     * Joins projects to accounts, one row per pair because of the composite key. Each pair stores
     * an operational_certificate and an operational_encrypted_pk, both as required BLOBs. Deleting
     * either the project or the account cascades here. project_attached_to_account joins this
     * table with raw_state, so a project reaches the account-scoped views only through a row here
     * whose account_id matches raw_state. No index statements are listed.
     */
    private static final TableSchema projectToAccountTable = new TableSchema(
        "project_to_account",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "account_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "operational_certificate",
                "BLOB",
                false
            ),
            new ColumnDefinition(
                "operational_encrypted_pk",
                "BLOB",
                false
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Yields switches.id, aliased switch_id, for switches whose zone_id is in
     * zone_attached_to_account. It has the same shape as the daylight area and light views, and
     * all three depend on zone_attached_to_account. It has no IF NOT EXISTS, so creating it fails
     * if a view of that name already exists.
     */
    private static final ViewSchema switchAttachedToAccountView = new ViewSchema(
        "switch_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Catalogue of sensor types with a required name, brand and model and an optional
     * sensor_type_identification text. Unlike gateway_types and switch_types it has no audit
     * columns, which is why sensors_with_type can leave created_at, updated_at and updated_by
     * unqualified. Deleting a type cascades to every sensor that references it.
     */
    private static final TableSchema sensorTypesTable = new TableSchema(
        "sensor_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "brand",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "model",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "sensor_type_identification",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Holds metadata keyed by group_id, so a group has at most one row here and that row is
     * deleted with the group. The TEXT column named id is not the key and has no uniqueness. name,
     * id, e_tag and synced_at are required; location and synced_by are optional. The zone, project
     * and daylight area metadata tables use the same ten-column layout, with only the key column
     * changed.
     */
    private static final TableSchema iotBackupMetadataGroupTable = new TableSchema(
        "iot_backup_metadata_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "id",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "e_tag",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "location",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "synced_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "synced_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "group_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Holds the per-light settings of a scene: a light_level and an optional REAL
     * color_temperature_level for one light within one scene. The unique index on (scene_id,
     * light_id) allows each light once per scene, so (scene 4, light 9) can be inserted once, yet
     * light 9 can also appear in scene 5. Rows also have their own AUTOINCREMENT id besides that
     * pair. Deleting the scene or the light cascades here. index_scene_by_light_scene_id is a
     * second, non-unique index on scene_id alone.
     */
    private static final TableSchema sceneByLightTable = new TableSchema(
        "scene_by_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "scene_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "light_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "light_level",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "color_temperature_level",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_scene_by_light_scene_id_light_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `{{TABLE_NAME}}` (`scene_id`, `light_id`)"
            ),
            PairsKt.pairOf(
                "index_scene_by_light_scene_id",
                "CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `{{TABLE_NAME}}` (`scene_id`)"
            )
        )
    );

    /**
     * Rows tied to a project, deleted with it, with a required name, ble_address and parent_uuid
     * and an optional uuid and zigbee_address. parent_uuid is plain TEXT with no foreign key, so
     * the schema does not check it against any other row. The table has no index, no uniqueness
     * and no audit columns.
     */
    private static final TableSchema iotBackupIncompleteDeviceTable = new TableSchema(
        "iot_backup_incomplete_device",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "uuid",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zigbee_address",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "ble_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "parent_uuid",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                false
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Templates have a required name, unique across the table through index_templates_name, and an
     * optional description. Deleting a template cascades into template_properties but only sets
     * configurations.template_id to NULL, so configurations that referenced it remain.
     */
    private static final TableSchema templatesTable = new TableSchema(
        "templates",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "description",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_templates_name",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `{{TABLE_NAME}}` (`name`)"
            )
        )
    );

    /**
     * Joins each switch with its switch_types row. It lists the switch id, all zgp_ columns,
     * zone_id and the switch's audit columns, then the type columns under a type_ prefix,
     * including scene_count, switch_identification and translation_table. The audit columns are
     * qualified with switches. because switch_types has columns of the same names. The zgp_
     * columns and zone_id resolve unqualified because only switches has them. The inner JOIN
     * returns only switches whose type_id matches a switch_types row.
     */
    private static final ViewSchema switchesWithTypeView = new ViewSchema(
        "switches_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id"
    );

    /**
     * Same column layout and nullability as sensorsTable, down to the zgp_ block and the four
     * nullable zgp_sink_ columns, except that type_id references switch_types. Deleting the zone
     * or the type deletes the switch. That cascades to its scenes, their scene_by_light rows and
     * its light_to_switch links. There are non-unique indexes on zone_id and type_id.
     * switches_with_type reads the zgp_ and zone_id columns by name, so renaming one here means
     * changing that view as well.
     */
    private static final TableSchema switchesTable = new TableSchema(
        "switches",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "type_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "zgp_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_source_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_security_frm_counter",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_cmd_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_device_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_gpdf_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_ext_options",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_key",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_gpd_outgoing_counter",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_app_info",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_manufacturer_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_model_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_command_list_payload",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_command_list_payload_length",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_cluster_list_payload",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zgp_cluster_list_payload_length",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zgp_sink_group_alias",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_alias",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_security_options",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "zgp_sink_gpd_security_frame_count",
                "INTEGER",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_switches_zone_id",
                "CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
            ),
            PairsKt.pairOf(
                "index_switches_type_id",
                "CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `{{TABLE_NAME}}` (`type_id`)"
            )
        )
    );

    /**
     * Each row pairs an optional project with an optional account. Both foreign keys use ON DELETE
     * SET NULL, so deleting the project or the account keeps the row and clears that column.
     * project_attached_to_account joins on raw_state.account_id, so a row with a NULL account_id
     * contributes nothing to the account-scoped views, while the state view still returns it
     * through its LEFT JOINs. Nothing limits the number of rows: with two rows naming accounts 3
     * and 4, the account views cover the projects of both accounts.
     */
    private static final TableSchema rawStateTable = new TableSchema(
        "raw_state",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "account_id",
                "INTEGER",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_raw_state_project_id",
                "CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
            ),
            PairsKt.pairOf(
                "index_raw_state_account_id",
                "CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `{{TABLE_NAME}}` (`account_id`)"
            )
        )
    );

    /**
     * One row per project, keyed by project_id, with an optional name plus created_at and
     * updated_at. Unlike most tables here it has no updated_by column. The row is deleted together
     * with its project.
     */
    private static final TableSchema projectLocalDataTable = new TableSchema(
        "project_local_data",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Key/value rows of a configuration. value and key are required TEXT, type is a required
     * INTEGER stored beside them, and configuration_id ties the row to its configuration with a
     * cascading delete. Nothing makes (configuration_id, key) unique, so the schema allows the
     * same key twice for one configuration. Only configuration_id is indexed, and that index is
     * non-unique.
     */
    private static final TableSchema configurationPropertiesTable = new TableSchema(
        "configuration_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "value",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "key",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "type",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "configuration_id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_configuration_properties_configuration_id",
                "CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
            )
        )
    );

    /**
     * A report has a required timestamp and referent_timestamp plus the audit columns.
     * energy_report_measurements, energy_report_to_zone and energy_report_to_group reference it
     * with CASCADE. Deleting a report therefore removes its measurements and its zone and group
     * links.
     */
    private static final TableSchema energyReportsTable = new TableSchema(
        "energy_reports",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "timestamp",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "referent_timestamp",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * The widest table here, with 31 columns. Each light belongs to a zone, deleted with it, and
     * may point to a configuration, cleared to NULL when that configuration goes. mac_address is
     * TEXT and unique across the whole table, while ble_mac_address is a required BLOB with no
     * uniqueness. The columns from brightness_level to last_successful_network_refresh_at are all
     * nullable, but commissioning_status_turned_on is NOT NULL, so every insert must supply it.
     * Deleting a light cascades to light_to_sensor, light_to_switch, scene_by_light and
     * daylight_area_to_light.
     */
    private static final TableSchema lightsTable = new TableSchema(
        "lights",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `ia_ready_version` TEXT NOT NULL, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "mac_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "short_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "light_type",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "configuration_id",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "fw_revision",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "ia_ready_version",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "operational_certificate",
                "BLOB",
                true
            ),
            new ColumnDefinition(
                "uuid",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "device_12NC",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "device_tag",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "ble_mac_address",
                "BLOB",
                false
            ),
            new ColumnDefinition(
                "extended_mac_address",
                "BLOB",
                true
            ),
            new ColumnDefinition(
                "proof_of_ownership",
                "BLOB",
                true
            ),
            new ColumnDefinition(
                "brightness_level",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "task_level",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "is_turned_on",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "calibrated_point",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "energy_value",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "burning_hours",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "color_temperature_min",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "color_temperature_max",
                "REAL",
                true
            ),
            new ColumnDefinition(
                "dimming_level_min",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "dimming_level_max",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "last_successful_network_refresh_at",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "commissioning_status_turned_on",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_lights_mac_address",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `{{TABLE_NAME}}` (`mac_address`)"
            ),
            PairsKt.pairOf(
                "index_lights_zone_id",
                "CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
            ),
            PairsKt.pairOf(
                "index_lights_configuration_id",
                "CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `{{TABLE_NAME}}` (`configuration_id`)"
            )
        )
    );

    /**
     * Same key/value/type shape as configuration_properties but owned by a template. Rows are
     * deleted with their template, and only template_id is indexed, non-uniquely.
     */
    private static final TableSchema templatePropertiesTable = new TableSchema(
        "template_properties",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "value",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "key",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "type",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "template_id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_template_properties_template_id",
                "CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `{{TABLE_NAME}}` (`template_id`)"
            )
        )
    );

    /**
     * Yields the id, aliased zone_id, of zones whose group_id is in group_attached_to_account. The
     * daylight area, switch and light views all filter on this view. Worked chain: raw_state
     * account 3 leads through project_to_account to projects 10 and 11. Those projects hold groups
     * 20 and 21, and the zones of those two groups are the rows listed here.
     */
    private static final ViewSchema zoneAttachedToAccountView = new ViewSchema(
        "zone_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account"
    );

    /**
     * Per-device measurements of a report: current and referent energy and burning-hours values as
     * required REALs, with their timestamps. The device is identified by the text columns
     * device_name, device_address and bridge_device_address rather than by a foreign key, so
     * deleting a light leaves its measurements in place. energy_report_id is the only foreign key,
     * cascading from energy_reports, and the only indexed column.
     */
    private static final TableSchema energyReportMeasurementsTable = new TableSchema(
        "energy_report_measurements",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "timestamp",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "current_energy_value",
                "REAL",
                false
            ),
            new ColumnDefinition(
                "referent_energy_value",
                "REAL",
                false
            ),
            new ColumnDefinition(
                "current_burning_hours_value",
                "REAL",
                false
            ),
            new ColumnDefinition(
                "referent_burning_hours_value",
                "REAL",
                false
            ),
            new ColumnDefinition(
                "device_name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "device_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "bridge_device_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "referent_timestamp",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "energy_report_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_energy_report_measurements_energy_report_id",
                "CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `{{TABLE_NAME}}` (`energy_report_id`)"
            )
        )
    );

    /**
     * Same shape as daylight_area_to_sensor, but here id refers to lights. The unique index on id
     * lets a light belong to at most one daylight area, while the composite key still names both
     * sides. Deleting the area or the light removes the link.
     */
    private static final TableSchema solnoTixToLightTable = new TableSchema(
        "daylight_area_to_light",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "daylight_area_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_daylight_area_to_light_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `{{TABLE_NAME}}` (`id`)"
            )
        )
    );

    /**
     * Gateways belong to a zone and a gateway_types row, and both foreign keys cascade on delete.
     * name is required and unique across the whole table, not per zone, so no two gateways
     * anywhere may share a name. mac_address, serial_number and firmware_id are nullable. zone_id
     * is indexed, but type_id has no index of its own.
     */
    private static final TableSchema gatewaysTable = new TableSchema(
        "gateways",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "mac_address",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "short_address",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "serial_number",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "firmware_id",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "type_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_gateways_name",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `{{TABLE_NAME}}` (`name`)"
            ),
            PairsKt.pairOf(
                "index_gateways_zone_id",
                "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `{{TABLE_NAME}}` (`zone_id`)"
            )
        )
    );

    /**
     * Zone counterpart of iot_backup_metadata_group. zone_id is the primary key and cascades from
     * zones, so each zone has at most one row, and that row is deleted with the zone.
     */
    private static final TableSchema iotBackupMetadataZoneTable = new TableSchema(
        "iot_backup_metadata_zone",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "id",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "e_tag",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "location",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "synced_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "synced_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Many-to-many link between lights and switches, with the pair as the primary key and a
     * non-unique index on each side. Deleting the light or the switch removes the link.
     */
    private static final TableSchema lightToSwitchTable = new TableSchema(
        "light_to_switch",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "light_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "switch_id",
                "INTEGER",
                false
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_light_to_switch_light_id",
                "CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `{{TABLE_NAME}}` (`light_id`)"
            ),
            PairsKt.pairOf(
                "index_light_to_switch_switch_id",
                "CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `{{TABLE_NAME}}` (`switch_id`)"
            )
        )
    );

    /**
     * Group counterpart of energy_report_to_zone: one row per (report_id, group_id), with audit
     * columns. It cascades from both energy_reports and groups and has no extra index.
     */
    private static final TableSchema energyReportToGroupTable = new TableSchema(
        "energy_report_to_group",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "report_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "group_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Project counterpart of the metadata tables, keyed by project_id and cascading from projects.
     * A project therefore has at most one row here and at most one in project_local_data, and both
     * are removed when the project is deleted.
     */
    private static final TableSchema iotBackupMetadataProjectTable = new TableSchema(
        "iot_backup_metadata_project",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "id",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "e_tag",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "location",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "synced_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "synced_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Joins sensors with sensor_types. It lists the sensor's zgp_ columns, zone_id and audit
     * columns, followed by type_id, type_name, type_model, type_brand and
     * type_sensor_type_identification. Only sensors.id is qualified. created_at, updated_at and
     * updated_by resolve to sensors because sensor_types has no such columns, so adding them to
     * sensor_types would make this view ambiguous. The inner JOIN returns only sensors with a
     * matching type row.
     */
    private static final ViewSchema sensorsWithTypeView = new ViewSchema(
        "sensors_with_type",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id"
    );

    /**
     * Top of the ownership tree. groups, project_to_account, project_local_data,
     * iot_backup_incomplete_device and iot_backup_metadata_project cascade from it, and
     * raw_state.project_id is set to NULL. Deleting a project thus removes its groups, their zones
     * and everything in those zones. name, site_ca_certificate and site_ca_encrypted_pk are
     * required, and the state view exposes the two BLOBs.
     */
    private static final TableSchema projectsTable = new TableSchema(
        "projects",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "description",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "site_ca_certificate",
                "BLOB",
                false
            ),
            new ColumnDefinition(
                "site_ca_encrypted_pk",
                "BLOB",
                false
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Groups sit under a project, deleted with it, and may point to a last applied configuration,
     * which is cleared to NULL when that configuration is deleted. The network columns from
     * network_key to network_update_id are all required; network_key and network_update_id are
     * TEXT and the rest are INTEGER. index_groups_name_project_id makes names unique within a
     * project, and NULL names do not collide with each other. Deleting a group cascades to its
     * zones, its energy_report_to_group rows and its iot_backup_metadata_group row.
     */
    private static final TableSchema groupsTable = new TableSchema(
        "groups",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "project_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "last_applied_configuration",
                "INTEGER",
                true
            ),
            new ColumnDefinition(
                "is_auto_created",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "task_level",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "network_key",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "network_pan_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "radio_tx_power",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "network_channel",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "stack_profile",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "node_type",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "network_update_id",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.mapOf(
            PairsKt.pairOf(
                "index_groups_name_project_id",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `{{TABLE_NAME}}` (`name`, `project_id`)"
            ),
            PairsKt.pairOf(
                "index_groups_last_applied_configuration",
                "CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `{{TABLE_NAME}}` (`last_applied_configuration`)"
            ),
            PairsKt.pairOf(
                "index_groups_project_id",
                "CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `{{TABLE_NAME}}` (`project_id`)"
            )
        )
    );

    /**
     * Root of the account scope chain. It returns project_to_account.project_id for each
     * project_to_account row whose account_id equals some raw_state.account_id. With raw_state
     * holding account 3 and project_to_account rows (10, 3), (11, 3) and (12, 4), it yields 10 and
     * 11. If two raw_state rows name the same account, each project appears twice.
     * group_attached_to_account reads this view only through IN, where repeated ids make no
     * difference.
     */
    private static final ViewSchema projectAttachedToAccountView = new ViewSchema(
        "project_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id"
    );

    /**
     * Daylight area counterpart of the metadata tables. It is keyed by daylight_area_id, which
     * references daylight_areas.daylight_area_id because that table has no id column, and it
     * cascades when the area is deleted.
     */
    private static final TableSchema iotBackupMetadataSolnoTixTable = new TableSchema(
        "iot_backup_metadata_daylight_area",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "id",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "e_tag",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "location",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "synced_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "synced_by",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "daylight_area_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Yields lights.id, aliased light_id, for lights in zones listed by zone_attached_to_account.
     * Like the other attached views it has no IF NOT EXISTS and depends on the whole chain of
     * views back to raw_state and project_to_account.
     */
    private static final ViewSchema lightAttachedToAccountView = new ViewSchema(
        "light_attached_to_account",
        "CREATE VIEW `{{VIEW_NAME}}` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account"
    );

    /**
     * Returns the schema for the daylight_area_to_sensor table. Like every getter here, it returns
     * the same static instance on each call, and this method makes no copy.
     */
    public static final TableSchema getSolnoTixToSensorTable() {
        return solnoTixToSensorTable;
    }

    /**
     * daylightAreasTable is declared after the getters. This works because static fields are
     * initialized during class initialization, which finishes before any outside call reaches this
     * method, and no earlier initializer reads the field.
     */
    public static final TableSchema getDaylightAreasTable() {
        return daylightAreasTable;
    }

    /**
     * Returns the schema for the daylight_area_to_light table.
     */
    public static final TableSchema getSolnoTixToLightTable() {
        return solnoTixToLightTable;
    }

    public static final TableSchema getLightToSensorTable() {
        return lightToSensorTable;
    }

    public static final TableSchema getLightToSwitchTable() {
        return lightToSwitchTable;
    }

    public static final TableSchema getEnergyReportToZoneTable() {
        return energyReportToZoneTable;
    }

    /**
     * Querying the returned view needs zone_attached_to_account, and the views and tables behind
     * it, to exist.
     */
    public static final ViewSchema getSolnoTixAttachedToAccountView() {
        return solnoTixAttachedToAccountView;
    }

    public static final TableSchema getSceneByLightTable() {
        return sceneByLightTable;
    }

    /**
     * The returned view reads switches and switch_types by name, including every zgp_ column.
     */
    public static final ViewSchema getSwitchesWithTypeView() {
        return switchesWithTypeView;
    }

    public static final TableSchema getScenesTable() {
        return scenesTable;
    }

    public static final TableSchema getTemplatePropertiesTable() {
        return templatePropertiesTable;
    }

    public static final TableSchema getProjectLocalDataTable() {
        return projectLocalDataTable;
    }

    /**
     * Returns the schema for the switches table, which the view from getSwitchesWithTypeView
     * reads.
     */
    public static final TableSchema getSwitchesTable() {
        return switchesTable;
    }

    /**
     * raw_state feeds both the state view and project_attached_to_account, so it is the input that
     * decides what the account-scoped views return.
     */
    public static final TableSchema getRawStateTable() {
        return rawStateTable;
    }

    public static final TableSchema getEnergyReportToGroupTable() {
        return energyReportToGroupTable;
    }

    public static final TableSchema getIotBackupMetadataProjectTable() {
        return iotBackupMetadataProjectTable;
    }

    public static final ViewSchema getGatewaysWithTypeView() {
        return gatewaysWithTypeView;
    }

    public static final TableSchema getEnergyReportMeasurementsTable() {
        return energyReportMeasurementsTable;
    }

    public static final TableSchema getProjectsTable() {
        return projectsTable;
    }

    /**
     * The returned view needs project_attached_to_account when it is queried, and
     * zone_attached_to_account reads this one.
     */
    public static final ViewSchema getGroupAttachedToAccountView() {
        return groupAttachedToAccountView;
    }

    /**
     * The returned view LEFT JOINs raw_state with projects and accounts.
     */
    public static final ViewSchema getStateView() {
        return stateView;
    }

    /**
     * Three views read the returned one: the daylight area, switch and light attached views.
     */
    public static final ViewSchema getZoneAttachedToAccountView() {
        return zoneAttachedToAccountView;
    }

    public static final TableSchema getLightsTable() {
        return lightsTable;
    }

    public static final ViewSchema getSensorsWithTypeView() {
        return sensorsWithTypeView;
    }

    public static final TableSchema getAccountsTable() {
        return accountsTable;
    }

    public static final TableSchema getIotBackupIncompleteDeviceTable() {
        return iotBackupIncompleteDeviceTable;
    }

    public static final TableSchema getTemplatesTable() {
        return templatesTable;
    }

    public static final TableSchema getEnergyReportsTable() {
        return energyReportsTable;
    }

    public static final TableSchema getConfigurationPropertiesTable() {
        return configurationPropertiesTable;
    }

    public static final TableSchema getGatewaysTable() {
        return gatewaysTable;
    }

    /**
     * The returned view filters switches through zone_attached_to_account.
     */
    public static final ViewSchema getSwitchAttachedToAccountView() {
        return switchAttachedToAccountView;
    }

    public static final TableSchema getSensorTypesTable() {
        return sensorTypesTable;
    }

    public static final TableSchema getIotBackupMetadataSolnoTixTable() {
        return iotBackupMetadataSolnoTixTable;
    }

    public static final TableSchema getConfigurationsTable() {
        return configurationsTable;
    }

    /**
     * The returned view is the start of the account scope chain and reads project_to_account and
     * raw_state.
     */
    public static final ViewSchema getProjectAttachedToAccountView() {
        return projectAttachedToAccountView;
    }

    public static final TableSchema getProjectToAccountTable() {
        return projectToAccountTable;
    }

    public static final TableSchema getZonesTable() {
        return zonesTable;
    }

    /**
     * switchTypesTable is also declared after the getters, which works for the same reason given
     * for daylightAreasTable.
     */
    public static final TableSchema getSwitchTypesTable() {
        return switchTypesTable;
    }

    public static final TableSchema getIotBackupMetadataZoneTable() {
        return iotBackupMetadataZoneTable;
    }

    public static final TableSchema getIotBackupMetadataGroupTable() {
        return iotBackupMetadataGroupTable;
    }

    /**
     * gatewayTypesTable is declared below as well, and no earlier initializer reads it.
     */
    public static final TableSchema getGatewayTypesTable() {
        return gatewayTypesTable;
    }

    public static final TableSchema getSensorsTable() {
        return sensorsTable;
    }

    /**
     * The returned view filters lights through zone_attached_to_account.
     */
    public static final ViewSchema getLightAttachedToAccountView() {
        return lightAttachedToAccountView;
    }

    /**
     * Returns the schema for the groups table, the level between projects and zones.
     */
    public static final TableSchema getGroupsTable() {
        return groupsTable;
    }

    /**
     * Daylight areas belong to a zone and are deleted with it. The key column is daylight_area_id
     * rather than id, which is why the link and metadata tables reference
     * daylight_areas(daylight_area_id). area_address is a required integer with no uniqueness.
     * Deleting an area cascades into daylight_area_to_sensor, daylight_area_to_light and its
     * iot_backup_metadata_daylight_area row.
     */
    private static final TableSchema daylightAreasTable = new TableSchema(
        "daylight_areas",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "daylight_area_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "area_address",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "zone_id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Switch types have a required name and scene_count, while brand, model, switch_identification
     * and translation_table are optional TEXT. All of them appear in switches_with_type under a
     * type_ prefix. Deleting a type deletes its switches and, through them, their scenes and
     * scene_by_light rows.
     */
    private static final TableSchema switchTypesTable = new TableSchema(
        "switch_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "scene_count",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "brand",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "model",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "switch_identification",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "translation_table",
                "TEXT",
                true
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );

    /**
     * Gateway types have a required name, brand and model plus the audit columns. id, name,
     * created_at, updated_at and updated_by share names with gateways columns, which is why
     * gateways_with_type qualifies those with gateways. Deleting a type deletes its gateways.
     */
    private static final TableSchema gatewayTypesTable = new TableSchema(
        "gateway_types",
        "CREATE TABLE IF NOT EXISTS `{{TABLE_NAME}}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)",
        CollectionsKt.listOf(
            new ColumnDefinition(
                "id",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "name",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "brand",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "model",
                "TEXT",
                false
            ),
            new ColumnDefinition(
                "created_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_at",
                "INTEGER",
                false
            ),
            new ColumnDefinition(
                "updated_by",
                "TEXT",
                true
            )
        ),
        MapsKt.emptyMap()
    );
}
