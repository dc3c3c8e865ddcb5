/*
 * Clears projects left blocked, as a step of a Room migration that runs only when its version span
 * lies inside 44 to 45. In one transaction it first walks each project attached to an account and
 * tears down those without a manually created group. It then clears the blocking marker and backup
 * e-tag on each project still marked blocked. Subclasses add their own steps through onMigrate,
 * which migrate calls after the cleanup, outside its transaction.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.storage.toList

abstract class DefaultUnblockingProjectMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    /**
     * Inclusive span of versions for which the cleanup applies.
     */
    private val versionRange = IntRange(44, 45)

    private fun unblockProjects(db: SupportSQLiteDatabase) {
        // Worked case: a 44 to 45 migration gives 44..45, which fits, so the cleanup runs; a 43 to
        // 45 migration is skipped because 43 is below 44.
        if (IntRange(startVersion, endVersion).isWithin(versionRange)) {
            db.beginTransaction()
            try {
                for (projectId in loadProjects(db)) {
                    val groups = loadGroupsForProject(db, projectId)
                    // A project counts as empty when loadGroupsForProject finds no group that is
                    // not auto-created.
                    if (groups.isEmpty()) {
                        // The project row itself goes only if it still has a blocking etag, yet
                        // the dependent rows below are removed for every empty project.
                        db.execSQL(
                            """
                        |DELETE FROM projects
                        |    WHERE id = $projectId
                        |    AND blocking_etag IS NOT NULL
                        |""".trimMargin()
                        )

                        db.execSQL(
                            """
                        |DELETE FROM project_local_data
                        |    WHERE project_id = $projectId
                        |""".trimMargin()
                        )

                        db.execSQL(
                            """
                        |DELETE FROM project_to_account
                        |    WHERE project_id = $projectId
                        |""".trimMargin()
                        )

                        db.execSQL(
                            """
                        |DELETE FROM iot_backup_metadata_project
                        |    WHERE project_id = $projectId
                        |""".trimMargin()
                        )

                        // raw_state rows are kept and only detached from the project.
                        db.execSQL(
                            """
                        |UPDATE raw_state
                        |    SET project_id = NULL
                        |    WHERE project_id = $projectId
                        |""".trimMargin()
                        )
                    }

                }

                // Runs after the deletions, so it only sees blocked projects that survived them.
                for (projectId in loadBlockedProjects(db)) {
                    db.execSQL(
                        """
                    |UPDATE iot_backup_metadata_project
                    |    SET e_tag = ""
                    |    WHERE project_id = $projectId
                    |""".trimMargin()
                    )


                    db.execSQL(
                        """
                    |UPDATE projects
                    |    SET blocking_etag = NULL
                    |    WHERE id = $projectId
                    |""".trimMargin()
                    )

                }

                // Without this mark, endTransaction rolls back every delete and update above,
                // which is also what happens when any statement throws.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }


    // True when this range lies completely inside [other].
    private fun IntRange.isWithin(other: IntRange) =
        first >= other.first && last <= other.last

    private fun loadBlockedProjects(db: SupportSQLiteDatabase): List<Long> =
        db.query(
            """
            SELECT id
            FROM projects
            WHERE blocking_etag IS NOT NULL""".trimMargin()
        ).toList {
            getLong(0)
        }

    private fun loadGroupsForProject(db: SupportSQLiteDatabase, projectId: Long): List<Long> =
        db.query(
            """
            SELECT id
            FROM groups
            WHERE project_id = $projectId
            AND is_auto_created = 0
            AND project_id IN project_attached_to_account
            """.trimMargin()
        ).toList {
            getLong(0)
        }

    private fun loadProjects(db: SupportSQLiteDatabase): List<Long> =
        db.query(
            """
            SELECT id
            FROM projects
            WHERE id IN project_attached_to_account""".trimMargin()
        ).toList {
            getLong(0)
        }

    override fun migrate(db: SupportSQLiteDatabase) {
        unblockProjects(db)
        // Subclass work runs after the cleanup transaction has ended, so it is not part of it.
        onMigrate(db)
    }

    open fun onMigrate(db: SupportSQLiteDatabase) {}


}
