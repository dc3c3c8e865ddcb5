/*
 * Stores and reads backup metadata for projects, zones, groups, SolnoTix places, incomplete
 * devices and test-result backup flags, mostly through the SettingsDao2 DAO, and returns every
 * operation as a Call. Most methods wrap one DAO step in runOnExecutors, and TalsaNiaMapper
 * converts rows to Place or core models. Methods that take a ResourceId pick a DAO query for a
 * local id or a remote id. Create and update methods write a row and then read it back, so callers
 * get the stored state. The two incomplete-device lookups use callOn and run inner Calls in order
 * with execute, going from device to container to zone or group.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.TestResultApi
import app.backup.ConfigurationDao
import app.backup.DeviceDao3
import app.backup.SettingsDao2
import app.mapper.TalsaNiaMapper
import app.mapper.executeOn
import app.mapper.hex
import app.model3.IncompleteDevice
import app.model3.Place
import app.model3.ProjectTestResultsBackupStatus
import app.model3.ResourceId
import app.model3.ByteString
import app.model3.longToLongValue
import app.model3.longToSlaveId
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.onErrorReturnNull
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomIotBackupMetadataRepository(
    private val dao: SettingsDao2,
    private val projectDao: ConfigurationDao,
    private val groupDao: DeviceDao3,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper,
) : TestResultApi {

  /**
   * Every override except the two callOn lookups builds its Call here, handing the block to
   * executeOn with the constructor's executorService and callbackExecutor.
   */
  private fun <T> runOnExecutors(work: () -> T) =
      executeOn(executorService, callbackExecutor, work)

  /**
   * A local id goes to the plain query and a remote id to the ByRemoteId query; a missing row
   * gives null and skips the mapper. The zone, project and group helpers below follow the same
   * pattern.
   */
  private fun findSolnoTixMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findSolnoTixMetadata(id.value)
    is ResourceId.RemoteId -> dao.findSolnoTixMetadataByRemoteId(id.value)
  }?.let(mappers::toSolnoTixPlace)

  private fun findZoneMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findZoneMetadata(id.value)
    is ResourceId.RemoteId -> dao.findZoneMetadataByRemoteId(id.value)
  }?.let(mappers::toZonePlace)

  private fun findProjectMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findProjectMetadata(id.value)
    is ResourceId.RemoteId -> dao.findProjectMetadataByRemoteId(id.value)
  }?.let(mappers::toProjectPlace)

  private fun findGroupMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findGroupMetadata(id.value)
    is ResourceId.RemoteId -> dao.findGroupMetadataByRemoteId(id.value)
  }?.let(mappers::toGroupPlace)

  override fun deleteIncompleteDevice(lightMacAddress: ByteString): Call<Unit> = runOnExecutors {
    dao.deleteIncompleteDevice(lightMacAddress.hex())
  }

  override fun getIncompleteDevices(projectId: ResourceId.LocalId) = runOnExecutors {
    // Each stored row for the project is mapped one by one, so a project with no incomplete
    // devices yields an empty list.
    dao.getIncompleteDevices(projectId.value).map(mappers::toRoomDeviceWithContainer)
  }

  override fun findZoneOfIncompleteDevice(lightMacAddress: ByteString): Call<Zone?> = callOn {
    // The inner Call is run to completion with execute inside the callOn block; if no device is
    // stored for this MAC hex, checkNotNull throws IllegalStateException.
    val device = checkNotNull(runOnExecutors { dao.findIncompleteDevice(lightMacAddress.hex()) }.execute())
    val groupUuid = device.containerUuid
    // The device's containerUuid is used as a remote zone id, so a container that is not a zone
    // gives whatever findZoneByRemoteId maps from the DAO result.
    findZoneByRemoteId(ResourceId.RemoteId(groupUuid)).execute()
  }

  override fun addIncompleteDevice(projectId: ResourceId.LocalId, containerId: String, device: IncompleteDevice): Call<Unit> =
      runOnExecutors {
        dao.saveIncompleteDevice(mappers.toCoreDeviceEntry(device, containerId, projectId.value))
      }

  override fun findGroupByRemoteId(id: ResourceId.RemoteId): Call<Group> =
      runOnExecutors {
        mappers.toCoreGroup(dao.findGroupByRemoteId(id.value))
      }

  override fun getProject(id: ResourceId): Call<Place.Project?> = runOnExecutors {
    findProjectMetadata(id)
  }

  override fun createOrUpdateTestResultBackupData(projectId: ResourceId.LocalId, hasNewLocalTests: Boolean): Call<Unit> =
      runOnExecutors {
        // This is an upsert: an existing row is copied with only hasNewLocalTests changed, so its
        // other fields are kept. A missing row causes a new status to be built and inserted.
        val settings = dao.findTestResults(projectId.value)
        if (settings != null) {
          dao.updateTestResults(settings.copy(hasNewLocalTests = hasNewLocalTests))
        } else {
          dao.insertTestResults(
              mappers.toTestResultsRow(
                  ProjectTestResultsBackupStatus(projectId, hasNewLocalTests)))
        }
      }

  override fun createSolnoTix(id: Long, metadata: Place.SolnoTix2): Call<Place.SolnoTix2> =
      runOnExecutors {
        // The insert uses the caller's raw id, and the read-back uses the same id. The returned
        // place is the stored row, and checkNotNull throws if that row cannot be found after the
        // insert.
        dao.insertSolnoTixMetadata(mappers.toSolnoTixMetadata(id, metadata))
        val entity = checkNotNull(dao.findSolnoTixMetadata(id))
        mappers.toSolnoTixPlace(entity)
      }

  override fun getTestResultsBackupStatus(projectId: ResourceId.LocalId): Call<ProjectTestResultsBackupStatus?> = runOnExecutors {
    // Returns null when the project has no test-result row yet, before any
    // createOrUpdateTestResultBackupData call.
    val settings = dao.findTestResults(projectId.value)
    settings?.let(mappers::toTestResultsBackupStatus)
  }

  override fun createZone(id: Long, metadata: Place.Zone2): Call<Place.Zone2> = runOnExecutors {
    dao.insertZoneMetadata(mappers.toZoneMetadata(id, metadata))
    val entity = checkNotNull(dao.findZoneMetadata(id))
    mappers.toZonePlace(entity)
  }

  override fun createGroup(id: Long, metadata: Place.Group2): Call<Place.Group2> = runOnExecutors {
    dao.insertGroupMetadata(mappers.toGroupMetadata(id, metadata))
    val entity = checkNotNull(dao.findGroupMetadata(id))
    mappers.toGroupPlace(entity)
  }

  override fun getGroup(id: ResourceId): Call<Place.Group2?> = runOnExecutors {
    findGroupMetadata(id)
  }

  override fun findProjectByRemoteId(id: ResourceId.RemoteId) = runOnExecutors {
    val entity = dao.findProjectByRemoteId(id.value)
    mappers.toRoomProjectEntry(entity)
  }

  override fun updateGroup(groupId: ResourceId, metadata: Place.Group2): Call<Place.Group2> =
      runOnExecutors {
        // A local id updates the row under that same id. A remote id first resolves the stored row
        // and writes under its groupId. In both cases createdAt comes from the stored row, never
        // from the caller's metadata, and an unknown id skips the write.
        when (groupId) {
          is ResourceId.LocalId -> dao.findGroupMetadata(groupId.value)?.also { local ->
            dao.updateGroupMetadata(
                mappers.toGroupMetadata(groupId.value, metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findGroupMetadataByRemoteId(groupId.value)?.also { server ->
            dao.updateGroupMetadata(
                mappers.toGroupMetadata(server.groupId, metadata.copy(createdAt = server.createdAt)))
          }
        }
        // The group is re-read through the shared helper, so the caller gets the stored, mapped
        // group; an unknown id leaves null here and checkNotNull throws.
        checkNotNull(findGroupMetadata(groupId))
      }

  override fun deleteZone(zoneId: ResourceId): Call<Unit> = runOnExecutors {
    // The delete by local or remote id runs whether or not a matching row exists; the block
    // returns Unit either way.
    when (zoneId) {
      is ResourceId.LocalId -> dao.deleteZoneMetadata(zoneId.value)
      is ResourceId.RemoteId -> dao.deleteZoneMetadataByRemoteId(zoneId.value)
    }
  }

  override fun deleteSolnoTix(areaId: ResourceId): Call<Unit> = runOnExecutors {
    when (areaId) {
      is ResourceId.LocalId -> dao.deleteSolnoTixMetadata(areaId.value)
      is ResourceId.RemoteId -> dao.deleteSolnoTixMetadataByRemoteId(areaId.value)
    }
  }

  override fun updateZone(zoneId: ResourceId, metadata: Place.Zone2): Call<Place.Zone2> =
      runOnExecutors {
        // This follows the same rule as updateGroup: keep the stored createdAt and write
        // under the stored zoneId. An unknown id throws at the final check.
        when (zoneId) {
          is ResourceId.LocalId -> dao.findZoneMetadata(zoneId.value)?.also { local ->
            dao.updateZoneMetadata(
                mappers.toZoneMetadata(zoneId.value.longToSlaveId(), metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findZoneMetadataByRemoteId(zoneId.value)?.also { server ->
            dao.updateZoneMetadata(
                mappers.toZoneMetadata(server.zoneId.longToSlaveId(), metadata.copy(createdAt = server.createdAt)))
          }
        }
        checkNotNull(findZoneMetadata(zoneId))
      }

  override fun deleteGroup(groupId: ResourceId): Call<Unit> = runOnExecutors {
    when (groupId) {
      is ResourceId.LocalId -> dao.deleteGroupMetadata(groupId.value)
      is ResourceId.RemoteId -> dao.deleteGroupMetadataByRemoteId(groupId.value)
    }
  }

  override fun findGroupOfIncompleteDevice(lightMacAddress: ByteString): Call<Group> = callOn {
    val device = checkNotNull(runOnExecutors { dao.findIncompleteDevice(lightMacAddress.hex()) }.execute())
    val roomGroupUuid = device.containerUuid
    // onErrorReturnNull turns a failed zone lookup into null, so a lookup error falls through to
    // the group branch instead of failing this Call.
    val roomZone = findZoneByRemoteId(ResourceId.RemoteId(roomGroupUuid)).onErrorReturnNull().execute()

    // A container that resolves to a zone yields the zone's group, otherwise the container is the group
    when (roomZone) {
      // An error or a missing group from this lookup is passed on unchanged; in the zone branch, a
      // zone with no group from groupDao.getByZoneId throws at checkNotNull.
      null -> findGroupByRemoteId(ResourceId.RemoteId(roomGroupUuid)).execute()
      else -> mappers.toCoreGroup(checkNotNull(runOnExecutors { groupDao.getByZoneId(roomZone.id.value) }.execute()))
    }
  }

  override fun getSolnoTix(id: ResourceId) = runOnExecutors {
    findSolnoTixMetadata(id)
  }

  override fun getZone(id: ResourceId) = runOnExecutors {
    findZoneMetadata(id)
  }

  override fun findLocalId(id: ResourceId.RemoteId): Call<ResourceId.LocalId?> = runOnExecutors {
    // Converts a remote project id to its local id through the project metadata row; a remote id
    // with no stored project gives null, not an error.
    dao.findProjectMetadataByRemoteId(id.value)?.run { ResourceId.LocalId(projectId) }
  }

  /**
   * This follows the same rule as updateGroup: keep the stored createdAt and write under the
   * stored projectId. An unknown id throws at the final check.
   */
  override fun updateProject(projectId: ResourceId, metadata: Place.Project): Call<Place.Project> =
      runOnExecutors {
        // The branches return values, but those values are discarded; only the re-read at the end
        // decides the result.
        when (projectId) {
          is ResourceId.LocalId -> dao.findProjectMetadata(projectId.value)?.also { local ->
            dao.updateProjectMetadata(
                mappers.toProjectMetadata(projectId.value, metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findProjectMetadataByRemoteId(projectId.value)?.also { server ->
            dao.updateProjectMetadata(
                mappers.toProjectMetadata(server.projectId, metadata.copy(createdAt = server.createdAt)))
          }
        }
        checkNotNull(findProjectMetadata(projectId))
      }

  override fun findIncompleteDevice(lightMacAddress: ByteString): Call<IncompleteDevice> = runOnExecutors {
    // Unlike the checkNotNull calls elsewhere, a missing device here throws
    // IllegalArgumentException.
    val device = requireNotNull(dao.findIncompleteDevice(lightMacAddress.hex()))
    mappers.toRoomDevice(device)
  }

  override fun findSolnoTixByRemoteId(id: ResourceId.RemoteId): Call<SolnoTix?> = runOnExecutors {
    // The DAO result is passed to the mapper as is, with no null check, so the mapper decides what
    // a missing SolnoTix becomes. findZoneByRemoteId does the same.
    dao.findSolnoTixByRemoteId(id.value).let(mappers::toCoreSolnoTix)
  }

  override fun createProject(projectId: ResourceId.LocalId, metadata: Place.Project): Call<Place.Project> =
      runOnExecutors {
        // Unlike createZone, createGroup and createSolnoTix, the key here comes from a
        // ResourceId.LocalId, and the read-back uses that value.
        dao.insertProjectMetadata(mappers.toProjectMetadata(projectId.value, metadata))
        val entity = checkNotNull(dao.findProjectMetadata(projectId.value))
        mappers.toProjectPlace(entity)
      }

  override fun deleteProject(projectId: ResourceId): Call<Unit> = runOnExecutors {
    when (projectId) {
      is ResourceId.LocalId -> dao.deleteProjectMetadata(projectId.value)
      is ResourceId.RemoteId -> dao.deleteProjectMetadataByRemoteId(projectId.value)
    }
  }

  /**
   * This follows the same rule as updateGroup: keep the stored createdAt and write under the
   * stored solnoTixId. An unknown id throws at the final check.
   */
  override fun updateSolnoTix(areaId: ResourceId, metadata: Place.SolnoTix2): Call<Place.SolnoTix2> =
      runOnExecutors {
        when (areaId) {
          is ResourceId.LocalId -> dao.findSolnoTixMetadata(areaId.value)?.also { local ->
            dao.updateSolnoTixMetadata(
                mappers.toSolnoTixMetadata(areaId.value.longToLongValue(), metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findSolnoTixMetadataByRemoteId(areaId.value)?.also { server ->
            dao.updateSolnoTixMetadata(
                mappers.toSolnoTixMetadata(server.solnoTixId.longToLongValue(), metadata.copy(createdAt = server.createdAt)))
          }
        }
        // The read-back goes through findSolnoTixMetadata, so a remote id is resolved again by
        // remote id rather than by the solnoTixId that was written.
        checkNotNull(findSolnoTixMetadata(areaId))
      }

  override fun findZoneByRemoteId(id: ResourceId.RemoteId): Call<Zone?> = runOnExecutors {
    dao.findZoneByRemoteId(id.value).let(mappers::toCoreZone)
  }

  override fun deleteIncompleteDevices(projectId: ResourceId.LocalId): Call<Unit> = runOnExecutors {
    // Removes every incomplete device of the given project in one DAO call, the bulk form of
    // deleteIncompleteDevice, which deletes by MAC hex.
    dao.deleteIncompleteDevices(projectId.value)
  }
}
