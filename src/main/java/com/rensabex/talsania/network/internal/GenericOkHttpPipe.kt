/*
 * Adapts InternalOkHttpPipe to the CloudRequests interface. Each override forwards its arguments
 * to one internal call and passes the returned BatchCallFactory through applyBatch, so the same
 * request either joins the shared Batch or runs as its own operation. The class keeps no state
 * beyond its two constructor values, so calls need no particular order. Only updateDeviceType does
 * extra work: after a successful update it reads the device back and fails if the type did not
 * change.
 */
package com.rensabex.talsania.network.internal

import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.network.batch.Batch
import app.model3.CloudRequests
import app.model3.ContainerDefinition
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.LayoutNode
import app.model3.NodeScope
import app.model3.Place

/**
 * With batch left null, every request runs through executeOperation. Passing a Batch sends every
 * request through that one batch instance.
 */
internal class GenericOkHttpPipe(
  private val internal: InternalOkHttpPipe,
  private val batch: Batch? = null
) : CloudRequests {
  /**
   * Picks how each call runs: executeBatch with the configured batch, or executeOperation when
   * there is none. The elvis operator also catches a null result from executeBatch, so that case
   * likewise falls back to executeOperation.
   */
  private fun <T> BatchCallFactory<T>.applyBatch() =
    batch?.let {
      executeBatch(it)
    } ?: executeOperation()

  override fun getProject(projectId: String) = internal.loadProjectDetails(projectId).applyBatch()
  override fun createProject(name: String?, content: String) =
    internal.createProject(name, content).applyBatch()
  override fun readDevice(deviceId: String) = internal.loadDeviceData(deviceId).applyBatch()
  override fun createSolnoTix(
    project: Place.Project,
    parent: LayoutNode,
    name: String?,
    content: String
  ) = internal.createSolnoTix(project, parent, name, content).applyBatch()
  override fun fetchProjectTree(projectId: String) = internal.loadProjectTree(projectId).applyBatch()
  override fun createZone(
    project: Place.Project,
    group: NodeScope.GroupScope,
    name: String?,
    content: String,
  ) = internal.createZone(project, group, name, content).applyBatch()
  /**
   * The follow-up read runs only after the update succeeds. It goes through the same batch choice
   * as the update and blocks on execute() before the check.
   */
  override fun updateDeviceType(
    deviceId: String,
    fromType: DeviceAlias,
    toType: DeviceAlias,
  ) = internal.updateDeviceTypeVersion(deviceId, fromType, toType).applyBatch().doOnSuccess {
    // Verify that the device type has actually changed
    val device = internal.loadDeviceData(deviceId).applyBatch().execute()
    // Compares only against fromType, not toType. With fromType A and toType B, a device that now
    // reports C still passes. A device still reporting A makes check throw IllegalStateException
    // with the message below.
    check(device.type != fromType) {
      "Device type migration failed! Device type is still $fromType " +
        "instead of $toType."
    }
  }

  override fun addContainerMembers(
    projectId: String,
    container: ContainerDefinition,
    members: List<String>
  ) = internal.addProjectMembers(projectId, container, members).applyBatch()
  override fun createGroup(
    project: Place.Project,
    name: String?,
    content: String
  ) = internal.createGroup(project, name, content).applyBatch()
  override fun addDeviceToContainer(
    projectId: String,
    container: ContainerDefinition,
    uuid: String
  ) = internal.addProjectItem(projectId, container, uuid).applyBatch()
  override fun removeSolnoTix(
    project: Place.Project,
    parent: Place,
    solnoTix: Place.SolnoTix2
  ) = internal.deleteSolnoTix(project, solnoTix).applyBatch()
  override fun updateSolnoTixMetadata(
    project: Place.Project,
    solnoTix: Place.SolnoTix2,
    content: String
  ) = internal.updateSolnoTix(project, solnoTix, content).applyBatch()
  override fun transferDeviceToContainer(
    projectId: String,
    container: ContainerDefinition,
    uuid: String
  ) = internal.transferProjectItem(projectId, container, uuid).applyBatch()
  override fun updateProjectMetadata(project: Place.Project, content: String) =
    internal.updateProject(project, content).applyBatch()
  override fun updateZoneMetadata(
    project: Place.Project,
    group: Place.Group2,
    zone: Place.Zone2,
    content: String
  ) = internal.updateZone(project, zone, content).applyBatch()
  override fun updateGroupMetadata(
    project: Place.Project,
    group: Place.Group2,
    content: String
  ) = internal.updateGroup(project, group, content).applyBatch()
  override fun createSchemeValues(
    deviceId: String,
    schemeValues: List<DeviceSchemeValues<*>>
  ) = internal.createDeviceData(deviceId, schemeValues).applyBatch()
  override fun loadContainer(
    projectId: String,
    container: ContainerDefinition
  ) = internal.loadProjectContainer(projectId, container).applyBatch()
  override fun updateSchemeValues(
    deviceId: String,
    schemeValues: List<DeviceSchemeValues<*>>
  ) = internal.updateDeviceData(deviceId, schemeValues).applyBatch()
  override fun removeContainerMembers(
    projectId: String,
    container: ContainerDefinition,
    members: List<String>
  ) = internal.deleteProjectMembers(projectId, container, members).applyBatch()
  override fun removeZone(
    project: Place.Project,
    group: Place.Group2,
    zone: Place.Zone2
  ) = internal.deleteZone(project, zone).applyBatch()
  override fun removeGroup(
    project: Place.Project,
    group: Place.Group2,
  ) = internal.deleteGroup(project, group).applyBatch()
}
