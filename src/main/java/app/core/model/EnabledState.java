/*
 * Wraps a single immutable enabled flag behind a getter.
 */
package app.core.model;

public final class EnabledState {
    private final boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
