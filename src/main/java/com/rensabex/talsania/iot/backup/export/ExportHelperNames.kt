package com.rensabex.talsania.iot.backup.export

import api.ProfileApi
import api.ZoneSettingsApi
import app.ellator.EllaTorMapper
import app.lighting.LightingApi
import app.model3.ApiServices
import app.model3.BatchingClient
import app.model3.ContainerResult
import app.model3.DeviceData
import app.model3.DeviceId
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.EmergencyTestResult
import app.model3.LocalPipe
import app.model3.LongValue
import app.model3.ResourceId
import app.progress.ProgressCounter
import com.rensabex.talsania.backup.mapping.CloudTestResultData
import com.rensabex.talsania.backup.mapping.LightData
import com.rensabex.talsania.backup.mapping.LightDataWithFailedTests
import com.rensabex.talsania.backup.mapping.systemFirmwareVersion
import com.rensabex.talsania.backup.mapping.toJsonProperties
import com.rensabex.talsania.core.data.CreateDeviceDataError
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.UpdateDeviceDataError
import com.rensabex.talsania.core.data.UpdateDeviceTypeError
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.iot.backup.internal.UuidCase
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceAdditionComposer
import com.rensabex.talsania.iot.backup.internal.composers.BatchDeviceReadComposer

// The store, the device registry's data and the lights under the names the upload's device steps
// (ExportHelper) call them.

/** The store's backup metadata: the cloud definitions of the local project, groups, zones and areas. */
internal fun LocalPipe.idMapping() = backupMetadata()

/** The local project that backs up to the cloud project [id]. */
internal fun api.TestResultApi.localProject(id: ResourceId.RemoteId) = localIdFor(id)

internal fun LocalZoneId(id: DeviceId) = ResourceId.LocalId(id.value)

internal fun LocalSolnoTixId(id: LongValue) = ResourceId.LocalId(id.value)

internal fun ZoneSettingsApi.byGroup(groupId: Long) = findAll(groupId)

/** A light's stored data is kept by its address. */
internal val Light.id get() = macAddress

/** The software version the cloud's feature scheme of the light is kept for. */
internal val Light.featureSchemeId get() = firmwareVersion

internal fun ProfileApi.forLight(macAddress: app.model3.ByteString) = findAllCompletedTestsByLightAddress(macAddress)

internal fun ProfileApi.save(result: EmergencyTestResult) = addOrUpdate(result)

/** The lights of the group and its zones, the ones the upload's device data covers. */
internal val Group.allLights get() = totalLights

/** The lights that stand in the group's (zone's) own cloud container: those of its daylight areas stand in the area's. */
internal val Group.assignedLights get() = nonSolnoTixLights

internal val Zone.assignedLights get() = nonSolnoTixLights

internal val ContainerResult.uuids get() = members

internal fun ProgressCounter.current() = progress

internal fun ProgressCounter.next() = advance()

internal val DeviceData.id: String get() = uuid

internal val DeviceData.properties get() = schemes

internal val DeviceSchemeValues<*>.name get() = scheme

internal val DeviceSchemeValues<*>.values get() = data

/**
 * The software version the cloud keeps for the device, null where it keeps none (the device was
 * never migrated: the software scheme is then created).
 */
internal fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.featureSchemeId() =
    runCatching { systemFirmwareVersion() }.getOrNull()

/**
 * A scheme's values as the device registry takes them: the mapped properties (a set) by their keys
 * as JSON values (the form the download reads back); values already in that form are sent as they are.
 */
@Suppress("UNCHECKED_CAST")
internal fun DeviceSchemeValues<*>.toRequest(): DeviceSchemeValues<*> =
    if (data is Set<*>) (this as DeviceSchemeValues<Set<app.model3.Property?>>).toJsonProperties() else this

internal val CloudTestResultData.failedTests get() = failedToParseFunctionTestsRawData

internal val CloudTestResultData.missingTests get() = failedToParseDurationTestsRawData

internal val LightData.testResults: List<EmergencyTestResult>? get() = emergencyTestResults as List<EmergencyTestResult>?

internal val EmergencyTestResult.timestamp get() = startedAtDate

internal val EmergencyTestResult.testType get() = type

internal fun TestType(type: app.model3.EmergencyTestType2) = type

internal fun LightingApi.configuration(localPipe: ApiServices, light: Light) = applyToLight(localPipe, light)

internal fun EllaTorMapper.map(data: LightDataWithFailedTests) = mapBackupData(data)

internal fun BatchingClient.create(deviceId: String, values: List<DeviceSchemeValues<*>>) = createSchemeValues(deviceId, values)

internal fun BatchingClient.update(deviceId: String, values: List<DeviceSchemeValues<*>>) = updateSchemeValues(deviceId, values)

internal val UpdateDeviceTypeError.fromType get() = fromDeviceType

internal val UpdateDeviceTypeError.toType get() = toDeviceType

@Suppress("UNCHECKED_CAST")
internal val CreateDeviceDataError.properties get() = schemeValues as List<DeviceSchemeValues<*>>

@Suppress("UNCHECKED_CAST")
internal val UpdateDeviceDataError.properties get() = schemeValues as List<DeviceSchemeValues<*>>

/** The values of one scheme of a device, as the device registry keeps and takes them. */
internal typealias DeviceProperty = DeviceSchemeValues<*>

internal typealias DevicePropertyRequest = DeviceSchemeValues<*>

internal fun <T> DeviceSchemeValues<T>.copy(version: Int?) = copy(scheme, data, version)

internal fun LightData.copy(testResults: List<EmergencyTestResult>) = copy(light, report, configuration, testResults)

/** The light's device type as its stored configuration gives it. */
internal fun LightingApi.targetDeviceType(localPipe: ApiServices, light: Light) = read(localPipe, light)

internal val app.config.model.DeviceTypeSchemes2.type get() = deviceType

internal fun app.sync.ErrorMapper.map(uuid: String, cause: Throwable) = mapError(uuid, cause)

internal fun UuidCase.UuidCaseFactory.of(uuid: app.model3.Uuid): UuidCase = UuidCase.PlainUuid(uuid)

internal fun BatchDeviceAdditionComposer.add(containerId: String, uuid: UuidCase) = enqueue(containerId, uuid)

internal fun BatchDeviceAdditionComposer.commit() = compose()

internal fun app.sync2.BackupService.remove(containerId: String, uuid: UuidCase) = plus(containerId, uuid)

internal fun app.sync2.BackupService.commit() = compose()

internal fun BatchDeviceReadComposer.read(uuid: UuidCase) = readDevice(uuid)

internal fun BatchDeviceReadComposer.commit() = compose()
