/*
 * Rebuilds one table from its schema during a migration and carries data across through a column
 * mapping. A builder is seeded from the held schema, the old table name, the mapping and, when one
 * is given, a temporary name, and the definition it builds supplies every SQL statement.
 * alterTable runs them in a fixed order: create, drop indexes, create indexes, update, drop table,
 * rename.
 */
package com.rensabex.talsania.room.internal.migrations.helpers;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.database.model.TableSchema;

public final class AlterTableWithMappings {

    private final TableSchema tableDefinition;

    public AlterTableWithMappings(TableSchema tableDefinition) {
        Intrinsics.checkNotNullParameter(tableDefinition, "tableDefinition");
        this.tableDefinition = tableDefinition;
    }

    // Applies the default arguments selected by the mask bits.
    public static void alterTableWithDefaults(AlterTableWithMappings alterTableWithMappings, SupportSQLiteDatabase database, Map map, String oldTableName, String tmpTableName, int mask, Object marker) {
        // Bit 4 discards the passed old name and uses the schema's own table name instead.
        if ((mask & 4) != 0) {
            oldTableName = alterTableWithMappings.tableDefinition.getTableName();
        }
        // Bit 8 nulls the temporary name, so alterTable never calls setTmpTableName.
        if ((mask & 8) != 0) {
            tmpTableName = null;
        }
        alterTableWithMappings.alterTable(database, map, oldTableName, tmpTableName);
    }

    public final void alterTable(SupportSQLiteDatabase database, Map<String, String> mappings, String oldTableName, String tmpTableName) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(mappings, "mappings");
        AlterTableDefinition.Builder builderAddMappings = new AlterTableDefinition.Builder().fromTableDefinition(this.tableDefinition).setOldTableName(oldTableName).addMappings(mappings);
        if (tmpTableName != null) {
            builderAddMappings.setTmpTableName(tmpTableName);
        }
        AlterTableDefinition definition = builderAddMappings.build();
        database.execSQL(definition.buildCreateTableStatement());
        Iterator<String> it = definition.buildDropIndexStatements().iterator();
        while (it.hasNext()) {
            database.execSQL(it.next());
        }
        Iterator<String> it2 = definition.createIndexStatements().iterator();
        while (it2.hasNext()) {
            database.execSQL(it2.next());
        }
        // Sits after the create and index statements and before the drop and rename statements, so
        // this order must be kept when steps are added.
        database.execSQL(definition.toUpdateTableStatement());
        database.execSQL(definition.buildDropTableStatement());
        database.execSQL(definition.buildRenameTableStatement());
    }
}
