package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.List;

/**
 * Each method returns a Call for one cloud request. Some methods identify the project by a
 * Place.Project and others by a plain projectId string, so check which one a method takes.
 */
public interface CloudRequests {

	Call createGroup(Place.Project project, NodeScope.GroupScope group, String code, String networkId);

	Call createNetwork(String name, String code);

	Call updateNetworkName(Place.Project project, String name);

	Call fetchNetwork(String networkName);

	Call addDevice(Place.Project project, LayoutNode node, String bssid, String mac);

	Call pairLights(Place.Project project, Place.Device device, Place.Scheme scheme);

	Call assignSensorToRoom(Place.Project project, Place place, Place.Group group);

	Call assignLocation(Place.Project project, String location, String name);

	Call removeDevice(Place.Project project, Place.Device device);

	Call deleteNetwork(String networkName);

	Call renameDevice(Place.Project project, Place.Device device, String name);

	Call renameSensor(Place.Project project, Place.Group group, String name);

	Call detachDevice(String projectId, ApiLight light);

	/**
	 * The List parameters here and below are raw; this interface does not fix their element types.
	 */
	Call applyScheme(String projectId, ApiLight light, List sensors);

	Call renameGroup(String projectId, ApiLight light, String name);

	Call pairSensors(String projectId, List sensors);

	Call setColorRange(String projectId, SchemeEntry lights, SchemeEntry sensors);

	Call setSensorLabel(Place.Project project, Place.Device device, Place.Scheme scheme, String name);

	Call updateScheme(String projectId, ApiLight light, String name);

	Call unpairSensors(String projectId, List sensors);

	Call setGroupLights(String projectId, ApiLight light, List lights);

	Call resetNetwork(String networkName);
}
