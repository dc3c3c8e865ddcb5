/*
 * Rebuilds a table from its schema with a null old name and an empty mapping, executing the
 * definition's create statement, each index statement, then the rename statement.
 */
package com.rensabex.talsania.room.internal.migrations.helpers;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Iterator;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.database.model.TableSchema;

public final class AlterTableWithoutMappings {

    private final TableSchema tableDefinition;

    public AlterTableWithoutMappings(TableSchema tableDefinition) {
        Intrinsics.checkNotNullParameter(tableDefinition, "tableDefinition");
        this.tableDefinition = tableDefinition;
    }

    public final void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // The drop-index, update and drop-table steps that the mapped variant runs are not run
        // here, and no temporary name is set on the builder.
        AlterTableDefinition definition = new AlterTableDefinition.Builder().fromTableDefinition(this.tableDefinition).setOldTableName(null).addMappings(MapsKt.emptyMap()).build();
        database.execSQL(definition.buildCreateTableStatement());
        Iterator<String> it = definition.createIndexStatements().iterator();
        while (it.hasNext()) {
            database.execSQL(it.next());
        }
        database.execSQL(definition.buildRenameTableStatement());
    }
}
