/*
 * Holds created, updated and updated-by strings and turns them into a three-entry map keyed
 * created_at, updated_at and updated_by.
 */
package app.database;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimestampParams {
    private final String createdAt;
    private final String updatedAt;
    private final String updatedBy;

    /**
     * Only updatedBy may be null; a null in either other argument throws, reported under the names
     * created_at and updated_at.
     */
    public TimestampParams(String createdAt, String updatedAt, String updatedBy) {
        Intrinsics.checkNotNullParameter(createdAt, "created_at");
        Intrinsics.checkNotNullParameter(updatedAt, "updated_at");
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    public final Map asMap() {
        Pair[] pairs = new Pair[3];
        pairs[0] = TuplesKt.to("created_at", this.createdAt);
        pairs[1] = TuplesKt.to("updated_at", this.updatedAt);
        String value = this.updatedBy;
        // A null updatedBy is stored as the text "NULL", so the map never holds a null value.
        if (value == null) {
            value = "NULL";
        }
        pairs[2] = TuplesKt.to("updated_by", value);
        return MapsKt.mapOf(pairs);
    }
}
