/*
 * Implements DeviceCollection by forwarding each operation, after null checks, to another
 * DeviceCollection and returning that Call unchanged. It adds a CompletionTracker built once in
 * the constructor around the delegate's Subscribable. getSubscribable returns that tracker, so
 * callers can register listeners through it and block with awaitCall on calls made here.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingClient implements DeviceCollection {
    private final DeviceCollection delegate;
    private final CompletionTracker tracker;

    public TrackingClient(DeviceCollection delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        // Building the tracker installs its listener on the delegate's Subscribable at once, so
        // failures are recorded from construction onward.
        this.tracker = new CompletionTracker(delegate.getSubscribable());
    }

    @Override
    public CompletionTracker getSubscribable() {
        // Declared as CompletionTracker so callers reach awaitCall without a cast. BatchingClient
        // builds its batch around this same instance.
        return this.tracker;
    }

    @Override
    public Call removeContainerMembers(String projectId, ContainerDefinition container, List members) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(members, "members");
        // The delegate's Call is handed back as it is, not wrapped, so callers can pass the same
        // object to awaitCall.
        return this.delegate.removeContainerMembers(projectId, container, members);
    }

    @Override
    public Call readDevice(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Returns a raw Call, so typed callers rely on an unchecked conversion.
        return this.delegate.readDevice(deviceId);
    }

    @Override
    public Call addDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return this.delegate.addDeviceToContainer(projectId, container, uuid);
    }

    @Override
    public Call transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // Takes the same arguments as addDeviceToContainer but goes to the delegate's transfer
        // operation.
        return this.delegate.transferDeviceToContainer(projectId, container, uuid);
    }

    @Override
    public Call createSchemeValues(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return this.delegate.createSchemeValues(deviceId, schemeValues);
    }

    @Override
    public Call loadContainer(String projectId, ContainerDefinition container) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        // Returns a raw Call, as readDevice does.
        return this.delegate.loadContainer(projectId, container);
    }

    @Override
    public Call updateSchemeValues(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return this.delegate.updateSchemeValues(deviceId, schemeValues);
    }

    @Override
    public Call removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        // Any Place may be the parent here, while removeZone requires a Group2.
        return this.delegate.removeSolnoTix(project, parent, solnoTix);
    }

    @Override
    public Call removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.delegate.removeZone(project, group, zone);
    }

    @Override
    public Call removeGroup(Place.Project project, Place.Group2 group) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        // A group is removed with only its project, and no parent is needed.
        return this.delegate.removeGroup(project, group);
    }
}
