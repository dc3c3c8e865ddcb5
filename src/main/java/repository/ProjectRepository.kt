package repository

import app.model3.ByteString
import app.model3.DeviceId
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.SolnoTix

interface ProjectRepository {
    suspend fun saveProject(groupId: Long, address: ByteString)

    suspend fun removeLight(address: ByteString)

    suspend fun createInGroup(areaId: Long, name: String, offset: Long, addresses: List<RevisionRef>): SolnoTix

    suspend fun createInZone(areaId: Long, name: String, offset: Long, addresses: List<RevisionRef>): SolnoTix

    suspend fun getLastSync(areaId: Long)

    suspend fun update(offset: Long, name: String): SolnoTix

    /** [createInGroup] and [createInZone] under the names the daylight-area compositions call them by. */
    suspend fun syncEnergyReports(groupId: Long, name: String, sensorId: Long, refs: List<RevisionRef>): SolnoTix =
        createInGroup(groupId, name, sensorId, refs)

    suspend fun fetchEnergyReports(zoneId: DeviceId, name: String, sensorId: Long, refs: List<RevisionRef>): SolnoTix =
        createInZone(zoneId.value, name, sensorId, refs)

    /** [removeLight] under the name the group details' daylight-area removal calls it (the light's address as its reference). */
    suspend fun updateProject(address: RevisionRef) = removeLight(address.value)
}
