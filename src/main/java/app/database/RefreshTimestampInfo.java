/*
 * Wraps one optional string as a one-entry map under last_successful_network_refresh_at. A null
 * value becomes the text "NULL" instead of leaving the key out or mapping it to null.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class RefreshTimestampInfo {
    private final String lastRefreshAt;

    public RefreshTimestampInfo(String lastRefreshAt) {
        this.lastRefreshAt = lastRefreshAt;
    }

    public final Map<String, Object> toMap() {
        String lastRefreshAt = this.lastRefreshAt;
        if (lastRefreshAt == null) {
            lastRefreshAt = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("last_successful_network_refresh_at", lastRefreshAt));
    }
}
