/*
 * Reads and replaces emergency test schedules, which are kept per zone and test type. Group calls
 * first look up the group's auto-created zone through zoneDao and then take the same path as zone
 * calls, so every call ends in findTestSchedule or replaceOrInsertTestSchedule with a zone id.
 * Every public method runs through executorService.execute with callbackExecutor and returns a
 * Call. Writes also run inside transactionRunner.run.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.ScheduleApi
import app.backup.EmergencyTestScheduleDao
import app.backup.SceneDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import com.rensabex.talsania.core.Call
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomEmergencyTestScheduleRepository(
    private val emergencyTestScheduleDao: EmergencyTestScheduleDao,
    private val zoneDao: SceneDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : ScheduleApi {

    override fun findGroupTestSchedule(groupId: Long, testType: EmergencyTestType2): Call<EmergencyTestSchedule?> {
        return executorService.execute(callbackExecutor) {
            // Group schedules are keyed by the id of the group's auto-created zone, not by groupId itself.
            val defaultZone = zoneDao.findAutoCreatedZone(groupId)
            findTestSchedule(defaultZone.id, testType)
        }
    }

    override fun setGroupTestSchedule(groupId: Long, testSchedule: EmergencyTestSchedule): Call<EmergencyTestSchedule> {
        return executorService.execute(callbackExecutor) {
            val defaultZone = zoneDao.findAutoCreatedZone(groupId)
            // A group schedule is stored against its auto-created zone, so writing it replaces any
            // schedule already stored for that zone and type.
            replaceOrInsertTestSchedule(defaultZone.id, testSchedule)
        }
    }

    override fun findZoneTestSchedule(zoneId: Long, testType: EmergencyTestType2): Call<EmergencyTestSchedule?> {
        return executorService.execute(callbackExecutor) {
            // Zone schedules use zoneId directly as the zone id, with no scene lookup.
            findTestSchedule(zoneId, testType)
        }
    }

    override fun setZoneTestSchedule(
        zoneId: Long,
        testSchedule: EmergencyTestSchedule
    ): Call<EmergencyTestSchedule> =
        executorService.execute(callbackExecutor) {
            replaceOrInsertTestSchedule(zoneId, testSchedule)
        }

    /**
     * testType is converted with mappers.toEmergencyTestType before the lookup, and the result is
     * null when the zone has no schedule of that type.
     */
    private fun findTestSchedule(
        zoneId: Long,
        testType: EmergencyTestType2
    ): EmergencyTestSchedule? =
        emergencyTestScheduleDao.findEmergencyTestScheduleByType(
            zoneId,
            mappers.toEmergencyTestType(testType)
        )?.let {
            mappers.toRoomEmergencySchedule(it)
        }

    private fun replaceOrInsertTestSchedule(
        zoneId: Long,
        testSchedule: EmergencyTestSchedule
    ): EmergencyTestSchedule =
        transactionRunner.run {
            // The mapper receives zoneId as sceneId, which ties the new row to the zone that was
            // passed in or looked up.
            var entity = mappers.toRoomEmergencyTestSchedule(testSchedule, sceneId = zoneId)
            // Reset the id so the schedule is stored as a new row
            entity = entity.copy(
                id = 0
            )
            // Remove the existing schedule of this type for the zone before inserting
            emergencyTestScheduleDao.deleteEmergencyTestSchedule(entity.zoneId, entity.testType)
            val id: Long = emergencyTestScheduleDao.insertEmergencyTestSchedule(entity)
            // The inserted row is read back by its new id, and requireNotNull throws if it is
            // missing. The mapped copy is what both setGroupTestSchedule and setZoneTestSchedule
            // return.
            requireNotNull(emergencyTestScheduleDao.findEmergencyTestSchedule(id)).let {
                mappers.toRoomEmergencySchedule(it)
            }
        }
}
