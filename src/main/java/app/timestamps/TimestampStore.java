/*
 * Records and reads back a timestamp for a local id.
 */
package app.timestamps;

import java.time.Instant;

public interface TimestampStore {
    Instant getTimestamp(long localId);

    void recordTimestamp(long localId);
}
