/*
 * Implements the repository contract by passing each call to the TalsaNia SDK object and
 * converting the SDK's pending result into the form the contract asks for. Suspend overrides await
 * it, and the rest return Rx Single, Observable or Completable values, or coroutine Flows. Calls
 * that sync with a remote are gated by the per-account online backup flag: the requested
 * RemotePolicy is replaced with RemotePolicy.NEVER, and the returned SyncStatus values are
 * rewritten to UpToDate when the flag is off. Direct BLE device calls reach the SDK through the
 * reset routine of sdk.iotLightDownloadRoutine. The only state held is the configuration captured
 * at construction and the feature source, which is queried again at every gated call.
 */
package com.rensabex.talsania.data.facades

import app.core.model.ReadCallback
import java.io.IOException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.core.model.Advertisement
import app.core.model.BleDevice
import app.core.model.GatewayAdvertisement
import app.core.model.ScanInterval
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.GatewaySpecification
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.asCompletable
import com.rensabex.talsania.ext.eventCallToFlow as asCoroutineFlow
import com.rensabex.talsania.ext.asSingle
import com.rensabex.talsania.ext.asObservable
import com.rensabex.talsania.ext.await
import com.rensabex.talsania.ext.discoveryToFlow
import com.rensabex.talsania.ext.wrapToCoroutine
import com.rensabex.talsania.sdk.TalsaNia
import app.features.PerAccountFeatureSource
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream
import java.util.Date
import app.model3.Account
import app.model3.ByteString
import app.model3.LightScene
import app.model3.GatewayType
import app.model3.Levels
import app.model3.ResourceId
import app.model3.RevisionRef
import app.model3.Sensor
import app.model3.SwitchType
import app.model3.SyncStatus
import app.model3.LightChange
import app.model3.State
import app.model3.Switch2
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.ext.Outcome
import app.repository2.TalsaNiaRepository
import app.configuration2.Template

/**
 * Adapts the TalsaNia SDK to TalsaNiaRepository. Suspend overrides await the SDK result.
 * The others hand back the SDK result converted by the asSingle, asObservable, asCompletable,
 * asCoroutineFlow or discoveryToFlow helpers. Several names exist twice, once plain and once
 * ending in C; the C form is the suspend one.
 */
class TalsaNiaFacade(private val sdk: TalsaNia, private val featureFlags: PerAccountFeatureSource) : TalsaNiaRepository {

    /**
     * sdk.configuration is read once, when the facade is built. getConfiguration returns that
     * same reference and never reads sdk.configuration again.
     */
    private val cachedState = sdk.configuration

    /**
     * Returns a Single from asSingle, so the SDK call is adapted for Rx callers; the suspend
     * overrides in this class await the SDK result instead.
     */
    override fun loadProjectWithState(projectId: ResourceId.LocalId) = sdk.loadProjectWithState(projectId).asSingle()

    /**
     * Values, group and the addLights flag go to the SDK unchanged. The call suspends until the
     * SDK call completes and returns its result as is; updateZoneValues and updateLightValues
     * follow the same shape.
     */
    override suspend fun updateGroupValues(values: List<ConfigurationValue>, group: Group, addLights: Boolean) =
        sdk.updateGroupValues(values, group, addLights).await()

    override fun removeZgpDevicesFromZone(id: Long) = sdk.removeZgpDevicesFromZone(id).asCompletable()

    /**
     * Scans for gateways matching the given specification and turns the SDK discovery into a Flow
     * of GatewayAdvertisement; the overload without arguments further down uses the same
     * conversion with no specification.
     */
    override fun discoverGateways(gatewaySpecification: GatewaySpecification) =
        sdk.discoverGateways(gatewaySpecification).discoveryToFlow<GatewayAdvertisement>()

    override suspend fun loadGroupByDevice(address: ByteString) = sdk.loadGroupByDevice(address).await()

    override suspend fun loadEnergyReportPage(id: Long, offset: Int, limit: Int) = sdk.loadEnergyReportPage(id, offset, limit).await()

    override suspend fun loadGroupTemplates(group: Group) = sdk.loadGroupTemplates(group).await()

    override suspend fun removeLightFromSolnoTix(id: Long, address: ByteString) = sdk.removeLightFromSolnoTix(id, address).await()

    override suspend fun loadZoneByAddress(address: ByteString) = sdk.loadZoneByAddress(address).await()

    override suspend fun moveLightToZone(address: ByteString, zoneId: Long) = sdk.moveLightToZone(address, zoneId).await()

    /**
     * The block body discards whatever the SDK returns, so callers get Unit once the delete has
     * completed; the other braced delete, remove and account methods follow this pattern.
     */
    override suspend fun deleteLightById(id: Long) {
        sdk.deleteLightById(id).await()
    }

    override fun loadLightSensors(deviceAddress: ByteString) = sdk.loadLightSensors(deviceAddress).asCompletable()

    override suspend fun loadSceneLevels(id: Long) = sdk.loadSceneLevels(id).await()

    /**
     * The type argument is Any, so the wrapped coroutine result carries no typed payload;
     * uploadProject and backupProject use the same wrapping.
     */
    override fun downloadProject(id: ResourceId) = sdk.downloadProject(id).wrapToCoroutine<Any>()

