/*
 * Implements ZoneApi by wrapping each operation in executorService.execute(callbackExecutor) and
 * returning the resulting Call. Gateway types and gateways are read and written through
 * DeviceDao2, zones through SceneDao, and TalsaNiaMapper converts between stored records and API
 * models. Gateways are matched by name throughout. Adding a gateway deletes any gateway with that
 * name first. Moving one updates the stored row, keeping its id and type id and changing only the
 * zone id.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.ZoneApi
import app.backup.DeviceDao2
import app.backup.SceneDao
import app.mapper.execute
import app.mapper.TalsaNiaMapper
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Zone
import app.model3.Gateway
import app.model3.GatewayType
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class RoomGatewayRepository
internal constructor(
    private val dao: DeviceDao2,
    private val zoneDao: SceneDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val mappers: TalsaNiaMapper
) : ZoneApi {
    override fun types(): Call<List<GatewayType>> =
        executorService.execute(callbackExecutor) {
            dao.findAll().map(mappers::toRoomGateway)
        }

    override fun findTypeById(id: Long): Call<GatewayType> =
        executorService.execute(callbackExecutor) {
            // The !! makes a missing id throw inside the job rather than produce a null type.
            dao.findById(id)!!
                .let(mappers::toRoomGateway)
        }

    override fun findGatewaysByGroup(groupId: Long): Call<List<Gateway>> =
        executorService.execute(callbackExecutor) {
            dao.findAllByGroup(groupId).map { mappers.toRoomDeviceEntry(it) }
        }

    override fun addToGroup(id: Long, gateway: Gateway): Call<Gateway> =
        executorService.execute(callbackExecutor) {
            val zone = zoneDao.findAutoCreatedZone(id)

            // Deleting by name before inserting means this path leaves one row per name, replacing
            // any earlier gateway with the same name.
            dao.deleteByName(gateway.name)

            val roomGateway = mappers.toCoreSwitchTypeEntry(gateway)
            // The type id comes from gateway.type and the zone id from the auto-created zone for
            // id, overriding whatever the mapper filled in.
            dao.insertGateway(roomGateway.copy(
                typeId = gateway.type.id,
                zoneId = zone.id))
            // Re-reading by name returns the row as stored, including its generated id.
            requireNotNull(dao.findByName(gateway.name))
                .let { mappers.toRoomDeviceEntry(it) }
        }

    override fun removeFromZone(gateway: Gateway): Call<Unit> =
        executorService.execute(callbackExecutor) {
            val zone = zoneDao.findZoneByLightMacAddress(gateway.name)
            // This lookup runs before the zone check, so a gateway missing by name fails before a
            // missing zone does.
            val storedGateway = requireNotNull(dao.findByName(gateway.name))

            require(zone != null) {"Zone doesn't exist."}

            // The gateway is reassigned to the zone record found by the current zone's group id
            val defaultZone = zoneDao.findAutoCreatedZone(zone.groupId)

            val roomGateway = mappers.toCoreSwitchTypeEntry(gateway)
            // Copying the stored id and type id makes the update target the existing row and keep
            // its stored type, even if gateway.type differs.
            dao.updateGateway(roomGateway.copy(id = storedGateway.id,
                typeId = storedGateway.type.id,
                zoneId = defaultZone.id))
        }

    override fun findGatewayByName(name: String): Call<Gateway> =
        executorService.execute(callbackExecutor) {
            requireNotNull(dao.findByName(name))
                .let { mappers.toRoomDeviceEntry(it) }
        }

    override fun addType(type: GatewayType): Call<GatewayType> =
        executorService.execute(callbackExecutor) {
            val roomType = mappers.toCoreGatewayEntry(type)
            // The id returned by the insert is used to re-read the type, so the caller gets the
            // stored record.
            val typeId = dao.insertGatewayType(roomType)
            dao.findById(typeId)!!
                .let(mappers::toRoomGateway)
        }

    override fun moveToZone(zone: Zone, gateway: Gateway): Call<Zone> =
        executorService.execute(callbackExecutor) {
            val roomZone = zoneDao.findZoneById(zone.id.value)
            val storedGateway = requireNotNull(dao.findByName(gateway.name))

            require(roomZone != null) {"Zone doesn't exist."}

            val roomGateway = mappers.toCoreSwitchTypeEntry(gateway)
            dao.updateGateway(roomGateway.copy(id = storedGateway.id,
                typeId = storedGateway.type.id,
                zoneId = roomZone.id))

            // The zone is read again after the update, so the result reflects stored state. It
            // throws if the zone is gone by then.
            requireNotNull(zoneDao.findZoneById(zone.id.value)).let { mappers.toCoreZone(it) }

        }

    override fun deleteGatewayByName(name: String): Call<Unit> =
        executorService.execute(callbackExecutor) {
            dao.deleteByName(name)
        }
}
