package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.List;

import kotlin.Unit;

/**
 * The cloud requests that can go out together in one batch, plus the Subscribable that sends
 * them.
 */
public interface DeviceCollection {

    Subscribable getSubscribable();

    Call<Unit> applyScheme(String projectId, ContainerDefinition container, List<String> members);

    Call<Unit> assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix);

    Call<Unit> removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone);

    Call<DeviceData> deleteNetwork(String deviceId);

    Call<Unit> detachDevice(Place.Project project, Place.Group2 group);

    Call<Unit> updateScheme(String projectId, ContainerDefinition container, String uuid);

    Call<Unit> renameGroup(String projectId, ContainerDefinition container, String uuid);

    Call<DeviceUploadResult> pairSensors(String deviceId, List<DeviceSchemeValues> schemeValues);

    Call<ContainerResult> pairLights(String projectId, ContainerDefinition container);

    Call<DeviceUploadResult> unpairSensors(String deviceId, List<DeviceSchemeValues> schemeValues);

    /* The node removals under the names the upload's node removal (CleanupKt) calls them by. */
    default Call<Unit> removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
        return assignSensorToRoom(project, parent, solnoTix);
    }

    default Call<Unit> removeGroup(Place.Project project, Place.Group2 group) {
        return detachDevice(project, group);
    }

    default Call<Unit> removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
        return removeDevice(project, group, zone);
    }
}
