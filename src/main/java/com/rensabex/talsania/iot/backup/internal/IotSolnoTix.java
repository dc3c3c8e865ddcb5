package com.rensabex.talsania.iot.backup.internal;

import com.rensabex.talsania.backup.mapping.SolnoTixKt;
import com.rensabex.talsania.core.data.SolnoTix;

import java.util.List;
import java.util.Objects;

import app.sync.IotLightSnapshot;
import app.sync.SpecificTypeProvider;
import app.sync.SyncSnapshot;
import app.model3.Place;

/**
 * Snapshot of one daylight area: its lights as devices, its definition as settings, and the
 * SolnoTix read from the node metadata.
 */
public final class IotSolnoTix implements SyncSnapshot {
    private final IotNode.IotMappedNode data;
    private final List lights;
    private final Place.SolnoTix2 definition;
    private final SolnoTix solnoTix;

    public IotSolnoTix(IotNode.IotMappedNode data, List lights) {
        this.data = data;
        this.lights = lights;
        // Definition and solnoTix are derived from data once, so equals and hashCode only need
        // to cover data and lights.
        definition = data.getDefinition();
        solnoTix = SolnoTixKt.toSolnoTix(data.getNode());
    }

    @Override
    public List<IotLightSnapshot> getDevices() {
        return lights;
    }

    @Override
    public final Place.SolnoTix2 getSettings() {
        return definition;
    }

    public final SolnoTix getSolnoTix() {
        return solnoTix;
    }

    /**
     * Filters the node metadata by the provider's specific types. It does not use the lights list
     * passed in.
     */
    public final List getSensorsOfType(SpecificTypeProvider specificTypeProvider) {
        return SolnoTixKt.findSensorTypes(data.getNode(), specificTypeProvider.getSensorTypes());
    }

    @Override
    public String toString() {
        return "IotSolnoTix(data=" + data + ", lights=" + lights + ")";
    }

    @Override
    public int hashCode() {
        return data.hashCode() * 31 + lights.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IotSolnoTix)) {
            return false;
        }
        IotSolnoTix area = (IotSolnoTix) other;
        return Objects.equals(data, area.data) && Objects.equals(lights, area.lights);
    }
}
