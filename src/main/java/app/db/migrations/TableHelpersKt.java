/*
 * Wraps a given TableSchema in a new AlterTableWithMappings, throwing on a null schema before
 * anything is constructed.
 */
package app.db.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings;

import kotlin.jvm.internal.Intrinsics;

import app.database.model.TableSchema;

public abstract class TableHelpersKt {
    public static final AlterTableWithMappings asTableHelper(TableSchema tableSchema) {
        Intrinsics.checkNotNullParameter(tableSchema, "<this>");

        return new AlterTableWithMappings(tableSchema);
    }
}
