/*
 * Stores and reads emergency test results for a light found by its MAC address, which is turned
 * into stored text to find the light's row; that row's id links the results to the light. Each
 * public method runs its body through executorService.execute with callbackExecutor and returns a
 * Call. mappers converts between stored rows and EmergencyTestResult values in both directions.
 */
package com.rensabex.talsania.room.internal.repositories

import androidx.room.RoomDatabase
import api.ProfileApi
import app.backup.DeviceAddressDao
import app.backup.EmergencyTestDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.mapper.toDbText
import app.model3.ByteString
import app.model3.EmergencyTestResult
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.LightEmergencyTestResult
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomEmergencyTestResultRepository(
    private val dao: EmergencyTestDao,
    private val lightDao: DeviceAddressDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val mappers: TalsaNiaMapper,
    private val db: RoomDatabase
) : ProfileApi {

    /**
     * Column names handed to the dao as the sort key when results are listed.
     */
    private enum class TestResultOrderBy(val columnName: String) {
        ENDED_AT("ended_at"),
        STARTED_AT("started_at");
    }

    override fun addOrUpdate(emergencyTestResult: EmergencyTestResult): Call<EmergencyTestResult?> {
        return executorService.execute(callbackExecutor) {
            // requireNotNull throws IllegalArgumentException when no light matches the address, so
            // no result is written for an unknown light.
            val lightOnRoom = requireNotNull(lightDao.findDeviceByAddress(emergencyTestResult.lightMacAddress.toDbText()))
            val testResult = mappers.toCoreEmergencyTestResult(lightOnRoom.id, emergencyTestResult)
            val id = dao.insertEmergencyTest(testResult)
            // The row is read back by the id the insert returned, so the caller gets the stored
            // version instead of the input value.
            return@execute requireNotNull(dao.findEmergencyTestById(id)).let { mappers.toRoomEmergencyResult(it) }
        }
    }

    override fun findAllCompletedTestsByLightAddress(lightAddress: ByteString): Call<List<EmergencyTestResult>> {
        return executorService.execute(callbackExecutor) {
            val lightEntity = requireNotNull(lightDao.findDeviceByAddress(lightAddress.toDbText()))

            // Filters on every completed result type, mapped to its stored value; toSet drops
            // duplicate values.
            val testTypes = LightEmergencyTestResult.completedTestResults.map {
                mappers.toRoomEmergencyResultEnum(it).code
            }.toSet()

            // Only this light's results whose stored type is in testTypes are returned, ordered by
            // the ended_at column.
            val result = dao.getEmergencyTests(
                lightEntity.id,
                testTypes,
                TestResultOrderBy.ENDED_AT.columnName
            ).map { mappers.toRoomEmergencyResult(it) }

            return@execute result
        }
    }
}