    override fun loadCurrentState() = sdk.loadCurrentState().asSingle()

    override fun loadGroupCommissioning(group: Group) = sdk.loadGroupCommissioning(group).asSingle()

    override suspend fun loadGatewayByMac(address: ByteString) = sdk.loadGatewayByMac(address).await()

    /**
     * The flag is read twice, once to choose the policy sent to the SDK and once to rewrite the
     * returned status. Example: with backup off and any policy passed in, the SDK gets
     * RemotePolicy.NEVER, and a returned status for main project P that is not ProjectNotSupported
     * comes back as UpToDate(P).
     */
    override suspend fun recalculateProjectStateC(id: ResourceId, policy: RemotePolicy): SyncStatus =
        projectStateIfBackupAsync(sdk.recalculateProjectState(id, ifBackupC(policy)).await())

    override suspend fun loadGroupById(id: Long) = sdk.loadGroupById(id).await()

    override suspend fun loadZoneBySensor(id: Long) = sdk.loadZoneBySensor(id).await()

    override suspend fun loadZoneSettings(zone: Zone) = sdk.loadZoneSettings(zone).await()

    override suspend fun loadSensorLevel(id: Long) = sdk.loadSensorLevel(id).await()

    override suspend fun loadLightByMac(address: ByteString) = sdk.loadLightByMac(address).await()

    /**
     * Direct BLE device commands go through iotLightDownloadRoutine.bleCommands() with the raw
     * address wrapped in a BleDevice. setDeviceTimeout, stopBlinking, resetDevice and discovery
     * use the same path.
     */
    override fun startBlinking(deviceAddress: ByteString) =
        sdk.iotLightDownloadRoutine.getResetRoutine().startBlinking(BleDevice(deviceAddress)).asCompletable()

    /**
     * Suspend twin of loadTemplates further down, which returns the same SDK call as a Single.
     */
    override suspend fun loadTemplatesC() = sdk.loadTemplates().await()

    override suspend fun addLightToSolnoTix(id: Long, address: ByteString) = sdk.addLightToSolnoTix(id, address).await()

    /**
     * The timeout is handed to setDeviceLevel on the reset routine, with the address wrapped in a
     * BleDevice. The SDK result is discarded, so callers only learn that the call completed.
     */
    override suspend fun setDeviceTimeout(address: ByteString, timeout: Int) {
        sdk.iotLightDownloadRoutine.getResetRoutine().setDeviceLevel(BleDevice(address), timeout).await()
    }

    override fun loadDeviceInfo(macAddress: ByteString) = sdk.loadDeviceInfo(macAddress).asSingle()

    override fun loadSensorsByProject(id: Long) = sdk.loadSensorsByProject(id).asSingle()

    override suspend fun loadAccounts() = sdk.loadAccounts().await()

    /**
     * Lights are reduced to RevisionRef values built from their macAddress, and sensors to their
     * ids, keeping list order. Empty lists are passed on as empty lists; createSolnoTixInZone maps
     * its arguments the same way.
     */
    override suspend fun createSolnoTixInGroup(group: Group, name: String, selectedLights: List<Light>, sensors: List<Sensor>) =
        sdk.createSolnoTixInGroup(group, name, selectedLights.map { RevisionRef(it.macAddress) }, sensors.map { it.id }).await()

    override suspend fun updateGroup(group: Group) = sdk.updateGroup(group).await()

    override suspend fun loadEnergyReports(groupId: Long) = sdk.loadEnergyReports(groupId).await()

    override suspend fun loadEnergyReportById(id: Long) = sdk.loadEnergyReportById(id).await()

    override suspend fun loadGroupByEnergyReport(reportId: Long) = sdk.loadGroupByEnergyReport(reportId).await()

    override suspend fun loadEnergy(id: Long) = sdk.loadEnergy(id).await()

    override fun loadProjectGroups(projectId: ResourceId.LocalId) = sdk.loadProjectGroups(projectId).asSingle()

    override suspend fun deleteZoneById(id: Long) {
        sdk.deleteZoneById(id).await()
    }

    override suspend fun updateSolnoTix(solnoTix: SolnoTix) = sdk.updateSolnoTix(solnoTix).await()
    override suspend fun autoCalibrateDaylightInSolnoTix(area: SolnoTix) = sdk.autoCalibrateDaylightInSolnoTix(area).await()

    override suspend fun loadLicenses() = sdk.loadLicenses().await()

    override suspend fun loadLightSettings(light: Light) = sdk.loadLightSettings(light).await()

    override suspend fun clearSession() {
        sdk.clearSession().await()
    }

    /**
     * Syncs every project with the gated policy, then rewrites the whole list in one pass. With
     * backup off, every status except ProjectNotSupported becomes UpToDate for its main project.
     */
    override suspend fun recalculateProjectsStateC(policy: RemotePolicy): List<SyncStatus> =
        projectStateListAsync(sdk.syncAllProjects(ifBackupC(policy)).await())

    override suspend fun loadZoneById(id: Long) = sdk.loadZoneById(id).await()

