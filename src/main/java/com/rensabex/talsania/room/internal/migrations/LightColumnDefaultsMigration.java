/*
 * Room migration from 12 to 13, run as one transaction of 25 steps. First, eighteen
 * AlterTableWithMappings.alterTableWithDefaults calls each take a table descriptor from the
 * ClientRegistry singleton, a map built from a small value object, and a table name read from one
 * definition of the DeviceSchemeBuilder singleton. Then four more descriptors are applied through
 * asTableMigration, and finally three views are created. The steps share only the open database
 * and the two static registries. An exception in any step skips setTransactionSuccessful, so
 * endTransaction rolls all of them back together.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.AuditInfoA;
import app.database.AuditInfoB;
import app.database.AuditInfoC;
import app.database.AuditInfoD;
import app.database.AuditInfoE;
import app.database.AuditInfoF;
import app.database.AuditStampAlpha;
import app.database.AuditStampBeta;
import app.database.AuditStampDelta;
import app.database.AuditStampEpsilon;
import app.database.AuditStampEta;
import app.database.AuditStampGamma;
import app.database.AuditStampIota;
import app.database.AuditStampTheta;
import app.database.AuditStampZeta;
import app.database.ClientRegistry;
import app.database.DeviceSchemeBuilder;
import app.database.TimestampParams;
import app.database.UpdateStamp;
import app.database.UpdatedInfo;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.TableMigrationKt;
import app.db.migrations.ViewCreator;
import app.db.migrations.ViewCreatorKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LightColumnDefaultsMigration extends Migration {
   /**
    * Holds ClientRegistry.INSTANCE, the source of every table, table-migration and view descriptor
    * used in migrate.
    */
   private static final ClientRegistry tables;
   /**
    * Holds DeviceSchemeBuilder.Instance, read in migrate only for the table names passed as the
    * fourth argument of each alter call.
    */
   private static final DeviceSchemeBuilder columns;
   public static final com.rensabex.talsania.room.internal.migrations.LightColumnDefaultsMigration INSTANCE;

   private LightColumnDefaultsMigration() {
      super(12, 13);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();

      try {
         // The session call here and the profile call (the last alter call) pass maps built from
         // one "0" and a null. Every other alter call passes two "0" strings and a null.
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getSessionClient()), database, new UpdatedInfo("0", null).toMap(), columns.getDefinitionOne().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getTokenClient()), database, new AuditStampEpsilon("0", "0", null).toMap(), columns.getDefinitionTwo().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getDeviceClient()), database, new AuditStampTheta("0", "0", null).toMap(), columns.getDefinitionThree().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getGroupClient()), database, new AuditStampIota("0", "0", null).toMap(), columns.getDefinitionFour().getTableName(), null, 8, null);
         // TimestampParams builds its map with asMap, while the other value objects use toMap.
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getRoomClient()), database, new TimestampParams("0", "0", null).asMap(), columns.getDefinitionFive().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getSceneClient()), database, new AuditStampZeta("0", "0", null).toMap(), columns.getDefinitionSix().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getZoneClient()), database, new AuditStampAlpha("0", "0", null).toMap(), columns.getDefinitionSeven().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getLightClient()), database, new AuditStampBeta("0", "0", null).toMap(), columns.getDefinitionEight().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getSwitchClient()), database, new AuditStampDelta("0", "0", null).toMap(), columns.getDefinitionNine().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getProjectClient()), database, new AuditInfoA("0", "0", null).toMap(), columns.getDefinitionTen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getUserClient()), database, new AuditInfoD("0", "0", null).toMap(), columns.getDefinitionTwelve().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getSettingsClient()), database, new AuditStampGamma("0", "0", null).toMap(), columns.getDefinitionFourteen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getFirmwareClient()), database, new AuditStampEta("0", "0", null).toMap(), columns.getDefinitionFifteen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getConsentClient()), database, new AuditInfoC("0", "0", null).toMap(), columns.getDefinitionSixteen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getCalibrationClient()), database, new AuditInfoB("0", "0", null).toMap(), columns.getDefinitionSeventeen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getDaylightClient()), database, new AuditInfoF("0", "0", null).toMap(), columns.getDefinitionEighteen().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getGatewayClient()), database, new AuditInfoE("0", "0", null).toMap(), columns.getDefinitionTwentyTwo().getTableName(), null, 8, null);
         AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(tables.getProfileClient()), database, new UpdateStamp("0", null).toMap(), columns.getDefinitionTwentyThree().getTableName(), null, 8, null);
         // These four tables are applied from their descriptors alone, with no default map or
         // second table name, and only after all eighteen alter calls have returned.
         TableMigrationKt.asTableMigration(tables.getMaintenanceClient()).migrate(database);
         TableMigrationKt.asTableMigration(tables.getAlarmClient()).migrate(database);
         TableMigrationKt.asTableMigration(tables.getScheduleClient()).migrate(database);
         TableMigrationKt.asTableMigration(tables.getNotificationClient()).migrate(database);
         // The views are created last, after every table step has run within the same transaction.
         ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(tables.getBulkCommands()), database, null, 2, null);
         ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(tables.getBulkQueries()), database, null, 2, null);
         ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(tables.getEventSource()), database, null, 2, null);
         Unit result = Unit.INSTANCE;
         // Reached only when all 25 steps return normally; this is what makes endTransaction
         // commit instead of rolling back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   static {
      // INSTANCE is built before tables and columns are assigned, so both fields are still null
      // while the constructor runs and it must not read them. Migrate runs only after class
      // initialisation has set all three fields.
      LightColumnDefaultsMigration instance = new LightColumnDefaultsMigration();
      INSTANCE = instance;
      tables = ClientRegistry.INSTANCE;
      columns = DeviceSchemeBuilder.Instance;
   }
}
