package com.rensabex.talsania.sdk.internal.routines.commissioning.sensor

import api.GroupApi
import api.SensorTypeApi
import api.TimerApi
import api.ZoneSettingsApi
import app.core.model.BleLight
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Sensor
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.mapUnit
import model.ZoneId
import kotlin.time.Duration
import com.rensabex.talsania.core.ble.Destination as BleDestination

/*
 * The store's members, the BLE pipe's operations and the call helpers under the names the sensor
 * commissioning calls them by.
 */

internal fun GroupApi.getGroup(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.getGroupByZone(zoneId: ZoneId): Call<Group> = groupOfZone(zoneId)

internal fun ZoneSettingsApi.getZone(zoneId: Long): Call<Zone> = findById(zoneId)

internal fun ZoneSettingsApi.getZone(zoneId: ZoneId): Call<Zone> = findById(zoneId.value)


internal fun SensorTypeApi.getSensor(sensorId: Long): Call<Sensor> = findById(sensorId)

internal fun SensorTypeApi.createSensorInGroup(groupId: Long, sensor: Sensor): Call<Sensor> = addToGroup(groupId, sensor)

internal fun SensorTypeApi.createSensorInZone(zoneId: ZoneId, sensor: Sensor): Call<Sensor> = addToZone(zoneId.value, sensor)

/** The sensor is paired with the lights of the group. */
internal fun TimerApi.linkSensorToGroup(sensorId: Long, groupId: Long): Call<Unit> = pairSensorWithGroupLights(sensorId, groupId)

/** The sensor is paired with the lights of the zone. */
internal fun TimerApi.linkSensorToZone(sensorId: Long, zoneId: ZoneId): Call<Unit> = pairSensorWithZoneLights(sensorId, zoneId.value)

/** The sensor is paired with the light. */
internal fun TimerApi.relinkSensor(lightAddress: ByteString, sensorId: Long): Call<Unit> = pairLightWithSensor(lightAddress, sensorId)

internal val Group.allSensors get() = totalSensors

internal val Sensor.paramsId: Long get() = sourceId

internal val Destination.iaReady: IaReady get() = targetIaReady

/** Green Power commissioning opened on the light with the pipe's defaults. */
internal fun BleApi.enterZigbeeGreenPowerCommissioning(light: BleLight): Call<Unit> =
    BleApi.BleApiDefaults.enterZigbeeGreenPowerCommissioningDefaults(this, light, 0, 0, 6, null).mapUnit()

/** The connected light's sink table entry for the sensor that sent the notification. */
internal fun BleApi.ZigbeeBleApi.createSinkTable(light: BleLight, notification: GpCommissioningNotification): Call<SinkTable> =
    configureSinkTable(light, notification)

/** The lights of the destination let occupancy reports through (their occupancy pass filter). */
internal fun BleApi.ZigbeeBleApi.attachHandler(light: BleLight, destination: BleDestination): Call<*> = readStatus(light, destination)

/** IA-Ready 1.0: the sensor's pairing written to each of the lights by their short addresses. */
internal fun BleApi.GpdBleApi.sendGroupCommands(
    light: BleLight,
    shortAddresses: Array<MacAddress>,
    notification: GpCommissioningNotification,
): Call<*> = sendGroupCommandsAsync(light, shortAddresses, notification)

/**
 * IA-Ready 1.0, which has no illuminance pass filter: the lights of the destination block the
 * multisensor's illuminance reports (its source id) until a daylight area of theirs takes it.
 */
internal fun BleApi.GpdBleApi.setGpdTimeout(light: BleLight, destination: BleDestination, sensorSourceId: Long): Call<*> =
    commissionSensor(light, destination, sensorSourceId)

internal fun <T> DelegatingCall<T>.get(): T = awaitResult()

internal fun <T> DelegatingCall<T>.awaitResultTimeout(timeout: Duration): T = awaitResult(timeout.inWholeMilliseconds)
