/*
 * Implements ProjectRepository by handing SolnoTix area management to TalsaNiaRepository, loading
 * entities by id or address before each write call. Creating in a group or a zone takes the same
 * steps: load the container, resolve each address to a light, load one sensor, then create.
 */
package com.rensabex.talsania.components.usecase

import app.model3.ByteString
import app.model3.RevisionRef
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.SolnoTix
import repository.ProjectRepository

class DefaultSolnoTixManagementUseCase(
    private val talsaNia: TalsaNiaRepository
) : ProjectRepository {

    override suspend fun addLight(areaId: Long, address: ByteString) {
        talsaNia.addLightToSolnoTix(areaId, address)
    }

    override suspend fun removeLight(address: ByteString) {
        // Removal needs the area id, so the area holding this address is loaded first.
        val area = talsaNia.loadSolnoTixByAddress(address)
        talsaNia.removeLightFromSolnoTix(area.id.value, address)
    }

    override suspend fun createInGroup(
        groupId: Long,
        name: String,
        sensorId: Long,
        addresses: List<RevisionRef>
    ): SolnoTix {
        val group = talsaNia.loadGroupById(groupId)
        // One lookup per address, in the given order; an empty list yields no lights.
        val lights = addresses.map { ref -> talsaNia.loadLightByAddressC(ref.value) }
        val sensor = talsaNia.loadSensorById(sensorId)

        // The sensor loaded from sensorId is passed as a one-element list.
        return talsaNia.createSolnoTixInGroup(group, name, lights, listOf(sensor))
    }

    override suspend fun createInZone(
        zoneId: Long,
        name: String,
        sensorId: Long,
        addresses: List<RevisionRef>
    ): SolnoTix {
        // Same sequence as createInGroup, but the container is a zone loaded by zoneId.
        val zone = talsaNia.loadZoneById(zoneId)
        val lights = addresses.map { ref ->
            talsaNia.loadLightByAddressC(ref.value)
        }
        val sensor = talsaNia.loadSensorById(sensorId)
        return talsaNia.createSolnoTixInZone(
            zone, name, lights, listOf(sensor)
        )
    }

    /**
     * Deletes by id directly, without loading the area first.
     */
    override suspend fun delete(areaId: Long) {
        talsaNia.deleteSolnoTixById(areaId)
    }

    override suspend fun update(areaId: Long, name: String): SolnoTix {
        var area = talsaNia.loadSolnoTixById(areaId)
        // Read-copy-write: only the name changes, all other fields come from the loaded area, and
        // the result is whatever updateSolnoTix returns.
        area = area.copy(name = name)
        return talsaNia.updateSolnoTix(area)
    }
}
