/*
 * Immutable record of a group, holding its optional master and slave ids, its network settings,
 * audit stamps, zones, sync metadata and devices not yet synced. The constructor rejects null for
 * the required references. The getters return the stored objects themselves. equals and hashCode
 * both cover all 21 fields in declaration order, so two records are equal only when every field
 * matches. Lists compare element by element in order, and dates compare by instant.
 */
package app.model;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupWithZones {

    private final long id;
    /**
     * A boxed Long, so an absent master or slave is null rather than a sentinel number.
     */
    private final Long masterId;
    private final Long slaveId;
    private final String name;
    private final long projectId;
    private final boolean isAutoCreated;
    private final int taskLevel;
    private final Long configurationId;
    private final String networkKey;
    private final long networkPanId;
    private final long radioTxPower;
    private final long networkChannel;
    private final long stackProfile;
    private final long nodeType;
    private final String networkUpdateId;
    /**
     * java.util.Date is mutable and is stored as given. Changing the Date later changes what
     * equals and hashCode return.
     */
    private final Date createdAt;
    private final Date updatedAt;
    private final String updatedBy;
    /**
     * Raw list types. Only getZones declares an element type.
     */
    private final List zones;
    private final List syncMetadata;
    private final List unSyncedDevices;

    /**
     * masterId, slaveId, name, configurationId and updatedBy may be null. Only the other reference
     * fields are passed to Intrinsics.checkNotNullParameter, and hashCode substitutes 0 for these five.
     */
    public GroupWithZones(long id, Long masterId, Long slaveId, String name, long projectId, boolean isAutoCreated, int taskLevel, Long configurationId, String networkKey, long networkPanId, long radioTxPower, long networkChannel, long stackProfile, long nodeType, String networkUpdateId, Date createdAt, Date updatedAt, String updatedBy, List zones, List syncMetadata, List unSyncedDevices) {
        // All seven checks run before any field is assigned, so a null in a required slot throws
        // and no partial object is built.
        Intrinsics.checkNotNullParameter(networkKey, "networkKey");
        Intrinsics.checkNotNullParameter(networkUpdateId, "networkUpdateId");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(zones, "zones");
        Intrinsics.checkNotNullParameter(syncMetadata, "syncMetadata");
        Intrinsics.checkNotNullParameter(unSyncedDevices, "unSyncedDevices");
        this.id = id;
        this.masterId = masterId;
        this.slaveId = slaveId;
        this.name = name;
        this.projectId = projectId;
        this.isAutoCreated = isAutoCreated;
        this.taskLevel = taskLevel;
        this.configurationId = configurationId;
        this.networkKey = networkKey;
        this.networkPanId = networkPanId;
        this.radioTxPower = radioTxPower;
        this.networkChannel = networkChannel;
        this.stackProfile = stackProfile;
        this.nodeType = nodeType;
        this.networkUpdateId = networkUpdateId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.zones = zones;
        this.syncMetadata = syncMetadata;
        this.unSyncedDevices = unSyncedDevices;
    }

    public final long getId() {
        return this.id;
    }

    public final Long getMasterId() {
        return this.masterId;
    }

    public final Long getSlaveId() {
        return this.slaveId;
    }

    public final String getName() {
        return this.name;
    }

    public final long getProjectId() {
        return this.projectId;
    }

    public final boolean isAutoCreated() {
        return this.isAutoCreated;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final Long getConfigurationId() {
        return this.configurationId;
    }

    public final String getNetworkKey() {
        return this.networkKey;
    }

    public final long getNetworkPanId() {
        return this.networkPanId;
    }

    public final long getRadioTxPower() {
        return this.radioTxPower;
    }

    public final long getNetworkChannel() {
        return this.networkChannel;
    }

    public final long getStackProfile() {
        return this.stackProfile;
    }

    public final long getNodeType() {
        return this.nodeType;
    }

    public final String getNetworkUpdateId() {
        return this.networkUpdateId;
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

    /**
     * The returned list is declared to hold ZoneWithDevices over a raw field. No element types are
     * checked here.
     */
    public final List<ZoneWithDevices> getZones() {
        return this.zones;
    }

    public final List getSyncMetadata() {
        return this.syncMetadata;
    }

    public final List getUnSyncedDevices() {
        return this.unSyncedDevices;
    }

    public String toString() {
        return "GroupWithZones(id=" + this.id + ", masterId=" + this.masterId + ", slaveId=" + this.slaveId + ", name=" + this.name + ", projectId=" + this.projectId + ", isAutoCreated=" + this.isAutoCreated + ", taskLevel=" + this.taskLevel + ", configurationId=" + this.configurationId + ", networkKey=" + this.networkKey + ", networkPanId=" + this.networkPanId + ", radioTxPower=" + this.radioTxPower + ", networkChannel=" + this.networkChannel + ", stackProfile=" + this.stackProfile + ", nodeType=" + this.nodeType + ", networkUpdateId=" + this.networkUpdateId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", zones=" + this.zones + ", syncMetadata=" + this.syncMetadata + ", unSyncedDevices=" + this.unSyncedDevices + ")";
    }

    public int hashCode() {
        // Fields are folded in declaration order with the multiplier 31. Example: id = 1 gives a
        // start of 31. A null masterId adds 0, giving 961 before slaveId.
        int fieldHash = Long.hashCode(this.id);
        int result = fieldHash * 31;
        Long boxed = this.masterId;
        int partial;
        // partial and nullableHash are reused scratch values. Between the checks the running total
        // moves into partial and back into result, but it stays one chain in field order. An
        // inserted field must keep that chain intact.
        int nullableHash;
        if (boxed != null) {
            partial = boxed.hashCode();
        } else {
            partial = 0;
        }

        result = (result + partial) * 31;
        boxed = this.slaveId;
        if (boxed != null) {
            partial = boxed.hashCode();
        } else {
            partial = 0;
        }

        // From here partial holds the running total, while result is reused below for single field
        // hashes.
        partial = (result + partial) * 31;
        String text = this.name;
        if (text != null) {
            nullableHash = text.hashCode();
        } else {
            nullableHash = 0;
        }

        partial = (partial + nullableHash) * 31;
        result = Long.hashCode(this.projectId);
        partial = (partial + result) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = Boolean.hashCode(this.isAutoCreated);
        partial = (partial + result) * 31;
        result = Integer.hashCode(this.taskLevel);
        // The running total moves back into result here, and it stays there to the end.
        result = (result + partial) * 31;
        boxed = this.configurationId;
        if (boxed != null) {
            nullableHash = boxed.hashCode();
        } else {
            nullableHash = 0;
        }

        // networkKey has no null guard because the constructor rejects null.
        result = (result + nullableHash) * 31 + this.networkKey.hashCode();
        fieldHash = Long.hashCode(this.networkPanId);
        result = result * 31 + fieldHash;
        fieldHash = Long.hashCode(this.radioTxPower);
        result = result * 31 + fieldHash;
        fieldHash = Long.hashCode(this.networkChannel);
        result = result * 31 + fieldHash;
        fieldHash = Long.hashCode(this.stackProfile);
        result = result * 31 + fieldHash;
        fieldHash = Long.hashCode(this.nodeType);
        result = result * 31 + fieldHash;
        // networkUpdateId and createdAt are folded in one expression. The order is unchanged.
        result = (result * 31 + this.networkUpdateId.hashCode()) * 31 + this.createdAt.hashCode();
        result = result * 31 + this.updatedAt.hashCode();
        text = this.updatedBy;
        if (text != null) {
            nullableHash = text.hashCode();
        } else {
            nullableHash = 0;
        }

        // int overflow wraps silently, which is harmless for a hash. The three lists hash by their
        // elements.
        return (((result * 31 + nullableHash) * 31 + this.zones.hashCode()) * 31 + this.syncMetadata.hashCode()) * 31 + this.unSyncedDevices.hashCode();
    }

    public boolean equals(Object other) {
        // Identity short-circuits before any field is compared.
        if (this != other) {
            if (!(other instanceof GroupWithZones)) {
                return false;
            } else {
                // Fields are checked in declaration order and the method exits on the first
                // difference. Primitives are compared with != and references through Intrinsics.areEqual.
                GroupWithZones that = (GroupWithZones)other;
                if (this.id != that.id) {
                    return false;
                } else if (!Intrinsics.areEqual(this.masterId, that.masterId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.slaveId, that.slaveId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else if (this.projectId != that.projectId) {
                    return false;
                } else if (this.isAutoCreated != that.isAutoCreated) {
                    return false;
                } else if (this.taskLevel != that.taskLevel) {
                    return false;
                } else if (!Intrinsics.areEqual(this.configurationId, that.configurationId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.networkKey, that.networkKey)) {
                    return false;
                } else if (this.networkPanId != that.networkPanId) {
                    return false;
                } else if (this.radioTxPower != that.radioTxPower) {
                    return false;
                } else if (this.networkChannel != that.networkChannel) {
                    return false;
                } else if (this.stackProfile != that.stackProfile) {
                    return false;
                } else if (this.nodeType != that.nodeType) {
                    return false;
                } else if (!Intrinsics.areEqual(this.networkUpdateId, that.networkUpdateId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
                    // Date.equals compares millisecond instants, so equal timestamps in different
                    // Date objects match.
                    return false;
                } else if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.zones, that.zones)) {
                    // List equality is order-sensitive, so the same zones in another order make
                    // the groups unequal.
                    return false;
                } else if (!Intrinsics.areEqual(this.syncMetadata, that.syncMetadata)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.unSyncedDevices, that.unSyncedDevices);
                }
            }
        } else {
            return true;
        }
    }
}
