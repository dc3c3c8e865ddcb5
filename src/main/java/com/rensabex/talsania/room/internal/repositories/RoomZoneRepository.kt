/*
 * Wraps zone lookups and edits on the scene DAO as Calls that run on the executor service and
 * deliver their results through the callback executor. Reads map stored entries to core zones
 * through the mapper, and most lookups throw IllegalStateException when no row matches rather than
 * returning null. Adds and updates read the row back after writing, so callers get what was
 * stored. Only the level-and-enabled update runs its steps inside the transaction runner.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.ZoneSettingsApi
import app.backup.SceneDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.mapper.toDbText
import app.model3.ByteString
import model.SolnoTixId
import app.model3.MacAddress
import model.ZoneId
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Zone
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import task.runner.TaskRunner

class RoomZoneRepository(
    private val dao: SceneDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : ZoneSettingsApi {

    override fun findByLightAddress(
        lightMacAddress: ByteString
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        // The lookup key is the address converted with toDbText, while the error message shows it
        // formatted as a MacAddress.
        this.dao.findZoneByLightMacAddress(lightMacAddress.toDbText())?.let { this.mappers.toCoreZone(it) }
            ?: throw IllegalStateException("Zone with light address ${MacAddress(lightMacAddress.bytes)} does not exist.")
    }

    override fun findBySensorId(
        sensorId: Long
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        this.mappers.toCoreZone(this.dao.findZoneBySensorId(sensorId))
    }

    override fun findBySolnoTixId(
        solnoTixId: Long
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        this.dao.findZoneBySolnoTixId(solnoTixId)?.let { this.mappers.toCoreZone(it) }
            ?: throw IllegalStateException("Daylight area with id ${SolnoTixId(solnoTixId)} does not exist.")
    }

    override fun findBySwitchId(
        switchId: Long
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        this.dao.findZoneBySwitchId(switchId)?.let { this.mappers.toCoreZone(it) }
            ?: throw IllegalStateException("Zone with switch with id $switchId does not exist.")
    }

    override fun remove(
        zone: Zone
    ): Call<Unit> = executorService.execute(callbackExecutor) {
        // The zone is mapped to a room entry first, so the delete acts on that mapped entry.
        this.dao.deleteZone(this.mappers.toRoomZoneEntry(zone))
    }

    override fun remove(
        zoneId: Long
    ): Call<Unit> = executorService.execute(callbackExecutor) {
        this.dao.deleteZoneById(zoneId)
    }

    override fun update(
        zoneId: Long,
        level: Int,
        enabled: Boolean
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        // Both column writes and the read-back share one transaction runner block, so the returned
        // zone shows both changes; requireNotNull throws IllegalArgumentException if the id has no
        // row.
        this.transactionRunner.run {
            this.dao.updateZoneEnabled(zoneId, enabled)
            this.dao.updateZoneLevel(zoneId, level)
            this.mappers.toCoreZone(requireNotNull(this.dao.findZoneById(zoneId)))
        }
    }

    override fun update(
        zoneId: Long,
        enabled: Boolean
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        // Without the transaction runner, the write and the read-back are separate DAO calls.
        this.dao.updateZoneEnabled(zoneId, enabled)
        this.mappers.toCoreZone(requireNotNull(this.dao.findZoneById(zoneId)))
    }

    override fun findById(
        zoneId: Long
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        this.dao.findZoneById(zoneId)?.let { this.mappers.toCoreZone(it) }
            ?: throw IllegalStateException("Zone with id ${ZoneId(zoneId)} does not exist.")
    }

    override fun add(
        groupId: Long,
        zone: Zone
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        // The groupId argument replaces whatever group the mapper put on the entry.
        val entry = this.mappers.toRoomZoneEntry(zone).copy(groupId = groupId)
        // The id returned by the insert is used to read the new row back.
        val id = this.dao.insertZone(entry)
        this.mappers.toCoreZone(requireNotNull(this.dao.findZoneById(id)))
    }

    override fun update(
        zone: Zone
    ): Call<Zone?> = executorService.execute(callbackExecutor) {
        // This fails with IllegalArgumentException before anything is written if no row has the
        // zone's id.
        val original = requireNotNull(this.dao.findZoneById(zone.id.value))
        // Keeps the stored id, group, auto-created flag and creation time.
        val entry = this.mappers.toRoomZoneEntry(zone)
            .copy(
                id = original.id,
                groupId = original.groupId,
                isAutoCreated = original.isAutoCreated,
                createdAt = original.createdAt
            )
        this.dao.updateZone(entry)
        // The row is read again so the result includes the kept fields, not the caller's values
        // for them.
        this.mappers.toCoreZone(requireNotNull(this.dao.findZoneById(zone.id.value)))
    }

    override fun findAll(groupId: Long): Call<List<Zone?>> =
        executorService.execute(callbackExecutor) {
            // Each entry the DAO returns for the group is mapped in the order it was returned.
            this.dao.getZonesByGroup(groupId).map { this.mappers.toCoreZone(it) }
        }
}
