/*
 * Builds a ViewMigration for a given ViewSchema, rejecting a null schema first.
 */
package app.db.migrations;

import app.database.model.ViewSchema;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewMigrationKt {
    public static final ViewMigration asViewMigration(ViewSchema viewSchema) {
        Intrinsics.checkNotNullParameter(viewSchema, "<this>");
        return new ViewMigration(viewSchema);
    }
}
