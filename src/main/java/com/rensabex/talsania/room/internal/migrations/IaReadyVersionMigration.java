/*
 * Room migration from 37 to 38 that rewrites one ia_ready_version value in lights inside a single
 * transaction.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Update lights table data related with not compatible ia_ready_version value.
 */
public final class IaReadyVersionMigration extends Migration {
   public static final com.rensabex.talsania.room.internal.migrations.IaReadyVersionMigration INSTANCE;

   private IaReadyVersionMigration() {
      super(37, 38);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();
      // Only rows holding exactly 1.0.0 change, to 1.0. Every other value, NULL included, stays as
      // it is, and zero matching rows is not an error.
      String UPDATE_LIGHTS_TABLE = "UPDATE lights \n" +
          "    SET ia_ready_version = \"1.0\"\n" +
          "    WHERE ia_ready_version = \"1.0.0\"" +
          "\n";


      try {
         database.execSQL(UPDATE_LIGHTS_TABLE);
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      IaReadyVersionMigration instance = new IaReadyVersionMigration();
      INSTANCE = instance;
   }

}
