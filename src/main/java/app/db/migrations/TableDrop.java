/*
 * Holds one TableSchema and removes its table from a SupportSQLiteDatabase by executing DROP TABLE
 * with the schema's table name.
 */
package app.db.migrations;

import app.database.model.TableSchema;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TableDrop {
    private final TableSchema tableDefinition;

    public TableDrop(TableSchema tableDefinition) {
        Intrinsics.checkNotNullParameter(tableDefinition, "tableDefinition");

        this.tableDefinition = tableDefinition;
    }

    public final void drop(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");

        // Without IF EXISTS, SQLite raises an error if the table is absent.
        supportDatabase.execSQL("DROP TABLE " + tableDefinition.getTableName());
    }
}
