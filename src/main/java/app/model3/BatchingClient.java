/*
 * Implements DeviceCollection by passing each operation, with the same arguments, to a
 * TrackingClient, once the required arguments pass their null checks. Only getSubscribable
 * differs: it returns an AwaitingBatch built once, in the constructor, around the TrackingClient's
 * CompletionTracker. Listeners and loads therefore go through that batch, while every Call comes
 * straight from the delegate.
 */
package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.AwaitingBatch;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BatchingClient implements DeviceCollection {
    private final AwaitingBatch batch;
    private final TrackingClient delegate;

    public BatchingClient(TrackingClient delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        // TrackingClient.getSubscribable returns the one tracker that client built, so the batch
        // wraps that shared tracker rather than a new one.
        this.batch = new AwaitingBatch(delegate.getSubscribable());
    }

    @Override
    public AwaitingBatch getSubscribable() {
        // Returns the same batch on every call, so all callers share one instance.
        return this.batch;
    }

    @Override
    public Call removeContainerMembers(String projectId, ContainerDefinition container, List members) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(members, "members");
        // The arguments are checked here and again in the delegate. The delegate's Call is
        // returned as it is, without a wrapper.
        return this.delegate.removeContainerMembers(projectId, container, members);
    }

    @Override
    public Call<DeviceData> readDevice(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // TrackingClient.readDevice returns a raw Call, so the DeviceData type here rests on an
        // unchecked conversion.
        return this.delegate.readDevice(deviceId);
    }

    @Override
    public Call addDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // The uuid names the device being added. Nothing is checked against the container's
        // existing members here, so what happens with a duplicate is left to the delegate.
        return this.delegate.addDeviceToContainer(projectId, container, uuid);
    }

    @Override
    public Call transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return this.delegate.transferDeviceToContainer(projectId, container, uuid);
    }

    @Override
    public Call createSchemeValues(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return this.delegate.createSchemeValues(deviceId, schemeValues);
    }

    @Override
    public Call<ContainerResult> loadContainer(String projectId, ContainerDefinition container) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        // As with readDevice, the ContainerResult type comes from an unchecked conversion of the
        // delegate's raw Call.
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
        // Any Place may be the parent here, unlike removeZone, which requires a Group2.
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
        // A group is removed with only its project, and no parent argument is needed.
        return this.delegate.removeGroup(project, group);
    }
}
