package com.rensabex.talsania.sdk.internal.routines.commissioning.switch_

import api.GroupApi
import api.LightZoneApi
import api.SettingsApi
import api.TimerApi
import api.ZoneSettingsApi
import app.config.model.ConfigurationParameters
import app.core.model.BleLight
import app.core.model.CommissioningOutcome
import app.model3.ApiServices
import com.rensabex.talsania.core.loopIndexed
import com.rensabex.talsania.sdk.ext.toConfiguration
import app.model3.ByteString
import app.model3.DeviceId
import app.model3.Switch2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.ble.BleApi
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import kotlin.time.Duration

/*
 * The store's members, the BLE pipe's defaults and the call helpers under the names the switch
 * commissioning calls them by.
 */

/** Whether a switch of this ZGP source id is in the store already. */
internal fun SettingsApi.isCommissioned(gpdSourceId: Long): Call<Boolean> = containsSwitch(gpdSourceId)

internal fun SettingsApi.switchById(switchId: Long): Call<Switch2> = findById(switchId)

internal fun SettingsApi.addToZone(zoneId: DeviceId, switch: Switch2): Call<Switch2> = addToZone(zoneId.value, switch)

internal fun GroupApi.groupById(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.groupOfLight(lightAddress: RevisionRef): Call<Group> = findByLightAddress(lightAddress.value)

internal fun GroupApi.groupOfSwitch(switchId: Long): Call<Group> = findBySwitchId(switchId)

internal fun ZoneSettingsApi.zoneById(zoneId: Long): Call<Zone> = findById(zoneId)

internal fun ZoneSettingsApi.zoneById(zoneId: DeviceId): Call<Zone> = findById(zoneId.value)

internal fun ZoneSettingsApi.zoneOfSwitch(switchId: Long): Call<Zone> = findBySwitchId(switchId)

internal fun LightZoneApi.lightByAddress(lightAddress: ByteString): Call<Light> = findByAddress(lightAddress)

/** The switch is paired with the lights of the group. */
internal fun TimerApi.linkToGroup(switchId: Long, groupId: Long): Call<Unit> = pairSwitchWithGroupLights(switchId, groupId)

/** The switch is paired with the lights of the zone. */
internal fun TimerApi.linkToZone(switchId: Long, zoneId: DeviceId): Call<Unit> = pairSwitchWithZoneLights(switchId, zoneId.value)

/** The switch is paired with the light. */
internal fun TimerApi.linkToLight(lightAddress: ByteString, switchId: Long): Call<Unit> = pairLightWithSwitch(lightAddress, switchId)

/** Green Power commissioning opened on the light with the pipe's defaults. */
internal fun BleApi.enterZigbeeGreenPowerCommissioning(light: BleLight): Call<*> =
    BleApi.BleApiDefaults.enterZigbeeGreenPowerCommissioningDefaults(this, light, 0, 0, 6, null)

internal fun <T> DelegatingCall<T>.awaitResultTimeout(timeout: Duration): T = awaitResult(timeout.inWholeMilliseconds)

internal fun flatten(throwable: Throwable): List<Throwable> = com.rensabex.talsania.core.ThrowableFlattener.flatten(throwable)

internal val CommissioningOutcome.gpCommissioningNotification get() = commissioningNotification

internal fun toConfiguration(group: Group, localPipe: ApiServices): Call<ConfigurationParameters> = group.toConfiguration(localPipe)

internal fun toConfiguration(zone: Zone, localPipe: ApiServices): Call<ConfigurationParameters> = zone.toConfiguration(localPipe)

internal fun <T> loopIndexed(items: Iterable<T>, operation: (Int, T) -> Any?) = items.loopIndexed(operation)
