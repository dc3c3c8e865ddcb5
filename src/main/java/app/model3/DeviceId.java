/*
 * Wraps a long device value and converts it to a ResourceId.LocalId built from the same number.
 * The static helpers work on the bare long, and the instance methods unwrap the field and delegate
 * to them, so both paths give the same equality, hash and text.
 */
package app.model3;

public final class DeviceId {

    private final long value;

    public DeviceId(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }

    public final ResourceId.LocalId toProjectId() {
        return toProjectId(this.value);
    }

    public static final /* synthetic */ DeviceId box(long value) {
        return new DeviceId(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    /**
     * Only another DeviceId can match; a plain Long with the same number is not equal.
     */
    public static boolean equals_impl(long value, Object other) {
        if (!(other instanceof DeviceId) || value != ((DeviceId) other).unbox_impl()) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long value) {
        // Long.hashCode folds the high half into the low half, so value 5 hashes to 5 and 1L << 32
        // hashes to 1.
        return Long.hashCode(value);
    }

    public static String toString_impl(long value) {
        return String.valueOf(value);
    }

    public static final ResourceId.LocalId toProjectId(long value) {
        return new ResourceId.LocalId(value);
    }

    /** The same for a zone's id as the zone holds it (the upload's node definition providers). */
    public static final ResourceId.LocalId toProjectId(DeviceId id) {
        return toProjectId(id.getValue());
    }

    public boolean equals(Object other) {
        return equals_impl(this.value, other);
    }

    public int hashCode() {
        return hashCode_impl(this.value);
    }

    public String toString() {
        return toString_impl(this.value);
    }

    public final /* synthetic */ long unbox_impl() {
        return this.value;
    }
}
