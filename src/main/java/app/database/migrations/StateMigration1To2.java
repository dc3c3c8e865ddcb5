/*
 * Upgrades version 1 to 2 by rebuilding state. It creates and indexes state_new, copies every old
 * row into it, drops the old table and renames state_new to state. All steps share one
 * transaction, so any failure rolls everything back to the version 1 table, for example a
 * duplicate account_id hitting the unique index.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util4.Unit2;

public final class StateMigration1To2 extends Migration {
    public static final StateMigration1To2 instance = new StateMigration1To2();

    private StateMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            // Every column is NOT NULL with no default, so the copy below must supply each one.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `state_new` (\n" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "`torchlight_sensitivity` TEXT NOT NULL,\n" +
                    "`account_id` INTEGER NOT NULL,\n" +
                    "`tooltips_has_project_create_been_shown` INTEGER NOT NULL,\n" +
                    "`tooltips_has_group_create_been_shown` INTEGER NOT NULL,\n" +
                    "`tooltips_has_light_create_been_shown` INTEGER NOT NULL,\n" +
                    "`tooltips_has_switch_create_been_shown` INTEGER NOT NULL,\n" +
                    "`tooltips_has_sensor_create_been_shown` INTEGER NOT NULL,\n" +
                    "`tooltips_has_gateway_create_been_shown` INTEGER NOT NULL\n" +
                    ")"
            );
            // SQLite index names are database-wide, so the old index on state must be dropped
            // before one with the same name can be built on state_new.
            database.execSQL("DROP INDEX IF EXISTS `index_state_account_id`");
            // The index follows the table through the rename and allows only one row per
            // account_id.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_state_account_id` ON `state_new` (`account_id`)");
            // id is copied unchanged, so rows keep their ids.
            // tooltips_has_gateway_create_been_shown is set to 0 for every row, while the other
            // eight columns are read from the old state table, which must therefore have them.
            database.execSQL(
                "INSERT INTO `state_new`(\n" +
                    "   `id`,\n" +
                    "   `torchlight_sensitivity`,\n" +
                    "   `account_id`,\n" +
                    "   `tooltips_has_project_create_been_shown`,\n" +
                    "   `tooltips_has_group_create_been_shown`,\n" +
                    "   `tooltips_has_light_create_been_shown`,\n" +
                    "   `tooltips_has_switch_create_been_shown`,\n" +
                    "   `tooltips_has_sensor_create_been_shown`,\n" +
                    "   `tooltips_has_gateway_create_been_shown`\n" +
                    ") SELECT \n" +
                    "   `id`,\n" +
                    "   `torchlight_sensitivity`,\n" +
                    "   `account_id`,\n" +
                    "   `tooltips_has_project_create_been_shown`,\n" +
                    "   `tooltips_has_group_create_been_shown`,\n" +
                    "   `tooltips_has_light_create_been_shown`,\n" +
                    "   `tooltips_has_switch_create_been_shown`,\n" +
                    "   `tooltips_has_sensor_create_been_shown`,\n" +
                    "   0\n" +
                    "FROM `state`;\n "
            );
            // This must come after the copy, which reads state, and before the rename, which needs
            // the name state free.
            database.execSQL("DROP TABLE `state`;");
            database.execSQL("ALTER TABLE `state_new` RENAME TO `state`;");
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                database.endTransaction();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
