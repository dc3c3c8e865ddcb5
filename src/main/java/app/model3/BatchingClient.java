package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.AwaitingBatch;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes an AwaitingBatch built over the tracking client's CompletionTracker. Every device
 * operation is forwarded unchanged to that tracking client.
 */
public final class BatchingClient implements DeviceCollection {
    private final AwaitingBatch batch;
    private final TrackingClient delegate;

    public BatchingClient(TrackingClient delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        // The batch is built once, from the tracker the delegate returns, and is handed out on
        // every getSubscribable call.
        this.batch = new AwaitingBatch(delegate.getSubscribable());
    }

    @Override
    public AwaitingBatch getSubscribable() {
        return this.batch;
    }

    @Override
    public Call applyScheme(String projectId, ContainerDefinition container, List members) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(members, "members");
        return this.delegate.applyScheme(projectId, container, members);
    }

    @Override
    public Call<DeviceData> deleteNetwork(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return this.delegate.deleteNetwork(deviceId);
    }

    @Override
    public Call updateScheme(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return this.delegate.updateScheme(projectId, container, uuid);
    }

    @Override
    public Call renameGroup(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return this.delegate.renameGroup(projectId, container, uuid);
    }

    @Override
    public Call pairSensors(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return this.delegate.pairSensors(deviceId, schemeValues);
    }

    @Override
    public Call<ContainerResult> pairLights(String projectId, ContainerDefinition container) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        return this.delegate.pairLights(projectId, container);
    }

    @Override
    public Call unpairSensors(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return this.delegate.unpairSensors(deviceId, schemeValues);
    }

    @Override
    public Call assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        return this.delegate.assignSensorToRoom(project, parent, solnoTix);
    }

    @Override
    public Call removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.delegate.removeDevice(project, group, zone);
    }

    @Override
    public Call detachDevice(Place.Project project, Place.Group2 group) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        return this.delegate.detachDevice(project, group);
    }
}
