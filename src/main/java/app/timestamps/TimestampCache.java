/*
 * Keeps, for each local id, the moment recordTimestamp was last called for it, and answers
 * getTimestamp from that map. Both methods lock on the instance, so concurrent callers see whole
 * updates.
 */
package app.timestamps;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

import app.model3.ApiServices;
import app.model3.LocalIdValue;
import app.util4.Unit2;
import kotlin.jvm.internal.Intrinsics;

/**
 * In memory information which indicates when something was last recorded for a local id.
 */
public final class TimestampCache implements TimestampStore {
    private final ApiServices pipe;
    private final Map<LocalIdValue, Instant> timestamps = new LinkedHashMap<LocalIdValue, Instant>();

    public TimestampCache(ApiServices localPipe) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        this.pipe = localPipe;
    }

    @Override // app.timestamps.TimestampStore
    public java.time.Instant getTimestamp(long localId) {
        java.time.Instant orDefault;
        synchronized (this) {
            // Yields null for an id that was never recorded, because Map.get returns null for
            // absent keys.
            orDefault = timestamps.get(LocalIdValue.of(localId));
        }
        return orDefault;
    }

    @Override // app.timestamps.TimestampStore
    public void recordTimestamp(long localId) {
        synchronized (this) {
            // A later call for the same id overwrites the earlier time, keeping one entry per id;
            // this class never removes entries.
            timestamps.put(LocalIdValue.of(localId), java.time.Instant.now());
            Unit2 unit2 = Unit2.INSTANCE;
        }
    }
}
