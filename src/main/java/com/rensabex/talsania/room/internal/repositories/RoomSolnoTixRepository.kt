/*
 * Implements DaylightApi for SolnoTix records through GroupDao and SceneDao, with each operation
 * run by execute on executorService and callbackExecutor. Writes follow one pattern: they change
 * rows through the DAO, then read the record back by id and map it with toCoreSolnoTix, so callers
 * get the stored state. Each record is tied to a zone. addToGroup finds the auto-created zone for
 * the given id, while addToZone takes the zone id directly. Lights and sensors are linked and
 * unlinked through separate DAO calls keyed by the record id.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.DaylightApi
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.SolnoTix
import app.backup.GroupDao
import app.backup.SceneDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.mapper.toDbText
import app.model3.MacAddress
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomSolnoTixRepository(
    private val dao: GroupDao,
    private val zoneDao: SceneDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val mappers: TalsaNiaMapper
) : DaylightApi {

    override fun findByLightAddress(lightMacAddress: MacAddress): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            mappers.toCoreSolnoTix(
                dao.getSolnoTixByLightMacAddress(lightMacAddress.toDbText())
            )
        }
    }

    override fun addToGroup(id: Long, model: SolnoTix): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // The id is passed to findAutoCreatedZone, and the zone it returns supplies zoneId for
            // the new row.
            val template = zoneDao.findAutoCreatedZone(id)
            val solnoTixId = dao.insertSolnoTix(
                mappers.toRoomSolnoTix(model)
                    .copy(zoneId = template.id)
            )

            // Read back by the id returned from insertSolnoTix, so the stored values are what gets
            // returned.
            mappers.toCoreSolnoTix(
                dao.getSolnoTixById(solnoTixId)
            )
        }
    }

    override fun findById(id: Long): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            mappers.toCoreSolnoTix(dao.getSolnoTixById(id))
        }
    }

    override fun attachLight(id: Long, lightMacAddress: MacAddress): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // The light is linked to the area through addLight, then the area is
            // read back.
            dao.addLight(id, lightMacAddress.toDbText())
            // The record is read back after the link so the result includes the newly attached
            // light.
            mappers.toCoreSolnoTix(dao.getSolnoTixById(id))
        }
    }

    override fun updateSolnoTix(solnoTix: SolnoTix): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // The stored row supplies id, areaAddress, zoneId and createdAt, so an update keeps
            // those fields whatever solnoTix holds. Every other field comes from solnoTix.
            val original = dao.getSolnoTixById(solnoTix.id.unbox_impl())
            dao.updateSolnoTix(
                mappers.toRoomSolnoTix(solnoTix).copy(
                    id = original.id,
                    areaAddress = original.areaAddress,
                    zoneId = original.zoneId,
                    createdAt = original.createdAt
                )
            )

            // The record is read again after the update so the caller sees the stored values.
            mappers.toCoreSolnoTix(dao.getSolnoTixById(solnoTix.id.unbox_impl()))
        }
    }

    override fun findBySensor(id: Long): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            mappers.toCoreSolnoTix(dao.getSolnoTixBySensorId(id))
        }
    }

    override fun removeSolnoTix(id: Long): Call<Unit> {
        return execute(executorService, callbackExecutor) {
            // The record is removed through deleteGroupById using the SolnoTix id.
            dao.deleteGroupById(id)
        }
    }

    override fun addToZone(zoneId: Long, model: SolnoTix): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // Unlike addToGroup, no zone lookup is done here, and zoneId is used exactly as given.
            val solnoTixId = dao.insertSolnoTix(
                mappers.toRoomSolnoTix(model)
                    .copy(zoneId = zoneId)
            )

            mappers.toCoreSolnoTix(
                dao.getSolnoTixById(solnoTixId)
            )
        }
    }

    override fun detachLight(areaId: Long, lightMacAddress: MacAddress): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // The record currently holding the light is found before removal. The result is read
            // by that record's id rather than by areaId.
            val original = dao.getSolnoTixByLightMacAddress(lightMacAddress.toDbText())
            dao.removeLight(areaId, lightMacAddress.toDbText())
            mappers.toCoreSolnoTix(dao.getSolnoTixById(original.id))
        }
    }

    override fun attachSensor(solnoTixId: Long, sensorId: Long): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // After addSensor, the record is read back by solnoTixId, so the result includes the
            // attached sensor.
            dao.addSensor(solnoTixId, sensorId)
            mappers.toCoreSolnoTix(
                dao.getSolnoTixById(solnoTixId)
            )
        }
    }

    override fun detachSensor(solnoTixId: Long, sensorId: Long): Call<SolnoTix> {
        return execute(executorService, callbackExecutor) {
            // The sensor's current area is looked up before the update. The result is read by that
            // area's id, not by solnoTixId.
            val sensor = dao.getSolnoTixBySensorId(sensorId)
            dao.removeSensor(solnoTixId, sensorId)

            mappers.toCoreSolnoTix(
                dao.getSolnoTixById(sensor.id)
            )
        }
    }
}
