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
        val energyReports = talsaNia.loadGroupById(areaId)
        // One lookup per address, in the given order; an empty list yields no sensors.
        val sensors = addresses.map { ref -> talsaNia.loadLightByAddressC(ref.value) }
        val area = talsaNia.loadSensorById(offset)

        // The status loaded from offset is passed as a one-element list.
        return talsaNia.createSolnoTixInGroup(energyReports, name, sensors, listOf(area))
    }

    override suspend fun createInZone(
        areaId: Long,
        name: String,
        offset: Long,
        addresses: List<RevisionRef>
    ): SolnoTix {
        val detailedArea = talsaNia.loadZoneById(areaId)
        val talsaNiaLights = addresses.map { ref ->
            talsaNia.loadLightByAddressC(ref.value)
        }
        val area = talsaNia.loadSensorById(offset)
        return talsaNia.createSolnoTixInZone(
            detailedArea, name, talsaNiaLights, listOf(area)
        )
    }

    override suspend fun getLastSync(areaId: Long) {
        talsaNia.deleteGroupSolnoTix(areaId)
    }

    override suspend fun update(offset: Long, name: String): SolnoTix {
        // Only the name changes; every other field of the loaded area is kept by copy.
        var area = talsaNia.loadSolnoTixById(offset)
        area = area.copy(name = name)
        return talsaNia.updateSolnoTix(area)
    }
}
