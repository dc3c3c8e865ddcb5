package com.rensabex.talsania.sdk.internal.routines.zone

import api.GroupApi
import api.LightZoneApi
import api.ZoneSettingsApi
import app.config.values.LightConnector
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.RevisionRef
import app.sdk.Destination
import brightness.BrightnessControl
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import model.ZoneId

// The names the zone routines call the store, the device cache and the brightness routine by,
// each on the member that does the work.

internal fun GroupApi.getGroupById(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.findById(groupId: Long): Call<Group> = byId(groupId)

/** Stores the new zone in the group. */
internal fun ZoneSettingsApi.updateZone(groupId: Long, zone: Zone): Call<Zone> = add(groupId, zone)

internal fun ZoneSettingsApi.getZoneById(zoneId: ZoneId): Call<Zone> = findById(zoneId.value)

internal fun LightZoneApi.getLightById(macAddress: ByteString): Call<Light> = findByAddress(macAddress)

/** The light of the list to connect to, as the device cache picks it. */
internal fun LightConnector.findOnlineDevice(lights: List<Light>): Call<ConnectableLight> = callOn { connect(lights) }

internal fun RoutineFactory.runCall(address: RevisionRef, destination: Destination, operation: () -> Unit): Call<*> =
    runCall(address.value, destination, operation)

/** The group's lights go to full output before the zone's lights are dimmed. */
internal fun BrightnessControl.readSingle(groupId: Long): Call<Group> = newGroupBrightnessFullUpCall(groupId)

/** A light that joined the zone is dimmed to the level, so it is seen to be in the zone. */
internal fun BrightnessControl.readByType(lightMacAddress: ByteString, level: Int): Call<Light> =
    newBrightnessLevelCall(MacAddress(lightMacAddress.bytes), level)
