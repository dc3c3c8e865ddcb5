/*
 * Upgrades 17 to 18 in one transaction. It rebuilds the device table with two mapped null values,
 * creates two tables around the drop of sensors, migrates one view and creates another, then
 * rebuilds three daylight tables so that daylight_area_id takes the old daylight_zone_id. Each
 * rebuild reads from the table name given by Schema17 and writes the Schema18 layout, and a
 * failure in any step rolls all of them back.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;
import app.database.DeviceKey;
import database.Schema17;
import database.Schema18;
import app.db.migrations.TableHelpersKt;
import app.db.migrations.TableMigrationKt;
import app.db.migrations.ViewCreator;
import app.db.migrations.ViewCreatorKt;
import app.db.migrations.ViewMigrationKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class SensorsMigration17To18 extends Migration {
    public static final SensorsMigration17To18 INSTANCE = new SensorsMigration17To18();

    /**
     * Supplies the target table and view layouts.
     */
    private static final Schema18 NEW_SCHEMA = Schema18.INSTANCE;

    /**
     * Supplies only the old table and view names to read from.
     */
    private static final Schema17 OLD_SCHEMA = Schema17.INSTANCE;

    private SensorsMigration17To18() {
        super(17, 18);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            Schema18 newSchema = NEW_SCHEMA;
            // DeviceKey, built from two SQL null literals, provides the values for the columns its
            // map names.
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(newSchema.getDeviceTable()), supportDatabase, new DeviceKey("null", "null").toMap(), OLD_SCHEMA.getDeviceTable().getTableName(), null, 8, null);
            TableMigrationKt.asTableMigration(newSchema.getFirstAddedTable()).migrate(supportDatabase);
            // sensors is dropped only after the first added table is migrated, so it still exists
            // during that step.
            supportDatabase.execSQL("DROP TABLE sensors;");
            TableMigrationKt.asTableMigration(newSchema.getSecondAddedTable()).migrate(supportDatabase);
            ViewMigrationKt.asViewMigration(newSchema.getMigratedView()).migrate(supportDatabase);
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(newSchema.getCreatedView()), supportDatabase, null, 2, null);
            // Renames the daylight zone reference to daylight area
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(newSchema.getFirstDaylightTable()), supportDatabase, MapsKt.mapOf(TuplesKt.to("daylight_area_id", "`daylight_zone_id`")), OLD_SCHEMA.getFirstDaylightTable().getTableName(), null, 8, null);
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(newSchema.getSecondDaylightTable()), supportDatabase, MapsKt.mapOf(TuplesKt.to("daylight_area_id", "`daylight_zone_id`")), OLD_SCHEMA.getSecondDaylightTable().getTableName(), null, 8, null);
            AlterTableWithMappings.alterTableWithDefaults(TableHelpersKt.asTableHelper(newSchema.getThirdDaylightTable()), supportDatabase, MapsKt.mapOf(TuplesKt.to("daylight_area_id", "`daylight_zone_id`")), OLD_SCHEMA.getThirdDaylightTable().getTableName(), null, 8, null);
            // Runs after the three daylight tables are rebuilt and passes the Schema17 daylight
            // view name as the second argument.
            ViewCreatorKt.asViewCreator(newSchema.getDaylightView()).createView(supportDatabase, OLD_SCHEMA.getDaylightView().getViewName());
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
