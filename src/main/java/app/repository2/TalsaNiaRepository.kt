package app.repository2

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration2.Configuration2
import app.configuration2.Template
import app.core.model.Advertisement
import app.core.model.GatewayAdvertisement
import app.core.model.ScanInterval
import app.model3.LongValue
import app.model3.RevisionRef
import app.model3.Account
import app.model3.ByteString
import app.model3.CertificateKeyPair
import app.core.model.DeviceInfoData
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.IncompleteDevice
import app.model3.Levels
import app.model3.LightScene
import app.model3.License
import app.model3.LightChange
import app.model3.LightVersion
import app.model3.Project
import app.model3.ResourceId
import app.model3.Scene
import app.model3.Sensor
import app.model3.State
import app.model3.Switch2
import app.model3.SwitchType
import app.model3.SyncStatus
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.GatewaySpecification
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ext.Outcome
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.rxSingle
import app.model3.BackupEventState

/**
 * Project, group, zone, light, account and device operations as the screens and use cases call
 * them. Devices are addressed by ByteString address, stored entities by long id. Suspend members
 * and their Rx or Flow forms run the same SDK call; TalsaNiaFacade implements it over TalsaNia.
 */
interface TalsaNiaRepository {
    fun loadProjectWithState(projectId: ResourceId.LocalId): Single<Project>
    suspend fun updateGroupValues(values: List<ConfigurationValue>, group: Group, addLights: Boolean): Unit
    fun removeZgpDevicesFromZone(id: Long): Completable
    fun discoverGateways(gatewaySpecification: GatewaySpecification): Flow<List<GatewayAdvertisement>>
    suspend fun loadGroupByDevice(address: ByteString): Group
    suspend fun loadEnergyReportPage(id: Long, offset: Int, limit: Int): List<CompositeEnergyReport>
    suspend fun loadGroupTemplates(group: Group): List<Template>
    suspend fun removeLightFromSolnoTix(id: Long, address: ByteString): Unit
    suspend fun loadZoneByAddress(address: ByteString): Zone
    /** Moves the light into the zone (out of the one it is in) over BLE; the zone after the move. */
    suspend fun moveLightToZone(address: ByteString, zoneId: Long): Zone
    suspend fun deleteLightById(id: Long): Unit
    fun loadLightSensors(deviceAddress: ByteString): Completable
    suspend fun loadSceneLevels(id: Long): Levels
    fun downloadProject(id: ResourceId): Flow<Outcome<Any>>
    fun loadCurrentState(): Single<State>
    fun loadGroupCommissioning(group: Group): Single<List<Light>>
    suspend fun loadGatewayByMac(address: ByteString): Gateway
    suspend fun recalculateProjectStateC(id: ResourceId, policy: RemotePolicy): SyncStatus
    suspend fun loadGroupById(id: Long): Group
    suspend fun loadZoneBySensor(id: Long): Zone
    suspend fun loadZoneSettings(zone: Zone): Configuration2
    suspend fun loadSensorLevel(id: Long): Int
    suspend fun loadLightByMac(address: ByteString): Light
    fun startBlinking(deviceAddress: ByteString): Completable
    suspend fun loadTemplatesC(): List<Template>
    suspend fun addLightToSolnoTix(id: Long, address: ByteString): Unit
    suspend fun setDeviceTimeout(address: ByteString, timeout: Int): Unit
    fun loadDeviceInfo(macAddress: ByteString): Single<DeviceInfoData>
    fun loadSensorsByProject(id: Long): Single<List<Sensor>>
    suspend fun loadAccounts(): List<Account>
    suspend fun createSolnoTixInGroup(group: Group, name: String, selectedLights: List<Light>, sensors: List<Sensor>): SolnoTix
    suspend fun loadEnergy(id: Long): CompositeEnergyReport?
    fun loadProjectGroups(projectId: ResourceId.LocalId): Single<List<Group>>
    suspend fun deleteZoneById(id: Long): Unit
    suspend fun updateSolnoTix(solnoTix: SolnoTix): SolnoTix
    /** The daylight calibration of an area against its multisensor; the area as stored after. */
    suspend fun autoCalibrateDaylightInSolnoTix(area: SolnoTix): SolnoTix
    suspend fun loadLicenses(): List<License>
    suspend fun loadLightSettings(light: Light): Configuration2
    suspend fun clearSession(): Unit
    suspend fun recalculateProjectsStateC(policy: RemotePolicy): List<SyncStatus>
    suspend fun loadZoneById(id: Long): Zone
    fun setLightLevel(id: Long, level: Int): Single<Light>
    fun removeProject(projectId: ResourceId.LocalId): Completable
    suspend fun loadSolnoTixById(id: Long): SolnoTix
    suspend fun disconnectProjectAccountC(projectId: ResourceId.LocalId, accountId: Long): Unit
    suspend fun updateProject(projectId: ResourceId.LocalId, localName: String, name: String, description: String): Project
    suspend fun shareProject(projectId: ResourceId.LocalId, emails: List<String>): Unit
    suspend fun removeAccount(account: Account): Unit
    suspend fun loadGroupZones(id: Long): List<Zone>
    fun addGatewayToGroup(id: Long, advertisement: GatewayAdvertisement, type: GatewayType): Flow<GatewayCommissioningStep>
    suspend fun loadGroupSensors(id: Long): List<Sensor>
    suspend fun createAccount(account: Account): State
    suspend fun deleteAccount(mode: AccountDeletionMode): Unit
    suspend fun createScene(switchId: Long, index: Long, lights: List<LightScene>, levels: Levels): Unit
    fun loadSwitchGroup(id: Long): Completable
    suspend fun commissionLightToGroup(address: ByteString, id: Long): Light
    suspend fun removeProjectC(projectId: ResourceId.LocalId): Unit
    fun observeState(): Observable<State>
    fun decommissionSensorType(id: Long, type: SensorType): Flow<Outcome<Unit>>
    suspend fun applyTemplateToLight(template: Template, light: Light): Unit
    suspend fun createGroup(group: Group, name: String, groupType: String, groupProjectsValidationStatus: List<Light>): Unit
    suspend fun createLight(light: Light, name: String, roomType: String, validationStatus: List<Light>): Unit
    suspend fun deleteAppState(): Unit
    suspend fun loadGroupSettings(group: Group): Configuration2
    suspend fun loadSolnoTixByAddress(address: ByteString): SolnoTix
    suspend fun deleteSceneById(id: Long): Unit
    suspend fun addProject(name: String, description: String?): Project
    suspend fun addGroup(projectId: ResourceId.LocalId, name: String): Group
    suspend fun autoCalibrateDaylightInGroup(group: Group): Unit
    suspend fun loadSwitchZoneCount(id: Long): Int
    fun setGroupLevel(id: Long, level: Int): Single<Group>
    fun setGroupOnOff(id: Long, active: Boolean): Single<Group>
    suspend fun deleteSensorById(id: Long): Unit
    suspend fun loadDeviceByAddress(address: ByteString): IncompleteDevice?
    suspend fun loadSwitchTypes(group: Group): List<SwitchType>
    suspend fun loadSwitchType(id: Long): SwitchType
    suspend fun loadGroupGateways(group: Group): List<GatewayType>
    fun commissionSensorType(id: Long, type: SensorType): Flow<Outcome<Sensor>>
    fun commissionSensorTypeInZone(zoneId: Long, type: SensorType): Flow<Outcome<Sensor>>
    suspend fun loadSensorType(id: Long): SensorType
    suspend fun loadSensorTypes(group: Group): List<SensorType>
    suspend fun loadOtaVersions(): List<LightVersion>
    /** The gateway OTA versions and their lights' versions, and a group's gateways updated to one, as the gateway batch update calls them. */
    suspend fun loadSupportedLightVersions(): List<LightVersion> = loadOtaVersions()
    suspend fun updateGroupLightVersions(groupId: Long, firmwareVersion: Version, iaReadyVersion: Version) =
        updateLightVersion(groupId, firmwareVersion, iaReadyVersion)
    fun uploadProject(id: ResourceId): Flow<Outcome<Any>>
    fun backupProject(id: ResourceId, projectExists: Boolean): Flow<Outcome<Any>>
    suspend fun loadEnergyBetween(id: Long, start: Date, endDate: Date): List<CompositeEnergyReport>
    fun discoverTorchedLights(config: ScanInterval): Flow<List<Advertisement>>
    fun decommissionSensor(id: Long): Single<Group>
    suspend fun removeZoneC(zone: Zone): Unit
    fun loadSensorState(id: Long): Single<Sensor>
    suspend fun loadProjectSummary(projectId: ResourceId.LocalId): String
    fun loadGroupStatus(id: Long): Single<Group>
    suspend fun deleteSwitchById(id: Long): Unit
    fun commissionSwitchType(id: Long, switchType: SwitchType): Flow<Outcome<Switch2>>
    suspend fun deleteSolnoTix(solnoTix: SolnoTix): Unit
    fun removeZoneById(id: Long): Completable
    suspend fun commissionLight(id: Long, advertisement: Advertisement): Light
    fun loadSwitchByAddress(deviceAddress: ByteString): Completable
    fun setLightOnOff(macAddress: ByteString, active: Boolean): Single<Light>
    fun recalculateProjectState(id: ResourceId, policy: RemotePolicy): Single<SyncStatus>
    suspend fun removeLightFromZone(address: ByteString): Zone
    suspend fun autoCalibrateDaylightInZone(zone: Zone): Unit
    fun deleteAllDevices(id: Long): Completable
    fun decommissionDevice(macAddress: ByteString, decommissioningType: DecommissioningType): Single<Group>
    suspend fun decommissionDeviceC(address: ByteString, decommissioningType: DecommissioningType): Group
    suspend fun deleteGatewayById(id: Long): Unit
    suspend fun updateScene(switchId: Long, index: Long, levels: Levels): Unit
    fun readZone(id: Long): Completable
    /** The group's lights given their default scenes again. */
    suspend fun restoreDefaultScenes(groupId: Long): Unit
    suspend fun loadLightByAddressC(address: ByteString): Light
    suspend fun loadSceneById(id: Long): Scene
    suspend fun applyTemplateToZone(template: Template, zone: Zone, addLights: Boolean): Unit
    fun recalculateProjectsState(policy: RemotePolicy): Single<List<SyncStatus>>
    suspend fun loadGroupLights(id: Long): List<Light>
    suspend fun updateRegistration(status: RegistrationStatus, email: String, password: String, code: String): Unit
    fun discoverGateways(): Flow<List<GatewayAdvertisement>>
    fun discovery(): Flow<List<Advertisement>>

