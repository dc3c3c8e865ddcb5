/*
 * Null guards that return their argument unchanged or throw IllegalArgumentException, either with
 * a fixed message or with the caller's message.
 */
package app.extensions2;

import kotlin.jvm.internal.Intrinsics;

public abstract class RequireKt {
    public static final Object requireValue(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return value;
    }

    /**
     * requireValue under the name the screens' modules call.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T require(T value) {
        // The cast only restores the static type; no conversion happens.
        return (T) requireValue(value);
    }

    public static final Object requireValueWithMessage(Object value, String message) {
        // The message itself must be non-null, and it is checked before the value.
        Intrinsics.checkNotNullParameter(message, "message");
        if (value == null) {
            throw new IllegalArgumentException(message.toString());
        }
        return value;
    }
}