    override fun setLightLevel(id: Long, level: Int) = sdk.setLightLevel(id, level).asSingle()

    /**
     * Completable form of removing a project; removeProjectC awaits the same SDK call instead.
     */
    override fun removeProject(projectId: ResourceId.LocalId) = sdk.removeProject(projectId).asCompletable()

    override suspend fun loadSolnoTixById(id: Long) = sdk.loadSolnoTixById(id).await()

    /**
     * Suspend twin of disconnectProjectAccount further down, which returns the same SDK call as a
     * Completable.
     */
    override suspend fun disconnectProjectAccountC(projectId: ResourceId.LocalId, accountId: Long) {
        sdk.disconnectProjectAccount(projectId, accountId).await()
    }

    override suspend fun updateProject(projectId: ResourceId.LocalId, localName: String, name: String, description: String) =
        sdk.updateProject(projectId, localName, name, description).await()

    override suspend fun shareProject(projectId: ResourceId.LocalId, emails: List<String>) =
        sdk.shareProject(projectId, emails).await()

    override suspend fun removeAccount(account: Account) {
        sdk.removeAccount(account).await()
    }

    override suspend fun loadGroupZones(id: Long) = sdk.loadGroupZones(id).await()

    /**
     * Streams each commissioning step as a Flow of GatewayCommissioningStep.
     * commissionGatewayToGroup calls the same SDK method but wraps it without typed steps, and
     * each of the two methods starts its own SDK call.
     */
    override fun addGatewayToGroup(id: Long, advertisement: GatewayAdvertisement, type: GatewayType) =
        sdk.addGatewayToGroup(id, advertisement, type).asCoroutineFlow<GatewayCommissioningStep>()

    override suspend fun loadGatewayType(id: Long) = sdk.loadGatewayType(id).await()

    /**
     * Uses wrapToCoroutine with Any rather than the step Flow, so callers get the end of
     * commissioning but not the individual GatewayCommissioningStep values.
     */
    override fun commissionGatewayToGroup(groupId: Long, advertisement: GatewayAdvertisement, type: GatewayType) =
        sdk.addGatewayToGroup(groupId, advertisement, type).wrapToCoroutine<Any>()

    override suspend fun loadGroupSensors(id: Long) = sdk.loadGroupSensors(id).await()

    override suspend fun createAccount(account: Account) = sdk.createAccount(account).await()

    override suspend fun deleteAccount(mode: AccountDeletionMode) {
        sdk.deleteAccount(mode).await()
    }

    override suspend fun createScene(switchId: Long, index: Long, lights: List<LightScene>, levels: Levels) =
        sdk.createScene(switchId, index, lights, levels).await()

    override fun loadSwitchGroup(id: Long) = sdk.loadSwitchGroup(id).asCompletable()

    /**
     * Commissions a single light by address; commissionLightsToGroup takes Light objects for
     * several lights at once.
     */
    override suspend fun commissionLightToGroup(address: ByteString, id: Long) = sdk.commissionLightToGroup(address, id).await()

    override suspend fun removeProjectC(projectId: ResourceId.LocalId) {
        sdk.removeProject(projectId).await()
    }

    /** The stored state, then each change of it (the store reports changes only). */
    override fun observeState() = sdk.observeState().asObservable<State>().publish { changes ->
        sdk.loadCurrentState().asSingle<State>().toObservable().takeUntil(changes).mergeWith(changes)
    }

    /**
     * Decommissioning returns a Flow of Outcome of Unit, while commissionSensorType wraps its SDK
     * call with a Sensor result type.
     */
    override fun decommissionSensorType(id: Long, type: SensorType) = sdk.decommissionSensorType(id, type).asCoroutineFlow<Outcome<Unit>>()

    override suspend fun applyTemplateToLight(template: Template, light: Light) = sdk.applyTemplateToLight(template, light).await()

    override suspend fun createGroup(group: Group, name: String, groupType: String, groupProjectsValidationStatus: List<Light>) =
        sdk.createGroup(group, name, groupType, groupProjectsValidationStatus).await()

    override suspend fun createLight(light: Light, name: String, roomType: String, validationStatus: List<Light>) =
        sdk.createLight(light, name, roomType, validationStatus).await()

    override suspend fun deleteAppState() {
        sdk.deleteAppState().await()
    }

    override suspend fun loadGroupSettings(group: Group) = sdk.loadGroupSettings(group).await()

    override suspend fun loadSolnoTixByAddress(address: ByteString) = sdk.loadSolnoTixByAddress(address).await()

    override suspend fun deleteSceneById(id: Long) {
        sdk.deleteSceneById(id).await()
    }

    override suspend fun addProject(name: String, description: String?) = sdk.addProject(name, description).await()

    override suspend fun addGroup(projectId: ResourceId.LocalId, name: String) = sdk.addGroup(projectId, name).await()

    override suspend fun autoCalibrateDaylightInGroup(group: Group) = sdk.autoCalibrateDaylightInGroup(group).await()

    override suspend fun loadSwitchZoneCount(id: Long) = sdk.loadSwitchZoneCount(id).await()

    override fun setGroupLevel(id: Long, level: Int) = sdk.setGroupLevel(id, level).asSingle()

