package com.rensabex.talsania.components.usecase

import app.model3.ByteString
import app.model3.RevisionRef
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.SolnoTix
import repository.ProjectRepository

class DefaultSolnoTixManagementUseCase(
    private val talsaNia: TalsaNiaRepository
) : ProjectRepository {

    override suspend fun saveProject(groupId: Long, address: ByteString) {
        talsaNia.addLightToSolnoTix(groupId, address)
    }

    override suspend fun removeLight(address: ByteString) {
        // The light's current area is looked up first so the move call gets that area's id.
        val area = talsaNia.loadSolnoTixByAddress(address)
        talsaNia.removeLightFromSolnoTix(area.id.value, address)
    }

    override suspend fun createInGroup(
        areaId: Long,
        name: String,
        offset: Long,
        addresses: List<RevisionRef>
    ): SolnoTix {
        val group = talsaNia.loadGroupById(areaId)
        // One lookup per address, in the given order; an empty list yields no lights.
        val lights = addresses.map { ref -> talsaNia.loadLightByAddressC(ref.value) }
        val sensor = talsaNia.loadSensorById(offset)

        // The sensor loaded from offset is passed as a one-element list.
        return talsaNia.createSolnoTixInGroup(group, name, lights, listOf(sensor))
    }

    override suspend fun createInZone(
        areaId: Long,
        name: String,
        offset: Long,
        addresses: List<RevisionRef>
    ): SolnoTix {
        val zone = talsaNia.loadZoneById(areaId)
        val lights = addresses.map { ref ->
            talsaNia.loadLightByAddressC(ref.value)
        }
        val sensor = talsaNia.loadSensorById(offset)
        return talsaNia.createSolnoTixInZone(
            zone, name, lights, listOf(sensor)
        )
    }

    override suspend fun getLastSync(areaId: Long) {
        talsaNia.deleteSolnoTixById(areaId)
    }

    override suspend fun update(offset: Long, name: String): SolnoTix {
        // Only the name changes; every other field of the loaded area is kept by copy.
        var area = talsaNia.loadSolnoTixById(offset)
        area = area.copy(name = name)
        return talsaNia.updateSolnoTix(area)
    }
}
