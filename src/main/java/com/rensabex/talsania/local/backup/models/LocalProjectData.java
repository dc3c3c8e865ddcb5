/*
 * Pairs a project's node data with its list of device data; both are required and are compared by
 * value. JSON reads the nodes from "nodes" and the device list from the key "deviceData" rather
 * than "devices". copy builds a fresh instance, so a value never changes after it is made.
 */
package com.rensabex.talsania.local.backup.models;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LocalProjectData {

    
    /**
     * Declared as a raw List; the constructor and copy accept only List<LocalDeviceData>, and the
     * JSON key is "deviceData".
     */
    private final List devices;

    
    private final LocalProjectNodeData nodes;

    /**
     * Rejects a null nodes or devices argument, so both fields are always non-null afterwards.
     */
    public LocalProjectData(@Json(name = "nodes") LocalProjectNodeData nodes, @Json(name = "deviceData") List<LocalDeviceData> devices) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(devices, "devices");
        this.nodes = nodes;
        this.devices = devices;
    }

    public final List getDevices() {
        return this.devices;
    }

    public final LocalProjectNodeData getNodes() {
        return this.nodes;
    }

    public final LocalProjectData copy(@Json(name = "nodes") LocalProjectNodeData nodes, @Json(name = "deviceData") List<LocalDeviceData> devices) {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(devices, "devices");
        return new LocalProjectData(nodes, devices);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalProjectData)) {
            return false;
        }
        LocalProjectData localProjectData = (LocalProjectData) other;
        if (!Intrinsics.areEqual(this.nodes, localProjectData.nodes)) {
            return false;
        }
        // Uses List equality, so two projects with the same devices in a different order are not
        // equal.
        if (!Intrinsics.areEqual(this.devices, localProjectData.devices)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 × nodes hash + devices hash, from the same two fields that equals
        // compares.
        return (this.nodes.hashCode() * 31) + this.devices.hashCode();
    }

    @Override
    public String toString() {
        LocalProjectNodeData localProjectNodeData = this.nodes;
        List list = this.devices;
        return "LocalProjectData(nodes=" + localProjectNodeData + ", devices=" + list + ")";
    }
}