    override fun setGroupOnOff(id: Long, active: Boolean) = sdk.setGroupOnOff(id, active).asSingle()

    override suspend fun deleteSensorById(id: Long) {
        sdk.deleteSensorById(id).await()
    }

    override suspend fun loadDeviceByAddress(address: ByteString) = sdk.loadDeviceByAddress(address).await()

    override suspend fun loadSwitchTypes(group: Group) = sdk.loadSwitchTypes(group).await()
    override suspend fun loadGroupGateways(group: Group) = sdk.loadGroupGateways(group).await()
    override suspend fun loadSwitchType(id: Long) = sdk.loadSwitchType(id).await()

    /**
     * Wraps the SDK commissioning with Sensor as the result type; the zone variant below differs
     * only in taking a zone id.
     */
    override fun commissionSensorType(id: Long, type: SensorType) = sdk.commissionSensorType(id, type).wrapToCoroutine<Sensor>()

    override fun commissionSensorTypeInZone(zoneId: Long, type: SensorType) =
        sdk.commissionSensorTypeInZone(zoneId, type).wrapToCoroutine<Sensor>()

    override suspend fun loadSensorType(id: Long) = sdk.loadSensorType(id).await()

    override suspend fun loadSensorTypes(group: Group) = sdk.loadSensorTypes(group).await()

    override suspend fun loadOtaVersions() = sdk.loadOtaVersions().await()

    override fun uploadProject(id: ResourceId) = sdk.uploadProject(id).wrapToCoroutine<Any>()

    /**
     * The projectExists flag is forwarded untouched; the wrapping matches uploadProject and
     * downloadProject.
     */
    override fun backupProject(id: ResourceId, projectExists: Boolean) = sdk.backupProject(id, projectExists).wrapToCoroutine<Any>()

    /**
     * The dates go to the SDK as given, with no check here that start comes before endDate.
     */
    override suspend fun loadEnergyBetween(id: Long, start: Date, endDate: Date) = sdk.loadEnergyBetween(
        id,
        start,
        endDate
    ).await()

    /**
     * The scan interval is passed to the SDK, and its discovery is converted into a Flow of
     * Advertisement, the same element type that discovery and observeNearbyDevices produce.
     */
    override fun discoverTorchedLights(config: ScanInterval) = sdk.discoverTorchedLights(config).discoveryToFlow<Advertisement>()

    override fun decommissionSensor(id: Long) = sdk.decommissionSensor(id).asSingle()

    override suspend fun removeZoneC(zone: Zone) {
        sdk.removeZone(zone).await()
    }

    override fun loadSensorState(id: Long) = sdk.loadSensorState(id).asSingle()

    override suspend fun loadProjectSummary(projectId: ResourceId.LocalId) = sdk.loadProjectSummary(projectId).await()

    override fun loadGroupStatus(id: Long) = sdk.loadGroupStatus(id).asSingle()

    override suspend fun deleteSwitchById(id: Long) {
        sdk.deleteSwitchById(id).await()
    }

    /**
     * Switch commissioning is wrapped with Switch2 as the result type; the zone variant takes a
     * zone id instead of a group id.
     */
    override fun commissionSwitchType(id: Long, switchType: SwitchType) = sdk.commissionSwitchType(id, switchType).wrapToCoroutine<Switch2>()
    override fun commissionSwitchTypeInZone(zoneId: Long, switchType: SwitchType) =
        sdk.commissionSwitchTypeInZone(zoneId, switchType).wrapToCoroutine<Switch2>()

    override suspend fun deleteSolnoTix(solnoTix: SolnoTix) = sdk.deleteSolnoTix(solnoTix).await()

    override fun removeZoneById(id: Long) = sdk.removeZoneById(id).asCompletable()

    override suspend fun commissionLight(id: Long, advertisement: Advertisement) = sdk.commissionLight(id, advertisement).await()

    override fun loadSwitchByAddress(deviceAddress: ByteString) = sdk.loadSwitchByAddress(deviceAddress).asCompletable()

    override fun setLightOnOff(macAddress: ByteString, active: Boolean) = sdk.setLightOnOff(macAddress, active).asSingle()

    /**
     * The policy is gated first and then passed to sdk.recalculateProjectState. The resulting status is
     * gated a second time, so with backup off the caller sees UpToDate unless the project is
     * ProjectNotSupported.
     */
    override fun recalculateProjectState(id: ResourceId, policy: RemotePolicy) = ifBackup(policy).flatMap { remotePolicy ->
        sdk.recalculateProjectState(id, remotePolicy).asSingle().mapUpToDate()
    }

    override suspend fun removeLightFromZone(address: ByteString) = sdk.removeLightFromZone(address).await()

    override suspend fun autoCalibrateDaylightInZone(zone: Zone) = sdk.autoCalibrateDaylightInZone(zone).await()

    override fun deleteAllDevices(id: Long) = sdk.deleteAllDevices(id).asCompletable()

    /**
     * Rx form of device decommissioning; decommissionDeviceC awaits the same SDK call.
     */
    override fun decommissionDevice(macAddress: ByteString, decommissioningType: DecommissioningType) =
        sdk.decommissionDevice(macAddress, decommissioningType).asSingle()

