/*
 * Stores and reads lights for the LightZoneApi by translating between core Light and Zone values
 * and database rows through TalsaNiaMapper and three DAOs. Every method wraps its body in
 * ExecutorHelpers.asCall with the work executor and the callback executor, so each operation
 * returns a Call rather than a value. MAC addresses are converted with
 * ExecutorHelpers.toRoomAddress before any device lookup. Most writes are followed by a fresh
 * read, so the returned light or zone is the stored one. Lookups that find nothing fail through
 * requireNotNull, require or error instead of returning null.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.LightZoneApi
import app.backup.DeviceAddressDao
import app.backup.DeviceDao
import app.backup.SceneDao
import app.mapper.ExecutorHelpers
import app.mapper.TalsaNiaMapper
import app.model3.ByteString
import app.model3.ByteStringFormat
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import task.runner.TaskRunner

/**
 * Light rows live in dao, zones in zoneDao, and configuration timestamps are read from
 * configurationDao.
 */
class RoomLightRepository(
    private val dao: DeviceAddressDao,
    private val zoneDao: SceneDao,
    private val configurationDao: DeviceDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : LightZoneApi {

    override fun add(zoneId: Long, light: Light): Call<Light> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            // The light is attached to the id of the zone that findAutoCreatedZone returns, which is
            // not necessarily zoneId itself.
            val zone = zoneDao.findAutoCreatedZone(zoneId)
            // The copy replaces whatever zoneId the mapped light carried with the id of the
            // resolved zone.
            val roomLight = mappers.toRoomLight(light).copy(zoneId = zone.id)
            val id = dao.insertDeviceReturnId(roomLight)
            // The id returned by the insert is read back so the caller gets the stored row; if
            // that lookup yields null, requireNotNull throws IllegalArgumentException.
            mappers.toCoreLight(requireNotNull(dao.findDeviceById(id)))
        }

    override fun findByGroupId(groupId: Long): Call<List<Light>> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            dao.getDevicesByGroup(groupId)
                .map { mappers.toCoreLight(it) }
        }

    override fun update(light: Light): Call<Light> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            // The light must already exist under its MAC address; otherwise requireNotNull throws
            // before anything is written.
            val found = requireNotNull(dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(light.macAddress)))
            // The id, zoneId, configurationId and createdAt values come from the stored row, so an
            // update changes the light's own fields but never moves it between zones or
            // configurations or resets its creation time.
            val roomLight = mappers.toRoomLight(light).copy(
                id = found.id,
                zoneId = found.zoneId,
                configurationId = found.configurationId,
                createdAt = found.createdAt
            )
            mappers.toCoreLight(dao.updateDeviceAndGet(roomLight))
        }

    override fun findAllWithSingleConfigurationByGroupId(groupId: Long): Call<List<Light>> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            // Each light needs a primary configuration; a null from findLightConfiguration makes
            // requireNotNull throw and fails the whole call. Each light costs three configuration
            // lookups.
            dao.getConfiguredDevicesByGroup(groupId)
                // Keep only lights whose other configurations are not newer than the primary one.
                .filter { light ->
                    val timestamp = requireNotNull(configurationDao.findLightConfiguration(light.macAddress)).timestamp
                    // Missing zone or group entries are ignored, and equal timestamps keep the
                    // light. For example, with a primary of 100, a zone entry of 100 and a
                    // group entry of 90, the light is kept; a group entry of 101 drops it.
                    val zoneTimestamp =
                        configurationDao.findLightZoneConfiguration(light.macAddress)?.timestamp
                    val groupTimestamp =
                        configurationDao.findLightGroupConfiguration(light.macAddress)?.timestamp
                    // none is true for an empty list, so a light with neither a zone entry nor a
                    // group entry is always kept.
                    listOfNotNull(zoneTimestamp, groupTimestamp).none { it > timestamp }
                }
                .map { mappers.toCoreLight(it) }
        }

    override fun updateLightOnOffState(lightMacAddress: ByteString, isOn: Boolean): Call<Light> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            dao.updateDeviceEnabledAndGet(ExecutorHelpers.toRoomAddress(lightMacAddress), isOn)
            // The light is looked up again after the write and mapped; an unknown address ends in
            // error, which throws IllegalStateException with the formatted address.
            dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(lightMacAddress))?.let { mappers.toCoreLight(it) }
                ?: error("Light with address ${ByteStringFormat.format(lightMacAddress)} not found.")
        }

    override fun updateLightBrightness(lightMacAddress: ByteString, brightness: Int?): Call<Light> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            // A null brightness is passed on to updateDeviceLevel unchanged.
            dao.updateDeviceLevel(ExecutorHelpers.toRoomAddress(lightMacAddress), brightness)
            // After the update, the light is read again by address in the same way as for the
            // on/off state.
            dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(lightMacAddress))?.let { mappers.toCoreLight(it) }
                ?: error("Light with address ${ByteStringFormat.format(lightMacAddress)} not found.")
        }

    override fun moveToZone(light: Light, zone: Zone): Call<Zone> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            val roomZone = zoneDao.findZoneById(zone.id.value)
            // The light is fetched before the zone check, so a missing light fails with
            // IllegalArgumentException even when the zone is also missing.
            val roomLight = requireNotNull(dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(light.macAddress)))
            require(roomZone != null) { "Zone doesn't exist." }
            dao.updateDevice(roomLight.copy(zoneId = roomZone.id))
            // The zone is read again after the device update rather than reusing roomZone, then
            // mapped to a core Zone.
            mappers.toCoreZone(requireNotNull(zoneDao.findZoneById(zone.id.value)))
        }

    override fun removeFromZone(light: Light, retainZone: Boolean): Call<Unit> =
        ExecutorHelpers.asCall<Unit>(executorService, callbackExecutor) {
            // The current zone is found through the light's address, and its groupId then selects
            // the default zone of the same group.
            val configurationZone = zoneDao.findZoneByLightMacAddress(ExecutorHelpers.toRoomAddress(light.macAddress))
            val roomLight = requireNotNull(dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(light.macAddress)))
            require(configurationZone != null) { "Zone doesn't exist." }
            val defaultZone = zoneDao.findAutoCreatedZone(configurationZone.groupId)
            // The light goes back to the group's default zone; the flag drops its configuration.
            dao.updateDevice(
                roomLight.copy(
                    zoneId = defaultZone.id,
                    configurationId = if (retainZone) null else roomLight.configurationId
                )
            )
        }

    override fun removeByAddress(lightMacAddress: ByteString): Call<Unit> =
        ExecutorHelpers.asCall<Unit>(executorService, callbackExecutor) {
            // The call completes with Unit without reading back the outcome of the deletion.
            dao.deleteDeviceByAddress(ExecutorHelpers.toRoomAddress(lightMacAddress))
        }

    override fun findByAddress(lightMacAddress: ByteString): Call<Light> =
        ExecutorHelpers.asCall(executorService, callbackExecutor) {
            // An unknown address ends in error with the formatted address, so the Call never
            // yields a null light.
            dao.findDeviceByAddress(ExecutorHelpers.toRoomAddress(lightMacAddress))?.let { mappers.toCoreLight(it) }
                ?: error("Light with address ${ByteStringFormat.format(lightMacAddress)} not found.")
        }
}
