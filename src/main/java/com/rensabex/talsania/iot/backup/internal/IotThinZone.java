/*
 * Holds one zone node of the thin tree with its daylight-area snapshots and its lights. The
 * constructor takes the Zone2 definition from the node data and builds a Zone from the node.
 * Equality and hashing use only the three constructor inputs.
 */
package com.rensabex.talsania.iot.backup.internal;

import com.rensabex.talsania.backup.mapping.ZoneKt;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;
import java.util.Objects;

import app.sync.Device;
import app.sync.SyncSnapshot;
import app.model3.Place;

public final class IotThinZone implements SyncSnapshot {
    private final IotNode.IotLightNode data;
    private final List daylightAreas;
    private final List lights;
    private final Place.Zone2 definition;
    private final Zone zone;

    public IotThinZone(IotNode.IotLightNode data, List daylightAreas, List lights) {
        this.data = data;
        this.daylightAreas = daylightAreas;
        this.lights = lights;
        definition = data.getDefinition();
        // The group and SolnoTix snapshots call toGroup and toSolnoTix, while this uses
        // createEmptyZone on the node, so the Zone is built by a different helper than theirs.
        zone = ZoneKt.createEmptyZone(data.getNode());
    }

    @Override
    public List<Device> getDevices() {
        return lights;
    }

    /**
     * Zones hold thin SolnoTix snapshots, the same kind a group lists directly.
     */
    public final List<IotThinSolnoTix> getDaylightAreas() {
        return daylightAreas;
    }

    public final Zone getZone() {
        return zone;
    }

    @Override
    public final Place.Zone2 getSettings() {
        return definition;
    }

    @Override
    public String toString() {
        return "IotThinZone(data=" + data + ", daylightAreas=" + daylightAreas + ", lights=" + lights + ")";
    }

    @Override
    public int hashCode() {
        // Folds data, daylight areas and lights with 31: hashes 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026. All three must be non-null.
        return (data.hashCode() * 31 + daylightAreas.hashCode()) * 31 + lights.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotThinZone)) {
            return false;
        }
        IotThinZone thinZone = (IotThinZone) other;
        return Objects.equals(data, thinZone.data)
                && Objects.equals(daylightAreas, thinZone.daylightAreas)
                && Objects.equals(lights, thinZone.lights);
    }
}
