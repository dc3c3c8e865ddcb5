/*
 * Rebuilds gateways for the 13 to 14 upgrade so that name is NOT NULL and unique. It copies every
 * row by id into a new table, swaps that table in by rename and then builds a view from
 * EventSourceHolder. All steps share one transaction, so a failure anywhere leaves gateways in its
 * old form.
 */
package com.rensabex.talsania.room.internal.migrations;

import app.database.EventSourceHolder;
import app.db.migrations.ViewCreator;
import app.db.migrations.ViewCreatorKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GatewaysMigration13To14 extends Migration {
    public static final GatewaysMigration13To14 INSTANCE = new GatewaysMigration13To14();

    /**
     * Holder whose event source supplies the view that is created after the table swap.
     */
    private static final EventSourceHolder SCHEMA = EventSourceHolder.INSTANCE;

    private GatewaysMigration13To14() {
        super(13, 14);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // Fills missing names from mac_address so the NOT NULL name column accepts the copy. A
            // row with both values NULL, or two rows with the same name, makes the INSERT below
            // fail and rolls the whole migration back.
            supportDatabase.execSQL("UPDATE gateways SET name=`mac_address` WHERE name IS NULL;");
            supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `gateways_new` (\n `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n `mac_address` TEXT,\n `short_address` TEXT NOT NULL,\n `name` TEXT NOT NULL,\n `serial_number` TEXT,\n `firmware_id` TEXT,\n `type_id` INTEGER NOT NULL,\n `zone_id` INTEGER NOT NULL,\n `created_at` INTEGER NOT NULL,\n `updated_at` INTEGER NOT NULL,\n `updated_by` TEXT,\n FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE ,\n FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )\n ");
            // Index names are global in SQLite, so the old indexes are dropped first. Otherwise
            // the IF NOT EXISTS creates below would keep the indexes on gateways, and those go
            // away with DROP TABLE. The mac_address index is not recreated.
            supportDatabase.execSQL("DROP INDEX IF EXISTS `index_gateways_mac_address`");
            supportDatabase.execSQL("DROP INDEX IF EXISTS `index_gateways_zone_id`");
            supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `gateways_new` (`name`)");
            supportDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `gateways_new` (`zone_id`)");
            supportDatabase.execSQL("INSERT INTO `gateways_new` (\n   `id`,\n   `mac_address`,\n   `short_address`,\n   `name`,\n   `serial_number`,\n   `firmware_id`,\n   `type_id`,\n   `zone_id`,\n   `created_at`,\n   `updated_at`,\n   `updated_by`\n) SELECT\n   `id`,\n   `mac_address`,\n   `short_address`,\n   `name`,\n   `serial_number`,\n   `firmware_id`,\n   `type_id`,\n   `zone_id`,\n   `created_at`,\n   `updated_at`,\n   `updated_by`\nFROM `gateways`;\n ");
            supportDatabase.execSQL("DROP TABLE `gateways`;");
            // The indexes built on gateways_new move with it through the rename and keep their
            // index_gateways_ names.
            supportDatabase.execSQL("ALTER TABLE `gateways_new` RENAME TO `gateways`;");
            // Runs only after the rename, once gateways has its new layout, and uses the helper's
            // defaults for everything else.
            ViewCreator.createViewWithDefaults(ViewCreatorKt.asViewCreator(SCHEMA.getEventSource()), supportDatabase, null, 2, null);
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
