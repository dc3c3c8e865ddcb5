/*
 * Holds a shared default timeout of three seconds, kept as a Kotlin Duration in its raw long form.
 */
package app.calls;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

public abstract class Timeouts2 {
    private static final long defaultTimeout = DurationKt.toDuration(3, DurationUnit.SECONDS);

    public static final long getDefaultTimeout() {
        return defaultTimeout;
    }
}
