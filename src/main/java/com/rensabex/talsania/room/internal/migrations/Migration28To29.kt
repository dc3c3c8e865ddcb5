/*
 * Rebuilds the lights table to its DatabaseSchema15 definition inside one transaction.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseSchema15
import app.db.migrations.TableHelpersKt
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings

/**
 * Lights no longer keep whether they were assigned to their endpoints during commissioning.
 */
object Migration28To29 : Migration(28, 29) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // With an empty map, no column gets a computed value; the column set comes from the
            // DatabaseSchema15 definition alone.
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchema15.getLights()), database, emptyMap<String, String>(), null, null, 12, null
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
