/*
 * Serves group lookups and changes for GroupApi from a local store. Each method wraps its body in
 * executeCall with executorService and callbackExecutor, reads or writes through dao (and lightDao
 * for member lights), and maps stored rows to core Group objects with mappers. Single-group
 * lookups turn a missing row into an IllegalStateException, while the time-zone lookup returns
 * null. The enable and level updates check current member state before writing, and each method
 * that returns a Group reads the stored row back before mapping it.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import app.backup.DeviceAddressDao
import app.backup.DeviceDao3
import app.mapper.TalsaNiaMapper
import app.mapper.executeCall
import app.mapper.toDbText
import api.GroupApi
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import model.SolnoTixId
import model.GroupId
import app.model3.GroupSettings
import app.model3.MacAddress
import model.ZoneId
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * dao holds group and time-zone rows; lightDao supplies the member devices used to decide whether
 * enable or level writes are needed.
 */
internal class RoomGroupRepository(
    private val dao: DeviceDao3,
    private val lightDao: DeviceAddressDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : GroupApi {

    /**
     * Every find-by method follows this pattern: the dao returns a nullable row, which is mapped
     * when present, and a null becomes IllegalStateException naming the key. Here the MAC address
     * is first converted with toDbText to match the stored form.
     */
    override fun findByLightAddress(lightMacAddress: MacAddress): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getByLightMacAddress(lightMacAddress.toDbText())?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with light $lightMacAddress does not exist.")
    }

    override fun findBySwitchId(switchId: Long): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getBySwitchId(switchId)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with switch with id $switchId does not exist.")
    }

    override fun findByGatewayName(name: String): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getByGatewayName(name)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with gateway name $name does not exist.")
    }

    override fun findBySensorId(sensorId: Long): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getBySensorId(sensorId)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with sensor with id $sensorId does not exist.")
    }

    override fun findByZoneId(zoneId: ZoneId): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getByZoneId(zoneId.value)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Zone with id $zoneId does not exist.")
    }

    override fun findByEnergyReportId(reportId: Long): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getByEnergyReportId(reportId)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with report with id $reportId does not exist.")
    }

    override fun findBySolnoTixId(solnoTixId: SolnoTixId): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getBySolnoTixId(solnoTixId.value)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Daylight area with id $solnoTixId does not exist.")
    }

    /**
     * Unlike the find-by methods, a missing settings row yields null rather than an exception.
     */
    override fun findGroupTimeZone(groupId: GroupId): Call<GroupSettings?> = executorService.executeCall(callbackExecutor) {
        dao.getTimeZone(groupId.value)
            ?.let { mappers.toRoomGroupTimeZone(it) }
    }

    override fun update(groupId: GroupId, enabled: Boolean): Call<Group> = executorService.executeCall(callbackExecutor) {
        val members = lightDao.getDevicesByGroup(groupId.value)
        // A member whose lightInfo is null also counts as differing. Example: members on, on, off
        // with enabled true gives a mismatch, so setEnabled runs; with no members at all, any is
        // false and nothing is written.
        if (members.any { it.lightInfo?.isTurnedOn != enabled }) {
            dao.setEnabled(groupId.value, enabled)
        }
        // The row is re-read after any write so the result shows the stored state; requireNotNull
        // throws IllegalArgumentException if the group row is absent.
        mappers.toCoreGroup(requireNotNull(dao.getById(groupId.value)))
    }

    override fun update(groupId: GroupId, level: Int, enabled: Boolean): Call<Group> = executorService.executeCall(callbackExecutor) {
        val members = lightDao.getDevicesByGroup(groupId.value)
        val needsEnable = members.any { it.lightInfo?.isTurnedOn != enabled }
        // The level check uses the same rule: null lightInfo or a different brightnessLevel on any
        // member triggers setLevel, independently of the enable check.
        val needsLevel = lightDao.getDevicesByGroup(groupId.value).any { it.lightInfo?.brightnessLevel != level }
        if (needsEnable) {
            dao.setEnabled(groupId.value, enabled)
        }
        if (needsLevel) {
            dao.setLevel(groupId.value, level)
        }
        mappers.toCoreGroup(requireNotNull(dao.getById(groupId.value)))
    }

    /**
     * No matching rows give an empty list, not an error.
     */
    override fun findAll(projectId: GroupId): Call<List<Group>> = executorService.executeCall(callbackExecutor) {
        dao.listByProject(projectId.value)
            .map { mappers.toCoreGroup(it) }
    }

    override fun createOrUpdateGroupTimeZone(id: GroupId, timeZone: String): Call<Unit> = executorService.executeCall(callbackExecutor) {
        val existing = dao.getTimeZone(id.value)
        // When the stored zone already equals timeZone no update is issued, so repeating the call
        // writes nothing.
        if (existing != null) {
            if (timeZone != existing.timeZone) {
                dao.updateTimeZone(existing.copy(timeZone = timeZone))
            }
        } else {
            // The mapper builds the row from GroupSettings, then groupId is overwritten with id so
            // the row is tied to this group.
            val newRow = mappers.toCoreGroupTimeZone(GroupSettings(timeZone))
                .copy(groupId = id.value)
            dao.insertTimeZone(newRow)
        }
        Unit
    }

    override fun update(group: Group): Call<Group> = executorService.executeCall(callbackExecutor) {
        val found = dao.findById(group.id)
        // Identity and ownership fields come from the stored row, so values for them in the
        // incoming group are ignored; only the other mapped fields change.
        val updated = mappers.toCoreGroupEntry(group).copy(
            id = found.id,
            configurationId = found.configurationId,
            projectId = found.projectId,
            isAutoCreated = found.isAutoCreated,
            createdAt = found.createdAt
        )
        // insertAndFind both writes and returns the row, so the mapped result reflects what was
        // persisted.
        mappers.toCoreGroup(dao.insertAndFind(updated))
    }

    override fun add(id: GroupId, group: Group): Call<Group> = executorService.executeCall(callbackExecutor) {
        // projectId is set to id.value. The insert result is used as the key to read the row
        // back, so the returned group reflects what was actually stored.
        group.let { mappers.toCoreGroupEntry(it) }
            .copy(
                projectId = id.value
            )
            .let { dao.insert(it) }
            .let { dao.findById(it) }
            .let { mappers.toCoreGroup(it) }
    }

    override fun remove(id: GroupId): Call<Unit> = executorService.executeCall(callbackExecutor) {
        dao.deleteById(id.value)
    }

    /**
     * A missing row raises IllegalStateException, as in the other find-by methods.
     */
    override fun findById(id: GroupId): Call<Group> = executorService.executeCall(callbackExecutor) {
        dao.getById(id.value)?.let {
            mappers.toCoreGroup(it)
        } ?: throw IllegalStateException("Group with id $id does not exist.")
    }
}