    override suspend fun decommissionDeviceC(address: ByteString, decommissioningType: DecommissioningType) =
        sdk.decommissionDevice(address, decommissioningType).await()

    override suspend fun deleteGatewayById(id: Long) {
        sdk.deleteGatewayById(id).await()
    }

    override suspend fun updateScene(switchId: Long, index: Long, levels: Levels) = sdk.updateScene(switchId, index, levels).await()

    override fun readZone(id: Long) = sdk.readZone(id).asCompletable()

    override suspend fun restoreDefaultScenes(groupId: Long) = sdk.restoreDefaultScenes(groupId).await()

    /**
     * Same SDK call as findLightByAddressC further down; both suspend on sdk.loadLightByAddress.
     */
    override suspend fun loadLightByAddressC(address: ByteString) = sdk.loadLightByAddress(address).await()

    override suspend fun loadSceneById(id: Long) = sdk.loadSceneById(id).await()

    override suspend fun applyTemplateToZone(template: Template, zone: Zone, addLights: Boolean) =
        sdk.applyTemplateToZone(template, zone, addLights).await()

    /**
     * The policy is gated through ifBackup before syncing all projects, and mapBackup then gates
     * the returned list, so the flag is queried once for the policy and once for the list.
     */
    override fun recalculateProjectsState(policy: RemotePolicy) = ifBackup(policy).flatMap { remotePolicy ->
        sdk.syncAllProjects(remotePolicy).asSingle().mapBackup()
    }

    override suspend fun loadGroupLights(id: Long) = sdk.loadGroupLights(id).await()

    override suspend fun updateRegistration(status: RegistrationStatus, email: String, password: String, code: String) =
        sdk.updateRegistration(status, email, password, code).await()

    /**
     * Gateway scan without a specification; the element type and conversion are the same as in the
     * overload above.
     */
    override fun discoverGateways() = sdk.discoverGateways().discoveryToFlow<GatewayAdvertisement>()

    /**
     * Uses the cache-status object returned by the reset routine as is, while observeNearbyDevices
     * calls copy() on it before executing.
     */
    override fun discovery() = sdk.iotLightDownloadRoutine.getResetRoutine().getCacheStatus().discoveryToFlow<Advertisement>()

    /**
     * The scan's batches gathered before they are handed on: each list holds every light seen so far
     * (the newest advertisement of each), so a burst of batches that the collector takes only the
     * last of loses none.
     */
    override fun observeNearbyDevices(): Flow<List<Advertisement>> = callbackFlow {
        // Keyed by macAddress, so a light seen again replaces its entry but keeps its first
        // position in the LinkedHashMap. Example: batches [A1, B1] then [A2] send [A1, B1], then
        // [A2, B1].
        val seen = LinkedHashMap<ByteString, Advertisement>()
        // Works on a copy of the cache-status object; execute and the cancel in awaitClose are
        // both called on this copy.
        val scan = sdk.iotLightDownloadRoutine.getResetRoutine().getCacheStatus().copy()
        scan.execute(object : ReadCallback {
            // Closing the channel with the IOException makes collection of the flow fail with it,
            // and closing also runs the awaitClose block, which cancels the scan.
            override fun onError(error: IOException) {
                channel.close(error)
            }

            // The batch is typed List<*>, so filterIsInstance drops anything that is not an
            // Advertisement. A batch with no advertisements still sends the current snapshot,
            // which may be an empty list.
            override fun onResult(advertisements: List<*>) {
                // The lock on seen makes the update and the snapshot one step when results arrive
                // on more than one thread. toList copies the values, so a list already sent is not
                // changed by later batches. trySend never suspends, and with buffer(1,
                // DROP_OLDEST) fused into the channel, a full buffer drops the older snapshot
                // rather than refusing the newer one.
                trySend(synchronized(seen) {
                    advertisements.filterIsInstance<Advertisement>().forEach { seen[it.macAddress] = it }
                    seen.values.toList()
                })
            }
        })
        // Keeps the producer alive until the collector cancels or the channel closes, then cancels
        // the copied scan.
        awaitClose { scan.cancel() }
    }.buffer(1, BufferOverflow.DROP_OLDEST)

    /**
     * Suspend twin of setGroupLevel, which returns the same SDK call as a Single.
     */
    override suspend fun setGroupLevelC(id: Long, level: Int) = sdk.setGroupLevel(id, level).await()

    override suspend fun activateAccount(email: String) {
        sdk.activateAccount(email).await()
    }

    override suspend fun loadSensorById(id: Long) = sdk.loadSensorById(id).await()

    /**
     * The policy is gated once before the sync starts, and every SyncStatus the sync emits is then
     * gated on its own, so the flag is queried again for each emitted status.
     */
    override fun observeProjectState(id: ResourceId, policy: RemotePolicy) = ifBackup(policy)
        .flatMapObservable { remotePolicy -> sdk.syncProject(id, remotePolicy).asObservable<SyncStatus>() }
        .flatMap { projectStateIfBackup(it).toObservable() }

    override suspend fun loadDeviceInfoC(address: ByteString) = sdk.loadDeviceInfo(address).await()

