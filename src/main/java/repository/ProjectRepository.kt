package repository

import app.model3.ByteString
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.SolnoTix

interface ProjectRepository {
    suspend fun addLight(areaId: Long, address: ByteString)

    suspend fun removeLight(address: ByteString)

    suspend fun createInGroup(groupId: Long, name: String, sensorId: Long, addresses: List<RevisionRef>): SolnoTix

    suspend fun createInZone(zoneId: Long, name: String, sensorId: Long, addresses: List<RevisionRef>): SolnoTix

    suspend fun delete(areaId: Long)

    suspend fun update(areaId: Long, name: String): SolnoTix

    /** [removeLight] with the light's address as its reference, as the group details' daylight-area removal holds it. */
    suspend fun removeLight(address: RevisionRef) = removeLight(address.value)
}
