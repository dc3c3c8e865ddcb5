package com.rensabex.talsania.iot.backup.internal.helpers

import api.ActivityApi
import api.GroupApi
import api.ScheduleApi
import app.model3.DeviceId
import app.model3.EmergencyTestType2
import app.model3.LocalIdValue

// The local store's queries under the names the upload's node calls (ExportKt) use: a group's or
// zone's energy report, the group's settings, the group of a zone, and the emergency test schedules.

internal fun ActivityApi.getEnergy(groupId: Long) = findLastByGroup(groupId)

internal fun ActivityApi.getZoneEnergy(zoneId: DeviceId) = findLastByZone(zoneId.value)

internal fun GroupApi.getSettings(groupId: Long) = findGroupTimeZone(LocalIdValue(groupId))

internal fun GroupApi.getGroupOfZone(zoneId: DeviceId) = findByZoneId(zoneId)


internal fun ScheduleApi.replaceSchedule(zoneId: DeviceId, type: EmergencyTestType2) =
    findZoneTestSchedule(zoneId.value, type)
