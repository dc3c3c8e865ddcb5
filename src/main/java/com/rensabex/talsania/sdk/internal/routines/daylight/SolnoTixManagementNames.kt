package com.rensabex.talsania.sdk.internal.routines.daylight

import api.DaylightApi
import api.GroupApi
import api.LightZoneApi
import api.ZoneSettingsApi
import app.core.model.BleLight
import app.core.model.GpCommissioningNotification
import app.device.reader.SensorValueReader
import app.model3.ByteString
import app.core.model.CommissioningOutcome
import app.model3.DeviceId
import app.model3.LongValue
import app.model3.Sensor
import app.model3.LightCapabilities
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SolnoTix

// The names the daylight-area routine calls the store, the BLE pipe, the brightness routine and
// the models by, each on the member that does the work.

/** The group a daylight area is in, by the area's id. */
internal fun GroupApi.byArea(areaId: Long): Call<Group> = findBySolnoTixId(LongValue(areaId))

internal fun GroupApi.byGroupId(groupId: Long): Call<Group> = byId(groupId)

internal fun GroupApi.byLightAddress(lightMacAddress: ByteString): Call<Group> = findByLightAddress(lightMacAddress)


internal fun LightZoneApi.byAddress(lightMacAddress: ByteString): Call<Light> = findByAddress(lightMacAddress)

internal fun DaylightApi.findById(id: LongValue): Call<SolnoTix> = findById(id.value)

internal fun DaylightApi.saveForGroup(groupId: Long, area: SolnoTix): Call<SolnoTix> = addToGroup(groupId, area)

internal fun DaylightApi.saveForZone(zoneId: DeviceId, area: SolnoTix): Call<SolnoTix> = addToZone(zoneId.value, area)

internal fun DaylightApi.addLight(id: LongValue, lightMacAddress: ByteString): Call<SolnoTix> =
    attachLight(id.value, app.model3.MacAddress(lightMacAddress.bytes))

internal fun DaylightApi.removeLight(id: LongValue, lightMacAddress: ByteString): Call<SolnoTix> =
    detachLight(id.value, app.model3.MacAddress(lightMacAddress.bytes))

internal fun DaylightApi.addSensor(id: LongValue, sensorId: Long): Call<SolnoTix> = attachSensor(id.value, sensorId)

internal fun DaylightApi.removeSensor(id: LongValue, sensorId: Long): Call<SolnoTix> = detachSensor(id.value, sensorId)

internal fun DaylightApi.delete(id: LongValue): Call<Unit> = removeSolnoTix(id.value)

internal fun DaylightApi.byLightAddress(lightMacAddress: ByteString): Call<SolnoTix> =
    findByLightAddress(app.model3.MacAddress(lightMacAddress.bytes))

internal fun DaylightApi.bySensorId(sensorId: Long): Call<SolnoTix> = findBySensor(sensorId)

/** A light that joins or leaves a daylight area is calibrated for daylight again. */
internal fun Light.copy(solnoTixState: Int?): Light = copy(calibratedPoint = solnoTixState)

internal val LightCapabilities.dimmable get() = isDimmable

internal val SensorType.type: SensorType.Type get() = typeIdentification

/** The source id the sensor sends its readings under. */
internal val Sensor.paramsId: Long get() = sourceId

internal val CommissioningOutcome.device: GpCommissioningNotification get() = commissioningNotification

internal val GpCommissioningNotification.id: Long get() = gpdSourceId

internal fun CompositeResult.hasSuccesses() = hasSuccesses

/** The zone's lights go to the level (30 while an area is taken apart, 100 while one is made). */
internal fun SensorValueReader.dimZone(zoneId: DeviceId, level: Int): Call<*> = dimZone(zoneId.value, level)

/** The lights of the area let occupancy reports through again, after their filters were cleared. */
internal fun BleApi.ZigbeeBleApi.writeSolnoTix(light: BleLight, area: Destination): Call<*> = readStatus(light, area)

/** The lights of the area let switch commands through again, after their filters were cleared. */
internal fun BleApi.ZigbeeBleApi.readSolnoTix(light: BleLight, area: Destination): Call<*> = writeEndpoint(light, area)

internal fun ZoneSettingsApi.findById(zoneId: DeviceId): Call<com.rensabex.talsania.core.data.Zone> = findById(zoneId.value)

internal fun GroupApi.byZoneId(zoneId: DeviceId): Call<Group> = findByZoneId(zoneId)
