/*
 * Upgrades a Room database from schema 35 to 36 in three steps: it drops all ten views, adds
 * nullable masterId and slaveId integer columns to the groups table, and then recreates the same
 * ten views. Room calls migrate once, on a database at version 35, and expects the schema to match
 * version 36 afterwards. None of the recreated views selects masterId or slaveId, so the new
 * columns are reachable only through the groups table itself. The views that track which records
 * belong to the current account are rebuilt as a chain, each created after the view it filters on.
 */
package com.rensabex.talsania.room.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

/**
 * Room uses the two numbers passed to super to choose this step, only for an upgrade that passes
 * from version 35 to 36.
 */
final class Migration35To36 extends Migration {
    public Migration35To36() {
        super(35, 36);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // DROP VIEW is used without IF EXISTS, so each of these ten views must already exist at
        // version 35. Otherwise the migration throws at the first missing view and the statements
        // after it do not run.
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

        // Because the column is added with DEFAULT NULL, every existing group row gets NULL in
        // masterId, and in slaveId on the next line. Nothing in this migration fills them in
        // afterwards.
        db.execSQL("ALTER TABLE `groups` ADD COLUMN `masterId` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `groups` ADD COLUMN `slaveId` INTEGER DEFAULT NULL");

        // The inner JOIN leaves out any switch whose type_id matches no switch_types row. Columns
        // found on both tables are qualified with switches., and the type's copies get a type_
        // prefix, so every output name is unique.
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

        // Both joins are LEFT JOINs, so every raw_state row yields a row even without a matching
        // project or account. For example, a raw_state row with project_id 7 and no project 7
        // gives NULL in all project_ columns, while the account_ columns still fill in.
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

        // This view lists the project ids linked to the account_id held in raw_state. If raw_state
        // has no row, or a NULL account_id, the view is empty, and so is every view filtered
        // through it below. With several raw_state rows, a project id can repeat, but the IN tests
        // below are not affected by repeats.
        db.execSQL("CREATE VIEW `project_attached_to_account` AS SELECT\n" +
                "         project_to_account.project_id\n" +
                "        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
        // IN followed by a view name is SQLite shorthand for IN (SELECT * FROM that view). It
        // works only because project_attached_to_account returns exactly one column.
        db.execSQL("CREATE VIEW `group_attached_to_account` AS SELECT\n" +
                "         id AS group_id\n" +
                "        FROM groups\n" +
                "        WHERE project_id IN project_attached_to_account");
        // A zone is kept only if its group passed the previous filter. The light, switch and
        // daylight-area views that follow all filter on this zone list.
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

        // The inner join drops any gateway without a matching gateway_types row. The name column
        // is qualified as gateways.name because the type's name is also selected, as type_name.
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

        // Sensors are joined to sensor_types the same way. From the type, this view takes only id,
        // name, model, brand and sensor_type_identification, with no type_ timestamps, unlike the
        // switch and gateway views.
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
