package com.rensabex.talsania.network.internal

import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.network.batch.Batch
import app.model3.CloudRequests
import app.model3.ContainerDefinition
import model.DeviceScope
import model.DeviceType
import app.model3.LayoutNode
import app.model3.NodeScope
import app.model3.Place

/**
 * Implements CloudRequests by delegating each call to internal and passing the result through
 * applyBatch, so one batch setting applies to every request.
 */
internal class GenericOkHttpPipe(
  private val internal: InternalOkHttpPipe,
  private val batch: Batch? = null
) : CloudRequests {
  /**
   * With a batch configured, every call goes through executeBatch on that batch. When batch is
   * null, each call runs on its own through executeOperation.
   */
  private fun BatchCallFactory.applyBatch() =
    batch?.let {
      executeBatch(batch = it)
    } ?: executeOperation()

  override fun fetchNetwork(projectId: String) = internal.fetchNetwork(projectId).applyBatch()
  override fun createNetwork(id: String?, content: String) =
    internal.createNetwork(id, content).applyBatch()
  override fun deleteNetwork(deviceId: String) = internal.fetchDevice(deviceId).applyBatch()
  override fun addDevice(
    projectId: String,
    container: ContainerDefinition,
    members: List<String>
  ) = internal.addDevice(projectId, container, members).applyBatch()
  override fun resetNetwork(projectId: String) = internal.resetNetwork(projectId).applyBatch()
  override fun createGroup(
    project: Place.Project,
    group: NodeScope.Group,
    id: String?,
    content: String,
  ) = internal.createGroup(project, group, id, content).applyBatch()
  override fun createNode(
    project: Place.Project,
    parent: LayoutNode,
    id: String?,
    content: String,
  ) = internal.createNode(project, parent, id, content).applyBatch()
  /**
   * The fetch and check below run inside doOnSuccess on the result of the type change.
   */
  override fun setColorRange(
    deviceId: String,
    fromType: DeviceType,
    toType: DeviceType,
  ) = internal.setColorRange(deviceId, fromType, toType).applyBatch().doOnSuccess {
    // Verify that the device type has actually changed
    val device = internal.fetchDevice(deviceId).applyBatch().execute()
    // The device is fetched again through the same batch-or-single path. If its type still equals
    // fromType, check throws IllegalStateException with both types in the message. Only a match
    // with fromType fails here.
    check(device.type != fromType) {
      "Device type migration failed! Device type is still $fromType " +
        "instead of $toType."
    }
  }

  override fun setGroupLights(
    projectId: String,
    container: ContainerDefinition,
    members: List<String>
  ) = internal.setGroupLights(projectId, container, members).applyBatch()
  override fun assignLocation(
    project: Place.Project,
    id: String?,
    content: String
  ) = internal.assignLocation(project, id, content).applyBatch()
  override fun updateScheme(
    projectId: String,
    container: ContainerDefinition,
    uuid: String
  ) = internal.updateScheme(projectId, container, uuid).applyBatch()
  override fun assignSensorToRoom(
    project: Place.Project,
    parent: Place,
    solnoTix: Place.SolnoTix2
  ) = internal.assignSensorToRoom(project, solnoTix).applyBatch()
  override fun renameSensor(
    project: Place.Project,
    solnoTix: Place.SolnoTix2,
    content: String
  ) = internal.renameSensor(project, solnoTix, content).applyBatch()
  override fun renameGroup(
    projectId: String,
    container: ContainerDefinition,
    uuid: String
  ) = internal.renameGroup(projectId, container, uuid).applyBatch()
  override fun updateNetworkName(project: Place.Project, content: String) =
    internal.updateNetworkName(project, content).applyBatch()
  override fun renameDevice(
    project: Place.Project,
    group: Place.Group2,
    zone: Place.Zone2,
    content: String
  ) = internal.renameDevice(project, zone, content).applyBatch()
  override fun setSensorLabel(
    project: Place.Project,
    group: Place.Group2,
    content: String
  ) = internal.setSensorLabel(project, group, content).applyBatch()
  override fun pairSensors(
    deviceId: String,
    schemeValues: List<DeviceScope>
  ) = internal.pairSensors(deviceId, schemeValues).applyBatch()
  override fun pairLights(
    projectId: String,
    container: ContainerDefinition
  ) = internal.pairLights(projectId, container).applyBatch()
  override fun unpairSensors(
    deviceId: String,
    schemeValues: List<DeviceScope>
  ) = internal.unpairSensors(deviceId, schemeValues).applyBatch()
  override fun removeDevice(
    project: Place.Project,
    group: Place.Group2,
    zone: Place.Zone2
  ) = internal.removeDevice(project, zone).applyBatch()
  override fun detachDevice(
    project: Place.Project,
    group: Place.Group2,
  ) = internal.detachDevice(project, group).applyBatch()
}
