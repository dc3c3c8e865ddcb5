package com.rensabex.talsania.room.internal.migrations;

public final class GatewaysTableMigration extends e3.b_2 {
   public static final com.rensabex.talsania.room.internal.migrations.GatewaysTableMigration INSTANCE;

   private GatewaysTableMigration() {
      super(10, 11);
   }

   /**
    * Builds the gateways table in its earlier layout, then adds two columns. SQLite has no IF NOT
    * EXISTS form for ADD COLUMN, so a gateways table that already has serial_number or firmware_id
    * makes this step throw. The CREATE and index statements tolerate objects that already exist.
    */
   @Override
   public void a(h3.g_2 database) {
      yi.k_2.g(database, "database");
      database.k();
      String CREATE_GATEWAYS_TABLE_V10 =
        "CREATE TABLE IF NOT EXISTS `gateways` (" +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
          "`mac_address` TEXT NOT NULL, " +
          "`name` TEXT, `short_address` TEXT NOT NULL, " +
          "`zone_id` INTEGER NOT NULL, " +
          "FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )";
      String ADD_SERIAL_NUMBER_COLUMN = "ALTER TABLE gateways ADD COLUMN serial_number TEXT";
      String ADD_FIRMWARE_ID_COLUMN = "ALTER TABLE gateways ADD COLUMN firmware_id TEXT";
      String CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS =
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_mac_address` ON `gateways` (`mac_address`)";
      String CREATE_INDEX_GATEWAYS_ZONE_ID =
        "CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `gateways` (`zone_id`)";

      try {
         database.q(CREATE_GATEWAYS_TABLE_V10);
         database.q(ADD_SERIAL_NUMBER_COLUMN);
         database.q(ADD_FIRMWARE_ID_COLUMN);
         database.q(CREATE_UNIQUE_INDEX_GATEWAYS_MAC_ADDRESS);
         database.q(CREATE_INDEX_GATEWAYS_ZONE_ID);
         mi.k_2 result = mi.k_2.a;
         database.H();
      } finally {
         database.Y();
      }
   }

   static {
      GatewaysTableMigration instance = new GatewaysTableMigration();
      INSTANCE = instance;
   }
}
