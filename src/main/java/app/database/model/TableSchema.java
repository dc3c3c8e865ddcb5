/*
 * Immutable holder for a table's name, its create statement, its column definitions and a
 * string-to-string index map. The constructor rejects null for each argument, and the getters
 * return the stored references.
 */
package app.database.model;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TableSchema {
    private final String tableName;
    private final String createTableStatement;
    private final List<ColumnDefinition> fields;
    private final Map<String, String> indices;

    public TableSchema(String tableName, String createTableStatement, List<ColumnDefinition> fields, Map<String, String> indices) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(createTableStatement, "createTableStatement");
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(indices, "indices");
        this.tableName = tableName;
        this.createTableStatement = createTableStatement;
        // The list and map are stored as given, so changes the caller makes to them afterwards
        // show through the getters.
        this.fields = fields;
        this.indices = indices;
    }

    public final String getCreateTableStatement() {
        return this.createTableStatement;
    }

    public final List<ColumnDefinition> getFields() {
        return this.fields;
    }

    public final Map<String, String> getIndices() {
        return this.indices;
    }

    public final String getTableName() {
        return this.tableName;
    }
}