    /** The lights nearby as scanning finds them, all seen so far in each list (the add-lights screen). */
    fun observeNearbyDevices(): Flow<List<Advertisement>> = discovery()
    suspend fun setGroupLevelC(id: Long, level: Int): Group
    suspend fun activateAccount(email: String): Unit
    suspend fun loadSensorById(id: Long): Sensor
    fun observeProjectState(id: ResourceId, policy: RemotePolicy): Observable<SyncStatus>
    suspend fun loadDeviceInfoC(address: ByteString): DeviceInfoData

    /**
     * A light's records under the names the light details screen reads them: the light, its
     * group and zone and its incomplete-device record from the store, and what the device reports
     * (its tag and firmware version) read from the device.
     */
    suspend fun getLight(address: ByteString): Light = loadLightByMac(address)
    suspend fun getDeviceInfo(address: ByteString): DeviceInfoData = loadDeviceInfoC(address)
    suspend fun getIncompleteDevice(address: ByteString): IncompleteDevice? = loadDeviceByAddress(address)
    suspend fun getGroup(address: ByteString): Group = loadGroupByDevice(address)
    suspend fun getZone(address: ByteString): Zone = loadZoneByAddress(address)
    suspend fun readDeviceInfo(address: ByteString): DeviceInfoData = loadDeviceInfoC(address)
    suspend fun getGroup(groupId: Long): Group = loadGroupById(groupId)
    /**
     * A sensor's records under the names the sensor-added screen and the daylight-area
     * compositions read them: the sensor by its id, the zone and group it is in, a zone and a
     * group by their ids.
     */
    suspend fun getSensor(sensorId: Long): Sensor = loadSensorById(sensorId)
    suspend fun getZoneBySensor(sensorId: Long): Zone = loadZoneBySensor(sensorId)
    suspend fun getGroupBySensor(sensorId: Long): Group = loadGroupBySensor(sensorId)
    suspend fun getZoneById(zoneId: Long): Zone = loadZoneById(zoneId)
    suspend fun getGroupById(groupId: Long): Group = loadGroupById(groupId)
    /** The group's lights in the store, as the group details read them to offer the gateways page. */
    fun observeGroupLights(group: Group): Single<List<Light>> = rxSingle { loadGroupLights(group.id) }
    /** The pairing of a switch of a type into a group or a zone, under the names the add-switch compositions call it. */
    fun commissionSwitch(groupId: Long, type: SwitchType): Flow<Outcome<Switch2>> = commissionSwitchType(groupId, type)
    fun commissionSwitchInZone(zoneId: Long, type: SwitchType): Flow<Outcome<Switch2>> = commissionSwitchTypeInZone(zoneId, type)
    fun commissionSwitchTypeInZone(zoneId: Long, switchType: SwitchType): Flow<Outcome<Switch2>>
    /** A sensor's daylight area, and the sensor's removal, under the names the sensor details call them. */
    suspend fun getSolnoTixBySensor(sensorId: Long): SolnoTix = loadSolnoTixBySensor(sensorId)
    /** A daylight area by its id, under the name the daylight-area added screen reads it. */
    suspend fun loadSolnoTixById(id: LongValue): SolnoTix = loadSolnoTixById(id.value)
    /** A sensor's daylight area, under the name the daylight calibration reads it. */
    suspend fun loadSolnoTix(sensorId: Long): SolnoTix = loadSolnoTixBySensor(sensorId)
    /** A light by its address, under the name the light selections identify it by. */
    suspend fun getLight(address: RevisionRef): Light = loadLightByAddressC(address.value)
    suspend fun removeSensor(sensorId: Long): Unit = deleteSensorById(sensorId)
    fun removeZone(zone: Zone): Completable
    suspend fun loadSensorsByAddress(address: ByteString): List<Sensor>
    fun downloadLight(id: Long): Flow<Outcome<LightChange>>
    /** The group's network refresh: its progress events, then its NetworkRefreshResult as the last (Failure) value. */
    fun refreshGroupNetwork(groupId: Long): Flow<Outcome<Any>>
    suspend fun loadGroupByZone(id: Long): Group
    suspend fun generateEnergyReport(id: Long): CompositeEnergyReport
    suspend fun loadProjectGroupsC(projectId: ResourceId.LocalId): List<Group>
    fun loadProjectAccounts(projectId: ResourceId): Single<List<Account>>
    suspend fun commissionLightsToGroup(id: Long, lights: List<Light>): Group
    fun loadTemplates(): Single<List<Template>>
    suspend fun loadAccountByEmail(email: String): Account
    suspend fun addProjectMembers(id: ResourceId, emails: List<String>): Unit
    suspend fun loadSensorsByProjectC(id: Long): List<Sensor>
    suspend fun loadZoneTemplates(zone: Zone): List<Template>
    fun decommissionGroup(id: Long, decommissioningType: DecommissioningType): Completable
    suspend fun sharedProjectAccounts(id: ResourceId, policy: RemotePolicy): List<Any?>
    suspend fun restrictProjectAccess(id: ResourceId, emails: List<String>): Unit
    suspend fun createSolnoTixInZone(zone: Zone, name: String, selectedLights: List<Light>, sensors: List<Sensor>): SolnoTix
    suspend fun findLightByAddressC(address: ByteString): Light
    suspend fun resendVerificationCode(email: String, status: RegistrationStatus): Unit
    suspend fun loadSensorStateC(id: Long): Sensor
    suspend fun loadGroupScenes(group: Group): Unit
    suspend fun setCurrentProjectC(projectId: ResourceId.LocalId): State
    suspend fun updateEmail(email: String, password: String): Unit
    suspend fun loadProfile(): State
    suspend fun loadProjectById(projectId: ResourceId.LocalId): Project
    suspend fun autoCalibrateDaylightInLight(light: Light): Unit
    fun disconnectProjectAccount(projectId: ResourceId.LocalId, accountId: Long): Completable
    fun stopBlinking(deviceAddress: ByteString): Completable
    suspend fun loadGroupDevices(id: Long): List<Light>
    fun updateFirmware(light: Light, image: File, version: ByteArray = byteArrayOf(Byte.MIN_VALUE, 0, 0, 0)): Flow<Outcome<VersionUpdateStatus>>
    suspend fun resetDevice(address: ByteString): Unit
    suspend fun loadSolnoTixBySensor(id: Long): SolnoTix
    fun resetLight(id: Long): Completable
    suspend fun updateLightValues(values: List<ConfigurationValue>, light: Light): Unit
    suspend fun updateZoneValues(values: List<ConfigurationValue>, zone: Zone, addLights: Boolean): Unit
    suspend fun loadLightByGroup(id: Long): List<Light>
    suspend fun setLightColor(address: ByteString, status: Int): Light
    fun getConfiguration(): TalsaNiaConfiguration
    suspend fun deleteSchedule(id: Long): Unit
    suspend fun loadBrightness(id: Long): Int
    suspend fun loadGroupBySensor(id: Long): Group
    suspend fun loadSwitchState(id: Long): Switch2
    suspend fun createZoneLights(id: Long, name: String, groupLights: List<Light>): Zone
    /** Makes a zone of the given lights (by address) in the group, under the name. */
    suspend fun createZoneWithLights(groupId: Long, name: String, lights: List<RevisionRef>): Zone
    fun setZoneOnOff(id: Long, active: Boolean): Single<Zone>
    suspend fun loadLightByIdC(id: Long): Light
    suspend fun loadProjectAccountsC(projectId: ResourceId): List<Account>
    suspend fun setLightLevelC(id: Long, level: Int): Light
    suspend fun requestPasswordReset(email: String): Unit
    suspend fun applyTemplateToGroup(template: Template, group: Group, addLights: Boolean): Unit
    fun setCurrentProject(projectId: ResourceId.LocalId): Single<State>
    suspend fun createZone(zone: Zone, name: String, groupName: String, groupLights: List<Light>): Unit
    suspend fun registerUser(email: String): RegistrationStatus
    suspend fun loadProjects(): List<Project>
    suspend fun deleteSolnoTixById(id: Long): Unit
    fun decommissionSwitchType(id: Long, switchType: SwitchType): Flow<Outcome<Unit>>
    suspend fun loadGatewayByName(name: String): Gateway
    suspend fun updateLightVersion(id: Long, firmwareVersion: Version, iaReadyVersion: Version): Unit
    suspend fun removeLightFromSolnoTix(light: Light): Unit
    fun loadLightByAddress(address: ByteString): Single<Light>
    fun loadLightById(id: Long): Single<Light>
    suspend fun loadGroupCommissioningC(group: Group): List<Light>
    suspend fun updateAccount(email: String, displayName: String, inputStream: InputStream?): Account
    fun startIdentify(address: ByteString): Completable
    fun stopIdentify(address: ByteString): Completable
    fun startGroupIdentify(id: Long): Completable
    fun stopGroupIdentify(id: Long): Completable
    fun startZoneIdentify(id: Long): Completable
    fun stopZoneIdentify(id: Long): Completable
    suspend fun decommissionGateway(name: String): Unit
    suspend fun loadAccountById(id: Long): Account
    suspend fun loadProjectByGroup(groupId: Long): Project
    suspend fun loadSigningInfo(projectId: ResourceId.LocalId): CertificateKeyPair
    suspend fun updateGroup(group: Group): Group
    suspend fun loadEnergyReports(groupId: Long): List<CompositeEnergyReport>
    suspend fun loadEnergyReportById(id: Long): CompositeEnergyReport
    suspend fun loadGroupByEnergyReport(reportId: Long): Group

