/*
 * Wraps one nullable uuid string and exposes it as a single-entry map under the key uuid.
 */
package app.database;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public final class UuidParams {
    private final String uuid;

    public UuidParams(String uuid) {
        this.uuid = uuid;
    }

    public final Map asMap() {
        String value = this.uuid;
        // A null uuid becomes the text "NULL".
        if (value == null) {
            value = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("uuid", value));
    }
}
