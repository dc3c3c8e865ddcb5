/*
 * Rebuilds switches and sensors to the DatabaseSchema11 definitions with one added column, then
 * recreates both views, all in one transaction.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseSchema11
import app.db.migrations.TableHelpersKt
import app.db.migrations.ViewCreator
import app.db.migrations.ViewCreatorKt
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings

/**
 * Switches and sensors get the sink's GPD security frame count, unknown (NULL) for stored rows.
 */
object Migration24To25 : Migration(24, 25) {

    /**
     * The same one-entry map is used for both tables. NULL rather than 0 is stored, so a real
     * count of zero written later stays distinct from no value.
     */
    private val frameCount = mapOf("zgp_sink_gpd_security_frame_count" to "NULL")

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema11.getSwitchesTable()), database, frameCount, null, null, 12, null
            )
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema11.getSensorsTable()), database, frameCount, null, null, 12, null
            )
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(DatabaseSchema11.getSwitchesWithTypeView()), database, null, 2, null)
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(DatabaseSchema11.getSensorsWithTypeView()), database, null, 2, null)
            // This is reached only if all four steps succeed; otherwise endTransaction rolls the
            // whole change back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
