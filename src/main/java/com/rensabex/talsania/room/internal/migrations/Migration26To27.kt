package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseSchemas
import app.db.migrations.TableHelpersKt
import app.db.migrations.TableMigrationKt
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings

/**
 * Daylight areas get the audit columns the other tables have (stamped with the migration time, in
 * epoch milliseconds like the triggers write them) and a table for their online backup metadata.
 */
object Migration26To27 : Migration(26, 27) {

    private const val NOW = "(SELECT strftime('%s','now') || substr(strftime('%f','now'),4))"

    private val auditColumns = mapOf("created_at" to NOW, "updated_at" to NOW, "updated_by" to "NULL")

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            AlterTableWithMappings.alterTableWithDefaults(
                TableHelpersKt.asTableHelper(DatabaseSchemas.getDaylightAreasTable()), database, auditColumns, null, null, 12, null
            )
            TableMigrationKt.asTableMigration(DatabaseSchemas.getIotBackupMetadataSolnoTixTable()).migrate(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
