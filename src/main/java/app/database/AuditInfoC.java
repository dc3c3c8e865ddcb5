/*
 * Stores created, updated and updated-by audit values, and toMap returns them as a three-entry map
 * in that order.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class AuditInfoC {
    private final String createdAt;
    private final String updatedAt;
    private final String updatedBy;

    /**
     * A null timestamp throws inside Intrinsics, naming the parameter, before any field is set.
     */
    public AuditInfoC(String created_at, String updated_at, String updatedBy) {
        Intrinsics.checkNotNullParameter(created_at, "created_at");
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        // created_at and updated_at are passed through Intrinsics. updatedBy is left unchecked and
        // may be null.
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.updatedBy = updatedBy;
    }

    /**
     * Creates a new map on each call; a missing updatedBy appears as the string "NULL", for
     * example updated_by -> "NULL".
     */
    public final Map toMap() {
        return MapsKt.mapOf(TuplesKt.to("created_at", this.createdAt), TuplesKt.to("updated_at", this.updatedAt), TuplesKt.to("updated_by", this.updatedBy == null ? "NULL" : this.updatedBy));
    }
}
