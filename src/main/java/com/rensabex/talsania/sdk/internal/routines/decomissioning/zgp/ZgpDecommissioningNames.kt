package com.rensabex.talsania.sdk.internal.routines.decomissioning.zgp

import api.GroupApi
import api.LightZoneApi
import api.SensorTypeApi
import api.SettingsApi
import api.TimerApi
import api.ZoneSettingsApi
import app.core.model.BleLight
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.SensorPairings
import app.model3.SwitchPairings
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/*
 * The store's members and the BLE pipe's pairing removal under the names the ZGP decommissioning
 * calls them by.
 */

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.getGroupOfSensor(sensorId: Long): Call<Group> = findBySensorId(sensorId)

internal fun GroupApi.getGroupOfSwitch(switchId: Long): Call<Group> = findBySwitchId(switchId)

internal fun GroupApi.getGroupOfZone(zoneId: Long): Call<Group> = byZoneId(zoneId)

internal fun GroupApi.getGroupOfLight(lightAddress: ByteString): Call<Group> = findByLightAddress(lightAddress)

internal fun ZoneSettingsApi.getZone(zoneId: Long): Call<Zone> = findById(zoneId)

internal fun ZoneSettingsApi.getZoneOfSensor(sensorId: Long): Call<Zone> = findBySensorId(sensorId)

internal fun ZoneSettingsApi.getZoneOfSwitch(switchId: Long): Call<Zone> = findBySwitchId(switchId)

internal fun ZoneSettingsApi.getZoneOfLight(lightAddress: ByteString): Call<Zone> = findByLightAddress(lightAddress)

internal fun LightZoneApi.getLight(lightAddress: ByteString): Call<Light> = findByAddress(lightAddress)

/** The lights a sensor is paired with. */
internal fun TimerApi.getSensorPairings(sensorId: Long): Call<SensorPairings> = findSensorPairings(sensorId)

/** The lights a switch is paired with. */
internal fun TimerApi.getSwitchPairings(switchId: Long): Call<SwitchPairings> = findSwitchPairings(switchId)

/** The light's sensor pairings are dropped. */
internal fun TimerApi.removeSensorPairings(lightAddress: ByteString): Call<Unit> = unpairLightFromAllSensors(lightAddress)

/** The light's switch pairings are dropped. */
internal fun TimerApi.removeSwitchPairings(lightAddress: ByteString): Call<Unit> = unpairLightFromAllSwitches(lightAddress)

internal fun SensorTypeApi.deleteSensor(sensorId: Long): Call<Unit> = remove(sensorId)

internal fun SettingsApi.deleteSwitch(switchId: Long): Call<Unit> = remove(switchId)

/** The device's pairing for the light of the group is removed on the connected light. */
internal fun BleApi.commissionGpd(
    onLight: BleLight,
    forLight: Destination.Light2,
    commissioningNotification: GpCommissioningNotification,
    sinkTable: SinkTable,
    type: GpdType,
): Call<*> = commissionGpd(onLight, forLight, commissioningNotification, sinkTable, type)

/** The group's own switches and sensors, those of its zones not counted. */
internal val Group.switchAndSensorCount get() = localSwitchesAndSensors