    /**
     * The add-gateway screen's names: the gateway type picked (by id), the gateways of its
     * specification nearby, the gateway's commissioning into the group (its steps as Success, the
     * stored gateway as the last, Failure, value) and a gateway's removal by name.
     */
    suspend fun loadGatewayType(id: Long): GatewayType
    fun observeNearbyGateways(gatewaySpecification: GatewaySpecification) = discoverGateways(gatewaySpecification)
    fun commissionGatewayToGroup(groupId: Long, advertisement: GatewayAdvertisement, type: GatewayType): Flow<Outcome<Any>>
    suspend fun removeGateway(name: String) = decommissionGateway(name)

    /** The current state (account and project), as the per-account feature flags read it. */
    fun currentState(): Single<State> = loadCurrentState()

    /**
     * Configuration templates as the configuration screens keep and list them: the values of a
     * group, zone or light saved under a name, and the templates with a light's scheme values.
     */
    suspend fun saveGroupTemplate(group: Group, name: String, description: String, values: List<ConfigurationValue>): Template
    suspend fun saveZoneTemplate(zone: Zone, name: String, description: String, values: List<ConfigurationValue>): Template
    suspend fun saveLightTemplate(light: Light, name: String, description: String, values: List<ConfigurationValue>): Template
    suspend fun loadLightTemplates(light: Light): List<Template>
    suspend fun currentStateC(): State = loadProfile()
    suspend fun loadGroupBySwitch(id: Long): Group
    suspend fun setZoneLevel(id: Long, level: Int): Zone
    suspend fun setLightLevelOf(address: ByteString, level: Int): Light
    /**
     * A switch and its scenes under the names the scene flow calls them: the switch, its scene
     * stored light by light or with the same levels for all lights, the group that holds it, a
     * light's and a zone's level.
     */
    suspend fun getSwitch(id: Long): Switch2 = loadSwitchState(id)
    suspend fun saveScene(switchId: Long, index: Long, lights: List<LightScene>, levels: Levels) = createScene(switchId, index, lights, levels)
    suspend fun saveScene(switchId: Long, index: Long, levels: Levels) = updateScene(switchId, index, levels)
    suspend fun getGroupBySwitch(switchId: Long): Group = loadGroupBySwitch(switchId)
    suspend fun setLightLevel(address: RevisionRef, level: Int): Light = setLightLevelOf(address.value, level)
    suspend fun setZoneBrightness(zoneId: Long, level: Int): Zone = setZoneLevel(zoneId, level)
}
