/*
 * Re-creates a database view from its ViewSchema. createView builds a ViewSql carrying an optional
 * name to drop, then runs the drop statement before the create statement, so a view named
 * tmpViewName is gone before the new one is made. A null name drops nothing.
 */
package app.db.migrations;

import app.database.model.ViewSchema;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCreator {
    private final ViewSchema viewDefinition;

    public ViewCreator(ViewSchema viewDefinition) {
        Intrinsics.checkNotNullParameter(viewDefinition, "viewDefinition");

        this.viewDefinition = viewDefinition;
    }

    // Bit 2 of mask means the view to drop defaults to the definition's own view name.
    public static void createViewWithDefaults(ViewCreator that, SupportSQLiteDatabase database, String tmpViewName, int mask, Object marker) {
        String viewName;

        // With mask bit 2 set, tmpViewName is ignored and the drop targets the view about to be
        // re-created; otherwise tmpViewName, possibly null, is used.
        if((mask & 2) != 0) {
            viewName = that.viewDefinition.getViewName();
        } else {
            viewName = tmpViewName;
        }

        that.createView(database, viewName);
    }

    public final void createView(SupportSQLiteDatabase database, String tmpViewName) {
        Intrinsics.checkNotNullParameter(database, "database");

        ViewSql viewSql = new ViewSql.Builder()
                .fromViewDefinition(viewDefinition)
                .setDropViewName(tmpViewName)
                .build();


        database.execSQL(viewSql.dropViewSql());
        database.execSQL(viewSql.createViewSql());
    }
}
