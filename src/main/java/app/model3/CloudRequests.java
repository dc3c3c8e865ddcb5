/*
 * Declares remote operations on projects, groups, zones, SolnoTix nodes, containers and devices.
 * Each operation returns a Call that carries the request rather than running it here. Create calls
 * yield a ResourceInfo, metadata updates yield a ResourceRef, and removals or membership changes
 * yield Unit. Calls on the node hierarchy name their target and its parents through Place values,
 * while container and device calls take plain string ids.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.List;

import kotlin.Unit;

public interface CloudRequests {

	Call<ResourceInfo> createZone(Place.Project project, NodeScope.GroupScope group, String name, String content);

	Call<ResourceInfo> createProject(String name, String content);

	/**
	 * The new content is passed as a string. The result is a reference to the updated project, not
	 * the full resource.
	 */
	Call<ResourceRef> updateProjectMetadata(Place.Project project, String content);

	Call<NodeDescriptor> getProject(String projectId);

	/**
	 * The parent is given as a LayoutNode here, while removeSolnoTix takes its parent as a Place.
	 */
	Call<ResourceInfo> createSolnoTix(Place.Project project, LayoutNode parent, String name, String content);

	Call<ContainerResult> loadContainer(String projectId, ContainerDefinition container);

	Call<Unit> removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix);

	Call<ResourceInfo> createGroup(Place.Project project, String name, String content);

	Call<Unit> removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone);

	Call<DeviceData> readDevice(String deviceId);

	Call<ResourceRef> updateZoneMetadata(Place.Project project, Place.Group2 group, Place.Zone2 zone, String content);

	Call<ResourceRef> updateSolnoTixMetadata(Place.Project project, Place.SolnoTix2 solnoTix, String content);

	Call<Unit> removeGroup(Place.Project project, Place.Group2 group);

	/**
	 * The List parameters here and below hold user e-mails, device ids or scheme values.
	 */
	Call<Unit> removeContainerMembers(String projectId, ContainerDefinition container, List<String> members);

	Call<Unit> transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid);

	Call<DeviceUploadResult> createSchemeValues(String deviceId, List<DeviceSchemeValues> schemeValues);

	/**
	 * Both the current alias and the target alias are passed to the call.
	 */
	Call<Unit> updateDeviceType(String deviceId, DeviceAlias fromType, DeviceAlias toType);

	Call<ResourceRef> updateGroupMetadata(Place.Project project, Place.Group2 group, String content);

	Call<Unit> addDeviceToContainer(String projectId, ContainerDefinition container, String uuid);

	Call<DeviceUploadResult> updateSchemeValues(String deviceId, List<DeviceSchemeValues> schemeValues);

	Call<Unit> addContainerMembers(String projectId, ContainerDefinition container, List<String> members);

	/**
	 * Loads the whole node tree of one project through a single call.
	 */
	Call<NodeTree> fetchProjectTree(String projectId);
}
