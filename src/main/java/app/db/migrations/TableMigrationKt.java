/*
 * Wraps a given TableSchema in a new AlterTableWithoutMappings, throwing on a null schema before
 * anything is constructed.
 */
package app.db.migrations;

import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithoutMappings;

import kotlin.jvm.internal.Intrinsics;

import app.database.model.TableSchema;

public abstract class TableMigrationKt {
    public static final AlterTableWithoutMappings asTableMigration(TableSchema tableSchema) {
        Intrinsics.checkNotNullParameter(tableSchema, "<this>");

        return new AlterTableWithoutMappings(tableSchema);
    }
}
