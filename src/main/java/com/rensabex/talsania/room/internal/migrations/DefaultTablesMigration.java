package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.DatabaseSchema18;
import app.database.LightStatusInfo;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.TableMigrationKt;

public final class DefaultTablesMigration extends e3.b_2 {
   public static final com.rensabex.talsania.room.internal.migrations.DefaultTablesMigration INSTANCE;

   private DefaultTablesMigration() {
      super(36, 37);
   }

   /**
    * Creates the two emergency test tables, then rebuilds lights with default values. Two of those
    * defaults keep single quotes inside the Java string, unlike the bare "0" values passed in
    * other migrations.
    */
   @Override
   public void a(h3.g_2 database) {
      yi.k_2.g(database, "database");
      database.k();

      try {
         TableMigrationKt.asTableMigration(DatabaseSchema18.getEmergencyTestResults()).create(database);
         TableMigrationKt.asTableMigration(DatabaseSchema18.getEmergencyTestSchedule()).create(database);
         AlterTableWithMappings.alterTableWithDefaults(
                 TableHelpersKt.asTableHelper(DatabaseSchema18.getLights()),
                 database,
                 new LightStatusInfo(null, "'false'", "'false'").toMap(),
                 null,
                 null,
                 12,
                 null
         );
         mi.k_2 result = mi.k_2.a;
         database.H();
      } finally {
         database.Y();
      }

   }

   static {
      DefaultTablesMigration instance = new DefaultTablesMigration();
      INSTANCE = instance;
   }

}
