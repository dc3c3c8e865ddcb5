package com.rensabex.talsania.sdk.internal.routines.emergencytests

import api.GroupApi
import api.LightZoneApi
import api.ScheduleApi
import api.ZoneSettingsApi
import app.model3.ByteString
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.loopCalls

// The names the emergency test scheduling calls the store and the call helpers by, each on the
// member that does the work.

internal fun <T> Call<T>.executeOrThrow(): T = execute()

internal fun <T> loopCalls(items: Iterable<T>, operation: (Int, T) -> Any?): Call<CompositeResult> = items.loopCalls(operation)

/** The zone's stored schedule of the test type (null when none is stored yet). */
internal fun ScheduleApi.replaceSchedule(zoneId: Long, testType: EmergencyTestType2): Call<EmergencyTestSchedule> =
    findZoneTestSchedule(zoneId, testType)

/** Stores the zone's schedule of its test type in place of the one stored. */
internal fun ScheduleApi.updateSchedule(zoneId: Long, schedule: EmergencyTestSchedule): Call<EmergencyTestSchedule> =
    setZoneTestSchedule(zoneId, schedule)

internal fun GroupApi.getGroupOfZone(zoneId: Long): Call<Group> = forZone(zoneId)

internal fun GroupApi.getGroupOfLight(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun ZoneSettingsApi.getZone(zoneId: Long): Call<Zone> = findById(zoneId)

/** The stored light; the group's commissioning names its lights by their [RevisionRef]. */
internal fun LightZoneApi.findLight(light: Any?): Call<Light> =
    findByAddress(if (light is RevisionRef) light.value else light as ByteString)

