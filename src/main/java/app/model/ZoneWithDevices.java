/*
 * Groups one zone's own fields with the device lists assigned to it: lights, switches, sensors,
 * gateways and daylight areas, plus sync metadata and unsynced devices. The constructor requires
 * both dates and all seven lists, while name, configurationId and updatedBy may be null. Lights
 * are kept in the order given, and their only getter is getLightsByCreatedAt, which returns a
 * newly sorted list built with LightCreatedAtComparator. Equality and hashing include every list,
 * so the same devices in a different order make a different zone value.
 */
package app.model;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneWithDevices {
    private final Date createdAt;
    private final List daylightAreas;
    private final List gateways;
    private final long groupId;
    private final long id;
    private final boolean isAutoCreated;
    /**
     * Stored in caller order from the constructor's _lights argument; no getter returns it
     * unsorted.
     */
    private final List lights;
    private final String name;
    private final List sensors;
    private final List switches;
    private final List syncMetadata;
    private final int taskLevel;
    private final List unSyncedDevices;
    private final Date updatedAt;
    private final String updatedBy;
    private final long zclZoneId;
    private final Long configurationId;

    /**
     * Lists are stored by reference as passed; the constructor only checks that none of them is
     * null.
     */
    public ZoneWithDevices(long id, String name, long zclZoneId, long groupId, boolean isAutoCreated, int taskLevel, Long configurationId, Date createdAt, Date updatedAt, String updatedBy, List _lights, List switches, List sensors, List gateways, List daylightAreas, List syncMetadata, List unSyncedDevices) {
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(_lights, "_lights");
        Intrinsics.checkNotNullParameter(switches, "switches");
        Intrinsics.checkNotNullParameter(sensors, "sensors");
        Intrinsics.checkNotNullParameter(gateways, "gateways");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        Intrinsics.checkNotNullParameter(syncMetadata, "syncMetadata");
        Intrinsics.checkNotNullParameter(unSyncedDevices, "unSyncedDevices");
        this.id = id;
        this.name = name;
        this.zclZoneId = zclZoneId;
        this.groupId = groupId;
        this.isAutoCreated = isAutoCreated;
        this.taskLevel = taskLevel;
        this.configurationId = configurationId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.lights = _lights;
        this.switches = switches;
        this.sensors = sensors;
        this.gateways = gateways;
        this.daylightAreas = daylightAreas;
        this.syncMetadata = syncMetadata;
        this.unSyncedDevices = unSyncedDevices;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final List<SolnoTixWithDevices> getDaylightAreas() {
        return this.daylightAreas;
    }

    public final List<GatewayWithType> getGateways() {
        return this.gateways;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Sorts a fresh list on each call and leaves the stored order untouched. The sort is stable,
     * so lights with equal createdAt keep their input order. For example, lights created at times
     * 5, 2 and 9 come back as 2, 5, 9. An empty list yields an empty list.
     */
    public final List<Light2> getLightsByCreatedAt() {
        return CollectionsKt.sortedWith((Iterable) this.lights, new LightCreatedAtComparator());
    }

    public final String getName() {
        return this.name;
    }

    public final List<SensorWithType> getSensors() {
        return this.sensors;
    }

    public final List<SwitchWithType> getSwitches() {
        return this.switches;
    }

    public final List getSyncMetadata() {
        return this.syncMetadata;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final List getUnSyncedDevices() {
        return this.unSyncedDevices;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final long getZclZoneId() {
        return this.zclZoneId;
    }

    public final boolean isAutoCreated() {
        return this.isAutoCreated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoneWithDevices)) {
            return false;
        }
        ZoneWithDevices zoneWithDevices = (ZoneWithDevices) other;
        // Scalars are compared first and the device lists last; the list checks walk elements one
        // by one, so they cost the most.
        if (this.id != zoneWithDevices.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, zoneWithDevices.name)) {
            return false;
        }
        if (this.zclZoneId != zoneWithDevices.zclZoneId) {
            return false;
        }
        if (this.groupId != zoneWithDevices.groupId) {
            return false;
        }
        if (this.isAutoCreated != zoneWithDevices.isAutoCreated) {
            return false;
        }
        if (this.taskLevel != zoneWithDevices.taskLevel) {
            return false;
        }
        // configurationId is a boxed Long, so it goes through areEqual; two nulls match.
        if (!Intrinsics.areEqual(this.configurationId, zoneWithDevices.configurationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, zoneWithDevices.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, zoneWithDevices.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedBy, zoneWithDevices.updatedBy)) {
            return false;
        }
        // Compares the stored, unsorted lights, so order counts here even though the getter sorts.
        if (!Intrinsics.areEqual(this.lights, zoneWithDevices.lights)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.switches, zoneWithDevices.switches)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sensors, zoneWithDevices.sensors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gateways, zoneWithDevices.gateways)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.daylightAreas, zoneWithDevices.daylightAreas)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncMetadata, zoneWithDevices.syncMetadata)) {
            return false;
        }
        return Intrinsics.areEqual(this.unSyncedDevices, zoneWithDevices.unSyncedDevices);
    }

    @Override
    public int hashCode() {
        // Hashes in constructor order with multiplier 31. Nullable name and configurationId add 0
        // when null, and isAutoCreated adds Boolean.hashCode, which is 1231 for true and 1237 for
        // false.
        int hash = ((((((((Long.hashCode(this.id) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + Long.hashCode(this.zclZoneId)) * 31 + Long.hashCode(this.groupId)) * 31 + Boolean.hashCode(this.isAutoCreated)) * 31 + Integer.hashCode(this.taskLevel)) * 31 + (this.configurationId == null ? 0 : this.configurationId.hashCode())) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31;
        String updatedBy = this.updatedBy;
        // Each list's hash comes from List.hashCode, which folds element hashes in order.
        // Reordering lights therefore changes this value, just as it changes equals.
        return ((((((((((((((hash + (updatedBy != null ? updatedBy.hashCode() : 0)) * 31) + this.lights.hashCode()) * 31) + this.switches.hashCode()) * 31) + this.sensors.hashCode()) * 31) + this.gateways.hashCode()) * 31) + this.daylightAreas.hashCode()) * 31) + this.syncMetadata.hashCode()) * 31) + this.unSyncedDevices.hashCode();
    }

    @Override
    public String toString() {
        // Labels the lights as _lights, the constructor's parameter name, and prints them in
        // stored, unsorted order.
        return "ZoneWithDevices(id=" + this.id + ", name=" + this.name + ", zclZoneId=" + this.zclZoneId + ", groupId=" + this.groupId + ", isAutoCreated=" + this.isAutoCreated + ", taskLevel=" + this.taskLevel + ", configurationId=" + this.configurationId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", _lights=" + this.lights + ", switches=" + this.switches + ", sensors=" + this.sensors + ", gateways=" + this.gateways + ", daylightAreas=" + this.daylightAreas + ", syncMetadata=" + this.syncMetadata + ", unSyncedDevices=" + this.unSyncedDevices + ')';
    }
}
