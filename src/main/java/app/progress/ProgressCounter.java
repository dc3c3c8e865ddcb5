/*
 * Counts progress from zero toward a fixed maximum in an AtomicInteger and reports each reading as
 * a CloudSyncProgress of the current value and the maximum. The counter starts at zero and,
 * through the two update methods, never goes below zero or above the maximum.
 */
package app.progress;

import kotlin.ranges.RangesKt;

import java.util.concurrent.atomic.AtomicInteger;

import app.model3.CloudSyncProgress;

public final class ProgressCounter {
    private final int maximum;
    private final AtomicInteger counter;

    public ProgressCounter(int maximum) {
        this.maximum = maximum;

        // A maximum of zero is allowed, and then every reading is 0 of 0; a negative maximum
        // throws IllegalArgumentException.
        boolean valid = maximum >= 0;
        if (!valid) {
            String message = "Maximum progress must be bigger or equal to zero!".toString();
            throw new IllegalArgumentException(message);
        }

        this.counter = new AtomicInteger();
    }

    public final CloudSyncProgress getProgress() {
        return new CloudSyncProgress(counter.get(), maximum);
    }

    /** The progress so far, as the backup's steps report it. */
    public final CloudSyncProgress getCounter() {
        return getProgress();
    }

    public final CloudSyncProgress advance() {
        // updateAndGet retries the lambda under contention, so concurrent calls never push the
        // value past maximum. For example, with maximum 3 a value of 3 stays 3.
        int delta = counter.updateAndGet(value -> value >= maximum ? value : value + 1);
        return new CloudSyncProgress(delta, maximum);
    }

    public final CloudSyncProgress setProgress(int progress) {
        // Out-of-range input is clamped: with maximum 5, -2 becomes 0 and 9 becomes 5.
        int newValue = RangesKt.coerceIn(progress, 0, maximum);
        counter.set(newValue);
        // The counter is read again after the set, so a concurrent advance in between can show in
        // the returned value.
        return new CloudSyncProgress(counter.get(), maximum);
    }
}
