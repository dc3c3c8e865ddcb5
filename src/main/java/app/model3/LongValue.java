/*
 * Wraps a single long as an immutable value whose equality, hash and text all come from that
 * number. Static forms of these operations take the raw long, so code can work without a wrapper
 * instance.
 */
package app.model3;

public final class LongValue {
    private final long value;

    public LongValue(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }

    public final ResourceId.LocalId toAlternate() {
        return toAlternate(this.value);
    }

    public static LongValue box_impl(long value) {
        return new LongValue(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    public boolean equals(Object obj) {
        return equalsBoxed(this.value, obj);
    }

    public static boolean equalsBoxed(long value, Object obj) {
        // Equal only to another LongValue with the same number. A Long or Integer holding that
        // number is not equal.
        if (!(obj instanceof LongValue) || value != ((LongValue) obj).unbox_impl()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return hashPrimitive(this.value);
    }

    public static int hashPrimitive(long value) {
        // Long.hashCode XORs the high and low 32 bits, so small non-negative values hash to
        // themselves; for example, 5 gives 5.
        return Long.hashCode(value);
    }

    public String toString() {
        return toText(this.value);
    }

    public static String toText(long value) {
        return String.valueOf(value);
    }

    public final long unbox_impl() {
        return this.value;
    }

    public static final ResourceId.LocalId toAlternate(long value) {
        // Builds a new ResourceId.LocalId from the raw number on every call.
        return new ResourceId.LocalId(value);
    }

    public static final boolean equalsPrimitive(long first, long second) {
        return first == second;
    }
}
