/*
 * Creates a view from its ViewSchema by executing only the schema's create statement with its view
 * name filled in. No drop name is set, so unlike ViewCreator nothing is dropped first.
 */
package app.db.migrations;

import app.database.model.ViewSchema;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMigration {
    private final ViewSchema viewDefinition;

    public ViewMigration(ViewSchema viewDefinition) {
        Intrinsics.checkNotNullParameter(viewDefinition, "viewDefinition");

        this.viewDefinition = viewDefinition;
    }

    public final void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");

        ViewSql viewSql = new ViewSql.Builder()
                .fromViewDefinition(this.viewDefinition)
                .build();

        database.execSQL(viewSql.createViewSql());
    }
}
