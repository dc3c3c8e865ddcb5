/*
 * Converts zones to ZoneMetadataArgs backup records and back, and to and from JSON. On restore,
 * the filter functions map stored gateways, switches and sensors onto locally known types and
 * silently drop entries without a match. createEmptyZone builds a blank zone carrying the stored
 * name and address. toZoneMetadata gathers the zone's devices, counts, energy, configuration and
 * test schedules into one record. Both JSON paths use the shared MoshiHolder adapter.
 */
@file:JvmName("ZoneKt")

package com.rensabex.talsania.backup.mapping

import app.ellator.LabelResolver
import app.ellator.MoshiHolder
import app.ellator.createLookup
import app.logging.logDebug
import app.model3.EmergencyTestSchedule
import app.model3.Gateway
import app.model3.GatewayType
import com.rensabex.talsania.backup.mapping.TestScheduleMapping.toTestScheduleMetadata
import com.rensabex.talsania.backup.mapping.GatewayDeviceSpec
import app.model3.GroupSettings
import app.model3.Sensor
import com.rensabex.talsania.core.data.SensorType
import app.model3.Setting
import app.model3.Switch2 as Switch
import app.model3.SwitchType
import app.model3.toSlaveId
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.data.Zone
import java.util.Date

fun ZoneMetadataArgs.filterGateways(
    gatewayTypes: List<GatewayType>,
): List<Gateway> = gateways.mapNotNull {
    // Gateways whose type is not among gatewayTypes give null and are dropped.
    it.toDevice(gatewayTypes)
}

fun ZoneMetadataArgs.filterSwitches(
    switchTypes: List<SwitchType>,
): List<Switch> = switches.mapNotNull {
    it.toSwitch(switchTypes)
}

fun ZoneMetadataArgs.filterSensors(
    sensorTypes: List<SensorType>,
): List<Sensor> = sensors.mapNotNull {
    it.createSensor(sensorTypes)
}

/**
 * Applies the stored configuration to [properties]; empty when no configuration is stored.
 */
fun ZoneMetadataArgs.extractProperties(properties: List<Setting>): List<Setting> =
    configuration?.applyFieldValues(properties) ?: emptyList()

/**
 * The zone starts with slave id 0, no devices and both timestamps set to now.
 */
fun ZoneMetadataArgs.createEmptyZone(): Zone {
    return Zone(
        0.toSlaveId,
        zone.name,
        zone.address,
        100,
        listOf(),
        listOf(),
        listOf(),
        gateways = listOf(),
        updatedAt = Date(),
        createdAt = Date(),
    )
}

fun toZoneMetadata(
    zone: Zone,
    energy: CompositeEnergyReport?,
    configurationProperties: List<Setting>,
    groupSettings: GroupSettings?,
    durationTestSchedule: EmergencyTestSchedule?,
    functionTestSchedule: EmergencyTestSchedule?,
): ZoneMetadataArgs {
    // A null zone name is stored as an empty string in both the record and its zone info.
    val name = zone.name ?: ""
    return ZoneMetadataArgs(
        name,
        ZoneInfoMetadata(zone.name ?: "", zone.zoneAddress),
        zone.nonSolnoTixLights.map {
            it.toTargetDeviceMetadata()
        },
        zone.daylightAreas.size.toString(),
        zone.lightsCount.toString(),
        zone.nonSolnoTixLights.size.toString(),
        zone.switches.map { s -> s.toSwitchMetadata() },
        zone.nonSolnoTixSensors.map { s -> s.toSensorMetadata() },
        zone.gateways.map { g -> g.toGateway() },
        energy?.let {
            EnergyReportMetadata(
                it.energy,
                it.consumption,
            )
        },
        configurationProperties.map { p -> p.toField() },
        toTestScheduleMetadata(
            groupSettings,
            durationTestSchedule,
            functionTestSchedule,
        ),
        Date(),
        zone.updatedBy,
    )
}

/**
 * logDebug runs before the !!, so a literal JSON null is logged and then throws
 * NullPointerException, and malformed JSON throws from Moshi.
 */
fun parseZoneMetadata(json: String): ZoneMetadataArgs =
    MoshiHolder.moshi.adapter(ZoneMetadataArgs::class.java)
        .fromJson(json).also { logDebug(it.toString()) }!!

/**
 * Each call of the lookup serializes a fresh copy of args whose first constructor property is
 * replaced by the supplied name.
 */
fun zoneMetadataToJson(args: ZoneMetadataArgs): LabelResolver =
    createLookup { name ->
        MoshiHolder.moshi.adapter(ZoneMetadataArgs::class.java)
            .toJson(args.copy(name))!!.also { json ->
                logDebug(json)
            }
    }