    override fun removeZone(zone: Zone) = sdk.removeZone(zone).asCompletable()

    override suspend fun loadSensorsByAddress(address: ByteString) = sdk.loadSensorsByAddress(address).await()

    /**
     * Calls findDevice on the network refresh routine with a light id and exposes its progress as
     * a Flow of Outcome of LightChange.
     */
    override fun downloadLight(id: Long) = sdk.iotLightDownloadRoutine.getNetworkRefreshRoutine().findDevice(id).asCoroutineFlow<Outcome<LightChange>>()

    /**
     * Calls the same findDevice method as downloadLight, here with a group id, wrapped with Any as
     * the result type.
     */
    override fun refreshGroupNetwork(groupId: Long) = sdk.iotLightDownloadRoutine.getNetworkRefreshRoutine().findDevice(groupId).wrapToCoroutine<Any>()

    override suspend fun loadGroupByZone(id: Long) = sdk.loadGroupByZone(id).await()

    override suspend fun generateEnergyReport(id: Long) = sdk.generateEnergyReport(id).await()

    override suspend fun loadProjectGroupsC(projectId: ResourceId.LocalId) = sdk.loadProjectGroups(projectId).await()

    override fun loadProjectAccounts(projectId: ResourceId) = sdk.loadProjectAccounts(projectId).asSingle()

    override suspend fun commissionLightsToGroup(id: Long, lights: List<Light>) = sdk.commissionLightsToGroup(id, lights).await()

    override fun loadTemplates() = sdk.loadTemplates().asSingle()

    override suspend fun loadAccountByEmail(email: String) = sdk.loadAccountByEmail(email).await()

    override suspend fun addProjectMembers(id: ResourceId, emails: List<String>) = sdk.addProjectMembers(id, emails).await()

    override suspend fun loadSensorsByProjectC(id: Long) = sdk.loadSensorsByProject(id).await()

    override suspend fun loadZoneTemplates(zone: Zone) = sdk.loadZoneTemplates(zone).await()

    override fun decommissionGroup(id: Long, decommissioningType: DecommissioningType) =
        sdk.decommissionGroup(id, decommissioningType).asCompletable()

    /**
     * The policy is gated like the sync calls. An account without online backup always reads
     * with RemotePolicy.NEVER, whatever policy was passed in.
     */
    override suspend fun sharedProjectAccounts(id: ResourceId, policy: RemotePolicy) = sdk.sharedProjectAccounts(
        id,
        ifBackupC(policy)
    ).await()

    override suspend fun restrictProjectAccess(id: ResourceId, emails: List<String>) = sdk.restrictProjectAccess(id, emails).await()

    override suspend fun createSolnoTixInZone(zone: Zone, name: String, selectedLights: List<Light>, sensors: List<Sensor>) = sdk.createSolnoTixInZone(
        zone,
        name,
        selectedLights.map { RevisionRef(it.macAddress) },
        sensors.map { it.id }
    ).await()

    /**
     * Identical to loadLightByAddressC above: same SDK call, same awaited result.
     */
    override suspend fun findLightByAddressC(address: ByteString) = sdk.loadLightByAddress(address).await()

    override suspend fun resendVerificationCode(email: String, status: RegistrationStatus) {
        sdk.resendVerificationCode(email, status).await()
    }

    override suspend fun loadSensorStateC(id: Long) = sdk.loadSensorState(id).await()

    override suspend fun loadGroupScenes(group: Group) = sdk.loadGroupScenes(group).await()

    override suspend fun setCurrentProjectC(projectId: ResourceId.LocalId) = sdk.setCurrentProject(projectId).await()

    override suspend fun updateEmail(email: String, password: String) = sdk.updateEmail(email, password).await()

    override suspend fun loadProfile() = sdk.loadProfile().await()

    override suspend fun loadProjectById(projectId: ResourceId.LocalId) = sdk.loadProjectById(projectId).await()

    override suspend fun autoCalibrateDaylightInLight(light: Light) = sdk.autoCalibrateDaylightInLight(light).await()

    /**
     * Rx form of disconnectProjectAccountC above; both call the same SDK method.
     */
    override fun disconnectProjectAccount(projectId: ResourceId.LocalId, accountId: Long) = sdk.disconnectProjectAccount(projectId, accountId).asCompletable()

    override fun stopBlinking(deviceAddress: ByteString) =
        sdk.iotLightDownloadRoutine.getResetRoutine().stopBlinking(BleDevice(deviceAddress)).asCompletable()

    override suspend fun loadGroupDevices(id: Long) = sdk.loadGroupDevices(id).await()

    /**
     * The image file and version bytes are passed on unchanged, and the wrapped result is typed
     * VersionUpdateStatus.
     */
    override fun updateFirmware(light: Light, image: File, version: ByteArray) =
        sdk.updateFirmware(light, image, version).wrapToCoroutine<VersionUpdateStatus>()

    /**
     * Goes through the reset routine with the address wrapped in a BleDevice, like
     * setDeviceTimeout, and discards the SDK result.
     */
    override suspend fun resetDevice(address: ByteString) {
        sdk.iotLightDownloadRoutine.getResetRoutine().resetDevice(BleDevice(address)).await()
    }

