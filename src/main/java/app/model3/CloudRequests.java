package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.List;

import kotlin.Unit;

/**
 * Each method returns a Call for one cloud request. Some methods identify the project by a
 * Place.Project and others by a plain projectId string, so check which one a method takes.
 */
public interface CloudRequests {

	Call<ResourceInfo> createGroup(Place.Project project, NodeScope.GroupScope group, String name, String content);

	Call<ResourceInfo> createNetwork(String name, String content);

	Call<ResourceRef> updateNetworkName(Place.Project project, String content);

	Call<NodeDescriptor> fetchNetwork(String projectId);

	Call<ResourceInfo> addDevice(Place.Project project, LayoutNode parent, String name, String content);

	Call<ContainerResult> pairLights(String projectId, ContainerDefinition container);

	Call<Unit> assignSensorToRoom(Place.Project project, Place parent, Place.SolnoTix2 solnoTix);

	Call<ResourceInfo> assignLocation(Place.Project project, String name, String content);

	Call<Unit> removeDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone);

	Call<DeviceData> deleteNetwork(String deviceId);

	Call<ResourceRef> renameDevice(Place.Project project, Place.Group2 group, Place.Zone2 zone, String content);

	Call<ResourceRef> renameSensor(Place.Project project, Place.SolnoTix2 solnoTix, String content);

	Call<Unit> detachDevice(Place.Project project, Place.Group2 group);

	/**
	 * The List parameters here and below hold user e-mails, device ids or scheme values.
	 */
	Call<Unit> applyScheme(String projectId, ContainerDefinition container, List<String> members);

	Call<Unit> renameGroup(String projectId, ContainerDefinition container, String uuid);

	Call<DeviceUploadResult> pairSensors(String deviceId, List<DeviceSchemeValues> schemeValues);

	Call<Unit> setColorRange(String deviceId, DeviceAlias fromType, DeviceAlias toType);

	Call<ResourceRef> setSensorLabel(Place.Project project, Place.Group2 group, String content);

	Call<Unit> updateScheme(String projectId, ContainerDefinition container, String uuid);

	Call<DeviceUploadResult> unpairSensors(String deviceId, List<DeviceSchemeValues> schemeValues);

	Call<Unit> setGroupLights(String projectId, ContainerDefinition container, List<String> members);

	Call<NodeTree> resetNetwork(String projectId);
}
