/*
 * Wraps cancellable tasks in a timeout, with one fixed limit for cache calls and another for sync
 * calls. Both limits are set once, when the class loads.
 */
package app.backup2;

import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.EventCallsKt;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class EventCallTimeouts {
    private static final long cacheTimeout;
    private static final long syncTimeout;

    static {
        Duration.Companion companion = Duration.Companion;
        // Both limits are twelve hours. Each Kotlin Duration is held as its long encoding, which
        // is why the fields are long rather than Duration.
        cacheTimeout = DurationKt.toDuration(12, DurationUnit.HOURS);
        syncTimeout = DurationKt.toDuration(12, DurationUnit.HOURS);
    }

    public static final CancellableTask withCacheTimeout(CancellableTask cancellableTask) {
        return EventCallsKt.withTimeout(cancellableTask, cacheTimeout);
    }

    public static final CancellableTask withSyncTimeout(CancellableTask cancellableTask) {
        return EventCallsKt.withTimeout(cancellableTask, syncTimeout);
    }
}
