package com.rensabex.talsania.room.internal.migrations;

/**
 * Update lights table data related with not compatible ia_ready_version value.
 */
public final class IaReadyVersionMigration extends e3.b_2 {
   public static final com.rensabex.talsania.room.internal.migrations.IaReadyVersionMigration INSTANCE;

   private IaReadyVersionMigration() {
      super(37, 38);
   }

   @Override
   public void a(h3.g_2 database) {
      yi.k_2.g(database, "database");
      database.k();
      String UPDATE_LIGHTS_TABLE = "UPDATE lights \n" +
          "    SET ia_ready_version = \"1.0\"\n" +
          "    WHERE ia_ready_version = \"1.0.0\"" +
          "\n";


      try {
         database.q(UPDATE_LIGHTS_TABLE);
         mi.k_2 result = mi.k_2.a;
         database.H();
      } finally {
         database.Y();
      }

   }

   static {
      IaReadyVersionMigration instance = new IaReadyVersionMigration();
      INSTANCE = instance;
   }

}
