/*
 * Implements SensorTypeApi on Room. Each method runs a SensorDao block, plus a SceneDao lookup for
 * group adds, through execute with the worker and callback executors, and maps rows with
 * TalsaNiaMapper. Inserts read the new row back by the id the DAO returns, so callers get the
 * stored form rather than their input.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.SensorTypeApi
import com.rensabex.talsania.core.data.SensorType
import app.backup.SceneDao
import app.backup.SensorDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.model3.Sensor
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomSensorRepository(
    private val sensorDao: SensorDao,
    private val zoneDao: SceneDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : SensorTypeApi {
    override fun findById(id: Long) = execute(executorService, callbackExecutor) {
        // requireNotNull throws IllegalArgumentException when no sensor has this id, unlike
        // findTypeById, which throws IllegalStateException through error.
        requireNotNull(sensorDao.findSensorWithType(id)).let(mappers::toRoomSensorWithType)
    }

    override fun remove(id: Long) = execute(executorService, callbackExecutor) {
        sensorDao.deleteSensor(id)
    }

    override fun types() = execute(executorService, callbackExecutor) {
        sensorDao.getAllSensorTypes().map(mappers::toCoreSensorType)
    }

    override fun findTypeById(id: Long) = execute(executorService, callbackExecutor) {
        sensorDao.findSensorTypeById(id)
            ?.let(mappers::toCoreSensorType)
            ?: error("Sensor type with id $id does not exist.")
    }

    override fun containsSensor(id: Long) = execute(executorService, callbackExecutor) {
        sensorDao.hasSensorsForSource(id)
    }

    override fun addType(type: SensorType) = execute(executorService, callbackExecutor) {
        val id = sensorDao.insertSensorType(mappers.toRoomSensorType(type))
        // The type is reread by the id that insertSensorType returns, so the result reflects the
        // stored row.
        requireNotNull(sensorDao.findSensorTypeById(id)).let(mappers::toCoreSensorType)
    }

    override fun addToGroup(groupId: Long, sensor: Sensor) =
        execute(executorService, callbackExecutor) {
            // The sensor goes into the zone that findAutoCreatedZone returns for the group, and
            // the zoneId produced by the mapper is overwritten with that zone's id.
            val zone = zoneDao.findAutoCreatedZone(groupId)
            val modSensor = mappers
                .toRoomSensorEntry(sensor)
                .copy(zoneId = zone.id)
            val id = sensorDao.insertSensor(modSensor)
            requireNotNull(sensorDao.findSensorWithType(id)).let(mappers::toRoomSensorWithType)
        }

    override fun addToZone(zoneId: Long, sensor: Sensor) =
        execute(executorService, callbackExecutor) {
            // zoneId is used exactly as given, with no lookup of the zone first, and it replaces
            // whatever zoneId the mapper produced.
            val modSensor = mappers
                .toRoomSensorEntry(sensor)
                .copy(zoneId = zoneId)
            val id = sensorDao.insertSensor(modSensor)
            requireNotNull(sensorDao.findSensorWithType(id)).let(mappers::toRoomSensorWithType)
        }
}
