/*
 * Migrates version 8 to 9 by overwriting the dimming range of every light in one statement, inside
 * a transaction that rolls back if the statement throws.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DimmingLevelMigration8To9 extends Migration {

    public static final DimmingLevelMigration8To9 INSTANCE = new DimmingLevelMigration8To9();

    private DimmingLevelMigration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // There is no WHERE clause, so each row gets min 85 and max 254 whatever it held
            // before, including the nulls left by the 6-to-7 rebuild.
            database.execSQL("UPDATE `lights`\nSET dimming_level_min=85,\n    dimming_level_max=254;");
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            database.endTransaction();
            throw e;
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
