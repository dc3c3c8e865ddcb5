package app.database.model;

import yi.k_2;

public final class ViewSchema {
    private final String viewName;
    private final String createViewStatement;

    /**
     * Holds a view name with the statement that creates that view.
     */
    public ViewSchema(String viewName, String createViewStatement) {
        k_2.g(viewName, "viewName");
        k_2.g(createViewStatement, "createViewStatement");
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
