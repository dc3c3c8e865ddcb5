/*
 * Holds one immutable record of a name, an id, an eTag, an optional location, a sync time and sync
 * author, a solnoTixId, and creation and update stamps. Values are read only through getters.
 * equals and hashCode walk the fields in constructor order, not in the order the fields are
 * declared.
 */
package app.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashing cover all ten fields. name, id, eTag, syncedAt, createdAt and updatedAt are
 * passed to Intrinsics.checkNotNullParameter, while location, syncedBy and updatedBy may be null.
 */
public final class IotBackupSolnoTixMetadata {
    /**
     * The declaration order differs from the constructor's. equals, hashCode and toString all
     * follow the constructor's order, and a new field must be added to each of them in that order.
     */
    private final Date createdAt;
    private final long solnoTixId;
    private final String eTag;
    private final String location;
    private final String metadataId;
    private final String name;
    private final Date syncedAt;
    private final String syncedBy;
    private final Date updatedAt;
    private final String updatedBy;

    /**
     * The id parameter is stored as metadataId and read back through getMetadataId, while toString
     * still labels it id. All null checks run before any assignment, so a rejected argument leaves
     * no partly built object.
     */
    public IotBackupSolnoTixMetadata(String name, String id, String eTag, String location, Date syncedAt, String syncedBy, long solnoTixId, Date createdAt, Date updatedAt, String updatedBy) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eTag, "eTag");
        Intrinsics.checkNotNullParameter(syncedAt, "syncedAt");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.name = name;
        this.metadataId = id;
        this.eTag = eTag;
        this.location = location;
        this.syncedAt = syncedAt;
        this.syncedBy = syncedBy;
        this.solnoTixId = solnoTixId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final long getSolnoTixId() {
        return this.solnoTixId;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final String getMetadataId() {
        return this.metadataId;
    }

    public final String getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared one at a time in constructor order, and the first mismatch returns
        // false. Date fields compare by their time value under Date.equals.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IotBackupSolnoTixMetadata)) {
            return false;
        }
        IotBackupSolnoTixMetadata iotBackupSolnoTixMetadata = (IotBackupSolnoTixMetadata) obj;
        if (!Intrinsics.areEqual(this.name, iotBackupSolnoTixMetadata.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadataId, iotBackupSolnoTixMetadata.metadataId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eTag, iotBackupSolnoTixMetadata.eTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, iotBackupSolnoTixMetadata.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncedAt, iotBackupSolnoTixMetadata.syncedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncedBy, iotBackupSolnoTixMetadata.syncedBy)) {
            return false;
        }
        // solnoTixId is a primitive long, so it is compared by value with != rather than
        // through Intrinsics.areEqual.
        if (this.solnoTixId != iotBackupSolnoTixMetadata.solnoTixId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, iotBackupSolnoTixMetadata.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, iotBackupSolnoTixMetadata.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedBy, iotBackupSolnoTixMetadata.updatedBy)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final Date getSyncedAt() {
        return this.syncedAt;
    }

    public final String getSyncedBy() {
        return this.syncedBy;
    }

    @Override
    public int hashCode() {
        // Each step computes h = h * 31 + fieldHash with wrapping int arithmetic. With name "a"
        // (97), id "b" (98) and eTag "c" (99): 97 * 31 + 98 = 3105, then 3105 * 31 + 99 = 96354,
        // and times 31 gives 2986974 before location is added.
        int hash = ((((this.name.hashCode() * 31) + this.metadataId.hashCode()) * 31) + this.eTag.hashCode()) * 31;
        String location = this.location;
        int updatedByHash = 0;
        // location, syncedBy and updatedBy add 0 when null. The other reference fields are
        // dereferenced without checks because the constructor rejects null for them.
        int withSyncedAt = (((hash + (location == null ? 0 : location.hashCode())) * 31) + this.syncedAt.hashCode()) * 31;
        String syncedBy = this.syncedBy;
        // Long.hashCode folds the upper and lower 32 bits of solnoTixId together with xor, so an
        // id below 2^32, such as 5, contributes just 5.
        int withDates = ((((((withSyncedAt + (syncedBy == null ? 0 : syncedBy.hashCode())) * 31) + Long.hashCode(this.solnoTixId)) * 31) + this.createdAt.hashCode()) * 31) + this.updatedAt.hashCode();
        int shifted = withDates * 31;
        String updatedBy = this.updatedBy;
        if (updatedBy != null) {
            updatedByHash = updatedBy.hashCode();
        }
        return shifted + updatedByHash;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    @Override
    public String toString() {
        // The output lists fields in constructor order and formats the Date values with
        // Date.toString.
        String name = this.name;
        String metadataId = this.metadataId;
        String eTag = this.eTag;
        String location = this.location;
        Date syncedAt = this.syncedAt;
        String syncedBy = this.syncedBy;
        long solnoTixId = this.solnoTixId;
        Date createdAt = this.createdAt;
        Date updatedAt = this.updatedAt;
        String updatedBy = this.updatedBy;
        return "IotBackupSolnoTixMetadata(name=" + name + ", id=" + metadataId + ", eTag=" + eTag + ", location=" + location + ", syncedAt=" + syncedAt + ", syncedBy=" + syncedBy + ", solnoTixId=" + solnoTixId + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", updatedBy=" + updatedBy + ")";
    }
}
