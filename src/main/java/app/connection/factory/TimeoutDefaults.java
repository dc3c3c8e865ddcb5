/*
 * Holds three fixed timeouts of five, six and fifteen seconds, built once when the class loads.
 */
package app.connection.factory;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutDefaults {

    /**
     * Each field keeps Kotlin Duration's Long-backed encoding, so callers must treat what the
     * getters return as Duration values, not as seconds or milliseconds.
     */
    private static final long fiveSecondsTimeout;
    private static final long fifteenSecondsTimeout;
    private static final long sixSecondsTimeout;

    static {
        Duration.Companion companion = Duration.Companion;

        fiveSecondsTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
        fifteenSecondsTimeout = DurationKt.toDuration(15, DurationUnit.SECONDS);
        sixSecondsTimeout = DurationKt.toDuration(6, DurationUnit.SECONDS);
    }

    public static final long getSixSecondsTimeout() {
        return sixSecondsTimeout;
    }

    public static final long getFifteenSecondsTimeout() {
        return fifteenSecondsTimeout;
    }

    public static final long getFiveSecondsTimeout() {
        return fiveSecondsTimeout;
    }
}
