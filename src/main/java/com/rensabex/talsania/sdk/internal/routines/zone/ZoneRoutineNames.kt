package com.rensabex.talsania.sdk.internal.routines.zone

import api.GroupApi
import api.SettingsApi
import api.TestResultApi
import app.alvobex.LightCallResubmitter
import app.command.CommandFactory
import app.commands.ConfigurationCalls
import app.configuration2.Configuration2
import app.core.model.BleLight
import app.emergency.EmergencySyncFactory
import app.model3.ApiServices
import app.model3.IncompleteDevice
import app.model3.EmergencyTestSchedule
import app.zone.ZoneStateFactory
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode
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

internal fun ZoneSettingsApi.getZoneById(zoneId: ZoneId): Call<Zone> = findById(zoneId.value)

internal fun LightZoneApi.getLightById(macAddress: ByteString): Call<Light> = findByAddress(macAddress)

/** The light of the list to connect to, as the device cache picks it. */
internal fun LightConnector.findOnlineDevice(lights: List<Light>): Call<ConnectableLight> = callOn { connect(lights) }

internal fun RoutineFactory.runCall(address: RevisionRef, destination: Destination, operation: () -> Unit): Call<*> =
    runCall(address.value, destination, operation)

/** The group's lights go to full output before the zone's lights are dimmed. */
internal fun BrightnessControl.dimGroupFullUp(groupId: Long): Call<Group> = newGroupBrightnessFullUpCall(groupId)

/** A light that joined the zone is dimmed to the level, so it is seen to be in the zone. */
internal fun BrightnessControl.dimLight(lightMacAddress: ByteString, level: Int): Call<Light> =
    newBrightnessLevelCall(MacAddress(lightMacAddress.bytes), level)

// The names the zone removal and the light-zone decommissioning call the store, the device cache,
// the BLE pipe, the brightness and ZGP routines and the light-zone decommissioning by.

internal fun ZoneSettingsApi.getZoneById(zoneId: Long): Call<Zone> = findById(zoneId)

internal fun GroupApi.getGroupByZoneId(zoneId: ZoneId): Call<Group> = findByZoneId(zoneId)

internal fun GroupApi.getGroupByMac(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun ZoneSettingsApi.getZoneByMac(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

internal fun LightZoneApi.getLightByMac(lightMacAddress: ByteString): Call<Light> = findByAddress(lightMacAddress)

/** The light goes back to its group's default zone in the store, its zone configuration dropped. */
internal fun LightZoneApi.defaultsForRemoveFromZone(light: Light): Call<Unit> = removeFromZone(light, true)

internal fun LightZoneApi.removeFromZone(light: Light, includeNetwork: Boolean): Call<Unit> = removeFromZone(light, includeNetwork)

internal fun LightZoneApi.detachFromZone(light: Light, dirty: Boolean): Call<Unit> = removeFromZone(light, dirty)

/** The light's scenes kept for the switches are dropped. */
internal fun SettingsApi.removeByMac(lightMacAddress: ByteString): Call<Unit> = removeLightScenes(lightMacAddress)

internal fun LightConnector.connect(totalLights: List<Light>): ConnectableLight = connect(totalLights)

@Suppress("UNCHECKED_CAST")
internal fun BleApi.sendLongCommand(light: BleLight, targetLight: com.rensabex.talsania.core.ble.Destination.Light2, zoneAddress: Long, endpointList: List<*>): Call<*> =
    sendLongCommand(light, targetLight, zoneAddress, endpointList as List<Endpoint>)

internal fun BleApi.writeGpd(light: ConnectableLight, zone: BleConfigExtension, zoneAddress: Long): Call<*> =
    writeGpd(light.bleLight, zone, zoneAddress)

internal fun ConfigurationCalls.replaceGroupLightConfiguration(groups: Group, light: Light): Call<Configuration2> =
    replaceGroupLightConfiguration(groups, light)

internal fun LightCallResubmitter.resubmitGroupSwitchesToLightCall(mac: ByteString, group: Group): Call<*> =
    resubmitGroupSwitchesToLightCall(mac, group, false)

internal fun CommandFactory.removeZgpDevicesFromZone(zoneId: ZoneId): Call<*> = removeZgpDevicesFromZone(zoneId.value)

/** The zone's lights go to the level (30 while the zone is taken apart, 100 after). */
internal fun BrightnessControl.dimZone(zoneId: ZoneId, level: Int): Call<Zone> = newZoneBrightnessLevelCall(zoneId.value, level)

internal val CommissioningStatus.functionTestEnabled get() = hasFunctionTestScheduleBeenConfigured

internal val CommissioningStatus.durationTestEnabled get() = hasDurationTestScheduleBeenConfigured

internal fun CommissioningStatus.hasFunctionTestSchedule() = hasFunctionTestScheduleBeenConfigured

internal fun CommissioningStatus.hasDurationTestSchedule() = hasDurationTestScheduleBeenConfigured

internal fun EmergencySyncFactory.applyZoneTestSchedule(zoneId: ZoneId, schedule: EmergencyTestSchedule, mode: EmergencySynchronizeTimeMode): Call<*> =
    applyZoneTestSchedule(zoneId.value, schedule, mode)

/** Each light of a removed zone leaves it on the devices; the group's configuration is already written to the zone. */
internal fun ZoneStateFactory.zoneForLight(lightMacAddress: ByteString): Call<Zone> = removeLightFromZone(lightMacAddress, false)

internal fun ZoneStateFactory.decommission(lightMacAddress: ByteString): Call<Zone> = removeLightFromZone(lightMacAddress, false)

internal fun ApiServices.zones(): ZoneSettingsApi = provideZoneSettingsApi()

internal fun ApiServices.lights(): LightZoneApi = provideLightZoneApi()

internal fun ApiServices.groups(): GroupApi = provideGroupApi()

/** The devices known only from the backup (a contributor's lights not synced yet). */
internal fun ApiServices.devices(): TestResultApi = provideTestResultApi()

internal fun ZoneSettingsApi.zoneOfLight(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

internal fun ZoneSettingsApi.zoneById(zoneId: ZoneId): Call<Zone> = findById(zoneId.value)

internal fun LightZoneApi.lightByMacAddress(lightMacAddress: ByteString): Call<Light> = findByAddress(lightMacAddress)

internal fun TestResultApi.deviceByMacAddress(lightMacAddress: ByteString): Call<IncompleteDevice> = findIncompleteDevice(lightMacAddress)
