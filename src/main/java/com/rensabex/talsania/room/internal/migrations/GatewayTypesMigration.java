/*
 * Room migration from 11 to 12 that replaces the gateways table. It drops the old table, creates
 * gateway_types, and recreates gateways with a type_id foreign key into gateway_types. It then
 * restores the two indexes and adds the gateways_with_type view, which joins both tables. All six
 * statements run in one transaction, so a failure leaves the schema as it was. Existing gateway
 * rows are discarded, not copied.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayTypesMigration extends Migration {
   public static final com.rensabex.talsania.room.internal.migrations.GatewayTypesMigration INSTANCE;

   private GatewayTypesMigration() {
      super(11, 12);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();
      // There is no IF EXISTS, so this step fails unless a gateways table is present, as
      // GatewaysTableMigration creates it in 10 to 11.
      String DROP_GATEWAYS_TABLE = "DROP TABLE `gateways`;";

      String CREATE_GATEWAY_TYPES_TABLE = "CREATE TABLE IF NOT EXISTS `gateway_types` ("
        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, "
        + "`model` TEXT NOT NULL)";

      String CREATE_GATEWAYS_TABLE = "            CREATE TABLE IF NOT EXISTS `gateways` ("
        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, "
        + "`short_address` TEXT NOT NULL, `name` TEXT, `serial_number` TEXT, `firmware_id` TEXT, "
        + "`type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON "
        + "UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) "
        + "ON UPDATE CASCADE ON DELETE CASCADE )";

      String CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_mac_address` ON `gateways` (`mac_address`)";
      String CREATE_INDEX_GATEWAYS_ZONE_ID =
            "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `gateways` (`zone_id`)";
      // The view uses an inner join, so a gateway whose type_id has no gateway_types row does not
      // appear in it. CREATE VIEW has no IF NOT EXISTS and fails if the view already exists.
      String CREATE_GATEWAYS_WITH_TYPE_VIEW = "CREATE VIEW `gateways_with_type` AS SELECT\n"
        + "        gateways.id AS id,\n"
        + "        mac_address,\n"
        + "        short_address,\n"
        + "        gateways.name,\n"
        + "        serial_number,\n"
        + "        firmware_id,\n"
        + "        zone_id,\n" +
              "        type.id AS type_id,\n"
        + "        type.name AS type_name,\n"
        + "        type.model AS type_model,\n"
        + "        type.brand AS type_brand\n"
        + "    FROM gateways\n"
        + "        JOIN gateway_types AS type ON gateways.type_id = type.id";

      try {
         database.execSQL(DROP_GATEWAYS_TABLE);
         // Order matters: gateway_types must exist before gateways, which references it, and the
         // indexes need gateways to exist. Dropping the old table also dropped its indexes, which
         // is why they are created again.
         database.execSQL(CREATE_GATEWAY_TYPES_TABLE);
         database.execSQL(CREATE_GATEWAYS_TABLE);
         database.execSQL(CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS);
         database.execSQL(CREATE_INDEX_GATEWAYS_ZONE_ID);
         database.execSQL(CREATE_GATEWAYS_WITH_TYPE_VIEW);
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      GatewayTypesMigration instance = new GatewayTypesMigration();
      INSTANCE = instance;
   }

}
