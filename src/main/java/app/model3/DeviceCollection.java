/*
 * Each method only builds a Call for one remote operation and sends nothing itself. Removals,
 * additions and transfers yield Unit, reads and loads yield data, and the two scheme-value methods
 * yield a DeviceUploadResult.
 */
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

    Call<Unit> removeContainerMembers(String projectId, ContainerDefinition container, List<String> members);

    Call<Unit> removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix);

    Call<Unit> removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone);

    Call<DeviceData> readDevice(String deviceId);

    Call<Unit> removeGroup(Place.Project project, Place.Group2 group);

    Call<Unit> addDeviceToContainer(String projectId, ContainerDefinition container, String uuid);

    Call<Unit> transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid);

    /**
     * createSchemeValues and updateSchemeValues take the same arguments and differ only in which
     * remote operation they describe.
     */
    Call<DeviceUploadResult> createSchemeValues(String deviceId, List<DeviceSchemeValues> schemeValues);

    Call<ContainerResult> loadContainer(String projectId, ContainerDefinition container);

    Call<DeviceUploadResult> updateSchemeValues(String deviceId, List<DeviceSchemeValues> schemeValues);
}
