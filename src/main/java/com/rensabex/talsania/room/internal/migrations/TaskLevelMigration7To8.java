/*
 * Migrates version 7 to 8 by adding a task_level to groups and zones and filling it from the
 * TaskLevel property of each row's last applied configuration. It also installs two triggers that
 * keep the value current when a group's configuration changes. A zone first takes its group's
 * level, then its own configuration's TaskLevel where one exists. Missing properties fall back to
 * 100, and all statements run in one transaction.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TaskLevelMigration7To8 extends Migration {

    public static final TaskLevelMigration7To8 INSTANCE = new TaskLevelMigration7To8();

    private TaskLevelMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        try {
            // SQLite adds a NOT NULL column only with a non-null default, so every existing group
            // starts at 100 before the update below.
            database.execSQL("ALTER TABLE groups ADD task_level INTEGER NOT NULL DEFAULT 100");
            // The inner IFNULL maps a property row whose value is null to 100, and the outer one
            // covers groups with no configuration or no TaskLevel property of type 0.
            database.execSQL("UPDATE groups SET task_level = IFNULL(\n" + ("    (\n        SELECT IFNULL(`value`, 100) FROM configuration_properties\n        JOIN configurations ON configurations.id = configuration_properties.configuration_id\n        JOIN groups AS g ON configurations.id = g.last_applied_configuration\n        WHERE configuration_properties.key = 'TaskLevel' AND configuration_properties.type = 0 AND groups.id = g.id" + "\n    ),\n" + "    100\n)"));
            database.execSQL("ALTER TABLE zones ADD task_level INTEGER NOT NULL DEFAULT 100");
            database.execSQL("UPDATE zones SET task_level = IFNULL(\n" + ("    (\n        SELECT IFNULL(`value`, 100) FROM configuration_properties\n        JOIN configurations ON configurations.id = configuration_properties.configuration_id\n        JOIN groups AS g ON configurations.id = g.last_applied_configuration\n        WHERE configuration_properties.key = 'TaskLevel' AND configuration_properties.type = 0 AND zones.group_id = g.id" + "\n    ),\n" + "    100\n)"));
            // Runs after the copy from the group, so a zone's own configuration wins, and where
            // its property value is null the zone keeps the level copied from its group. For
            // example, group TaskLevel 60 and zone TaskLevel 40 gives 40; with no zone property
            // the zone keeps 60.
            database.execSQL("UPDATE zones SET task_level = IFNULL(\n" + ("    (\n        SELECT IFNULL(`value`, z.task_level) FROM configuration_properties\n        JOIN configurations ON configurations.id = configuration_properties.configuration_id\n        JOIN zones AS z ON configurations.id = z.last_applied_configuration\n        WHERE configuration_properties.key = 'TaskLevel' AND configuration_properties.type = 0 AND zones.id = z.id" + "\n    ),\n" + "    task_level\n)"));
            // The trigger's own UPDATE sets only task_level, so it does not fire itself again.
            // SQLite fires it whenever last_applied_configuration appears in an UPDATE's SET, even
            // if the value is unchanged.
            database.execSQL("\n    CREATE TRIGGER trigger_group_task_level AFTER UPDATE OF last_applied_configuration ON groups\n    BEGIN\n        UPDATE `groups` SET `task_level` = IFNULL(\n            (\n                SELECT IFNULL(configuration_properties.value, 100)\n                FROM configuration_properties\n                JOIN configurations ON configurations.id = configuration_properties.configuration_id\n                WHERE configurations.id = NEW.last_applied_configuration\n                    AND configuration_properties.key = 'TaskLevel'\n                    AND configuration_properties.type = 0\n            ),\n            100\n        ) WHERE groups.id = NEW.id;\n    END\n");
            // Also fires on groups, resetting every zone of the updated group to the group's new
            // TaskLevel, or to 100 when there is none.
            database.execSQL("\n    CREATE TRIGGER trigger_zone_task_level AFTER UPDATE OF last_applied_configuration ON groups\n    BEGIN\n        UPDATE `zones` SET `task_level` = IFNULL(\n            (\n                SELECT IFNULL(configuration_properties.value, 100)\n                FROM configuration_properties\n                JOIN configurations ON configurations.id = configuration_properties.configuration_id\n                WHERE configurations.id = NEW.last_applied_configuration\n                    AND configuration_properties.key = 'TaskLevel'\n                    AND configuration_properties.type = 0\n            ),\n            100\n        ) WHERE zones.group_id = NEW.id;\n    END\n");
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            database.endTransaction();
            throw e;
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
