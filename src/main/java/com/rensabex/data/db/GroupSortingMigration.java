/*
 * Upgrades a schema at version 6 to version 7 by adding the group_sorting table and its unique
 * index.
 */
package com.rensabex.data.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class GroupSortingMigration extends Migration {
    public GroupSortingMigration() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // These statements match the ones in AppDatabase_Impl.createAllTables, so migrated and
        // fresh databases pass the same schema check.
        database.execSQL("CREATE TABLE IF NOT EXISTS `group_sorting` (`account_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `group_sorting_option` TEXT NOT NULL, PRIMARY KEY(`account_id`, `project_id`))");
        database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_group_sorting_account_id_project_id` ON `group_sorting` (`account_id`, `project_id`)");
    }
}
