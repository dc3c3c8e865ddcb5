/*
 * Wraps one optional string and returns it as a one-entry map under cwp_version. A null value is
 * written as the text "NULL", so the key is always present.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class CwpVersionInfo {
    private final String cwpVersion;

    public CwpVersionInfo(String cwpVersion) {
        this.cwpVersion = cwpVersion;
    }

    public final Map<String, Object> toMap() {
        String cwpVersion = this.cwpVersion;
        if (cwpVersion == null) {
            cwpVersion = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("cwp_version", cwpVersion));
    }
}
