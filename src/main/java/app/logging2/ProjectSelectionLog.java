package app.logging2;

import yi.k_2;

public abstract class ProjectSelectionLog {
    /**
     * Every message is logged under the fixed name "project.selection", whatever the caller.
     */
    public static final void log(final String message) {
        k_2.g(message, "message");
        mk.a_2.a.u("project.selection").a(message);
    }
}
