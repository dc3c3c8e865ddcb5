/*
 * Builds a ViewCreator for a given ViewSchema, rejecting a null schema first.
 */
package app.db.migrations;

import app.database.model.ViewSchema;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewCreatorKt {
    public static final ViewCreator asViewCreator(ViewSchema viewSchema) {
        Intrinsics.checkNotNullParameter(viewSchema, "<this>");

        return new ViewCreator(viewSchema);
    }
}
