package app.network;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.model3.ContainerDefinition;
import app.model3.LayoutNode;
import app.model3.NodeScope;
import app.model3.Place;

/**
 * Each method only builds an Operation2. Because Operation2 builds its request inside execute,
 * nothing is sent until execute runs with an executor.
 */
public interface ConfigurationOperations {
  Operation2<?> setEmergencyAll(Place.Project project, Place.SolnoTix2 area);
  
  Operation2<?> setEmergencyTarget(Place.Project project, Place.Zone2 zone, String value);
  
  Operation2<?> clearEmergency(Place.Project project, Place.Zone2 zone);
  
  Operation2<?> getLight(String id);
  
  Operation2<?> deleteLight(Place.Project project, String id);
  
  Operation2<?> renameLight(String id, String name);
  
  Operation2<?> listLights();
  
  /**
   * Supplies the Function1 that Operation2.execute needs for these operations.
   */
  Function1 executorFactory();
  
  Operation2<?> updateLightState(Place.Project project, LayoutNode node, String first, String second);
  
  Operation2<?> updateLightSettings(Place.Project project, Place.Group2 group);
  
  /**
   * Adding and removing group members both take a container definition together with the id.
   */
  Operation2<?> addToGroup(String id, ContainerDefinition container, List items);
  
  Operation2<?> removeFromGroup(String id, ContainerDefinition container, String value);
  
  Operation2<?> setLightAction(Place.Project project, Place.SolnoTix2 area, String value);
  
  Operation2<?> setGroupAction(String id, ContainerDefinition container, String value);
  
  Operation2<?> getGroupStatus(String id, ContainerDefinition container);
  
  Operation2<?> deleteGroup(String id);
  
  Operation2<?> updateSensor(Place.Project project, NodeScope.GroupScope scope, String first, String second);
  
  Operation2<?> addToZone(String id, ContainerDefinition container, List items);
  
  Operation2<?> renameZone(Place.Project project, String id, String name);
  
  Operation2<?> updateZone(Place.Project project, Place.Group2 group, String value);
}
