/*
 * Carries created_at, updated_at and an optional updated_by string, and turns them into a map
 * keyed by those column names.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuditStampZeta {

    public AuditStampZeta(String created_at, String updated_at, String updated_by) {
        // created_at and updated_at must be non-null or construction throws here; updated_by may
        // be null.
        Intrinsics.checkNotNullParameter(created_at, "created_at");
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.updatedBy = updated_by;
    }

    private final String createdAt;

    private final String updatedAt;

    private final String updatedBy;

    /**
     * Keys come out in the listed order, and a null updatedBy becomes the literal text NULL, e.g.
     * {created_at=a, updated_at=b, updated_by=NULL}.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("created_at", this.createdAt),
            to("updated_at", this.updatedAt),
            to("updated_by", this.updatedBy != null ? this.updatedBy : "NULL")
        );
    }
}
