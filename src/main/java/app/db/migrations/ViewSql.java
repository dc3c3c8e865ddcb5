/*
 * Produces the SQL for one view: a create statement from a template with the view's name filled
 * in, and an optional DROP VIEW for another name. Builder gathers the three values in any order,
 * with later calls overwriting earlier ones. build then checks that the name and the statement
 * were set.
 */
package app.db.migrations;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.database.model.ViewSchema;

public final class ViewSql {
    private final String dropViewName;
    private final String viewName;
    private final String createViewStatement;

    public ViewSql(String dropViewName, String newViewName, String createViewStatement) {
        Intrinsics.checkNotNullParameter(newViewName, "newViewName");
        Intrinsics.checkNotNullParameter(createViewStatement, "createViewStatement");

        this.dropViewName = dropViewName;
        this.viewName = newViewName;
        this.createViewStatement = createViewStatement;
    }

    // The create statement holds a {{VIEW_NAME}} placeholder for the view's name.
    public final String createViewSql() {
        // Every occurrence is replaced, and matching is case-sensitive. Example: name v and
        // template CREATE VIEW `{{VIEW_NAME}}` AS SELECT 1 give CREATE VIEW `v` AS SELECT 1.
        return StringsKt.replace(this.createViewStatement, "{{VIEW_NAME}}", this.viewName, false);
    }

    public final String dropViewSql() {
        // The name is wrapped in backticks, and IF EXISTS keeps a missing view from raising an
        // error. With no drop name, only a bare semicolon is returned.
        return (this.dropViewName != null ? "DROP VIEW IF EXISTS `" + this.dropViewName + "`;" : ";");
    }

    public static final class Builder {
        private String viewName;
        private String createStatement;
        private String dropViewName;

        public final ViewSql build() {
            // The drop name is optional and may stay null. The view name and statement are
            // required, and a missing one throws IllegalStateException.
            String dropViewName = this.dropViewName;

            if(this.viewName == null) {
                throw new IllegalStateException("Name of a table is required!");
            }
            String viewName = this.viewName;

            if(this.createStatement == null) {
                throw new IllegalStateException("Create table statement not defined!");
            }

            String statement = this.createStatement;
            return new ViewSql(dropViewName, viewName, statement);
        }

        public final Builder setCreateStatement(String statement) {
            Intrinsics.checkNotNullParameter(statement, "statement");

            this.createStatement = statement;
            return this;
        }

        public final Builder fromViewDefinition(ViewSchema viewDefinition) {
            Intrinsics.checkNotNullParameter(viewDefinition, "viewDefinition");

            setViewName(viewDefinition.getViewName());
            setCreateStatement(viewDefinition.getCreateViewStatement());
            return this;
        }

        public final Builder setViewName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");

            this.viewName = name;
            return this;
        }

        public final Builder setDropViewName(String dropViewName) {
            this.dropViewName = dropViewName;
            return this;
        }
    }
}
