/*
 * Converts between the app's Group model and the GroupMetadataArgs backup record, and turns that
 * record into JSON and back with Moshi. fromGroup builds the record from a group, its energy
 * report, configuration settings and two test schedules. toGroup rebuilds only the group's name
 * and network parameters. The getGatewaysOfTypes, getSensorsOfTypes and getSwitchesOfTypes helpers
 * rebuild devices from the same record, and each drops any entry whose conversion returns null.
 * groupToJson does not serialize at once: it waits for a label, which replaces groupName in a copy
 * of the record.
 */
@file:JvmName("GroupKt")

package com.rensabex.talsania.backup.mapping

import app.ellator.LabelResolver
import app.ellator.MoshiHolder
import app.ellator.ProducerAdapter
import app.model3.EmergencyTestSchedule
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.SwitchType
import com.rensabex.talsania.core.data.SensorType
import app.model3.GroupParameters
import app.model3.GroupSettings
import app.model3.Sensor
import app.model3.Setting
import app.model3.Switch2
import app.model3.intToLocalId
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.data.Group

/**
 * Keeps only gateways whose toDevice call, given the wanted types, returns non-null, and keeps
 * their original order.
 */
fun GroupMetadataArgs.getGatewaysOfTypes(gatewayTypes: List<GatewayType>): List<Gateway> {
    val iterable = gateways
    val arrayList = ArrayList<Gateway>()
    for (next in iterable) {
        val device = next.toDevice(gatewayTypes)
        if (device != null) {
            arrayList.add(device)
        }
    }
    return arrayList
}

fun GroupMetadataArgs.filterProperties(properties: List<Setting>): List<Setting> {

    // A record with no configuration gives an empty list, and applyFieldValues is not called.
    return configuration?.let { applyFieldValues(it, properties) } ?: emptyList()
}

/**
 * Only the name, hybrid ids and network parameters come from the record. The seven device and area
 * lists start empty, and both timestamps are set to the current time.
 */
fun GroupMetadataArgs.toGroup(): Group {
    return Group(
        0.intToLocalId(),
        groupHybridProperties?.run { hybridIds },
        group.name,
        100,
        GroupParameters(
            networkKey = group.zigbeeNetworkKey,
            networkPanId = group.networkPanId,
            radioTxPower = group.radioTxPower,
            networkChannel = group.networkChannel,
            stackProfile = group.stackProfile,
            nodeType = group.nodeType,
            networkUpdateId = group.networkUpdatedId
        ),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        java.util.Date(),
        java.util.Date()
    )
}

fun fromGroup(
    group: Group,
    energyReport: CompositeEnergyReport?,
    configurationProperties: List<Setting>,
    settings: GroupSettings?,
    firstTestSchedule: EmergencyTestSchedule?,
    secondTestSchedule: EmergencyTestSchedule?
): GroupMetadataArgs {
    // Counts are stored as strings, so a group with 3 zones gives numberOfZones "3". A null group
    // name becomes "" in both name fields. Sensors and lights come from the nonSolnoTix lists, and
    // numberOfNonDaylightLights is the size of that light list.
    return GroupMetadataArgs(
        group = GroupMetadata(
            name = group.name ?: "",
            zigbeeNetworkKey = group.params.networkKey,
            networkPanId = group.params.networkPanId,
            networkUpdatedId = group.params.networkUpdateId,
            networkChannel = group.params.networkChannel,
            radioTxPower = group.params.radioTxPower,
            stackProfile = group.params.stackProfile,
            nodeType = group.params.nodeType
        ),
        groupName =  group.name ?: "",
        switches = group.switches.map { it.toSwitchMetadata() },
        sensors = group.nonSolnoTixSensors.map { it.toSensorMetadata() },
        gateways = group.gateways.map { it.toGateway() },
        energyReport = energyReport?.toEnergyReportMetadata(),
        // The hybrid enable setting is left out of the stored configuration
        configuration = configurationProperties.filterNot { it.key == "EnableHybrid" }
            .map { it.toField() },
        groupHybridProperties = group.fromGroupHybridProperties(),
        lightsMetadata = group.nonSolnoTixLights.map { it.toTargetDeviceMetadata() },
        updatedAt = java.util.Date(),
        updatedBy = group.updatedBy,
        numberOfZones =  group.zones.size .toString(),
        numberOfDaylightAreas = group.totalDaylightAreas.size.toString(),
        totalNumberOfLights = group.totalLightsCount.toString(),
        numberOfNonDaylightLights = group.nonSolnoTixLights.size.toString(),
        testScheduleMetaData = TestScheduleMapping.toTestScheduleMetadata(settings,firstTestSchedule,secondTestSchedule)
    )
}



fun GroupMetadataArgs.getSensorsOfTypes(sensorTypes: List<SensorType>): List<Sensor> {
    // Sensors whose createSensor call returns null for the given types are left out.
    return this.sensors.mapNotNull { it.createSensor(sensorTypes) }
}

fun GroupMetadataArgs.getSwitchesOfTypes(switchTypes: List<SwitchType>): List<Switch2> {
    // Switches whose toSwitch call returns null for the given types are left out.
    return this.switches.mapNotNull { it.toSwitch(switchTypes) }
}

fun groupToJson(args: GroupMetadataArgs): LabelResolver {
    // Serialization runs each time the lookup is given a label. A copy carries that label as
    // groupName, so args itself is not changed.
    return ProducerAdapter.createLookup { label: String ->
        MoshiHolder.moshi
            .adapter(GroupMetadataArgs::class.java)
            .toJson(
                args.copy(groupName = label)
            )!!
    }
}

/**
 * Malformed JSON makes Moshi throw, and a literal JSON null fails at the non-null assertion.
 */
fun groupFromJson(json: String): GroupMetadataArgs {
    return MoshiHolder.moshi
        .adapter(GroupMetadataArgs::class.java).fromJson(json)!!
}
