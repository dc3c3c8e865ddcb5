/*
 * Snapshot of one group node in the thin tree: the node data, its zone and daylight-area
 * snapshots, and its lights, which are exposed as devices. The constructor derives the Group2
 * definition and the Group model from the node data once. Equality and hashing cover only the four
 * constructor inputs, since both derived fields are computed from data.
 */
package com.rensabex.talsania.iot.backup.internal;

import com.rensabex.talsania.backup.mapping.GroupKt;
import com.rensabex.talsania.core.data.Group;

import java.util.List;
import java.util.Objects;

import app.sync.Device;
import app.sync.SyncSnapshot;
import app.model3.Place;

public final class IotThinGroup implements SyncSnapshot {
    private final IotNode.IotDeviceNode data;
    private final List zones;
    private final List daylightAreas;
    private final List lights;
    private final Place.Group2 definition;
    private final Group group;

    /**
     * The lists are stored as given. data is dereferenced twice here, so it must be non-null, and
     * GroupKt.toGroup runs on every construction.
     */
    public IotThinGroup(IotNode.IotDeviceNode data, List zones, List daylightAreas, List lights) {
        this.data = data;
        this.zones = zones;
        this.daylightAreas = daylightAreas;
        this.lights = lights;
        definition = data.getDefinition();
        group = GroupKt.toGroup(data.getNode());
    }

    @Override
    public List<Device> getDevices() {
        return lights;
    }

    public final List<IotThinZone> getZones() {
        return zones;
    }

    /**
     * Returns the thin SolnoTix snapshots, not IotSolnoTix, so no typed sensor lookup is available
     * from here.
     */
    public final List<IotThinSolnoTix> getDaylightAreas() {
        return daylightAreas;
    }

    public final Group getGroup() {
        return group;
    }

    @Override
    public final Place.Group2 getSettings() {
        return definition;
    }

    @Override
    public String toString() {
        return "IotThinGroup(data=" + data + ", zones=" + zones + ", daylightAreas=" + daylightAreas + ", lights=" + lights + ")";
    }

    @Override
    public int hashCode() {
        // Folds data, zones, daylight areas and lights with 31 in that order; all four must be
        // non-null, whereas equals tolerates nulls.
        return ((data.hashCode() * 31 + zones.hashCode()) * 31 + daylightAreas.hashCode()) * 31 + lights.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotThinGroup)) {
            return false;
        }
        IotThinGroup thinGroup = (IotThinGroup) other;
        return Objects.equals(data, thinGroup.data)
                && Objects.equals(zones, thinGroup.zones)
                && Objects.equals(daylightAreas, thinGroup.daylightAreas)
                && Objects.equals(lights, thinGroup.lights);
    }
}
