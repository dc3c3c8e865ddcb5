/*
 * Holds one daylight-area node of the thin tree with its lights, exposing the lights as devices
 * and the SolnoTix2 definition as settings. The definition and the SolnoTix model are computed
 * once from the node data in the constructor, so every later getter returns those same instances.
 */
package com.rensabex.talsania.iot.backup.internal;

import com.rensabex.talsania.backup.mapping.SolnoTixKt;
import com.rensabex.talsania.core.data.SolnoTix;

import java.util.List;
import java.util.Objects;

import app.sync.Device;
import app.sync.SyncSnapshot;
import app.model3.Place;

/**
 * Same snapshot as IotSolnoTix, but without the typed light lookup. The two never compare
 * equal, because each equals checks its own final class.
 */
public final class IotThinSolnoTix implements SyncSnapshot {
    private final IotNode.IotMappedNode data;
    private final List lights;
    private final Place.SolnoTix2 definition;
    private final SolnoTix solnoTix;

    public IotThinSolnoTix(IotNode.IotMappedNode data, List lights) {
        this.data = data;
        this.lights = lights;
        definition = data.getDefinition();
        // toSolnoTix reads the node of data, so data must already be non-null; getDefinition above
        // dereferences it first.
        solnoTix = SolnoTixKt.toSolnoTix(data.getNode());
    }

    @Override
    public List<Device> getDevices() {
        return lights;
    }

    @Override
    public final Place.SolnoTix2 getSettings() {
        return definition;
    }

    /**
     * This is the value built in the constructor, so repeated calls do not redo the conversion.
     */
    public final SolnoTix getSolnoTix() {
        return solnoTix;
    }

    @Override
    public String toString() {
        return "IotThinSolnoTix(data=" + data + ", lights=" + lights + ")";
    }

    @Override
    public int hashCode() {
        // Only data and lights feed the hash, matching equals: hashes 3 and 7 give 3*31+7 = 100.
        return data.hashCode() * 31 + lights.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotThinSolnoTix)) {
            return false;
        }
        IotThinSolnoTix area = (IotThinSolnoTix) other;
        return Objects.equals(data, area.data) && Objects.equals(lights, area.lights);
    }
}
