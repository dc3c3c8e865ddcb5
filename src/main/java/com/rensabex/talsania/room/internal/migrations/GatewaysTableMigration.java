/*
 * Room migration from 10 to 11 that works in one transaction. It creates the gateways table linked
 * to zones, adds the nullable serial_number and firmware_id columns, and indexes mac_address
 * (unique) and zone_id.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GatewaysTableMigration extends Migration {
   public static final com.rensabex.talsania.room.internal.migrations.GatewaysTableMigration INSTANCE;

   private GatewaysTableMigration() {
      super(10, 11);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();
      // Each gateway follows its zone: updating or deleting a zone row cascades to the gateways
      // pointing at it.
      String CREATE_GATEWAYS_TABLE_V10 =
        "CREATE TABLE IF NOT EXISTS `gateways` (" +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
          "`mac_address` TEXT NOT NULL, " +
          "`name` TEXT, `short_address` TEXT NOT NULL, " +
          "`zone_id` INTEGER NOT NULL, " +
          "FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )";
      // ADD COLUMN fails if the column already exists, so these steps rely on gateways being new
      // or lacking both columns. Existing rows get NULL in the added columns.
      String ADD_SERIAL_NUMBER_COLUMN = "ALTER TABLE gateways ADD COLUMN serial_number TEXT";
      String ADD_FIRMWARE_ID_COLUMN = "ALTER TABLE gateways ADD COLUMN firmware_id TEXT";
      // The unique index rejects later duplicate mac_address values, and creating it fails if
      // existing rows already share one, which rolls the whole migration back.
      String CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS =
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_mac_address` ON `gateways` (`mac_address`)";
      String CREATE_INDEX_GATEWAYS_ZONE_ID =
        "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `gateways` (`zone_id`)";

      try {
         database.execSQL(CREATE_GATEWAYS_TABLE_V10);
         database.execSQL(ADD_SERIAL_NUMBER_COLUMN);
         database.execSQL(ADD_FIRMWARE_ID_COLUMN);
         database.execSQL(CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS);
         database.execSQL(CREATE_INDEX_GATEWAYS_ZONE_ID);
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   static {
      GatewaysTableMigration instance = new GatewaysTableMigration();
      INSTANCE = instance;
   }
}
