package com.rensabex.talsania.sdk

import android.content.Context
import app.configuration2.Configuration2
import app.configuration2.Template
import app.core.model.Advertisement
import app.core.model.GatewayAdvertisement
import app.core.model.ScanInterval
import app.logging.LoggerAdapter
import app.logging.LoggingExtensionsKt
import app.logging.PlatformLogger
import app.model3.Account
import app.model3.ByteString
import app.model3.GatewayType
import app.model3.Levels
import app.model3.LightScene
import app.model3.LocalPipe
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.RevisionRef
import app.model3.State
import app.model3.SwitchType
import app.model3.SyncStatus
import app.routines.maintenance.MaintenanceRoutines
import app.sdk.ResourceSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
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
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.files.FilePipe
import com.rensabex.talsania.licenses.AssetLicenseLoader
import java.io.File
import java.io.InputStream
import java.util.Date

/**
 * The SDK facade. It owns the local project store, the cloud client, the BLE stack and the
 * routines built on them; each member starts the routine or store call that does the job and
 * hands back a Call (one result), a CancellableTask (progress events, then a result) or a Task
 * (repeated discovery results). Built by app.sdk.TalsaNiaBuilder.
 */
class TalsaNia internal constructor(
    val configuration: TalsaNiaConfiguration,
    internal val internalPipe: LocalPipe,
    internal val filePipe: FilePipe,
    internal val remotePipe: RemoteService,
    internal val blePipe: BleApi,
    private val assets: ResourceSource,
    internal val routines: SdkRoutines,
    internal val backup: SdkBackup,
) {
    /**
     * Maintenance commands for single devices (reset, refresh, timeout, discovery) and the
     * network refresh of a group.
     */
    val iotLightDownloadRoutine: MaintenanceRoutines get() = routines.maintenance

    /**
     * Exporters that upload a local project to the cloud; the forcing one overwrites remote
     * changes.
     */
    internal val iotExporterOf get() = backup.exporter
    internal val forcingIotExporterOf get() = backup.forcingExporter

    /**
     * Adds the platform logger as a sink of everything the SDK logs.
     */
    fun setLogger(logger: PlatformLogger) {
        LoggingExtensionsKt.addLogger(LoggerAdapter(logger))
    }

    // region Accounts and session

    fun loadProfile(): Call<State> = routines.state.getCurrentState()

    fun loadCurrentState(): Call<State> = routines.state.getCurrentState()

    fun loadCurrentSigningInfo() = routines.state.getCurrentState().mapSuccess { it.project?.signingInfo }

    fun loadSigningState(): CancellableTask<State> = routines.state.observeStates()

    fun loadAccounts(): Call<List<Account>> = internalPipe.accounts().all()

    /**
     * Signs in with the credentials stored for the account and makes it the current one.
     */
    fun createAccount(account: Account): Call<State> = routines.accountLogin.pairingRoutine(account)

    /**
     * Removes an account that is not the current one from this device.
     */
    fun saveAccount(account: Account): Call<Unit> = routines.accountDeletion.pairingRoutine(account)

    fun loadEventByName(email: String): Call<Account> = internalPipe.accounts().findByEmail(email)

    fun deleteAccount(mode: AccountDeletionMode): Call<Unit> = routines.accountDeletion.deletionRoutine(mode)

    fun clearSession(): Call<Unit> = routines.state.newLogOutCall()

    fun deleteAppState(): Call<Unit> = routines.state.newDeleteAppStateCall().mapUnit()

    fun activateAccount(email: String): Call<Unit> = remotePipe.activate(email).mapUnit()

    fun requestPasswordReset(email: String): Call<Unit> = remotePipe.resetPassword(email).mapUnit()

    fun sendInvitation(email: String): Call<RegistrationStatus> = remotePipe.invite(email)

    fun setRegistrationStatus(email: String, status: RegistrationStatus): Call<Unit> =
        remotePipe.updateStatus(email, status).mapUnit()

    fun updateRegistration(status: RegistrationStatus, email: String, password: String, code: String): Call<Unit> =
        routines.accountRegistration.register(status, email, password, code)

    fun updateEmail(email: String, password: String): Call<Unit> = routines.accountRegistration.changePassword(email, password)

    /**
     * Stores the picture as the current account's avatar and returns the account with its new
     * avatar path.
     */
    fun updateAccount(fileName: String, contentType: String, stream: InputStream?): Call<Account> =
        routines.state.getCurrentState().mapSuccess { state ->
            val account = requireNotNull(state.account)
            val (updated, avatar) = AccountUpdateCall(stream, this, fileName).invoke(account).execute()
            updated.copy(avatarResourceUri = avatar).also { internalPipe.accounts().update(it).execute() }
        }

    fun loadLicenses(): Call<List<com.rensabex.talsania.licenses.License>> = callOn {
        AssetLicenseLoader(LICENSES_DIR, assets).load()
    }

    // endregion

    // region Projects

    fun loadAllDevices(): Call<List<app.model3.Project>> = routines.projects.listProjects()

    fun loadProjectById(projectId: ResourceId.LocalId) = routines.projects.getProjectDetail(projectId)

    fun loadProjectWithState(projectId: ResourceId.LocalId) = routines.projects.getProjectDetail(projectId)

    /**
     * Selects the project as the current one and returns the new state.
     */
    fun loadProjectZones(projectId: ResourceId.LocalId) = routines.state.newUpdateCurrentProjectCall(projectId)

    fun loadProjectDevices(projectId: ResourceId.LocalId): Call<List<Group>> =
        internalPipe.groups().findAll(projectId.value)

    fun loadProjectSettings(projectId: ResourceId): Call<List<Account>> = routines.projects.getProjectAccounts(projectId)

    fun loadProjectSummary(projectId: ResourceId.LocalId) = backup.localExporter.export(projectId)

    fun addProject(name: String, description: String?): Call<app.model3.Project> =
        routines.projects.newAddProjectCall(name, description)

    fun createProject(projectId: ResourceId.LocalId, name: String): Call<Group> =
        routines.groups.createGroup(projectId, name)

    fun updateProject(projectId: ResourceId.LocalId, localName: String?, name: String, description: String?) =
        routines.projects.newUpdateProjectCall(projectId, localName, name, description)

    fun removeProject(projectId: ResourceId.LocalId): Call<Unit> = routines.projects.deleteProject(projectId)

    /**
     * Detaches the account from the project, which stays for its other accounts.
     */
    fun deleteProjectLight(projectId: ResourceId.LocalId, accountId: Long): Call<Unit> =
        routines.projects.detachAccount(projectId, accountId)

    fun shareProject(projectId: ResourceId.LocalId, emails: List<String>): Call<Unit> =
        backup.accessor.shareAccess(projectId, emails)

    fun addProjectMembers(projectId: ResourceId, emails: List<String>): Call<Unit> =
        backup.accessor.shareAccess(projectId, emails)

    // endregion

    // region Online backup

    fun syncAllProjects(policy: RemotePolicy): Call<List<SyncStatus>> = backup.sync.projectsState(policy)

    fun disableProjectRemote(id: ResourceId, policy: RemotePolicy): Call<SyncStatus> = backup.sync.projectState(id, policy)

    fun syncProject(id: ResourceId, policy: RemotePolicy): CancellableTask<SyncStatus> = backup.sync.observeProjectState(id, policy)

    fun setProjectRemotePolicy(id: ResourceId, policy: RemotePolicy): Call<Unit> = backup.sync.setRemotePolicy(id, policy)

    fun backupProject(id: ResourceId, regular: Boolean) =
        BackupProjectCallFactory(regular, this, id).invoke(backup.eventLogger)

    fun uploadProject(id: ResourceId) = BackupProjectCallFactory(true, this, id).invoke(backup.eventLogger)

    fun downloadProject(id: ResourceId) = backup.downloader.download(id).flatMapEvent(ImportEventHandler(backup.eventLogger))

    // endregion

    // region Groups

    fun loadGroupById(id: Long): Call<Group> = internalPipe.groups().findById(id)

    fun loadGroupStatus(id: Long): Call<Group> = internalPipe.groups().findById(id)

    fun updateGroup(group: Group): Call<Group> = internalPipe.groups().update(group)

    fun loadGroupByDevice(address: ByteString): Call<Group> = internalPipe.groups().findByLightAddress(address)

    fun loadSensorByGroup(sensorId: Long): Call<Group> = internalPipe.groups().findBySensorId(sensorId)

    fun loadLightGroupById(zoneId: Long): Call<Group> = internalPipe.groups().findByZoneId(zoneId)

    fun loadGroupCommissioning(group: Group): Call<List<Light>> = internalPipe.lights().findByGroupId(group.groupId)

    fun loadGroupLights(id: Long): Call<List<Light>> = internalPipe.lights().findByGroupId(id)

    fun loadGroupDevices(id: Long): Call<List<Light>> = internalPipe.lights().findByGroupId(id)

    fun loadZoneLights(groupId: Long): Call<List<Zone>> = internalPipe.zones().findAll(groupId)

    fun loadGroupSwitches(group: Group) = routines.schemes.loadSwitchTypes(group)

    fun loadGroupSensors(groupId: Long) = routines.schemes.loadSensorTypes(groupId)

    fun loadGroupCount(switchId: Long): Call<Zone> = internalPipe.zones().findBySwitchId(switchId)

    fun updateGroup(group: Group, name: String, lights: List<RevisionRef>, sensors: List<Long>) =
        routines.solnoTix.createInGroup(group.groupId, name, lights, sensors)

    fun updateGroupValues(lights: List<Configuration2>, group: Group, overwrite: Boolean) =
        routines.configuration.applyValuesToGroup(lights, group, overwrite)

    fun setGroupLevel(id: Long, level: Int): Call<Group> = routines.brightness.newGroupBrightnessLevelCall(id, level)

    fun setLightState(groupId: Long, on: Boolean): Call<Group> = routines.turnOnOff.turnGroupOnOffCall(groupId, on)

    fun decommissionGroup(id: Long, type: DecommissioningType): Call<Unit> =
        routines.groupDecommissioning.decommission(id, type)

    fun deleteGroup(group: Group) = routines.daylightCalibration.autoCalibrateDaylightInGroup(group.groupId).mapUnit()

    fun loadGroupSettings(group: Group) = routines.configuration.loadGroupConfiguration(group)

    fun loadGroupDetails(group: Group) = routines.configuration.loadGroupTemplates(group)

    fun createGroup(group: Group, name: String, description: String, values: List<Configuration2>) =
        routines.templates.saveTemplateCall(group, name, description, values)

    fun applyTemplateToGroup(template: Template, group: Group, overwrite: Boolean) =
        routines.configuration.applyGroupTemplate(template, group, overwrite)

    fun loadGroupScenes(groupId: Long): Call<Unit> = routines.scenes.restoreDefaultScenesInGroup(groupId)

    fun loadSwitchGroup(groupId: Long): Call<Unit> = routines.zgpDecommissioning.createOffCommand(groupId).mapUnit()

    fun deleteAllDevices(groupId: Long): Call<Unit> = routines.zgpDecommissioning.removeSensorsFromGroup(groupId)

    // endregion

    // region Zones

    fun loadZoneById(id: Long): Call<Zone> = internalPipe.zones().findById(id)

    fun loadZoneState(sensorId: Long): Call<Zone> = internalPipe.zones().findBySensorId(sensorId)

    fun loadZoneByAddress(address: ByteString): Call<Zone> = internalPipe.zones().findByLightAddress(address)

    fun createZoneLights(groupId: Long, name: String, lights: List<RevisionRef>): Call<Zone> =
        routines.zoneCreate.sendCommand(groupId, name, lights)

    fun removeZone(zone: Zone): Call<Unit> = routines.zoneRemove.getStatus(zone.id)

    fun removeZoneById(id: Long): Call<Unit> = routines.zoneRemove.getStatus(id)

    fun deleteZoneById(id: Long): Call<Unit> = routines.zoneRemove.getStatus(id)

    fun setSwitchState(zoneId: Long, on: Boolean): Call<Zone> = routines.turnOnOff.turnZoneOnOffCall(zoneId, on)

    fun setLightColor(zoneId: Long, level: Int): Call<Zone> = routines.brightness.newZoneBrightnessLevelCall(zoneId, level)

    fun updateZone(zone: Zone, name: String, lights: List<RevisionRef>, sensors: List<Long>) =
        routines.solnoTix.createInZone(zone.id, name, lights, sensors)

    fun updateZoneValues(values: List<Configuration2>, zone: Zone, overwrite: Boolean) =
        routines.configuration.applyValuesToZone(values, zone, overwrite)

    fun deleteZone(zone: Zone) = routines.configuration.loadZoneConfiguration(zone)

    fun saveZone(zone: Zone) = routines.configuration.loadZoneTemplates(zone)

    fun createZone(zone: Zone, name: String, description: String, values: List<Configuration2>) =
        routines.templates.saveTemplateCall(zone, name, description, values)

    fun applyTemplateToZone(template: Template, zone: Zone, overwrite: Boolean) =
        routines.configuration.applyTemplateToZone(template, zone, overwrite)

    fun loadZoneSettings(zone: Zone) = routines.daylightCalibration.autoCalibrateDaylightInZone(zone).mapUnit()

    fun loadSwitchById(zoneId: Long): Call<Unit> = routines.zgpDecommissioning.createOnCommand(zoneId).mapUnit()

    fun loadLightSwitches(zoneId: Long): Call<Unit> = routines.zgpDecommissioning.removeSensorsFromZone(zoneId)

    // endregion

    // region Lights

    fun loadLightById(id: Long): Call<Light> = internalPipe.lights().findById(id)

    fun loadLightByAddress(address: ByteString): Call<Light> = internalPipe.lights().findByAddress(address)

    fun getLight(address: ByteString): Call<Light> = internalPipe.lights().findByAddress(address)

    fun loadLightByMac(address: ByteString): Call<Light> =
        routines.firmwareRevision.createConnection(RevisionRef(address))

    fun loadDeviceInfo(address: ByteString) = blePipe.readDeviceInfo(address)

    fun loadDeviceByAddress(address: ByteString) = internalPipe.incompleteDevices().findByAddress(address)

    fun setLightLevel(id: Long, level: Int): Call<Group> = routines.brightness.newGroupBrightnessLevelCall(id, level)

    fun setLightOnOff(address: ByteString, on: Boolean): Call<Light> = routines.turnOnOff.turnLightOnOffCall(address, on)

    fun commissionGateway(groupId: Long, advertisement: Advertisement): Call<Light> =
        routines.lightCommissioning.addLightToGroup(groupId, advertisement)

    fun commissionLightToGroup(address: ByteString, groupId: Long) =
        routines.lightCommissioning.addLightToGroup(groupId, address)

    fun commissionLightsToGroup(groupId: Long, lights: List<Light>): Call<Group> =
        routines.lightFinishCommissioning.newFinishCommissioningCall(groupId, lights)

    fun decommissionDevice(address: ByteString, type: DecommissioningType): Call<Group> =
        if (type == DecommissioningType.LOCAL) routines.lightDecommissioning.removeDeviceFromGroupLocally(address)
        else routines.lightDecommissioning.removeDeviceFromGroup(address, type)

    fun removeDevice(address: ByteString): Call<Zone> = routines.lightZoneDecommissioning.removeLightFromZone(address, false)

    fun loadLightSettings(light: Light) = routines.configuration.loadLightConfiguration(light)

    fun loadLightDetails(groupId: Long) = routines.energy.newGenerateGroupEnergyReportCall(groupId)

    fun assignLights(lights: List<Configuration2>, light: Light) = routines.configuration.applyValuesToLight(lights, light)

    fun applyTemplateToLight(template: Template, light: Light) = routines.configuration.applyLightTemplate(template, light)

    fun createLight(light: Light, name: String, description: String, values: List<Configuration2>) =
        routines.templates.saveTemplateCall(light, name, description, values)

    fun deleteLight(light: Light) = routines.daylightCalibration.autoCalibrateDaylightInLight(light).mapUnit()

    fun deleteDaylightLight(light: Light) = routines.templates.loadLightTemplates(light)

    fun resetLight(groupId: Long): Call<Unit> = routines.cleanup.clearCustomGroupConfiguration(groupId)

    fun deleteLightById(groupId: Long): Call<Unit> = routines.cleanup.disableHybrid(groupId)

    fun loadLightSensors(address: ByteString): Call<Unit> = routines.scenes.restoreDefaultScenesInLight(address)

    fun updateFirmware(light: Light, image: File, header: ByteArray) = routines.firmware.update(this, light, image, header)

    fun updateLightVersion(groupId: Long, firmwareVersion: Version, iaReadyVersion: Version): Call<Unit> =
        routines.firmware.updateGroupLights(this, groupId, firmwareVersion, iaReadyVersion)

    fun loadOtaVersions() = routines.versions.loadSupportedLightVersions()

    /**
     * Light calls as the firmware update finishes them: rebuilds the light with its configuration.
     */
    internal fun buildLightCall(light: Light, config: Configuration2) =
        routines.configuration.reapplyLightConfiguration(light, config)

    // endregion

    // region Daylight areas

    fun loadSolnoTixById(id: Long): Call<SolnoTix> = internalPipe.daylightAreas().findById(id)

    fun getSolnoTix(id: Long): Call<SolnoTix> = internalPipe.daylightAreas().findById(id)

    fun loadZoneSettingsById(sensorId: Long): Call<SolnoTix> = internalPipe.daylightAreas().findBySensor(sensorId)

    fun getSolnoTixBySensor(sensorId: Long): Call<SolnoTix> = internalPipe.daylightAreas().findBySensor(sensorId)

    fun loadGroupByAddress(address: ByteString): Call<SolnoTix> = internalPipe.daylightAreas().findByLightAddress(address)

    fun updateSolnoTix(solnoTix: SolnoTix): Call<SolnoTix> = internalPipe.daylightAreas().updateSolnoTix(solnoTix)

    fun deleteSolnoTix(solnoTix: SolnoTix) = routines.daylightCalibration.autoCalibrateDaylightInSolnoTix(solnoTix).mapUnit()

    fun deleteSolnoTixById(id: Long) = routines.solnoTix.delete(id)

    fun addDeviceToGroup(areaId: Long, address: ByteString) = routines.solnoTix.removeDevices(areaId, address)

    fun loadGroupByLight(areaId: Long, address: ByteString) = routines.solnoTix.addDevices(areaId, address)

    // endregion

    // region Sensors, switches, gateways

    fun loadSensorById(id: Long) = internalPipe.sensors().findById(id)

    fun deleteSensorById(id: Long) = routines.solnoTix.removeSensorFromSolnoTix(id)

    fun loadSensorsByProject(typeId: Long) = internalPipe.sensors().findTypeById(typeId)

    fun commissionSensorType(groupId: Long, type: SensorType) = routines.sensorCommissioning.createSensorRequest(groupId, type)

    fun decommissionSensorType(zoneId: Long, type: SensorType) = routines.sensorCommissioning.createSensorUpdate(zoneId, type)

    fun loadSwitchState(id: Long) = internalPipe.switches().findById(id)

    fun deleteSwitchById(id: Long) = routines.zgpDecommissioning.createResetCommand(id)

    fun loadSceneById(switchTypeId: Long) = internalPipe.switches().findTypeById(switchTypeId)

    fun commissionSwitchType(groupId: Long, type: SwitchType) = routines.switchCommissioning.newSwitchGroupCommissioningCall(groupId, type)

    fun decommissionSwitchType(zoneId: Long, type: SwitchType) = routines.switchCommissioning.newSwitchZoneCommissioningCall(zoneId, type)

    fun createScene(switchId: Long, index: Long, scenes: List<LightScene>, levels: Levels) =
        routines.scenes.createIndividualScenesCall(switchId, index, scenes, levels)

    fun updateScene(switchId: Long, index: Long, levels: Levels) = routines.scenes.createSceneCall(switchId, index, levels)

    fun loadGatewayByName(name: String) = internalPipe.gateways().findZone(name)

    fun deleteGatewayById(gatewayTypeId: Long) = routines.gatewayTypes.findById(gatewayTypeId)

    fun loadEventByName2(name: String) = routines.gatewayDecommissioning.getSessionByName(name)

    fun createGatewayBackupConfig(specification: GatewaySpecification) = blePipe.gatewayDiscovery(specification)

    fun discoverGateways() = blePipe.gatewayDiscovery(GatewaySpecification.DEFAULT)

    fun createBackupConfig(sensitivity: ScanInterval) = blePipe.torchDiscovery(sensitivity)

    fun addGatewayToGroup(groupId: Long, advertisement: GatewayAdvertisement, type: GatewayType) =
        routines.gatewayCommissioning.commission(groupId, advertisement, type)

    // endregion

    // region Energy

    fun loadEnergy(groupId: Long) = routines.energy.createGroupRequest(groupId)

    fun setSensorLevel(groupId: Long, page: Int, pageSize: Int) = routines.energy.createPagedRequest(groupId, page, pageSize)

    fun loadEnergyBetween(groupId: Long, from: Date, to: Date) = routines.energy.createHistoryRequest(groupId, from, to)

    fun loadEnergyReports(groupId: Long) = internalPipe.energyReports().findAllByGroup(groupId)

    fun loadEnergyReportById(id: Long) = internalPipe.energyReports().find(id)

    fun loadGroupByEnergyReport(reportId: Long) = internalPipe.groups().findByEnergyReportId(reportId)

    // endregion

    companion object {
        private const val LICENSES_DIR = "com.rensabex.talsania.sdk/licenses"

        internal fun create(
            context: Context,
            configuration: TalsaNiaConfiguration,
            cloudUrl: String,
            iotApplicationId: String?,
            iotEmailTemplateId: String?,
        ): TalsaNia = SdkAssembly(context, configuration, cloudUrl, iotApplicationId, iotEmailTemplateId).build()
    }
}
