/*
 * Holds a required update time and an optional updater, and turns them into a two-entry map keyed
 * by column names.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateStamp {

    public UpdateStamp(String updated_at, String updated_by) {
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        this.updatedAt = updated_at;
        this.updatedBy = updated_by;
    }

    private final String updatedAt;

    private final String updatedBy;

    /**
     * A null updatedBy is written as the text NULL, e.g. {updated_at=t, updated_by=NULL}.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("updated_at", this.updatedAt),
            to("updated_by", this.updatedBy != null ? this.updatedBy : "NULL")
        );
    }
}
