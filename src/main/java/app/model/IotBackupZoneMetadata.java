/*
 * Records metadata for one zone's backup: name and string id, an entity tag, an optional location,
 * and when and by whom it was synced, created and updated. The constructor validates arguments:
 * name, id, eTag, syncedAt, createdAt and updatedAt must be non-null, while location, syncedBy and
 * updatedBy may be null. There is no copy helper. Equality and hashing take every field, and null
 * optional fields hash as 0.
 */
package app.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class IotBackupZoneMetadata {
    private final Date createdAt;
    private final String eTag;
    private final String id;
    private final String location;
    private final String name;
    private final Date syncedAt;
    private final String syncedBy;
    private final Date updatedAt;
    private final String updatedBy;
    private final long zoneId;

    /**
     * Argument order differs from field declaration order: name comes before id, and zoneId sits
     * between syncedBy and createdAt, so positional callers must follow this signature.
     */
    public IotBackupZoneMetadata(String name, String id, String eTag, String location, Date syncedAt, String syncedBy, long zoneId, Date createdAt, Date updatedAt, String updatedBy) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eTag, "eTag");
        Intrinsics.checkNotNullParameter(syncedAt, "syncedAt");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.name = name;
        this.id = id;
        this.eTag = eTag;
        this.location = location;
        this.syncedAt = syncedAt;
        this.syncedBy = syncedBy;
        this.zoneId = zoneId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotBackupZoneMetadata)) {
            return false;
        }
        IotBackupZoneMetadata iotBackupZoneMetadata = (IotBackupZoneMetadata) other;
        // Each comparison goes through Intrinsics.areEqual, which treats two nulls as equal, so
        // two instances that both lack a location or syncedBy still match on that field.
        if (!Intrinsics.areEqual(this.name, iotBackupZoneMetadata.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, iotBackupZoneMetadata.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eTag, iotBackupZoneMetadata.eTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, iotBackupZoneMetadata.location)) {
            return false;
        }
        // Date values compare by their millisecond time, so two distinct Date objects for the same
        // instant are equal.
        if (!Intrinsics.areEqual(this.syncedAt, iotBackupZoneMetadata.syncedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncedBy, iotBackupZoneMetadata.syncedBy)) {
            return false;
        }
        if (this.zoneId != iotBackupZoneMetadata.zoneId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, iotBackupZoneMetadata.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, iotBackupZoneMetadata.updatedAt)) {
            return false;
        }
        return Intrinsics.areEqual(this.updatedBy, iotBackupZoneMetadata.updatedBy);
    }

    public final Date getSyncedAt() {
        return this.syncedAt;
    }

    public final String getSyncedBy() {
        return this.syncedBy;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public int hashCode() {
        // The hash follows the constructor's parameter order, not field declaration order,
        // matching the order equals checks. Each step multiplies by 31 before adding the next
        // field.
        int hash1 = ((((this.name.hashCode() * 31) + this.id.hashCode()) * 31) + this.eTag.hashCode()) * 31;
        String location = this.location;
        // A null location contributes 0 instead of throwing; syncedBy and updatedBy below get the
        // same treatment.
        int hash2 = (((hash1 + (location == null ? 0 : location.hashCode())) * 31) + this.syncedAt.hashCode()) * 31;
        String syncedBy = this.syncedBy;
        // zoneId is reduced to an int by Long.hashCode, which xors its high and low 32 bits; for
        // zoneId 5 that gives 5.
        int hash3 = (((((((hash2 + (syncedBy == null ? 0 : syncedBy.hashCode())) * 31) + Long.hashCode(this.zoneId)) * 31) + this.createdAt.hashCode()) * 31) + this.updatedAt.hashCode()) * 31;
        String updatedBy = this.updatedBy;
        // The last term is added without a trailing multiply, so adding a field means multiplying
        // this sum by 31 first.
        return hash3 + (updatedBy != null ? updatedBy.hashCode() : 0);
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final long getZoneId() {
        return this.zoneId;
    }

    @Override
    public String toString() {
        return "IotBackupZoneMetadata(name=" + this.name + ", id=" + this.id + ", eTag=" + this.eTag + ", location=" + this.location + ", syncedAt=" + this.syncedAt + ", syncedBy=" + this.syncedBy + ", zoneId=" + this.zoneId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ')';
    }
}
