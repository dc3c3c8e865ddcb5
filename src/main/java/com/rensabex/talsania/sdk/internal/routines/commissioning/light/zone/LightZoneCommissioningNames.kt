package com.rensabex.talsania.sdk.internal.routines.commissioning.light.zone

import api.GroupApi
import api.LightZoneApi
import api.ZoneSettingsApi
import app.alvobex.LightCallResubmitter
import app.command.CommandFactory
import app.config.values.LightConnector
import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import app.model3.ByteString
import app.model3.LocalPipe
import app.model3.MacAddress
import app.model3.LongValue
import app.repository3.ZoneRepository
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import model.ZoneId

// The names the zone commissioning calls the store, the device cache and the resubmitters by,
// each on the member that does the work.

internal val LocalPipe.groupApi: GroupApi get() = groups()

internal val LocalPipe.zoneApi: ZoneSettingsApi get() = zones()

internal val LocalPipe.schemeApi: ZoneSettingsApi get() = zones()

internal val LocalPipe.lightZoneApi: LightZoneApi get() = lights()

internal val LocalPipe.lightApi: LightZoneApi get() = lights()

internal fun GroupApi.getGroupForLight(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun GroupApi.fetchGroupOf(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)

internal fun GroupApi.getGroupForZone(zoneId: ZoneId): Call<Group> = findByZoneId(zoneId)

internal fun ZoneSettingsApi.getZone(zoneId: ZoneId): Call<Zone> = findById(zoneId.value)

/** The zone the light is in (fails when it is in none). */
internal fun ZoneSettingsApi.getLightZone(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

internal fun ZoneSettingsApi.getZoneOf(lightMacAddress: ByteString): Call<Zone> = findByLightAddress(lightMacAddress)

/** Stores the light in the zone. */
internal fun LightZoneApi.addToZone(light: Light, zone: Zone): Call<Zone> = moveToZone(light, zone)

/** Takes the light out of its zone in the store; it stays in its group. */
internal fun LightZoneApi.removeFromZone(light: Light): Call<Unit> = removeFromZone(light, false)

/** The light's stored level is cleared: it is read from the light again. */
internal fun LightZoneApi.resetLight(lightMacAddress: ByteString): Call<Light> = updateLightBrightness(lightMacAddress, null)

/** The light of the list to connect to, as the device cache picks it. */
internal fun LightConnector.connectableLightOf(lights: List<Light>): ConnectableLight = connect(lights)

internal val ConnectableLight.device get() = bleLight

internal fun LightCallResubmitter.resubmitGroupSwitchesToLightCall(address: ByteString, group: Group): Call<*> =
    resubmitGroupSwitchesToLightCall(address, group, false)

/** Whether the light still waits for its first emergency function test schedule. */
internal val CommissioningStatus.isFunctionTestRequired get() = !hasFunctionTestScheduleBeenConfigured

/** Whether the light still waits for its first emergency duration test schedule. */
internal val CommissioningStatus.isDurationTestRequired get() = !hasDurationTestScheduleBeenConfigured

/** The configuration with other properties, as a data class's copy gives it. */
internal fun Configuration2.copy(properties: List<ConfigurationProperty>): Configuration2 =
    Configuration2(id, timestamp, template, properties, isDefault)

/** Takes the light out of the daylight area with this id. */
internal fun ZoneRepository.removeLightFromSolnoTix(areaId: LongValue, lightMacAddress: ByteString): Call<*> =
    removeLightFromSolnoTix(areaId.value, lightMacAddress)
