package app.model3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.AwaitingBatch;

import java.util.List;

/**
 * Exposes an AwaitingBatch built over the tracking client's CompletionTracker. Every device
 * operation is forwarded unchanged to that tracking client.
 */
public final class BatchingClient implements DeviceCollection {
    private final AwaitingBatch batch;
    private final TrackingClient delegate;

    public BatchingClient(TrackingClient delegate) {
        yi.k_2.g(delegate, "delegate");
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
        yi.k_2.g(projectId, "projectId");
        yi.k_2.g(container, "container");
        yi.k_2.g(members, "members");
        return this.delegate.applyScheme(projectId, container, members);
    }

    @Override
    public Call deleteNetwork(String deviceId) {
        yi.k_2.g(deviceId, "deviceId");
        return this.delegate.deleteNetwork(deviceId);
    }

    @Override
    public Call updateScheme(String projectId, ContainerDefinition container, String uuid) {
        yi.k_2.g(projectId, "projectId");
        yi.k_2.g(container, "container");
        yi.k_2.g(uuid, "uuid");
        return this.delegate.updateScheme(projectId, container, uuid);
    }

    @Override
    public Call renameGroup(String projectId, ContainerDefinition container, String uuid) {
        yi.k_2.g(projectId, "projectId");
        yi.k_2.g(container, "container");
        yi.k_2.g(uuid, "uuid");
        return this.delegate.renameGroup(projectId, container, uuid);
    }

    @Override
    public Call pairSensors(String deviceId, List schemeValues) {
        yi.k_2.g(deviceId, "deviceId");
        yi.k_2.g(schemeValues, "schemeValues");
        return this.delegate.pairSensors(deviceId, schemeValues);
    }

    @Override
    public Call pairLights(String projectId, ContainerDefinition container) {
        yi.k_2.g(projectId, "projectId");
        yi.k_2.g(container, "container");
        return this.delegate.pairLights(projectId, container);
    }

    @Override
    public Call unpairSensors(String deviceId, List schemeValues) {
        yi.k_2.g(deviceId, "deviceId");
        yi.k_2.g(schemeValues, "schemeValues");
        return this.delegate.unpairSensors(deviceId, schemeValues);
    }

    @Override
    public Call assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
        yi.k_2.g(project, "project");
        yi.k_2.g(parent, "parent");
        yi.k_2.g(solnoTix, "solnoTix");
        return this.delegate.assignSensorToRoom(project, parent, solnoTix);
    }

    @Override
    public Call removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
        yi.k_2.g(project, "project");
        yi.k_2.g(group, "group");
        yi.k_2.g(zone, "zone");
        return this.delegate.removeDevice(project, group, zone);
    }

    @Override
    public Call detachDevice(Place.Project project, Place.Group2 group) {
        yi.k_2.g(project, "project");
        yi.k_2.g(group, "group");
        return this.delegate.detachDevice(project, group);
    }
}
