/*
 * Immutable pair of a view's name and the statement that creates it. Both must be non-null at
 * construction and are exposed through plain getters.
 */
package app.database.model;

import kotlin.jvm.internal.Intrinsics;

public final class ViewSchema {
    private final String viewName;
    private final String createViewStatement;

    public ViewSchema(String viewName, String createViewStatement) {
        Intrinsics.checkNotNullParameter(viewName, "viewName");
        Intrinsics.checkNotNullParameter(createViewStatement, "createViewStatement");
        this.viewName = viewName;
        this.createViewStatement = createViewStatement;
    }

    public final String getCreateViewStatement() {
        return this.createViewStatement;
    }

    public final String getViewName() {
        return this.viewName;
    }
}
