/*
 * Upgrades 14 to 15 by replacing the default_zone trigger, which gives each newly inserted group
 * an auto-created zone, and then adding that zone to groups that already exist. Both steps share
 * one transaction, so a failing statement leaves behind neither the trigger nor the new zones.
 */
package com.rensabex.talsania.room.internal.migrations;

import com.rensabex.talsania.room.internal.triggers.ProjectUpdateTriggersKt;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DefaultZoneTriggerMigration14To15 extends Migration {
    public static final DefaultZoneTriggerMigration14To15 INSTANCE = new DefaultZoneTriggerMigration14To15();

    private DefaultZoneTriggerMigration14To15() {
        super(14, 15);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        supportDatabase.beginTransaction();
        try {
            // CREATE TRIGGER below has no IF NOT EXISTS and fails if a trigger named default_zone
            // is still present, so the statement built by dropTriggerSql runs first.
            supportDatabase.execSQL(ProjectUpdateTriggersKt.dropTriggerSql("default_zone"));
            // created_at and updated_at join the seconds since the epoch to the three millisecond
            // digits of %f: seconds 12345 and %f 07.890 give 12345890.
            supportDatabase.execSQL("\n    CREATE TRIGGER default_zone AFTER INSERT ON groups\n    BEGIN\n        \n    INSERT INTO zones(name,group_id,zcl_zone_id,is_auto_created,task_level,created_at,updated_at,updated_by) VALUES(NULL,NEW.id,0,1,100,(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),NULL)\n;\n    END\n");
            // Adds the auto-created zone to every group that does not have one yet
            supportDatabase.execSQL("INSERT INTO zones(\n    name,group_id,zcl_zone_id,is_auto_created,task_level,created_at,updated_at,updated_by\n) SELECT\n    NULL,groups.id,0,1,100,(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),NULL\n    FROM groups\n    WHERE 1 > (\n        SELECT COUNT(zones.id)\n            FROM zones\n            WHERE zones.is_auto_created = 1 AND zones.group_id = groups.id\n    ) ");
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
