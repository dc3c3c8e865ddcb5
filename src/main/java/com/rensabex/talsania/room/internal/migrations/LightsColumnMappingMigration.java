/*
 * Room migration from 34 to 35 that runs three AlterTableWithMappings.alterTableWithDefaults calls
 * and one createView in a single transaction. Its descriptors come from ClusterAttributesE and its
 * table and view names from ClusterAttributesD.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.ClusterAttributesD;
import app.database.ClusterAttributesE;
import app.database.EmailInfo;
import app.database.EmptyAttributeMap;
import app.database.UuidParams;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.ViewCreatorKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds three tables with new column mappings and recreates a view afterwards.
 */
public final class LightsColumnMappingMigration extends Migration {
   /**
    * Holds ClusterAttributesE.INSTANCE, the source of the three table descriptors and the view
    * descriptor.
    */
   private static final ClusterAttributesE lightTables;
   /**
    * Holds ClusterAttributesD.INSTANCE, read only for the three table names and the view name.
    */
   private static final ClusterAttributesD lightColumns;
   public static final com.rensabex.talsania.room.internal.migrations.LightsColumnMappingMigration INSTANCE;

   private LightsColumnMappingMigration() {
      super(34, 35);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();

      try {
         // Each call gets a different map: an empty attribute map here, a UuidParams map with a
         // null value next, and last an EmailInfo map holding the text name.
         AlterTableWithMappings.alterTableWithDefaults(
                 TableHelpersKt.asTableHelper(lightTables.getDefault()),
                 database,
                 new EmptyAttributeMap().toMap(),
                 lightColumns.getDefault().getTableName(),
                 null,
                 8,
                 null
         );
         AlterTableWithMappings.alterTableWithDefaults(
                 TableHelpersKt.asTableHelper(lightTables.getSecondary()),
                 database,
                 new UuidParams(null).asMap(),
                 lightColumns.getSecondary().getTableName(),
                 null,
                 8,
                 null
         );
         AlterTableWithMappings.alterTableWithDefaults(
                 TableHelpersKt.asTableHelper(lightTables.getPrimary()),
                 database,
                 new EmailInfo("name").toMap(),
                 lightColumns.getPrimary().getTableName(),
                 null,
                 8,
                 null
         );
         // The view is created only after all three table calls have returned, inside the same
         // transaction. Its name comes from lightColumns rather than from the descriptor.
         ViewCreatorKt.asViewCreator(lightTables.getCommand()).createView(database, lightColumns.getCommand().getViewName());
         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      // INSTANCE is built before lightTables and lightColumns are assigned, so the constructor
      // must not use either field.
      LightsColumnMappingMigration instance = new LightsColumnMappingMigration();
      INSTANCE = instance;
      lightTables = ClusterAttributesE.INSTANCE;
      lightColumns = ClusterAttributesD.INSTANCE;
   }
}
