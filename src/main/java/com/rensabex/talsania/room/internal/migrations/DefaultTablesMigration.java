/*
 * Room migration from schema 36 to 37, shared through the single INSTANCE. Inside one transaction
 * it applies the schema-18 descriptions of the emergency test results and emergency test schedule
 * tables. It then alters the lights table with a map built from LightStatusInfo.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.DatabaseSchema18;
import app.database.LightStatusInfo;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.TableMigrationKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultTablesMigration extends Migration {
   public static final com.rensabex.talsania.room.internal.migrations.DefaultTablesMigration INSTANCE;

   private DefaultTablesMigration() {
      super(36, 37);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      // An exception from any step skips setTransactionSuccessful, so endTransaction rolls back
      // all three steps together.
      database.beginTransaction();

      try {
         TableMigrationKt.asTableMigration(DatabaseSchema18.getEmergencyTestResults()).migrate(database);
         TableMigrationKt.asTableMigration(DatabaseSchema18.getEmergencyTestSchedule()).migrate(database);
         // The two non-null LightStatusInfo arguments carry their own single quotes, so they are
         // SQL string literal text rather than bare words.
         AlterTableWithMappings.alterTableWithDefaults(
                 TableHelpersKt.asTableHelper(DatabaseSchema18.getLights()),
                 database,
                 new LightStatusInfo(null, "'false'", "'false'").toMap(),
                 null,
                 null,
                 12,
                 null
         );
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      DefaultTablesMigration instance = new DefaultTablesMigration();
      INSTANCE = instance;
   }

}
