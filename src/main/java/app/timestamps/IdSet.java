/*
 * IdTracker whose only state is an insertion-ordered set of ids.
 */
package app.timestamps;

import java.util.LinkedHashSet;
import java.util.Set;

public final class IdSet implements IdTracker {
    private final Set ids = new LinkedHashSet();
}
