/*
 * Moves the database from 18 to 19 by rebuilding lights through AlterTableWithMappings and then
 * recreating iot_backup_incomplete_device with ble_address required. The second table is rebuilt
 * by create, copy, drop and rename. All steps run in one transaction, so an error leaves both
 * tables as they were.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.RefreshTimestampInfo;
import app.database.DatabaseSchema6;
import app.db.migrations.TableHelpersKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class IotBackupIncompleteDeviceMigration18To19 extends Migration {
    public static final IotBackupIncompleteDeviceMigration18To19 INSTANCE = new IotBackupIncompleteDeviceMigration18To19();

    private IotBackupIncompleteDeviceMigration18To19() {
        super(18, 19);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // The map that RefreshTimestampInfo builds from the SQL literal NULL supplies column
            // values for the rebuilt lights rows.
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(DatabaseSchema6.getLightsTable()), supportDatabase, new RefreshTimestampInfo("NULL").toMap(), null, null, 12, null);
            supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_incomplete_device_new` (\n                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n                `name` TEXT NOT NULL,\n                `zigbee_address` TEXT,\n                `ble_address` TEXT NOT NULL,\n                `parent_uuid` TEXT NOT NULL,\n                `project_id` INTEGER NOT NULL,\n                FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE\n            )");
            // Rows whose ble_address is NULL are left out, because the new column is NOT NULL and
            // copying them would abort the transaction. Those rows are gone after the drop below.
            // ids are copied unchanged.
            supportDatabase.execSQL("INSERT INTO `iot_backup_incomplete_device_new`(\n   `id`,\n   `name`,\n   `zigbee_address`,\n   `ble_address`,\n   `parent_uuid`,\n   `project_id`\n) SELECT \n   `id`,\n   `name`,\n   `zigbee_address`,\n   `ble_address`,\n   `parent_uuid`,\n   `project_id`\nFROM `iot_backup_incomplete_device` WHERE `ble_address` IS NOT NULL;\n ");
            supportDatabase.execSQL("DROP TABLE `iot_backup_incomplete_device`;");
            supportDatabase.execSQL("ALTER TABLE `iot_backup_incomplete_device_new` RENAME TO `iot_backup_incomplete_device`;");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
