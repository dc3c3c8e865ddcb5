/*
 * Holds an updated_at string, checked non-null at construction, and an optional updatedBy string,
 * and returns them as a two-entry map under updated_at and updated_by in that order.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatedInfo {
    private final String updatedAt;
    private final String updatedBy;

    /**
     * Only updated_at is passed to Intrinsics.checkNotNullParameter; updatedBy may be null.
     */
    public UpdatedInfo(String updated_at, String updatedBy) {
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        this.updatedAt = updated_at;
        this.updatedBy = updatedBy;
    }

    public final Map<String, Object> toMap() {
        Pair[] pairs = new Pair[2];
        pairs[0] = TuplesKt.to("updated_at", this.updatedAt);
        String updatedBy = this.updatedBy;
        // A null updatedBy is written as the text "NULL"; updated_at needs no such fallback
        // because the constructor rejects null.
        if (updatedBy == null) {
            updatedBy = "NULL";
        }
        pairs[1] = TuplesKt.to("updated_by", updatedBy);
        return MapsKt.mapOf(pairs);
    }
}
