/*
 * Wraps a ByteString and gives it equality, hash and text by delegating to that ByteString. The
 * static helpers take the bare ByteString and the instance methods unwrap the field into them, so
 * both forms agree.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class RevisionRef {

    private final ByteString value;

    public RevisionRef(ByteString value) {
        this.value = constructor_impl(value);
    }

    /** The address in its text form. */
    public final String asText() {
        return value.asText();
    }

    public final ByteString getValue() {
        return this.value;
    }

    public static final /* synthetic */ RevisionRef box(ByteString value) {
        return new RevisionRef(value);
    }

    /**
     * This is the only null check. Every construction, through box or the constructor, passes
     * here, so the field is never null.
     */
    public static ByteString constructor_impl(ByteString value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value;
    }

    public static boolean equals_impl(ByteString value, Object other) {
        // Only another RevisionRef can match; a bare ByteString with equal content is not equal to
        // it.
        if (!(other instanceof RevisionRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((RevisionRef) other).unbox_impl())) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(ByteString first, ByteString second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int hashCode_impl(ByteString value) {
        return value.hashCode();
    }

    public static String toString_impl(ByteString value) {
        return value.toString();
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

    public final /* synthetic */ ByteString unbox_impl() {
        return this.value;
    }
}
