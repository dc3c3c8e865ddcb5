/*
 * Every function here is a single-expression forward with no logic of its own. The ApiServices
 * accessors hand out the query APIs, and the ActivityApi, TestResultApi, GroupApi, ScheduleApi and
 * ProfileApi extensions then each run one lookup on them. Besides renaming, the only work is
 * converting ids between DeviceId, its value and LocalIdValue. Nothing is cached, so each call
 * reaches the store again.
 */
package com.rensabex.talsania.local.backup

import app.config.model.DeviceTypeSchemes2
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.IncompleteDevice
import app.model3.InternalConfiguration
import app.model3.LocalIdValue
import app.model3.UnSyncedDevice
import com.rensabex.talsania.backup.mapping.LightData
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.local.backup.models.LocalBackupLayout
import com.rensabex.talsania.local.backup.models.LocalDeviceData
import com.rensabex.talsania.local.backup.models.LocalDeviceSchemeData
import com.rensabex.talsania.local.backup.models.LocalNodeData
import com.rensabex.talsania.local.backup.models.LocalNodeDevice
import com.rensabex.talsania.local.backup.models.LocalProjectData
import com.rensabex.talsania.local.backup.models.LocalProjectNodeData
import app.model3.EmergencyTestType2

// The local store, the backup's LightingApi and the local backup models under the names and
// argument names LocalExporter calls them.

/** A group's, zone's or light's stored configuration, with its template. */
internal fun LightingApi.groupTemplate(localPipe: ApiServices, group: Group) = applyToGroup(localPipe, group)

internal fun LightingApi.zoneTemplate(localPipe: ApiServices, zone: Zone) = applyToZone(localPipe, zone)

/**
 * The declared nullable type means a caller must handle a light that has no stored configuration.
 */
internal fun LightingApi.lightTemplate(localPipe: ApiServices, light: Light): InternalConfiguration? =
    applyToLight(localPipe, light)

/** The light's device type with its configurations. */
internal fun LightingApi.deviceTypeSchemes(localPipe: ApiServices, light: Light): DeviceTypeSchemes2 = read(localPipe, light)

/**
 * Each accessor only renames one provide call, so changing a pairing here changes which API every
 * caller queries.
 */
internal fun ApiServices.energyApi() = provideActivityApi()

internal fun ApiServices.placeApi() = provideTestResultApi()

internal fun ApiServices.groupQueries() = provideGroupApi()

internal fun ApiServices.emergencyTests() = provideScheduleApi()

internal fun ApiServices.ownershipApi() = provideProfileApi()

/**
 * Group ids are plain Longs and pass through as they are, while zone lookups take a DeviceId and
 * hand findLastByZone its underlying value.
 */
internal fun api.ActivityApi.byGroup(groupId: Long) = findLastByGroup(groupId)

internal fun api.ActivityApi.byZone(zoneId: app.model3.DeviceId) = findLastByZone(zoneId.value)

/**
 * Lights are looked up by their address, not by a row id.
 */
internal fun api.ActivityApi.byLight(macAddress: app.model3.ByteString) = findLastByDevice(macAddress)

/**
 * The three TestResultApi lookups take the same ResourceId type, so nothing here checks that an id
 * belongs to a group, zone or solnoTix.
 */
internal fun api.TestResultApi.group(id: app.model3.ResourceId) = getGroup(id)

internal fun api.TestResultApi.zone(id: app.model3.ResourceId) = getZone(id)

internal fun api.TestResultApi.solnoTix(id: app.model3.ResourceId) = getSolnoTix(id)

/**
 * The Long id is wrapped in LocalIdValue because findGroupTimeZone takes that type, whereas
 * groupOfZone passes its DeviceId unwrapped.
 */
internal fun api.GroupApi.settings(groupId: Long) = findGroupTimeZone(LocalIdValue(groupId))

internal fun api.GroupApi.groupOfZone(zoneId: app.model3.DeviceId) = findByZoneId(zoneId)

/**
 * forGroup passes the Long id as it is and forZone unwraps the DeviceId to its value; both pass
 * the emergency test type through unchanged.
 */
internal fun api.ScheduleApi.forGroup(groupId: Long, type: EmergencyTestType2) = findGroupTestSchedule(groupId, type)

internal fun api.ScheduleApi.forZone(zoneId: app.model3.DeviceId, type: EmergencyTestType2) =
    findZoneTestSchedule(zoneId.value, type)

internal fun api.ProfileApi.forLight(macAddress: app.model3.ByteString) = findAllCompletedTestsByLightAddress(macAddress)

/**
 * These builders keep each model's parameter order, so arguments go on positionally in the order
 * shown.
 */
internal fun LocalProjectData(root: LocalProjectNodeData, devices: List<LocalDeviceData>) = LocalProjectData(root, devices)

internal fun LocalNodeData(
    id: String?,
    layout: LocalBackupLayout,
    properties: String,
    name: String?,
    version: String?,
    devices: List<LocalNodeDevice>,
    subGroups: List<LocalNodeData>,
) = LocalNodeData(id, layout, properties, name, version, devices, subGroups)

internal fun LocalNodeDevice(id: String, name: String) = LocalNodeDevice(id, name)

internal fun LocalDeviceData(id: String, deviceType: String, schemes: List<LocalDeviceSchemeData>) =
    LocalDeviceData(id, deviceType, schemes)

internal fun LocalDeviceSchemeData(id: String, data: Map<String, *>, version: Int) = LocalDeviceSchemeData(id, data, version)

internal fun UnSyncedDevice(incompleteDevice: IncompleteDevice, parentId: String) = UnSyncedDevice(incompleteDevice, parentId)

/**
 * lightOwnershipData is typed List<*>, so no element type is checked here.
 */
internal fun LightData(source: Light, report: EnergyReport?, lightTemplate: InternalConfiguration?, lightOwnershipData: List<*>) =
    LightData(source, report, lightTemplate, lightOwnershipData)

/** The address in its text form. */
internal val app.model3.ByteString.text: String get() = asText()
