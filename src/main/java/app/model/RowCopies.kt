/*
 * Each function rebuilds a row by calling its constructor with positional arguments. The named
 * parameters are the only columns a caller can replace, and every other property is passed
 * straight through, so the argument order must follow the constructor's parameter order. None of
 * them lets updatedAt be replaced. For example, light.copy(zoneId = 5) moves a Light2 to zone 5
 * and keeps its configurationId, MAC addresses and commissioning status.
 */
package app.model

import java.util.Date

/*
 * The copies with named arguments that the local repositories take of the project database's
 * rows: each keeps every column it is not given.
 */

fun Light2.copy(
    id: Long = this.id,
    zoneId: Long = this.zoneId,
    configurationId: Long? = this.configurationId,
    createdAt: Date = this.createdAt,
): Light2 = Light2(
    id, macAddress, name, shortAddress, lightType, lightInfo, initialEnergyReport, colorTemperature, dimmingLevelConstraints,
    zoneId, configurationId, createdAt, updatedAt, updatedBy, lastSuccessfulNetworkRefresh, firmwareRevision, iaReadyVersion,
    operationalCertificate, uuid, device12nc, deviceTag, bleMacAddress, extendedMacAddress, proofOfOwnership, commissioningStatus,
    lightCapabilities,
)

/**
 * Besides the ids and createdAt, areaAddress can be replaced; name passes through between id and
 * areaAddress.
 */
fun SolnoTix2.copy(
    id: Long = this.id,
    areaAddress: Long = this.areaAddress,
    zoneId: Long = this.zoneId,
    createdAt: Date = this.createdAt,
): SolnoTix2 = SolnoTix2(id, name, areaAddress, zoneId, createdAt, updatedAt, updatedBy)

/**
 * Only createdAt can change; the account id, email and the encrypted password and tokens are
 * carried over as they are.
 */
fun Account.copy(createdAt: Date = this.createdAt): Account =
    Account(accountId, email, displayName, encryptedPassword, encryptedAccessToken, encryptedRefreshToken, avatarResourceUri, createdAt, updatedAt, updatedBy)

/**
 * Only createdAt can change; siteCa and blockingEtag are kept.
 */
fun Project.copy(createdAt: Date = this.createdAt): Project =
    Project(id, name, description, createdAt, updatedAt, updatedBy, siteCa, blockingEtag)

/**
 * The local data of a project is keyed by the project's id.
 */
fun ProjectLocalData.copy(id: Long = this.projectId, createdAt: Date = this.createdAt): ProjectLocalData =
    ProjectLocalData(id, name, createdAt, updatedAt)

/**
 * Both of its fields are parameters, so a call can replace everything it holds.
 */
fun GroupTimeZone.copy(groupId: Long = this.groupId, timeZone: String = this.timeZone): GroupTimeZone =
    GroupTimeZone(groupId, timeZone)

fun SwitchType.copy(id: Long = this.id, createdAt: Date = this.createdAt): SwitchType =
    SwitchType(id, name, sceneCount, brand, model, switchIdentification, translationTable, createdAt, updatedAt, updatedBy)

/**
 * sceneId and lightId can be replaced to point the link at other rows; the light and color
 * temperature levels are kept.
 */
fun LightScene.copy(
    id: Long = this.id,
    sceneId: Long = this.sceneId,
    lightId: Long = this.lightId,
    createdAt: Date = this.createdAt,
): LightScene = LightScene(id, sceneId, lightId, lightLevel, colorTemperatureLevel, createdAt, updatedAt, updatedBy)

/**
 * Only zoneId can change; id, params and typeId are kept.
 */
fun Switch2.copy(zoneId: Long = this.zoneId): Switch2 = Switch2(id, params, zoneId, typeId, createdAt, updatedAt, updatedBy)

/**
 * Only switchId can change; index and the levels are kept.
 */
fun Scene.copy(switchId: Long = this.switchId): Scene =
    Scene(id, switchId, index, lightLevel, colorTemperatureLevel, createdAt, updatedAt, updatedBy)

/**
 * Same shape as Switch2.copy: only zoneId can change.
 */
fun Sensor.copy(zoneId: Long = this.zoneId): Sensor = Sensor(id, params, zoneId, typeId, createdAt, updatedAt, updatedBy)

/**
 * The name, serial number and firmwareId are kept while id, typeId and zoneId can change.
 */
fun Gateway.copy(id: Long = this.id, typeId: Long = this.typeId, zoneId: Long = this.zoneId): Gateway =
    Gateway(id, macAddress, shortAddress, name, serialNumber, firmwareId, typeId, zoneId, createdAt, updatedAt, updatedBy)

/**
 * Only id can change; zoneId and the test timing are kept.
 */
fun EmergencyTestSchedule.copy(id: Long = this.id): EmergencyTestSchedule =
    EmergencyTestSchedule(id, zoneId, firstTestInLightLocalTime, testInterval, testType)

/**
 * The id and the owning configurationId can change; value, key and type are kept.
 */
fun ConfigurationProperty.copy(id: Long = this.id, configurationId: Long = this.configurationId): ConfigurationProperty =
    ConfigurationProperty(id, value, key, type, configurationId)

/**
 * The id and the owning templateId can change; value, key and type are kept.
 */
fun TemplateProperty.copy(id: Long = this.id, templateId: Long = this.templateId): TemplateProperty =
    TemplateProperty(id, value, key, type, templateId)

/**
 * projectId is kept; only the flag can change.
 */
fun IotBackupTestResults.copy(hasNewLocalTests: Boolean = this.hasNewLocalTests): IotBackupTestResults =
    IotBackupTestResults(projectId, hasNewLocalTests)
