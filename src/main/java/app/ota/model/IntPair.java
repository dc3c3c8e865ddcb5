/*
 * Immutable holder for two ints. It has no equals or hashCode of its own, so two pairs with the
 * same values are still distinct objects.
 */
package app.ota.model;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
