/*
 * Rebuilds switches and sensors to their DatabaseSchema10 definitions with a single computed
 * column, then recreates their views. All of it runs in one transaction that rolls back as a whole
 * if a step throws.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseSchema10
import app.db.migrations.TableHelpersKt
import app.db.migrations.ViewCreator
import app.db.migrations.ViewCreatorKt
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings

/**
 * Takes switches and sensors back to version 23: the sink group alias becomes the ZGP group id
 * again (0 where none was kept), the other commissioning parameters are dropped.
 */
object Migration24To23 : Migration(24, 23) {

    /**
     * One map serves both tables. Example: a sink group alias of 5 becomes zgp_group_id 5, and
     * NULL becomes 0.
     */
    private val groupId = mapOf("zgp_group_id" to "IFNULL(`zgp_sink_group_alias`, 0)")

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema10.getSwitches()), database, groupId, null, null, 12, null
            )
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema10.getSensors()), database, groupId, null, null, 12, null
            )
            // The views are rebuilt from the same schema version as the tables they read, after
            // both tables are done.
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(DatabaseSchema10.getSwitchesWithType()), database, null, 2, null)
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(DatabaseSchema10.getSensorsWithType()), database, null, 2, null)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
