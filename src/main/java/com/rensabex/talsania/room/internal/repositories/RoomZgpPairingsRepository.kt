/*
 * Stores pairings between lights and switches or sensors through the settings DAO, and looks up
 * zones, their lights and their devices through the scene DAO. Each public method passes its work
 * to executeAsync, which hands the block to execute with the worker executor and the callback
 * executor and returns a Call. Pair helpers issue an unpair and then a pair write for each light
 * address inside a transactionRunner.run block. The list helpers nest those blocks inside an outer
 * run that covers the whole list. Zone lookups go either through getZone, which throws when the
 * zone is missing, or through findAutoCreatedZone.
 */
package com.rensabex.talsania.room.internal.repositories

import api.TimerApi
import app.backup.SceneDao
import app.backup.SettingsDao
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import types.toDbText
import com.rensabex.talsania.core.Call
import app.model3.SensorPairings
import app.model3.SwitchPairings
import app.model.Light2
import app.model.ZoneWithDevices
import task.runner.TaskRunner
import types.DatabaseRef
import app.model3.RevisionRef
import model.ZoneId
import app.model3.textToNormalizedByteString

internal class RoomZgpPairingsRepository(
        private val dao: SettingsDao,
        private val zoneDao: SceneDao,
        private val executorService: ExecutorService,
        private val callbackExecutor: Executor,
        private val transactionRunner: TaskRunner,
        private val mappers: TalsaNiaMapper,
) : TimerApi {

    /**
     * Joins the auto-created zone's own lights with the lights of every zone returned by
     * getZonesByGroup for the same id. The direct lights come first, and duplicates are not
     * removed, so a light found in both lists is paired twice.
     */
    private fun Long.zoneLights(): List<Light2> {
        val zone = zoneDao.findAutoCreatedZone(this)
        val directLights = zone.lightsByCreatedAt
        val groupLights = zoneDao.getZonesByGroup(this)
            .flatMap { it.lightsByCreatedAt }
        return directLights + groupLights
    }

    /**
     * A null from findZoneById becomes an IllegalStateException naming the ZoneId, and that
     * exception escapes the executeAsync block of the caller.
     */
    private fun Long.getZone(): ZoneWithDevices {
        return zoneDao.findZoneById(this)
            ?: throw IllegalStateException("Zone with id ${ZoneId(this)} doesn't exist!")
    }

    private fun ZoneWithDevices.zoneLights(): List<Light2> {
        return lightsByCreatedAt
    }

    /**
     * Uses only the zone's own lights through the ZoneWithDevices overload. Each mac address is
     * normalized with textToNormalizedByteString and wrapped in a RevisionRef.
     */
    private fun Long.zoneLightAddresses(): List<RevisionRef> {
        return getZone().zoneLights().map { light -> RevisionRef(light.macAddress.textToNormalizedByteString()) }
    }

    /**
     * Uses the Long overload, so scene lights are included. This lookup goes through
     * findAutoCreatedZone rather than getZone.
     */
    private fun Long.groupLightAddresses(): List<RevisionRef> {
        return zoneLights().map { light -> RevisionRef(light.macAddress.textToNormalizedByteString()) }
    }

    private fun DatabaseRef.pairSensorOnLight(sensorId: Long) {
        // Both writes run in one run block, and the unpair for this light and sensor is issued
        // before the pair.
        transactionRunner.run {
            dao.unpairLightFromSensor(toDbText, sensorId)
            dao.pairLightWithSensor(toDbText, sensorId)
        }
    }

    /**
     * The outer run groups the writes for every light, with each light's own run nested inside it.
     * An empty list runs an empty block and writes nothing.
     */
    private fun pairSensorInternal(lightAddresses: List<RevisionRef>, sensorId: Long) {
        transactionRunner.run {
            lightAddresses.forEach { lightAddress ->
                lightAddress.value.pairSensorOnLight(sensorId)
            }
        }
    }

    private fun DatabaseRef.pairSwitchOnLight(switchId: Long) {
        transactionRunner.run {
            dao.unpairLightFromSwitch(toDbText, switchId)
            dao.pairLightWithSwitch(toDbText, switchId)
        }
    }

    private fun pairSwitchInternal(lightAddresses: List<RevisionRef>, switchId: Long) {
        transactionRunner.run {
            lightAddresses.forEach { lightAddress ->
                lightAddress.value.pairSwitchOnLight(switchId)
            }
        }
    }

    /**
     * All switch pairings are written before any sensor pairing. An empty id list skips that kind
     * of device.
     */
    private fun pairInternal(lightAddress: DatabaseRef, switchIds: List<Long>, sensorIds: List<Long>) {
        transactionRunner.run {
            switchIds.forEach { switchId ->
                lightAddress.pairSwitchOnLight(switchId)
            }
            sensorIds.forEach { sensorId ->
                lightAddress.pairSensorOnLight(sensorId)
            }
        }
    }

    /**
     * Unlike the pair helpers, the unpair helpers have no run block of their own, so
     * unpairInternal supplies the only transaction wrapping.
     */
    private fun DatabaseRef.unpairSensorOnLight(sensorId: Long) {
        dao.unpairLightFromSensor(toDbText, sensorId)
    }

    private fun DatabaseRef.unpairSwitchOnLight(switchId: Long) {
        dao.unpairLightFromSwitch(toDbText, switchId)
    }

    private fun unpairInternal(lightAddress: DatabaseRef, switchIds: List<Long>, sensorIds: List<Long>) {
        transactionRunner.run {
            switchIds.forEach { switchId ->
                lightAddress.unpairSwitchOnLight(switchId)
            }
            sensorIds.forEach { sensorId ->
                lightAddress.unpairSensorOnLight(sensorId)
            }
        }
    }


    /**
     * Clears every sensor link of this light in a single DAO call, without going through
     * transactionRunner.
     */
    override fun unpairLightFromAllSensors(lightAddress: DatabaseRef): Call<Unit> {
        return executeAsync {
            dao.unpairLightFromAllSensors(lightAddress.toDbText)
        }
    }

    override fun pairLightWithSwitch(lightAddress: DatabaseRef, switchId: Long): Call<Unit> {
        return executeAsync {
            lightAddress.pairSwitchOnLight(switchId)
        }
    }

    /**
     * The group id is resolved through the Long overload of zoneLights, so lights of zones grouped
     * under it are paired too.
     */
    override fun pairSensorWithGroupLights(sensorId: Long, groupId: Long): Call<Unit> {
        return executeAsync {
            pairSensorInternal(groupId.groupLightAddresses(), sensorId)
        }
    }

    override fun pairSwitchWithGroupLights(switchId: Long, groupId: Long): Call<Unit> {
        return executeAsync {
            pairSwitchInternal(groupId.groupLightAddresses(), switchId)
        }
    }

    override fun pairLightWithSensor(lightAddress: DatabaseRef, sensorId: Long): Call<Unit> {
        return executeAsync {
            lightAddress.pairSensorOnLight(sensorId)
        }
    }

    override fun pairLightWithAutoCreatedZoneDevices(lightAddress: DatabaseRef, zoneId: Long): Call<Unit> {
        return executeAsync {
            // Reads through findAutoCreatedZone rather than getZone, so the missing-zone exception
            // from getZone is not raised here.
            val zone = zoneDao.findAutoCreatedZone(zoneId)
            // Only the device ids are kept. An auto-created zone with no switches and no sensors
            // leads to no writes.
            val switchIds = zone.switches.map { switch -> switch.id }
            val sensorIds = zone.sensors.map { sensor -> sensor.id }

            pairInternal(lightAddress, switchIds, sensorIds)
        }
    }

    override fun pairLightWithZoneDevices(lightAddress: DatabaseRef, zoneId: Long): Call<Unit> {
        return executeAsync {
            val zone = zoneId.getZone()
            val switchIds = zone.switches.map { switch -> switch.id }
            val sensorIds = zone.sensors.map { sensor -> sensor.id }
            pairInternal(lightAddress, switchIds, sensorIds)
        }
    }

    /**
     * Only the zone's own lights are paired, and an unknown zoneId throws from getZone before any
     * write.
     */
    override fun pairSwitchWithZoneLights(switchId: Long, zoneId: Long): Call<Unit> {
        return executeAsync {
            pairSwitchInternal(zoneId.zoneLightAddresses(), switchId)
        }
    }

    override fun pairSensorWithZoneLights(sensorId: Long, zoneId: Long): Call<Unit> {
        return executeAsync {
            pairSensorInternal(zoneId.zoneLightAddresses(), sensorId)
        }
    }

    override fun findSensorPairings(sensorId: Long): Call<SensorPairings> {
        return executeAsync {
            // This read uses no transaction. The mapper turns the DAO result into SensorPairings.
            val state = dao.findSensorToLights(sensorId)
            mappers.toSensorPairings(state)
        }
    }

    override fun unpairLightFromAllSwitches(lightAddress: DatabaseRef): Call<Unit> {
        return executeAsync {
            dao.unpairLightFromAllSwitches(lightAddress.toDbText)
        }
    }

    override fun findSwitchPairings(switchId: Long): Call<SwitchPairings> {
        return executeAsync {
            val snapshot = dao.findSwitchToLights(switchId)
            mappers.toSwitchPairings(snapshot)
        }
    }

    override fun unpairLightFromZoneDevices(lightAddress: DatabaseRef, zoneId: Long): Call<Unit> {
        return executeAsync {
            val zone = zoneId.getZone()
            val switchIds = zone.switches.map { switch -> switch.id }
            val sensorIds = zone.sensors.map { sensor -> sensor.id }

            // The same zone lookup as pairLightWithZoneDevices, but it runs the unpair writes instead.
            unpairInternal(lightAddress, switchIds, sensorIds)
        }
    }

    /**
     * The generic T lets the Unit writes and the pairing lookups share the same async path.
     */
    private fun <T> executeAsync(block: () -> T) = execute(executorService, callbackExecutor, block)
}
