/*
 * Builds a TableDrop for a given TableSchema, rejecting a null schema first.
 */
package app.db.migrations;

import app.database.model.TableSchema;

import kotlin.jvm.internal.Intrinsics;

public abstract class TableDropKt {
    public static final TableDrop asTableDrop(TableSchema tableSchema) {
        Intrinsics.checkNotNullParameter(tableSchema, "<this>");

        return new TableDrop(tableSchema);
    }
}
