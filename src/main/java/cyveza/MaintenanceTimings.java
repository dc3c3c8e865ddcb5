/*
 * Holds two fixed durations in milliseconds, computed once when the class loads.
 */
package cyveza;

import java.util.concurrent.TimeUnit;

public abstract class MaintenanceTimings {
    private static final long timeoutMillis;
    private static final long pollIntervalMillis;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // 10 seconds converts to 10000 ms, and the 3-second interval below becomes 3000 ms.
        timeoutMillis = timeUnit.toMillis(10L);
        pollIntervalMillis = timeUnit.toMillis(3L);
    }

    public static final long getPollIntervalMillis() {
        return pollIntervalMillis;
    }

    public static final long getTimeoutMillis() {
        return timeoutMillis;
    }
}
