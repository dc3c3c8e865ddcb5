/*
 * Immutable description of one table column: a name, a type string and a nullable flag, of which
 * only the name can be read from outside.
 */
package app.database.model;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnDefinition {
    private final String name;
    private final String type;
    private final boolean nullable;

    public ColumnDefinition(String name, String type, boolean nullable) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.type = type;
        this.nullable = nullable;
    }

    public final String getName() {
        return this.name;
    }
}
