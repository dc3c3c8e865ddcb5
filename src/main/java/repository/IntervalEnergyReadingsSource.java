/*
 * Declares one call that loads the latest interval energy readings for an id and index, plus a
 * static helper that fills in the default index.
 */
package repository;

import app.coroutine.Continuation;

public interface IntervalEnergyReadingsSource {
    Object getLastIntervalEnergyReadings(long id, int index, Continuation continuation);

    public static abstract class DefaultArgumentsHelper {
        // Applies the default index of 0 when bit 2 of the mask is set.
        public static Object getLastIntervalEnergyReadings$default(IntervalEnergyReadingsSource intervalEnergyReadingsSource, long id, int index, Continuation continuation, int mask, Object handler) {
            // Any non-null handler throws UnsupportedOperationException, so callers must pass
            // null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLastIntervalEnergyReadings-AsbfQyk");
            }
            // Other mask bits are ignored. For example, mask 3 still sets index to 0, while mask 1
            // keeps the caller's index.
            if ((mask & 2) != 0) {
                index = 0;
            }
            return intervalEnergyReadingsSource.getLastIntervalEnergyReadings(id, index, continuation);
        }
    }
}
