/*
 * Upgrades a Room database from schema 42 to 43. It drops the ten views, adds a nullable
 * blocking_etag text column to projects, and then creates the ten views again with the definitions
 * below. The views are dropped first and rebuilt last, with the table change between them, and the
 * account chain is rebuilt parent before child. None of the rebuilt views selects blocking_etag;
 * in particular, the state view lists its project columns by name. The new column is therefore
 * visible only through the projects table.
 */
package com.rensabex.talsania.room.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

/**
 * Room uses the super(42, 43) pair to pick this step, and only for an upgrade that passes from 42
 * to 43.
 */
final class Migration42To43 extends Migration {
    public Migration42To43() {
        super(42, 43);
    }

    /**
     * The statements run strictly in source order. If any of them throws, the ones after it do not
     * run.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // This is a plain DROP VIEW without IF EXISTS, so a database at version 42 that lacks any
        // of these views fails at that statement.
        db.execSQL("DROP VIEW switches_with_type");
        db.execSQL("DROP VIEW state");
        db.execSQL("DROP VIEW project_attached_to_account");
        db.execSQL("DROP VIEW group_attached_to_account");
        db.execSQL("DROP VIEW zone_attached_to_account");
        db.execSQL("DROP VIEW light_attached_to_account");
        db.execSQL("DROP VIEW switch_attached_to_account");
        db.execSQL("DROP VIEW daylight_area_attached_to_account");
        db.execSQL("DROP VIEW gateways_with_type");
        db.execSQL("DROP VIEW sensors_with_type");

        // The column is added with DEFAULT NULL and nothing here fills it, so existing project
        // rows get NULL for blocking_etag.
        db.execSQL("ALTER TABLE `projects` ADD COLUMN `blocking_etag` TEXT DEFAULT NULL");

        // The inner JOIN drops any switch whose type_id has no row in switch_types. Column names
        // shared by the two tables are resolved by qualifying the switch's own id and timestamps
        // and by giving the type's copies a type_ prefix.
        db.execSQL("CREATE VIEW `switches_with_type` AS SELECT\n" +
                "        switches.id AS id,\n" +
                "        zgp_options,\n" +
                "        zgp_source_id,\n" +
                "        zgp_gpd_security_frm_counter,\n" +
                "        zgp_gpd_cmd_id,\n" +
                "        zgp_device_id,\n" +
                "        zgp_gpdf_options,\n" +
                "        zgp_ext_options,\n" +
                "        zgp_key,\n" +
                "        zgp_gpd_outgoing_counter,\n" +
                "        zgp_app_info,\n" +
                "        zgp_manufacturer_id,\n" +
                "        zgp_model_id,\n" +
                "        zgp_command_list_payload,\n" +
                "        zgp_command_list_payload_length,\n" +
                "        zgp_cluster_list_payload,\n" +
                "        zgp_cluster_list_payload_length,\n" +
                "        zgp_sink_group_alias,\n" +
                "        zgp_sink_alias,\n" +
                "        zgp_sink_security_options,\n" +
                "        zgp_sink_gpd_security_frame_count,\n" +
                "        zone_id,\n" +
                "        switches.created_at,\n" +
                "        switches.updated_at,\n" +
                "        switches.updated_by,\n" +
                "        type.id AS type_id,\n" +
                "        type.name AS type_name,\n" +
                "        type.scene_count AS type_scene_count,\n" +
                "        type.model AS type_model,\n" +
                "        type.brand AS type_brand,\n" +
                "        type.switch_identification AS type_switch_identification,\n" +
                "        type.translation_table AS type_translation_table,\n" +
                "        type.created_at AS type_created_at,\n" +
                "        type.updated_at AS type_updated_at,\n" +
                "        type.updated_by AS type_updated_by\n" +
                "    FROM switches\n" +
                "        JOIN switch_types AS type ON switches.type_id = type.id");

        // The LEFT JOINs keep a raw_state row even when its project_id or account_id has no match.
        // For example, account_id 3 with no account 3 leaves every account_ column NULL, while the
        // project_ columns are still filled from projects.
        db.execSQL("CREATE VIEW `state` AS SELECT\n" +
                "        projects.id AS project_id,\n" +
                "        projects.name AS project_name,\n" +
                "        projects.description AS project_description,\n" +
                "        projects.site_ca_certificate AS project_site_ca_certificate,\n" +
                "        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n" +
                "        projects.created_at AS project_created_at,\n" +
                "        projects.updated_at AS project_updated_at,\n" +
                "        projects.updated_by AS project_updated_by,\n" +
                "        accounts.id AS account_id,\n" +
                "        accounts.email AS account_email,\n" +
                "        accounts.display_name AS account_display_name,\n" +
                "        accounts.avatar_resource AS account_avatar_resource,\n" +
                "        accounts.encryptedPassword AS account_encryptedPassword,\n" +
                "        accounts.created_at AS account_created_at,\n" +
                "        accounts.updated_at AS account_updated_at,\n" +
                "        accounts.updated_by AS account_updated_by\n" +
                "    FROM raw_state\n" +
                "        LEFT JOIN projects ON raw_state.project_id = projects.id\n" +
                "        LEFT JOIN accounts ON raw_state.account_id = accounts.id");

        // This view keeps project_to_account rows whose account_id equals the one in raw_state. If
        // there is no raw_state row, or its account_id is NULL, this view and every view filtered
        // through it are empty.
        db.execSQL("CREATE VIEW `project_attached_to_account` AS SELECT\n" +
                "         project_to_account.project_id\n" +
                "        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
        // IN followed by a view name is SQLite shorthand for IN (SELECT * FROM that view). This
        // works because project_attached_to_account has a single column.
        db.execSQL("CREATE VIEW `group_attached_to_account` AS SELECT\n" +
                "         id AS group_id\n" +
                "        FROM groups\n" +
                "        WHERE project_id IN project_attached_to_account");
        // Zones pass only if their group passed the previous filter. The light, switch and
        // daylight-area views below all filter on this zone list, so they must be created after
        // it.
        db.execSQL("CREATE VIEW `zone_attached_to_account` AS SELECT\n" +
                "         id AS zone_id\n" +
                "        FROM zones\n" +
                "        WHERE group_id IN group_attached_to_account");
        db.execSQL("CREATE VIEW `light_attached_to_account` AS SELECT\n" +
                "         lights.id AS light_id\n" +
                "        FROM lights\n" +
                "        WHERE zone_id IN zone_attached_to_account");
        db.execSQL("CREATE VIEW `switch_attached_to_account` AS SELECT\n" +
                "         switches.id AS switch_id\n" +
                "        FROM switches\n" +
                "        WHERE zone_id IN zone_attached_to_account");
        db.execSQL("CREATE VIEW `daylight_area_attached_to_account` AS SELECT\n" +
                "         daylight_areas.daylight_area_id AS daylight_area_id\n" +
                "        FROM daylight_areas\n" +
                "        WHERE zone_id IN zone_attached_to_account");

        // The inner join excludes any gateway without a matching gateway_types row. The name
        // column is qualified as gateways.name because the type's name is selected too, as
        // type_name.
        db.execSQL("CREATE VIEW `gateways_with_type` AS SELECT\n" +
                "        gateways.id AS id,\n" +
                "        mac_address,\n" +
                "        short_address,\n" +
                "        gateways.name,\n" +
                "        serial_number,\n" +
                "        firmware_id,\n" +
                "        zone_id,\n" +
                "        gateways.created_at,\n" +
                "        gateways.updated_at,\n" +
                "        gateways.updated_by,\n" +
                "        type.id AS type_id,\n" +
                "        type.name AS type_name,\n" +
                "        type.model AS type_model,\n" +
                "        type.brand AS type_brand,\n" +
                "        type.created_at AS type_created_at,\n" +
                "        type.updated_at AS type_updated_at,\n" +
                "        type.updated_by AS type_updated_by\n" +
                "    FROM gateways\n" +
                "        JOIN gateway_types AS type ON gateways.type_id = type.id");

        // Sensors are joined to sensor_types with an inner join in the same way. From the type,
        // this view carries only id, name, model, brand and sensor_type_identification.
        db.execSQL("CREATE VIEW `sensors_with_type` AS SELECT\n" +
                "            sensors.id AS id,\n" +
                "            zgp_options,\n" +
                "            zgp_source_id,\n" +
                "            zgp_gpd_security_frm_counter,\n" +
                "            zgp_gpd_cmd_id,\n" +
                "            zgp_device_id,\n" +
                "            zgp_gpdf_options,\n" +
                "            zgp_ext_options,\n" +
                "            zgp_key,\n" +
                "            zgp_gpd_outgoing_counter,\n" +
                "            zgp_app_info,\n" +
                "            zgp_manufacturer_id,\n" +
                "            zgp_model_id,\n" +
                "            zgp_command_list_payload,\n" +
                "            zgp_command_list_payload_length,\n" +
                "            zgp_cluster_list_payload,\n" +
                "            zgp_cluster_list_payload_length,\n" +
                "            zgp_sink_group_alias,\n" +
                "            zgp_sink_alias,\n" +
                "            zgp_sink_security_options,\n" +
                "            zgp_sink_gpd_security_frame_count,\n" +
                "            zone_id,\n" +
                "            created_at,\n" +
                "            updated_at,\n" +
                "            updated_by,\n" +
                "            type.id AS type_id,\n" +
                "            type.name AS type_name,\n" +
                "            type.model AS type_model,\n" +
                "            type.brand AS type_brand,\n" +
                "            type.sensor_type_identification AS type_sensor_type_identification\n" +
                "        FROM sensors\n" +
                "            JOIN sensor_types AS type ON sensors.type_id = type.id");

    }
}
