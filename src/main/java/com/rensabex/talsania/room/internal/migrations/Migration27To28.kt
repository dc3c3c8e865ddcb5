package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseSchema14
import app.database.DatabaseSchemas
import app.db.migrations.TableDropKt
import app.db.migrations.TableMigrationKt
import com.rensabex.talsania.room.internal.migrations.functions.migrate as relinkLightsToZgpDevices

/**
 * Lights are paired with switches as well as sensors from version 28: the two link tables replace
 * sensor_to_light and are filled zone by zone from what each zone holds.
 */
object Migration27To28 : Migration(27, 28) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            TableMigrationKt.asTableMigration(DatabaseSchema14.getLightToSwitchTable()).migrate(database)
            TableMigrationKt.asTableMigration(DatabaseSchema14.getLightToSensorTable()).migrate(database)
            TableDropKt.asTableDrop(DatabaseSchemas.getSensorToLightTable()).drop(database)
            relinkLightsToZgpDevices(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
