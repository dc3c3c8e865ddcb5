/*
 * Pushes the current time and the local UTC offset to the emergency group that holds a light, and
 * records when this last happened per group id. The IF_NEEDED mode skips the push unless the
 * recorded timestamp is missing or older than SynchronizeTimeDefaults.timeout. The result tells
 * whether a push happened. A push writes the time over a network BLE connection, then saves the
 * offset string, and only then stores the new timestamp.
 */
package com.rensabex.talsania.sdk.internal.routines.emergency.synctime

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import app.config.values.LightConnector
import java.time.Instant
import java.util.TimeZone
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.model3.ApiServices
import app.model3.ZigbeeInstant
import app.timestamps.TimestampStore
import app.routines.RoutineFactory as EmergencySynchronizeTimeRoutine
import app.routines.SynchronizeTimeDefaults

internal class DefaultEmergencySynchronizeTimeRoutine(
    private val emergencySynchronizeTimeCache: TimestampStore,
    private val blePipe: BleApi,
    private val localPipe: ApiServices,
    private val deviceCacheRoutine: LightConnector,
) : EmergencySynchronizeTimeRoutine {

    override fun createSynchronizeTimeRoutine(light: Light, mode: EmergencySynchronizeTimeMode): Call<Boolean> =
        callOn {
            val group = localPipe.groups().groupOfLight(light.macAddress).execute()
            val groupId = group.groupId

            when (mode) {
                EmergencySynchronizeTimeMode.ALWAYS -> {
                    synchronizeTime(groupId)
                    true
                }

                EmergencySynchronizeTimeMode.IF_NEEDED -> {
                    // The timestamp is keyed by group id, so every light in the same group shares
                    // one sync record.
                    val lastSynchronized = emergencySynchronizeTimeCache.getTimestamp(groupId)
                    if (isTimeStale(lastSynchronized)) {
                        synchronizeTime(groupId)
                        true
                    } else {
                        false
                    }
                }
            }
        }

    private fun formatUtcOffset(): String {
        val offset =
            TimeZone.getDefault().getOffset(ZigbeeInstant.now().toDate().time)
                .toDuration(DurationUnit.MILLISECONDS).inWholeHours
        val sign = if (offset >= 0) '+' else '-'

        return "UTC%s%02d:00".format(sign, abs(offset))
    }

    private fun isTimeStale(instant: Instant?) =
        instant?.isBefore(Instant.now().minusMillis(SynchronizeTimeDefaults.timeout.inWholeMilliseconds)) != false

    private fun synchronizeTime(groupId: Long) {
        val group = localPipe.groups().groupById(groupId).execute()

        // The connection targets the group's totalLights as loaded by id just above, not the
        // single light the caller passed.
        deviceCacheRoutine.connect(group.totalLights).let {
            val connectionType = it.bleDestination.connectionType()
            // Only a decorator that is a NetworkBleApi can write the time; any other connection
            // type raises UnsupportedOperationException before anything is written.
            val networkBleApi = blePipe.withDecorator(connectionType) as? BleApi.NetworkBleApi
                ?: throw UnsupportedOperationException(
                    "Attempting to get ${BleApi.NetworkBleApi::class.simpleName} for light with $connectionType",
                )
            networkBleApi.writeKey(it.bleLight, ZigbeeInstant.now()).execute()
        }
        localPipe.groups().saveUtcOffset(groupId, formatUtcOffset()).execute()

        // Recorded last, so a failed write or offset save leaves the old timestamp in place, and
        // IF_NEEDED will try again next time.
        emergencySynchronizeTimeCache.recordTimestamp(groupId)
    }
}
