/*
 * Builds Operation2 values for project, group, zone and area editing and for container membership.
 * Nothing is sent when a method is called; the caller runs the returned operation with its execute
 * method. Results follow the kind of call: creates return ResourceInfo, metadata updates return
 * ResourceRef, deletes and membership changes return Unit.
 */
package app.network;

import java.util.List;

import com.rensabex.talsania.network.models.AllProjectsResponse;
import kotlin.Unit;

import app.model3.ContainerResult;
import app.model3.NodeDescriptor;
import app.model3.NodeTree;
import app.model3.ResourceInfo;
import app.model3.ResourceRef;

import kotlin.jvm.functions.Function1;

import app.model3.ContainerDefinition;
import app.model3.LayoutNode;
import app.model3.NodeScope;
import app.model3.Place;

public interface ConfigurationOperations {
  Operation2<Unit> deleteSolnoTix(Place.Project project, Place.SolnoTix2 area);
  
  Operation2<ResourceRef> updateZoneMetadata(Place.Project project, Place.Zone2 zone, String content);
  
  Operation2<Unit> deleteZone(Place.Project project, Place.Zone2 zone);
  
  Operation2<NodeDescriptor> loadProject(String projectId);
  
  Operation2<ResourceRef> updateProjectMetadata(Place.Project project, String content);
  
  Operation2<ResourceInfo> createProject(String name, String content);
  
  Operation2<AllProjectsResponse> loadAllProjects();
  
  /**
   * Supplies the Function1 that Operation2.execute needs for these operations.
   */
  Function1<okhttp3.Request, okhttp3.Response> executorFactory();
  
  /**
   * Creating an area needs a parent LayoutNode, while createZone below needs a group scope and
   * createGroup only the project.
   */
  Operation2<ResourceInfo> createSolnoTix(Place.Project project, LayoutNode parent, String name, String content);
  
  Operation2<Unit> deleteGroup(Place.Project project, Place.Group2 group);
  
  /**
   * Container calls identify the project by its id string, not by Place.Project, and take the
   * container's full definition.
   */
  Operation2<Unit> removeContainerMembers(String projectId, ContainerDefinition container, List<String> members);
  
  Operation2<Unit> addDeviceToContainer(String projectId, ContainerDefinition container, String uuid);
  
  Operation2<ResourceRef> updateSolnoTixMetadata(Place.Project project, Place.SolnoTix2 area, String content);
  
  Operation2<Unit> transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid);
  
  Operation2<ContainerResult> loadContainer(String projectId, ContainerDefinition container);
  
  Operation2<NodeTree> loadProjectTree(String projectId);
  
  Operation2<ResourceInfo> createZone(Place.Project project, NodeScope.GroupScope group, String name, String content);
  
  Operation2<Unit> addContainerMembers(String projectId, ContainerDefinition container, List<String> members);
  
  Operation2<ResourceInfo> createGroup(Place.Project project, String name, String content);
  
  Operation2<ResourceRef> updateGroupMetadata(Place.Project project, Place.Group2 group, String content);
}
