/*
 * Feeds an error through the filters in list order, each getting the previous result, and returns
 * null once any filter does; an empty list returns the error unchanged.
 */
package app.errors;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorFilterChain implements ErrorFilter {
    private final List filters;

    public ErrorFilterChain(List plugins) {
        Intrinsics.checkNotNullParameter(plugins, "plugins");
        this.filters = plugins;
    }

    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable current = error;
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            ErrorFilter errorFilter = (ErrorFilter) it.next();
            // Checked before each filter; a null from the last filter is returned by the final
            // line instead.
            if (current == null) {
                return null;
            }
            current = errorFilter.filter(current);
        }
        return current;
    }
}
