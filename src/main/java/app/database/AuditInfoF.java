/*
 * Holds audit values for a record and maps them to the keys created_at, updated_at and updated_by.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class AuditInfoF {
    private final String createdAt;
    private final String updatedAt;
    private final String updatedBy;

    /**
     * Throws from Intrinsics, naming the parameter, when a timestamp is null; in that case no
     * field is set.
     */
    public AuditInfoF(String created_at, String updated_at, String updatedBy) {
        // created_at and updated_at go through Intrinsics. updatedBy may be null.
        Intrinsics.checkNotNullParameter(created_at, "created_at");
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.updatedBy = updatedBy;
    }

    /**
     * Returns a new map on each call; a null updatedBy is replaced by the string "NULL", so none
     * of the three values is null.
     */
    public final Map toMap() {
        return MapsKt.mapOf(TuplesKt.to("created_at", this.createdAt), TuplesKt.to("updated_at", this.updatedAt), TuplesKt.to("updated_by", this.updatedBy == null ? "NULL" : this.updatedBy));
    }
}