    override suspend fun loadSolnoTixBySensor(id: Long) = sdk.loadSolnoTixBySensor(id).await()

    override fun resetLight(id: Long) = sdk.resetLight(id).asCompletable()

    override suspend fun updateLightValues(values: List<ConfigurationValue>, light: Light) = sdk.updateLightValues(values, light).await()

    override suspend fun updateZoneValues(values: List<ConfigurationValue>, zone: Zone, addLights: Boolean) =
        sdk.updateZoneValues(values, zone, addLights).await()

    override suspend fun loadLightByGroup(id: Long) = sdk.loadLightByGroup(id).await()

    override suspend fun setLightColor(address: ByteString, status: Int) = sdk.setLightColor(address, status).await()

    override fun getConfiguration(): TalsaNiaConfiguration = cachedState

    override suspend fun deleteSchedule(id: Long) {
        sdk.deleteSchedule(id).await()
    }

    override suspend fun loadBrightness(id: Long) = sdk.loadBrightness(id).await()

    override suspend fun loadGroupBySensor(id: Long) = sdk.loadGroupBySensor(id).await()

    override suspend fun loadSwitchState(id: Long) = sdk.loadSwitchState(id).await()

    /**
     * Lights are reduced to RevisionRef values from their macAddress before the SDK call;
     * createZoneWithLights passes ready-made refs to the same SDK method.
     */
    override suspend fun createZoneLights(id: Long, name: String, groupLights: List<Light>) =
        sdk.createZoneLights(id, name, groupLights.map { RevisionRef(it.macAddress) }).await()

    override suspend fun createZoneWithLights(groupId: Long, name: String, lights: List<RevisionRef>) =
        sdk.createZoneLights(groupId, name, lights).await()

    override fun setZoneOnOff(id: Long, active: Boolean) = sdk.setZoneOnOff(id, active).asSingle()

    override suspend fun loadLightByIdC(id: Long) = sdk.loadLightById(id).await()

    override suspend fun loadProjectAccountsC(projectId: ResourceId) = sdk.loadProjectAccounts(projectId).await()

    override suspend fun setLightLevelC(id: Long, level: Int) = sdk.setLightLevel(id, level).await()

    override suspend fun requestPasswordReset(email: String) = sdk.requestPasswordReset(email).await()

    override suspend fun applyTemplateToGroup(template: Template, group: Group, addLights: Boolean) =
        sdk.applyTemplateToGroup(template, group, addLights).await()

    /**
     * Rx form of setCurrentProjectC; both call sdk.setCurrentProject.
     */
    override fun setCurrentProject(projectId: ResourceId.LocalId) = sdk.setCurrentProject(projectId).asSingle()

    override suspend fun createZone(zone: Zone, name: String, groupName: String, groupLights: List<Light>) =
        sdk.createZone(zone, name, groupName, groupLights).await()

    override suspend fun registerUser(email: String) = sdk.registerUser(email).await()

    override suspend fun loadProjects() = sdk.loadProjects().await()

    /**
     * Removes the daylight area with this id.
     */
    override suspend fun deleteSolnoTixById(id: Long) = sdk.deleteSolnoTixById(id).await()

    override fun decommissionSwitchType(id: Long, switchType: SwitchType) = sdk.decommissionSwitchType(id, switchType).asCoroutineFlow<Outcome<Unit>>()

    override suspend fun loadGatewayByName(name: String) = sdk.loadGatewayByName(name).await()

    override suspend fun updateLightVersion(id: Long, firmwareVersion: Version, iaReadyVersion: Version) {
        sdk.updateLightVersion(id, firmwareVersion, iaReadyVersion).await()
    }

    override suspend fun removeLightFromSolnoTix(light: Light) = sdk.removeLightFromSolnoTix(light).await()

    override fun loadLightByAddress(address: ByteString) = sdk.loadLightByAddress(address).asSingle()

    override fun loadLightById(id: Long) = sdk.loadLightById(id).asSingle()

    /**
     * Suspend twin of loadGroupCommissioning, which returns the same SDK call as a Single.
     */
    override suspend fun loadGroupCommissioningC(group: Group) = sdk.loadGroupCommissioning(group).await()

    override suspend fun updateAccount(email: String, displayName: String, inputStream: InputStream?) =
        sdk.updateAccount(email, displayName, inputStream).await()

    override fun startIdentify(address: ByteString) = sdk.startIdentify(address).asCompletable()

    override fun stopIdentify(address: ByteString) = sdk.stopIdentify(address).asCompletable()

    override fun startGroupIdentify(id: Long) = sdk.startGroupIdentify(id).asCompletable()

    override fun stopGroupIdentify(id: Long) = sdk.stopGroupIdentify(id).asCompletable()

    override fun startZoneIdentify(id: Long) = sdk.startZoneIdentify(id).asCompletable()

    override fun stopZoneIdentify(id: Long) = sdk.stopZoneIdentify(id).asCompletable()

    override suspend fun decommissionGateway(name: String) = sdk.decommissionGateway(name).await()

