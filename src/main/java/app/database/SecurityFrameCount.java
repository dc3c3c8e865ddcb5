/*
 * Wraps one optional security frame count string and exposes it as a single-entry map.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class SecurityFrameCount {

    public SecurityFrameCount(String zgp_sink_gpd_security_frame_count) {
        this.securityFrameCount = zgp_sink_gpd_security_frame_count;
    }

    private final String securityFrameCount;

    /**
     * A null count yields the string NULL under the key, never a missing entry.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("zgp_sink_gpd_security_frame_count", this.securityFrameCount != null ? this.securityFrameCount : "NULL")
        );
    }
}
