/*
 * Titled implementation whose title is a required, non-null name fixed at construction.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

final class NameValue implements Titled {
    private final String name;

    public NameValue(String name2) {
        Intrinsics.checkNotNullParameter(name2, "name");
        this.name = name2;
    }

    @Override
    public String getTitle() {
        return this.name;
    }
}