    override suspend fun loadAccountById(id: Long) = sdk.loadAccountById(id).await()

    override suspend fun loadProjectByGroup(groupId: Long) = sdk.loadProjectByGroup(groupId).await()

    override suspend fun loadSigningInfo(projectId: ResourceId.LocalId) = sdk.loadSigningInfo(projectId).await()

    /**
     * Keeps the requested policy while the account has online backup and replaces it with
     * RemotePolicy.NEVER otherwise. Example: with the flag false, any policy passed in leaves as
     * NEVER; with the flag true, it leaves unchanged.
     */
    private fun ifBackup(policy: RemotePolicy) = featureFlags.isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP).map {
        if (it) policy else RemotePolicy.NEVER
    }

    /**
     * Suspend twin of ifBackup, reading the flag through isFeatureEnabledC, with the same choice
     * between policy and RemotePolicy.NEVER.
     */
    private suspend fun ifBackupC(policy: RemotePolicy) = if (featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)) policy else RemotePolicy.NEVER

    /**
     * flatMap is needed because gating the list queries the flag and so returns a Single itself.
     */
    private fun Single<List<SyncStatus>>.mapBackup(): Single<List<SyncStatus>> = flatMap { projectStateListIfBackup(it) }

    /**
     * Thin suspend wrapper over projectStateListIfBackupC, used by recalculateProjectsStateC.
     */
    private suspend fun projectStateListAsync(states: List<SyncStatus>): List<SyncStatus> = projectStateListIfBackupC(states)

    /**
     * Thin suspend wrapper over projectStateIfBackupC, used by recalculateProjectStateC.
     */
    private suspend fun projectStateIfBackupAsync(state: SyncStatus): SyncStatus = projectStateIfBackupC(state)

    /**
     * Gates a single sync result the same way mapBackup gates a list.
     */
    private fun Single<SyncStatus>.mapUpToDate(): Single<SyncStatus> = flatMap { projectStateIfBackup(it) }

    /**
     * With backup off, any status other than ProjectNotSupported becomes UpToDate carrying the
     * same mainProject. ProjectNotSupported always passes through, and with backup on every status
     * passes through.
     */
    private fun projectStateIfBackup(state: SyncStatus): Single<SyncStatus> = featureFlags
        .isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
        .map {
            if (!it && state !is SyncStatus.ProjectNotSupported) SyncStatus.UpToDate(state.mainProject) else state
        }

    private suspend fun projectStateIfBackupC(state: SyncStatus): SyncStatus = if (!featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) && state !is SyncStatus.ProjectNotSupported) {
        SyncStatus.UpToDate(state.mainProject)
    } else {
        state
    }

    /**
     * Rx list form of the same rule, with the flag queried once for the whole list. Example: with
     * backup off, [another status for P1, ProjectNotSupported for P2] becomes [UpToDate(P1),
     * ProjectNotSupported for P2]. An empty list stays empty.
     */
    private fun projectStateListIfBackup(states: List<SyncStatus>): Single<List<SyncStatus>> = featureFlags
        .isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
        .map {
            if (it) {
                states
            } else {
                states.map { state ->
                    if (state !is SyncStatus.ProjectNotSupported) SyncStatus.UpToDate(state.mainProject) else state
                }
            }
        }

    /**
     * Suspend list form, with one flag read for all entries, so every status in the list is judged
     * against the same value.
     */
    private suspend fun projectStateListIfBackupC(states: List<SyncStatus>): List<SyncStatus> {
        val backupEnabled = featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)
        return if (backupEnabled) {
            states
        } else {
            states.map { state ->
                if (state !is SyncStatus.ProjectNotSupported) SyncStatus.UpToDate(state.mainProject) else state
            }
        }
    }

    /**
     * Name, description and values go to the SDK unchanged; the zone and light variants below
     * differ only in their target.
     */
    override suspend fun saveGroupTemplate(group: Group, name: String, description: String, values: List<ConfigurationValue>) =
        sdk.saveGroupTemplate(group, name, description, values).await()

    override suspend fun saveZoneTemplate(zone: Zone, name: String, description: String, values: List<ConfigurationValue>) =
        sdk.saveZoneTemplate(zone, name, description, values).await()

    override suspend fun saveLightTemplate(light: Light, name: String, description: String, values: List<ConfigurationValue>) =
        sdk.saveLightTemplate(light, name, description, values).await()

    /**
     * Loads the templates for a light, matching loadGroupTemplates and loadZoneTemplates.
     */
    override suspend fun loadLightTemplates(light: Light) = sdk.loadLightTemplates(light).await()

    override suspend fun loadGroupBySwitch(id: Long) = sdk.loadGroupBySwitch(id).await()

    /**
     * Zone level is offered only as a suspend call, while group level has both setGroupLevel and
     * setGroupLevelC.
     */
    override suspend fun setZoneLevel(id: Long, level: Int) = sdk.setZoneLevel(id, level).await()

    /**
     * Uses the address overload of sdk.setLightLevel, whereas setLightLevel and setLightLevelC
     * pass a light id.
     */
    override suspend fun setLightLevelOf(address: ByteString, level: Int) = sdk.setLightLevel(address, level).await()
}
