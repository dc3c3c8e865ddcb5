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
   * Every DAO access below goes through this helper, so the work runs with executorService and
   * callbackExecutor rather than on the caller's thread.
   */
  private fun <T> runOnExecutors(work: () -> T) =
      executeOn(executorService, callbackExecutor, work)

  /**
   * A LocalId is looked up by its numeric value and a RemoteId by its string key. A missing row
   * yields null and the mapper is skipped.
   */
  private fun findSolnoTixMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findSettingById(id.value)
    is ResourceId.RemoteId -> dao.findSettingByKey(id.value)
  }?.let(mappers::toMetadataA)

  private fun findZoneMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findSchedulesByGroup(id.value)
    is ResourceId.RemoteId -> dao.findScheduleRule(id.value)
  }?.let(mappers::toMetadataG)

  private fun findProjectMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findScheduleSettings(id.value)
    is ResourceId.RemoteId -> dao.findScheduleEntry(id.value)
  }?.let(mappers::toMetadataE)

  private fun findGroupMetadata(id: ResourceId) = when (id) {
    is ResourceId.LocalId -> dao.findScheduleById(id.value)
    is ResourceId.RemoteId -> dao.findScheduleEntryByName(id.value)
  }?.let(mappers::toMetadataB)

  /**
   * The device row is removed by the hex form of the MAC, which is the same key the lookups by MAC
   * use.
   */
  override fun findTestResults(lightMacAddress: ByteString): Call<Unit> = runOnExecutors {
    dao.deleteScheduleByKey(lightMacAddress.hex())
  }

  override fun getTestResult(projectId: ResourceId.LocalId) = runOnExecutors {
    dao.getSchedulesByZone(projectId.value).map(mappers::toRoomDeviceWithContainer)
  }

  override fun addTestResult(lightMacAddress: ByteString): Call<Zone?> = callOn {
    // execute() blocks inside the callOn body until the lookup finishes. A MAC with no stored
    // device fails the whole call with IllegalStateException.
    val device = checkNotNull(runOnExecutors { dao.findScheduleByName(lightMacAddress.hex()) }.execute())
    val groupUuid = device.containerUuid
    // The result is the zone resolved from the device's container, or null when the container maps
    // to no zone.
    cancelTestResult(ResourceId.RemoteId(groupUuid)).execute()
  }

  override fun updateTestResultNote(projectId: ResourceId.LocalId, containerId: String, device: IncompleteDevice): Call<Unit> =
      runOnExecutors {
        dao.saveIncompleteDevice(mappers.toCoreDeviceEntry(device, containerId, projectId.value))
      }

  override fun deleteTestResult(id: ResourceId.RemoteId): Call<Group> =
      runOnExecutors {
        mappers.toCoreGroup(dao.findScheduleGroup(id.value))
      }

  override fun createTestResult(id: ResourceId): Call<Place.Project?> = runOnExecutors {
    findProjectMetadata(id)
  }

  /**
   * Only hasNewLocalTests changes on an existing status row. Any other stored fields are carried
   * over through copy.
   */
  override fun createOrUpdateTestResultBackupData(projectId: ResourceId.LocalId, hasNewLocalTests: Boolean): Call<Unit> =
      runOnExecutors {
        val settings = dao.findSettingsByZone(projectId.value)
        if (settings != null) {
          dao.insertSetting(settings.copy(hasNewLocalTests = hasNewLocalTests))
        } else {
          dao.updateSettingEntry(
              mappers.toRoomSceneCore(
                  ProjectTestResultsBackupStatus(projectId, hasNewLocalTests)))
        }
      }

  /**
   * The write is followed by a read-back, and the value returned is what was stored. The read-back
   * throws IllegalStateException if no row exists for id.
   */
  override fun setTestResultA(id: Long, metadata: Place.SolnoTix2): Call<Place.SolnoTix2> =
      runOnExecutors {
        dao.updateSetting(mappers.toMetadataX(id, metadata))
        val entity = checkNotNull(dao.findSettingById(id))
        mappers.toMetadataA(entity)
      }

  override fun exportTestResult(projectId: ResourceId.LocalId): Call<ProjectTestResultsBackupStatus?> = runOnExecutors {
    val settings = dao.findSettingsByZone(projectId.value)
    settings?.let(mappers::toRoomSceneMeta)
  }

  override fun setTestResultD(id: Long, metadata: Place.Zone2): Call<Place.Zone2> = runOnExecutors {
    dao.updateSchedule(mappers.toMetadataD(id, metadata))
    val entity = checkNotNull(dao.findSchedulesByGroup(id))
    mappers.toMetadataG(entity)
  }

  override fun setTestResultB(id: Long, metadata: Place.Group2): Call<Place.Group2> = runOnExecutors {
    dao.insertSchedule(mappers.toMetadataY(id, metadata))
    val entity = checkNotNull(dao.findScheduleById(id))
    mappers.toMetadataB(entity)
  }

  override fun saveTestResult(id: ResourceId): Call<Place.Group2?> = runOnExecutors {
    findGroupMetadata(id)
  }

  override fun removeTestResult(id: ResourceId.RemoteId) = runOnExecutors {
    val entity = dao.findSettingsByKey(id.value)
    mappers.toRoomProjectEntry(entity)
  }

  /**
   * The stored row's createdAt is copied into the metadata, so the caller cannot overwrite the
   * creation time. Only existing rows are updated; nothing is inserted.
   */
  override fun applyTestResultB(groupId: ResourceId, metadata: Place.Group2): Call<Place.Group2> =
      runOnExecutors {
        // For a RemoteId the row is rewritten under the stored row's own groupId. The remote key
        // itself is never used as the row id.
        when (groupId) {
          is ResourceId.LocalId -> dao.findScheduleById(groupId.value)?.also { local ->
            dao.updateScheduleEntry(
                mappers.toMetadataY(groupId.value, metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findScheduleEntryByName(groupId.value)?.also { server ->
            dao.updateScheduleEntry(
                mappers.toMetadataY(server.groupId, metadata.copy(createdAt = server.createdAt)))
          }
        }
        // This re-reads through the same id type. If no row matched above, nothing was written and
        // this throws IllegalStateException.
        checkNotNull(findGroupMetadata(groupId))
      }

  override fun validateTestResult(zoneId: ResourceId): Call<Unit> = runOnExecutors {
    when (zoneId) {
      is ResourceId.LocalId -> dao.deleteSettingById(zoneId.value)
      is ResourceId.RemoteId -> dao.deleteSettingByName(zoneId.value)
    }
  }

  override fun loadTestResult(areaId: ResourceId): Call<Unit> = runOnExecutors {
    when (areaId) {
      is ResourceId.LocalId -> dao.deleteSchedulesBySetting(areaId.value)
      is ResourceId.RemoteId -> dao.deleteScheduleByName(areaId.value)
    }
  }

  override fun applyTestResultD(zoneId: ResourceId, metadata: Place.Zone2): Call<Place.Zone2> =
      runOnExecutors {
        // This follows the same rule as applyTestResultB: keep the stored createdAt and write
        // under the stored zoneId. An unknown id throws at the final check.
        when (zoneId) {
          is ResourceId.LocalId -> dao.findSchedulesByGroup(zoneId.value)?.also { local ->
            dao.updateScheduleRule(
                mappers.toMetadataD(zoneId.value.longToSlaveId(), metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findScheduleRule(zoneId.value)?.also { server ->
            dao.updateScheduleRule(
                mappers.toMetadataD(server.zoneId.longToSlaveId(), metadata.copy(createdAt = server.createdAt)))
          }
        }
        checkNotNull(findZoneMetadata(zoneId))
      }

  override fun archiveTestResult(groupId: ResourceId): Call<Unit> = runOnExecutors {
    when (groupId) {
      is ResourceId.LocalId -> dao.deleteScheduleById(groupId.value)
      is ResourceId.RemoteId -> dao.deleteSettingEntry(groupId.value)
    }
  }

  override fun listTestResults(lightMacAddress: ByteString): Call<Group> = callOn {
    val device = checkNotNull(runOnExecutors { dao.findScheduleByName(lightMacAddress.hex()) }.execute())
    val roomGroupUuid = device.containerUuid
    // A failed zone lookup is turned into null, so an error is handled the same way as a container
    // that is not a zone.
    val roomZone = cancelTestResult(ResourceId.RemoteId(roomGroupUuid)).onErrorReturnNull().execute()

    // A container that resolves to a zone yields the zone's group, otherwise the container is the group
    when (roomZone) {
      null -> deleteTestResult(ResourceId.RemoteId(roomGroupUuid)).execute()
      else -> mappers.toCoreGroup(checkNotNull(runOnExecutors { groupDao.getByZoneId(roomZone.id.value) }.execute()))
    }
  }

  override fun restoreTestResult(id: ResourceId) = runOnExecutors {
    findSolnoTixMetadata(id)
  }

  override fun closeTestResult(id: ResourceId) = runOnExecutors {
    findZoneMetadata(id)
  }

  /**
   * This turns a remote key into the local project id of the stored row. It returns null when the
   * key is unknown.
   */
  override fun unarchiveTestResult(id: ResourceId.RemoteId): Call<ResourceId.LocalId?> = runOnExecutors {
    dao.findScheduleEntry(id.value)?.run { ResourceId.LocalId(projectId) }
  }

  /**
   * This follows the same rule as applyTestResultB: keep the stored createdAt and write under the
   * stored projectId. An unknown id throws at the final check.
   */
  override fun applyTestResultC(projectId: ResourceId, metadata: Place.Project): Call<Place.Project> =
      runOnExecutors {
        when (projectId) {
          is ResourceId.LocalId -> dao.findScheduleSettings(projectId.value)?.also { local ->
            dao.updateScheduleSettingsEntry(
                mappers.toMetadataC(projectId.value, metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findScheduleEntry(projectId.value)?.also { server ->
            dao.updateScheduleSettingsEntry(
                mappers.toMetadataC(server.projectId, metadata.copy(createdAt = server.createdAt)))
          }
        }
        checkNotNull(findProjectMetadata(projectId))
      }

  override fun searchTestResults(lightMacAddress: ByteString): Call<IncompleteDevice> = runOnExecutors {
    // An unknown MAC throws IllegalArgumentException here, while the other lookups fail with
    // IllegalStateException.
    val device = requireNotNull(dao.findScheduleByName(lightMacAddress.hex()))
    mappers.toRoomDevice(device)
  }

  override fun reopenTestResult(id: ResourceId.RemoteId): Call<SolnoTix?> = runOnExecutors {
    dao.findSettingValue(id.value).let(mappers::toCoreSolnoTix)
  }

  override fun updateTestResultC(projectId: ResourceId.LocalId, metadata: Place.Project): Call<Place.Project> =
      runOnExecutors {
        dao.insertScheduleSettings(mappers.toMetadataC(projectId.value, metadata))
        val entity = checkNotNull(dao.findScheduleSettings(projectId.value))
        mappers.toMetadataE(entity)
      }

  override fun refreshTestResult(projectId: ResourceId): Call<Unit> = runOnExecutors {
    when (projectId) {
      is ResourceId.LocalId -> dao.deleteSchedulesByGroup(projectId.value)
      is ResourceId.RemoteId -> dao.deleteSettingsByKey(projectId.value)
    }
  }

  /**
   * This follows the same rule as applyTestResultB: keep the stored createdAt and write under the
   * stored solnoTixId. An unknown id throws at the final check.
   */
  override fun applyTestResultA(areaId: ResourceId, metadata: Place.SolnoTix2): Call<Place.SolnoTix2> =
      runOnExecutors {
        when (areaId) {
          is ResourceId.LocalId -> dao.findSettingById(areaId.value)?.also { local ->
            dao.insertSettingEntry(
                mappers.toMetadataX(areaId.value.longToLongValue(), metadata.copy(createdAt = local.createdAt)))
          }
          is ResourceId.RemoteId -> dao.findSettingByKey(areaId.value)?.also { server ->
            dao.insertSettingEntry(
                mappers.toMetadataX(server.solnoTixId.longToLongValue(), metadata.copy(createdAt = server.createdAt)))
          }
        }
        checkNotNull(findSolnoTixMetadata(areaId))
      }

  override fun cancelTestResult(id: ResourceId.RemoteId): Call<Zone?> = runOnExecutors {
    dao.findScheduleValue(id.value).let(mappers::toCoreZone)
  }

  override fun confirmTestResult(projectId: ResourceId.LocalId): Call<Unit> = runOnExecutors {
    dao.deleteSchedulesByZone(projectId.value)
  }
}
