/*
 * Immutable switch record that ties an id and its GPD parameters to a zone id and a type id, plus
 * creation and update stamps. A two-argument-style copy rebuilds an instance through the
 * constructor's checks. The static copy mixes given arguments with the source's fields, using a
 * bit mask. equals and hashCode cover all seven fields in declaration order. toString labels the
 * output Switch rather than Switch2.
 */
package app.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable switch record. updatedBy is the only reference field not passed to Intrinsics.checkNotNullParameter, and hashCode
 * treats it as possibly null.
 */
public final class Switch2 {

    private final long id;
    /**
     * Compared and hashed through GpdParameters' own equals and hashCode.
     */
    private final GpdParameters params;
    /**
     * A plain long, so every switch carries a zone id and none is nullable.
     */
    private final long zoneId;
    private final long typeId;
    private final Date createdAt;
    private final Date updatedAt;
    private final String updatedBy;

    public Switch2(long id, GpdParameters params, long zoneId, long typeId, Date createdAt, Date updatedAt, String updatedBy) {
        // The checks run before any assignment, so a null params or date throws before the object
        // is built.
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.id = id;
        this.params = params;
        this.zoneId = zoneId;
        this.typeId = typeId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    public final long getId() {
        return this.id;
    }

    public final GpdParameters getParams() {
        return this.params;
    }

    public final long getZoneId() {
        return this.zoneId;
    }

    public final long getTypeId() {
        return this.typeId;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final Switch2 copy(long id, GpdParameters params, long zoneId, long typeId, Date createdAt, Date updatedAt, String updatedBy) {
        // The same null checks as the constructor, so a copy cannot bypass them.
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        return new Switch2(id, params, zoneId, typeId, createdAt, updatedAt, updatedBy);
    }

    // Bits set in mask take the value from source instead of the given argument.
    public static Switch2 copy(Switch2 source, long id, GpdParameters params, long zoneId, long typeId, Date createdAt, Date updatedAt, String updatedBy, int mask, Object marker) {
        // Example: mask 96 (32 | 64) keeps the source's updatedAt and updatedBy and takes every
        // other field from the arguments. Mask 0 uses the arguments alone. marker is not read.
        return source.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.params : params, (mask & 4) != 0 ? source.zoneId : zoneId, (mask & 8) != 0 ? source.typeId : typeId, (mask & 16) != 0 ? source.createdAt : createdAt, (mask & 32) != 0 ? source.updatedAt : updatedAt, (mask & 64) != 0 ? source.updatedBy : updatedBy);
    }

    public String toString() {
        // The prefix is Switch, so search logs for that prefix, not for the class name.
        return "Switch(id=" + this.id + ", params=" + this.params + ", zoneId=" + this.zoneId + ", typeId=" + this.typeId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ")";
    }

    public int hashCode() {
        int fieldHash = Long.hashCode(this.id);
        // Example: id = 0 gives Long.hashCode(0) = 0, so this step yields params.hashCode() * 31
        // before zoneId is added.
        int result = (fieldHash * 31 + this.params.hashCode()) * 31;
        fieldHash = Long.hashCode(this.zoneId);
        result = (result + fieldHash) * 31;
        fieldHash = Long.hashCode(this.typeId);
        // typeId and createdAt join in one expression. The field order matches equals.
        result = (result + fieldHash) * 31 + this.createdAt.hashCode();
        result = result * 31 + this.updatedAt.hashCode();
        String text = this.updatedBy;
        // A null updatedBy contributes 0, which keeps the result consistent with equals treating
        // two nulls as equal.
        int nullableHash = text != null ? text.hashCode() : 0;
        return result * 31 + nullableHash;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Switch2)) {
                return false;
            } else {
                Switch2 that = (Switch2)other;
                // The method returns false at the first field that differs. Primitives are
                // compared with != and references through Intrinsics.areEqual.
                if (this.id != that.id) {
                    return false;
                } else if (!Intrinsics.areEqual(this.params, that.params)) {
                    return false;
                } else if (this.zoneId != that.zoneId) {
                    return false;
                } else if (this.typeId != that.typeId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
                    return false;
                } else {
                    // The last field decides the result. Two switches that both have a null
                    // updatedBy compare equal.
                    return Intrinsics.areEqual(this.updatedBy, that.updatedBy);
                }
            }
        } else {
            return true;
        }
    }
}
