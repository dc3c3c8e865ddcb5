/*
 * Writes a debug-level message through Timber under the fixed tag "project.selection".
 */
package app.logging2;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public abstract class ProjectSelectionLog {
    public static final void log(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Timber.Forest.tag("project.selection").d(message);
    }
}
