@file:JvmName("LocalExportNames")

package com.rensabex.talsania.backup.mapping

import app.config.model.DeviceTypeSchemes2
import app.config.model.Scheme
import app.lighting.AppConfig
import app.model3.Setting
import app.model3.EmergencyTestResult
import app.model3.IncompleteDevice
import app.model3.Project
import app.model3.UnSyncedDevice

// The light data, its test results and the project metadata under the names the local export and
// the device mapper (app/ellator/EllaTorMapper) call them.

/** The raw data of a light's test result that could not be parsed, kept as it was read. */
typealias EmergencyTestWithFailedValue = String

typealias LightDataWithFailedTests = LightDataWithFailedToParseRawTestData

fun LightDataWithFailedTests(contexts: LightData) = LightDataWithFailedToParseRawTestData(contexts)

val LightDataWithFailedTests.failedFunctionTests get() = failedToParseFunctionTestsRawData.orEmpty()

val LightDataWithFailedTests.failedDurationTests get() = failedToParseDurationTestsRawData.orEmpty()

val LightData.energyReport get() = report

@Suppress("UNCHECKED_CAST")
val LightData.emergencyTests get() = emergencyTestResults.orEmpty() as List<EmergencyTestResult>

/**
 * The project's metadata as a local export writes it: no account is signed in to it (it keeps the
 * project's own last editor), and [unsyncedIncompleteDevices] are those already listed in
 * [unSyncedDevices].
 */
fun projectToJson(
    data: Project,
    groupData: ProjectContext,
    config: AppConfig,
    unsyncedIncompleteDevices: List<IncompleteDevice>?,
    unSyncedDevices: List<UnSyncedDevice>?,
) = projectToJson(data, groupData, config, account = null, unSyncedDevices = unSyncedDevices)

/** [toMiredValues] with the settings as argument. */
fun toMiredValues(settings: List<Setting>) = settings.toMiredValues()

fun findEnergyMeteringScheme(schemes: DeviceTypeSchemes2): Scheme = schemes.findEnergyMeteringScheme()

/** [isNotSceneLevel] as a call. */
fun Setting.isNotSceneLevel() = isNotSceneLevel

/** [resolveBehaviorName] on the name. */
fun String.resolveBehaviorName() = resolveBehaviorName(this)
