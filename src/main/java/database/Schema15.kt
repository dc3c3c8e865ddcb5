package database

import app.database.DatabaseSchema3

/**
 * The project database at version 15, as SchemaMigration15To16 reads it: the lights table it
 * rebuilds.
 */
object Schema15 {
    val versionedTable = DatabaseSchema3.getLights()
}
