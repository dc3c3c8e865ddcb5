/*
 * Rebuilds the switches and sensors tables through AlterTableWithMappings, giving each a map of
 * columns to SQL expressions, then recreates the two views over them. All of it runs inside one
 * transaction. Both maps start from the shared commissioning expressions and add six
 * table-specific ones. Kotlin's map plus lets the right-hand entry win on a repeated key, though
 * no key repeats here.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.SchemaTables
import app.db.migrations.TableHelpersKt
import app.db.migrations.ViewCreator
import app.db.migrations.ViewCreatorKt
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings

/**
 * From version 24 switches and sensors keep every ZGP commissioning parameter. The group id of an
 * older row becomes its sink group alias; what older rows never stored starts at 0 or empty.
 */
object Migration23To24 : Migration(23, 24) {

    /**
     * Each value is the SQL expression that fills the new column. Only zgp_device_id and zgp_key
     * read their old values, and only to replace NULL. Example: a row with zgp_group_id 5 and
     * zgp_key NULL gets zgp_sink_group_alias 5 and zgp_key ''.
     */
    private val commissioningDefaults = mapOf(
        "zgp_options" to "0",
        "zgp_source_id" to "0",
        "zgp_gpd_security_frm_counter" to "0",
        "zgp_gpd_cmd_id" to "0",
        "zgp_device_id" to "IFNULL(`zgp_device_id`, 0)",
        "zgp_gpdf_options" to "0",
        "zgp_ext_options" to "0",
        "zgp_key" to "IFNULL(`zgp_key`, '')",
        "zgp_gpd_outgoing_counter" to "0",
        "zgp_app_info" to "0",
        "zgp_sink_group_alias" to "`zgp_group_id`",
        "zgp_sink_alias" to "NULL",
        "zgp_sink_security_options" to "NULL",
    )

    /**
     * Switches get these six columns as constants for every row, whatever they held before.
     */
    private val switchMappings = commissioningDefaults + mapOf(
        "zgp_manufacturer_id" to "0",
        "zgp_model_id" to "0",
        "zgp_command_list_payload" to "''",
        "zgp_command_list_payload_length" to "0",
        "zgp_cluster_list_payload" to "''",
        "zgp_cluster_list_payload_length" to "0",
    )

    /**
     * Sensors keep these six values and only NULL is replaced: a zgp_model_id of 7 stays 7, and
     * NULL becomes 0.
     */
    private val sensorMappings = commissioningDefaults + mapOf(
        "zgp_manufacturer_id" to "IFNULL(`zgp_manufacturer_id`, 0)",
        "zgp_model_id" to "IFNULL(`zgp_model_id`, 0)",
        "zgp_command_list_payload" to "IFNULL(`zgp_command_list_payload`, '')",
        "zgp_command_list_payload_length" to "IFNULL(`zgp_command_list_payload_length`, 0)",
        "zgp_cluster_list_payload" to "IFNULL(`zgp_cluster_list_payload`, '')",
        "zgp_cluster_list_payload_length" to "IFNULL(`zgp_cluster_list_payload_length`, 0)",
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(SchemaTables.getSwitches()), database, switchMappings, null, null, 12, null
            )
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(SchemaTables.getSensors()), database, sensorMappings, null, null, 12, null
            )
            // The views are recreated only after both tables have been rebuilt, from the same
            // SchemaTables definitions.
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(SchemaTables.getSwitchesWithType()), database, null, 2, null)
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(SchemaTables.getSensorsWithType()), database, null, 2, null)
            database.setTransactionSuccessful()
        } finally {
            // If any step throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, leaving both tables and both views as they were at version 23.
            database.endTransaction()
        }
    }
}
