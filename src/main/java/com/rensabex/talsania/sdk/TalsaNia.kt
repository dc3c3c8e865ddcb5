package com.rensabex.talsania.sdk

import android.content.res.AssetManager
import app.config.model.ConfigurationTarget
import app.configuration2.Configuration2
import app.configuration2.Template
import app.core.model.Advertisement
import app.core.model.BleDevice
import app.core.model.DeviceInfoData
import app.core.model.GatewayAdvertisement
import app.core.model.ScanInterval
import app.core.model.Task
import app.logging.LoggerAdapter
import app.logging.PlatformLogger
import app.model3.Account
import app.model3.ByteString
import app.model3.CertificateKeyPair
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.IncompleteDevice
import app.model3.Levels
import app.model3.License
import app.model3.LightChange
import app.model3.LightVersion
import app.model3.LocalPipe
import app.model3.Project
import app.model3.RemoteCommands
import app.model3.RemoteService
import app.model3.BackupEventState
import app.model3.ResourceId
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.iot.backup.download.IotProjectImporter
import com.rensabex.talsania.iot.backup.internal.IotFullDownloader
import com.rensabex.talsania.sdk.features.backup.EventLogger
import com.rensabex.talsania.sdk.internal.sync.TalsaNiaProjectSaveManager
import app.model3.RevisionRef
import app.model3.Scene
import app.model3.LightScene
import app.model3.Sensor
import app.model3.State
import app.model3.Switch2
import app.model3.SwitchType
import app.model3.SyncStatus
import app.routines.maintenance.DeviceLookup
import app.templates.TemplateRoutine
import app.backup3.TalsaNiaFacade2
import com.rensabex.talsania.iot.backup.download.IotLightDownloader
import com.rensabex.talsania.sdk.mappings.iaready.DeviceIaReadyVersionProvider
import app.lighting.AppConfig
import app.backup3.ProjectChangeListener
import com.rensabex.talsania.iot.backup.export.IotExporter
import model.InstallationExporter
import com.rensabex.talsania.local.backup.LocalExporter
import assets.AssetSourceImpl
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.sdk.features.greenpower.SensorTypeTransformer
import com.rensabex.talsania.sdk.features.greenpower.SwitchTypeTransformer
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import com.rensabex.talsania.sdk.internal.routines.gateway.GatewayTypeTransformer
import lightconfig.LightSchemaConfigProvider
import com.rensabex.talsania.sdk.internal.routines.configuration.DefaultSchemaConfigurationLoader
import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultConfigurationLoadingRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultHybridLoading
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultHybridApplying
import app.commands.HybridConfigurationApplier
import config.loading.ConfigurationLoadingRoutineFactory
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultConfigurationApplyingRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultReplaceConfigurationStrategy
import com.rensabex.talsania.sdk.internal.routines.common.ConfigurationValuesRoutine
import com.rensabex.talsania.sdk.internal.routines.common.createRoutine
import com.rensabex.talsania.sdk.internal.routines.daylight.SolnoTixManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.EnableDaylightSensingRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.EnableHybridRoutine
import app.configdiff.SwitchingConfigDiffing
import app.backup2.BackupActions
import app.commands.GroupConfigurationReplacer
import com.rensabex.talsania.sdk.internal.routines.configuration.templates.DefaultTemplateRoutine
import app.routines.maintenance.MaintenanceRoutine
import app.routines.maintenance.MaintenanceRoutines
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.sdk.internal.routines.common.DeviceCacheRoutine
import com.rensabex.talsania.sdk.internal.routines.brightness.BrightnessRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.light.group.AddLightCommissioningSubroutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.switch_.SwitchCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.sensor.SensorCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.light.group.CommissioningConfiguration
import com.rensabex.talsania.sdk.internal.routines.commissioning.light.group.LightFinishCommissioningSubroutine
import com.rensabex.talsania.sdk.internal.routines.configuration.DefaultConfigurationCompatibilityRoutine
import com.rensabex.talsania.sdk.features.schemes.ZclCentralSchemaManager
import com.rensabex.talsania.sdk.mappings.devicetype.LocalLightTypeProvider
import crypto.SelfSignedCertificateFactory
import discovery.findNearest
import kotlin.time.Duration.Companion.seconds
import com.rensabex.talsania.sdk.internal.routines.identify.BlinkingRoutine
import com.rensabex.talsania.sdk.internal.routines.identify.TurnOnOffRoutine
import com.rensabex.talsania.sdk.internal.routines.scene.SceneManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.maintenance.GroupCleanup
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.DefaultEmergencySynchronizeTimeRoutine
import com.rensabex.talsania.sdk.internal.routines.emergencytests.EmergencyTestSchedulingRoutine
import app.timestamps.TimestampCache
import com.rensabex.talsania.sdk.internal.routines.decomissioning.group.GroupDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.decomissioning.gateway.GatewayDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.decomissioning.zgp.ZgpDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.StoredConfigurationRoutine
import com.rensabex.talsania.sdk.internal.routines.maintenance.ResetRoutine
import com.rensabex.talsania.sdk.internal.routines.energy.EnergyRoutine
import com.rensabex.talsania.sdk.internal.routines.commissioning.light.zone.LightZoneCommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneCreateRoutine
import com.rensabex.talsania.sdk.internal.routines.zone.ZoneRemoveRoutine
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightZoneDecommissioningRoutine
import com.rensabex.talsania.sdk.internal.routines.configuration.EnableZoneOccupancyRoutine
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.updateLight
import com.rensabex.talsania.core.VersionUpdateStatus
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.GatewaySpecification
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.sdk.ext.toKey
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.log.Log4TalsaNia
import app.call.source.CallSource
import app.model3.Credentials
import app.model3.DeviceId
import app.model3.GroupParameters
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.files.FilePipe
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker
import app.model3.LocalIdValue
import app.model3.MacAddress
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.flatMapEvent
import com.rensabex.talsania.core.mapCall
import com.rensabex.talsania.core.mapEvents
import com.rensabex.talsania.core.onErrorResume
import app.routines.maintenance.MaintenanceRoutinesImpl
import com.rensabex.talsania.core.collectEvents
import app.core.model.BleGateway
import protocol.NetworkAddresses
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.typed
import app.repository3.DeviceSettingsRepository
import com.rensabex.talsania.sdk.internal.routines.daylight.DaylightCalibrationRoutine
import com.rensabex.talsania.licenses.AssetLicenseLoader
import com.rensabex.talsania.sdk.internal.routines.account.AccountDeletionRoutine
import com.rensabex.talsania.sdk.internal.routines.account.AccountLoginRoutine
import com.rensabex.talsania.sdk.internal.routines.projects.ProjectManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine
import java.io.File
import java.io.InputStream
import java.util.Date

/**
 * The SDK facade. It owns the local project store, the cloud client and the routines built on
 * them; each member starts the routine or store call that does the job and hands back a Call (one
 * result), a CancellableTask (progress events, then a result) or a Task (repeated discovery
 * results). Built by app.sdk.TalsaNiaBuilder.
 */
class TalsaNia internal constructor(
    val configuration: TalsaNiaConfiguration,
    internal val internalPipe: LocalPipe,
    internal val remotePipe: RemoteService,
    internal val filePipe: FilePipe,
    private val assets: AssetManager,
    private val projects: ProjectManagementRoutine,
    private val state: StateRoutine,
    private val accountLogin: AccountLoginRoutine,
    private val accountDeletion: AccountDeletionRoutine,
    private val changes: IotChangeTracker,
    private val access: RemoteCommands,
    private val versions: CallSource,
    internal val blePipe: BleApi,
) {
    /** Picks the light to connect to of those a job addresses; the device jobs go through it. */
    private val deviceCache = DeviceCacheRoutine(blePipe)
    private val onOff = TurnOnOffRoutine(blePipe, internalPipe, deviceCache)
    private val blinking = BlinkingRoutine(blePipe, internalPipe, deviceCache)
    private val scenes = SceneManagementRoutine(internalPipe, deviceCache, blePipe)
    private val brightness = BrightnessRoutine(blePipe, internalPipe, deviceCache)
    private val energy = EnergyRoutine(internalPipe, blePipe, deviceCache)

    /**
     * The configuration values of a device type come from its feature schemes (from the cloud,
     * else as bundled with the SDK); stored configurations and templates are read against them.
     */
    private val deviceSchemes = DeviceSchemeUpdateService(
        remotePipe, filePipe, AssetSourceImpl(assets),
        DeviceSchemeUpdateService.AppVariantsConfiguration(configuration.supportedResources.map { it.toString() }),
    )
    private val schemaLoader = DefaultSchemaConfigurationLoader(deviceSchemes)
    /** A hybrid group's configuration joins its master and slave lights' schemes (DefaultHybridLoading). */
    private val hybridLoading = DefaultHybridLoading(internalPipe, schemaLoader)
    private val configurationLoading = ConfigurationLoadingRoutineFactory.create(internalPipe, schemaLoader, hybridLoading)
    private val plainLoading = ConfigurationLoadingRoutineFactory.create(internalPipe, schemaLoader, null)

    /**
     * What the online and local backup read of a project's devices: their stored configurations over
     * their schemes, their light types, and the switch, sensor and gateway types of a scheme.
     */
    internal val lightingApi = TalsaNiaFacade2(
        SwitchTypeTransformer(deviceSchemes, internalPipe.provideSettingsApi()),
        SensorTypeTransformer(deviceSchemes, internalPipe.provideSensorTypeApi()),
        GatewayTypeTransformer(deviceSchemes, internalPipe.provideZoneApi()),
        { localPipe -> DefaultConfigurationLoadingRoutine(localPipe, schemaLoader) },
        LightSchemaConfigProvider(schemaLoader),
        deviceSchemes,
        LocalLightTypeProvider(AssetSourceImpl(assets)),
    )
    private val templates: TemplateRoutine = DefaultTemplateRoutine(internalPipe, schemaLoader)

    /**
     * Applying writes the values that differ from what the lights hold over BLE (each command
     * between the behaviour's stop and start), then stores the configuration. A hybrid group's
     * master and slave lights get their own values at their hybrid ids (DefaultHybridApplying).
     * The hybrid groups' lights are diffed against all of a default configuration's values, else
     * against the values that changed from the group's (SwitchingConfigDiffing); a hybrid group's
     * new configuration is laid on each of its lights' own (GroupConfigurationReplacer).
     */
    private val configurationValues = ConfigurationValuesRoutine(blePipe, createRoutine(blePipe))
    private val diffing = SwitchingConfigDiffing(plainLoading)
    private val configurationApplying = DefaultConfigurationApplyingRoutine(
        configurationLoading, internalPipe, blePipe, deviceCache,
        HybridConfigurationApplier(
            configurationValues, diffing, internalPipe,
            DefaultHybridApplying(hybridLoading, schemaLoader, configurationValues, diffing),
        ),
        GroupConfigurationReplacer(internalPipe, plainLoading, DefaultReplaceConfigurationStrategy(internalPipe, configurationLoading)),
    )

    /**
     * Takes gateways out of their group (the store forgets them; the group's circadian rhythm is
     * switched off when its last gateway leaves).
     */
    private val gatewayDecommissioning = GatewayDecommissioningRoutine(
        internalPipe, StoredConfigurationRoutine(configurationLoading, configurationApplying),
    )

    /**
     * Daylight areas: made in a group or a zone, their lights join the area's address over BLE and
     * let the area's daylight sensors through their filters; lights and sensors move in and out.
     */
    private val daylightAreas = SolnoTixManagementRoutine(
        blePipe, internalPipe, createRoutine(blePipe), deviceCache, brightness,
        EnableDaylightSensingRoutine(
            internalPipe, deviceCache, StoredConfigurationRoutine(configurationLoading, configurationApplying),
            ConfigurationValuesRoutine(blePipe, createRoutine(blePipe)),
        ),
    )

    /**
     * Takes ZGP sensors and switches out of the lights they are paired with (one device, or all of
     * a zone, a group or a light), then out of the store.
     */
    private val zgpDecommissioning = ZgpDecommissioningRoutine(
        internalPipe, blePipe, deviceCache, daylightAreas,
        EnableZoneOccupancyRoutine(internalPipe, StoredConfigurationRoutine(configurationLoading, configurationApplying)),
    )

    /**
     * Pairs ZGP switches: a light of the group or zone, in Green Power commissioning, hears the
     * switch's commissioning frame; the switch is paired with the lights (sink and proxy tables),
     * stored, and the lights take its commands. New lights of the group are given its switches.
     */
    private val switchCommissioning = SwitchCommissioningRoutine(
        internalPipe, blePipe, SwitchTypeTransformer(deviceSchemes, internalPipe.provideSettingsApi()), deviceCache,
    )

    /**
     * Pairs ZGP sensors: a light of the group or zone, in Green Power commissioning, hears the
     * sensor's commissioning frame; the sensor is paired with the lights (sink and proxy tables),
     * stored, and the lights take its occupancy (and, for the first multisensor, daylight sensing
     * follows the daylight areas). New lights of the group are given its sensors.
     */
    private val sensorCommissioning = SensorCommissioningRoutine(
        createRoutine(blePipe), internalPipe, blePipe, deviceCache,
        EnableZoneOccupancyRoutine(internalPipe, StoredConfigurationRoutine(configurationLoading, configurationApplying)),
        EnableDaylightSensingRoutine(
            internalPipe, deviceCache, StoredConfigurationRoutine(configurationLoading, configurationApplying),
            ConfigurationValuesRoutine(blePipe, createRoutine(blePipe)),
        ),
    )

    /**
     * Switches a hybrid group's behaviour on or off in its lights: the group's EnableHybrid value
     * written to its master and slave lights at their hybrid ids.
     */
    private val enableHybrid = EnableHybridRoutine(
        internalPipe, deviceCache, StoredConfigurationRoutine(configurationLoading, configurationApplying), configurationValues,
    )

    /**
     * Takes a light out of its group: reset over the group's network (or over BLE), removed from
     * the store, and the group cleaned up after it.
     */
    private val lightDecommissioning = LightDecommissioningRoutine(
        internalPipe, blePipe, brightness, createRoutine(blePipe), gatewayDecommissioning, zgpDecommissioning,
        daylightAreas, deviceCache, enableHybrid, GroupCleanup(internalPipe),
    )

    /**
     * Takes a whole group down: its gateways leave it, its lights are reset (together over the
     * group's network where they support it, else one by one), then the group is deleted.
     */
    private val groupDecommissioning = GroupDecommissioningRoutine(
        internalPipe, blePipe, brightness, gatewayDecommissioning, lightDecommissioning, deviceCache,
    )

    /**
     * Adds a light to a group: the light is provisioned with an operational certificate from the
     * project's site CA, joins (or starts) the group's network and is stored in the group.
     */
    private val addLight = AddLightCommissioningSubroutine(
        internalPipe, blePipe, configuration, SelfSignedCertificateFactory(),
        lightDecommissioning, sensorCommissioning, switchCommissioning,
        LocalLightTypeProvider(AssetSourceImpl(assets)),
    )

    /**
     * The emergency test schedules of groups and zones: kept in the store and sent to their
     * emergency lights, whose time is set first (always, or once the last setting is two weeks
     * old), and read back from them.
     */
    private val emergencyTestScheduling = EmergencyTestSchedulingRoutine(
        internalPipe, blePipe, deviceCache,
        DefaultEmergencySynchronizeTimeRoutine(TimestampCache(internalPipe), blePipe, internalPipe, deviceCache),
    )

    /**
     * Finishes the commissioning of lights added to a group: their Zigbee group endpoints, the
     * group's configuration where theirs differs, their first energy readings, and the group dimmed
     * up; a group's configuration is checked against the hybrid one for compatibility.
     */
    private val finishLights = LightFinishCommissioningSubroutine(
        internalPipe, blePipe, brightness, energy,
        CommissioningConfiguration(configurationLoading, configurationApplying), deviceCache,
        enableHybrid, emergencyTestScheduling,
        DefaultConfigurationCompatibilityRoutine(plainLoading, configurationLoading),
        ZclCentralSchemaManager(AssetSourceImpl(assets)),
    )

    /**
     * The SDK's settings as the backup writes them into a project's metadata, read when a project is
     * exported: the app id follows the new-app-id flag, which the app sets after it has built the SDK.
     */
    private val backupConfig get() = AppConfig(
        configuration.applicationId.orEmpty(),
        configuration.applicationVersion,
        configuration.iotAdminUsers.filterIsInstance<String>(),
        false,
        configuration.onlineBackupLayoutRoot.orEmpty(),
    )

    /**
     * The exporters of the online backup: one that keeps the cloud's nodes it finds changed, and one
     * that forces the local project's (the node definitions merged); the change tracker hears of
     * each export, and a cloud installation key of the project's certificate is stored with it. One
     * pair of exporters (each letting one export run at a time) stands for each app id.
     */
    private val exporters = java.util.concurrent.ConcurrentHashMap<AppConfig, InstallationExporter>()
    internal val iotExporterOf: InstallationExporter get() = backupConfig.let { exporters.getOrPut(it) { iotExporter(it) } }
    internal val forcingIotExporterOf: InstallationExporter get() = backupConfig.let {
        AppConfig(it.appVersion, it.applicationVersion, it.adminUsers, true, it.onlineBackupLayoutRoot)
    }.let { exporters.getOrPut(it) { iotExporter(it) } }

    private fun iotExporter(config: AppConfig) = IotExporter(
        internalPipe, remotePipe, config, lightingApi, lightingApi, lightingApi,
        DeviceIaReadyVersionProvider(AssetSourceImpl(assets)), ProjectChangeListener(changes),
        { pipe -> TalsaNiaProjectSaveManager(pipe, state, projects, SelfSignedCertificateFactory()) },
    )

    /**
     * The project's local backup: its tree (groups, zones, daylight areas with their metadata and
     * lights) and each light's device data, as JSON.
     */
    fun loadProjectSummary(projectId: ResourceId.LocalId): Call<String> =
        LocalExporter(internalPipe, backupConfig, lightingApi, lightingApi).convert(projectId)

    /**
     * Zones: a zone is made in a group and its lights move into it over BLE, each joining the
     * zone's address on its endpoints and taking the group's (or the zone's) configuration.
     */
    private val zoneStateMachine = createRoutine(blePipe)
    private val zoneCommissioning = LightZoneCommissioningRoutine(
        internalPipe, blePipe, switchCommissioning, sensorCommissioning, zgpDecommissioning,
        daylightAreas, StoredConfigurationRoutine(configurationLoading, configurationApplying),
        emergencyTestScheduling, deviceCache, zoneStateMachine,
    )
    private val zoneCreate = ZoneCreateRoutine(internalPipe, brightness, zoneCommissioning, deviceCache, zoneStateMachine)

    /**
     * A zone is taken apart again: occupancy sharing off, the group's configuration written to it,
     * each light leaving the zone's address, then the zone removed from the store.
     */
    private val zoneConfiguration = StoredConfigurationRoutine(configurationLoading, configurationApplying)
    private val zoneDecommissioning = LightZoneDecommissioningRoutine(
        internalPipe, blePipe, brightness, deviceCache, zoneStateMachine, zgpDecommissioning, zoneConfiguration,
        sensorCommissioning, switchCommissioning, emergencyTestScheduling,
    )
    private val zoneRemove = ZoneRemoveRoutine(
        internalPipe, blePipe, brightness, zoneDecommissioning, zoneConfiguration, daylightAreas,
        zgpDecommissioning, deviceCache, zoneStateMachine, EnableZoneOccupancyRoutine(internalPipe, zoneConfiguration),
        emergencyTestScheduling,
    )

    /**
     * Daylight calibration: a light of the zone, group, light or daylight area calibrates its
     * daylight sensing (with the multisensor where there is one), and the point it reports is stored
     * with the lights. The auto calibration screen starts it for a group, a light or a zone,
     * the daylight calibration screen for the sensor's area.
     */
    private val daylightCalibration: DeviceSettingsRepository =
        DaylightCalibrationRoutine(internalPipe, blePipe, zoneStateMachine, deviceCache, zoneConfiguration)

    fun autoCalibrateDaylightInSolnoTix(area: SolnoTix): Call<SolnoTix> =
        daylightCalibration.autoCalibrateDaylightInSolnoTix(area).typed()

    /**
     * Maintenance commands for single devices (reset, refresh, timeout, discovery) and the
     * network refresh of a group; a light that does not answer with its extended address is read
     * back from the cloud's device registry by its UUID.
     */
    val iotLightDownloadRoutine: MaintenanceRoutines =
        MaintenanceRoutinesImpl(
            blePipe, internalPipe, deviceCache,
            IotLightDownloader(
                remotePipe, lightingApi, lightingApi, DeviceIaReadyVersionProvider(AssetSourceImpl(assets)), lightingApi,
            ),
            GroupCleanup(internalPipe),
        )

    /**
     * Downloads a backed-up project (asked for by its cloud id, or by the local project backed up
     * there) into the store: its tree and the device registry's data of its lights are read, then the
     * project, its groups, zones and lights are stored, in place of those of the local copy (the steps
     * reported as backup states); the result is the project's local and remote id.
     */
    fun downloadProject(id: ResourceId): CancellableTask =
        eventsFrom<BackupEventState> { states ->
            val publish = ImportEventHandler(EventLogger())
            val listener: (IotImportEvent) -> Unit = { publish(it, states) }
            listener(IotImportEvent.Started(id))
            val saving = TalsaNiaProjectSaveManager(internalPipe, state, projects, SelfSignedCertificateFactory())
            val importer = IotProjectImporter(internalPipe, saving, listener, changes)
            val project = IotFullDownloader(
                remotePipe, DeviceIaReadyVersionProvider(AssetSourceImpl(assets)), lightingApi, lightingApi, lightingApi, listener,
            ).download(importer.remoteIdOf(id)).execute()
            importer.import(project).execute()
        }

    /**
     * Adds the platform logger as a sink of everything the SDK logs.
     */
    fun setLogger(logger: PlatformLogger) {
        Log4TalsaNia.addLogger(LoggerAdapter(logger))
    }

    fun loadProjectWithState(projectId: ResourceId.LocalId): Call<Project> =
        projects.getProjectDetail(projectId)

    fun loadGroupByDevice(address: ByteString): Call<Group> =
        internalPipe.groups().findByLightAddress(MacAddress(address.bytes))

    fun loadZoneByAddress(address: ByteString): Call<Zone> =
        internalPipe.zones().findByLightAddress(address)

    fun loadCurrentState(): Call<State> =
        state.getCurrentState()

    fun loadGroupCommissioning(group: Group): Call<List<Light>> =
        internalPipe.lights().findByGroupId(group.groupId)

    fun loadGroupById(id: Long): Call<Group> =
        internalPipe.groups().findById(LocalIdValue(id))

    fun loadZoneBySensor(id: Long): Call<Zone> =
        internalPipe.zones().findBySensorId(id)

    fun loadAccounts(): Call<List<Account>> =
        internalPipe.accounts().all()

    fun updateGroup(group: Group): Call<Group> =
        internalPipe.groups().update(group)

    fun loadProjectGroups(projectId: ResourceId.LocalId): Call<List<Group>> =
        internalPipe.groups().findAll(LocalIdValue(projectId.value))

    fun updateSolnoTix(solnoTix: SolnoTix): Call<SolnoTix> =
        internalPipe.daylightAreas().updateSolnoTix(solnoTix)

    fun loadLicenses(): Call<List<License>> =
        callOn { AssetLicenseLoader(LICENSES_DIR, assets).load() }

    /** Log-out: no account (and so no project) stays current; the account stays stored for the log-in grid. */
    fun clearSession(): Call<Unit> =
        state.newDeleteAppStateCall().mapUnit()

    fun loadZoneById(id: Long): Call<Zone> =
        internalPipe.zones().findById(id)

    fun removeProject(projectId: ResourceId.LocalId): Call<Unit> =
        projects.deleteProject(projectId)

    fun loadSolnoTixById(id: Long): Call<SolnoTix> =
        internalPipe.daylightAreas().findById(id)

    fun disconnectProjectAccount(projectId: ResourceId.LocalId, accountId: Long): Call<Unit> =
        projects.disconnectAccount(projectId, accountId)

    fun updateProject(projectId: ResourceId.LocalId, localName: String, name: String, description: String): Call<Project> =
        projects.newUpdateProjectCall(projectId, localName, name, description)

    fun removeAccount(account: Account): Call<Unit> =
        accountDeletion.removalRoutine(account)

    fun loadGroupZones(id: Long): Call<List<Zone>> =
        internalPipe.zones().findAll(id)

    fun createAccount(account: Account): Call<State> =
        accountLogin.loginRoutine(account)

    fun deleteAccount(mode: AccountDeletionMode): Call<Unit> =
        accountDeletion.deletionRoutine(mode)

    fun observeState(): CancellableTask =
        state.observeStates()

    fun deleteAppState(): Call<Unit> =
        state.newDeleteAppStateCall().mapUnit()

    fun loadSolnoTixByAddress(address: ByteString): Call<SolnoTix> =
        internalPipe.daylightAreas().findByLightAddress(MacAddress(address.bytes))

    fun addProject(name: String, description: String?): Call<Project> =
        projects.newAddProjectCall(name, description)

    fun loadDeviceByAddress(address: ByteString): Call<IncompleteDevice?> =
        internalPipe.backupMetadata().findIncompleteDevice(address)

    fun loadGroupStatus(id: Long): Call<Group> =
        internalPipe.groups().findById(LocalIdValue(id))

    fun loadLightByAddress(address: ByteString): Call<Light> =
        internalPipe.lights().findByAddress(address)

    fun loadGroupLights(id: Long): Call<List<Light>> =
        internalPipe.lights().findByGroupId(id)

    fun activateAccount(email: String): Call<Unit> =
        missing("activateAccount")

    fun loadSensorById(id: Long): Call<Sensor> =
        internalPipe.sensors().findById(id)

    fun loadGroupByZone(id: Long): Call<Group> =
        internalPipe.groups().findByZoneId(DeviceId(id))

    fun loadProjectAccounts(projectId: ResourceId): Call<List<Account>> =
        internalPipe.projects().findAccounts(projectId.asLocalIdOrThrow().value)

    fun loadAccountByEmail(email: String): Call<Account> =
        internalPipe.accounts().findByEmail(email)

    fun resendVerificationCode(email: String, status: RegistrationStatus): Call<Unit> =
        remotePipe.resendVerificationCode(email, status).mapUnit()

    fun setCurrentProject(projectId: ResourceId.LocalId): Call<State> =
        state.newUpdateCurrentProjectCall(projectId)

    fun loadProjectById(projectId: ResourceId.LocalId): Call<Project> =
        projects.getProjectDetail(projectId)

    fun loadGroupDevices(id: Long): Call<List<Light>> =
        internalPipe.lights().findByGroupId(id)

    fun loadSolnoTixBySensor(id: Long): Call<SolnoTix> =
        internalPipe.daylightAreas().findBySensor(id)

    fun loadGroupBySensor(id: Long): Call<Group> =
        internalPipe.groups().findBySensorId(id)

    fun requestPasswordReset(email: String): Call<Unit> =
        remotePipe.recoverPassword(email)

    fun registerUser(email: String): Call<RegistrationStatus> =
        remotePipe.registerUser(email)

    fun loadProjects(): Call<List<Project>> =
        projects.listProjects()

    fun loadGatewayByName(name: String): Call<Gateway> =
        internalPipe.gateways().findGatewayByName(name)

    fun loadProfile(): Call<State> = state.getCurrentState()

    fun loadAccountById(id: Long): Call<Account> = internalPipe.accounts().findById(id)

    fun loadProjectByGroup(groupId: Long): Call<Project> = internalPipe.projects().findByGroup(groupId)

    fun loadSensorState(id: Long): Call<Sensor> = internalPipe.sensors().findById(id)

    /**
     * The signing key pair of the current account in the project.
     */
    fun loadSigningInfo(projectId: ResourceId.LocalId): Call<CertificateKeyPair> = state.getCurrentState()
        .map { projects.findAccountSigningInfo(projectId, requireNotNull(it.account).id) }

    /**
     * Confirms the registration or password recovery with the code the cloud sent, keeps the
     * account with its new password on this device and signs it in.
     */
    fun updateRegistration(status: RegistrationStatus, email: String, password: String, code: String): Call<Unit> =
        callOn {
            val registered = remotePipe.verifyRegistration(status, email, password, code).execute()
            val credentials = Credentials(password.toByteArray(Charsets.UTF_8))
            val stored = runCatching { internalPipe.accounts().findByEmail(email).execute() }.getOrNull()
            val account = if (stored == null) internalPipe.accounts().add(registered, credentials).execute()
            else internalPipe.accounts().update(stored, credentials).execute()
            accountLogin.loginRoutine(account).execute()
            Unit
        }

    fun loadEnergyReports(groupId: Long) = internalPipe.energyReports().findAllByGroup(groupId)

    fun loadEnergyReportById(id: Long) = internalPipe.energyReports().find(id)

    fun loadGroupByEnergyReport(reportId: Long) = internalPipe.groups().findByEnergyReportId(reportId)

    /**
     * Adds an empty group to the project. Its network does not exist yet: the first light
     * commissioned into it starts the network and the group takes that light's parameters, so
     * until then they are marked as not known (-1, blank). The task level starts at full output.
     */
    fun addGroup(projectId: ResourceId.LocalId, name: String): Call<Group> =
        internalPipe.groups().add(
            LocalIdValue(projectId.value),
            Group(
                0, null, name, FULL_TASK_LEVEL, GroupParameters("", -1, -1, -1, -1, -1, ""),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            ),
        )

    /**
     * Names the account and keeps the picture, if one is given, as its avatar on this device.
     */
    fun updateAccount(email: String, displayName: String, inputStream: InputStream?): Call<Account> =
        internalPipe.accounts().findByEmail(email).map { account ->
            AccountUpdateCall(inputStream, this, email).invoke(account).map { (current, avatar) ->
                internalPipe.accounts().update(current.copy(displayName = displayName, avatarResourceUri = avatar))
            }
        }

    /**
     * The light firmware versions that go with each supported gateway OTA version.
     */
    fun loadOtaVersions(): Call<List<LightVersion>> = versions.loadSupportedLightVersions()

    // region Online backup: the change tracker compares local projects with the cloud's

    fun syncAllProjects(policy: RemotePolicy): Call<List<SyncStatus>> = changes.createChangeSet(policy)

    fun recalculateProjectState(id: ResourceId, policy: RemotePolicy): Call<SyncStatus> = changes.resolveChanges(id, policy)

    fun syncProject(id: ResourceId, policy: RemotePolicy): CancellableTask = changes.resolveStatus(id, policy)

    /**
     * Gives the accounts with these e-mail addresses access to the project in the cloud.
     */
    fun shareProject(projectId: ResourceId.LocalId, emails: List<String>): Call<Unit> =
        access.shareAccess(projectId, emails).mapUnit()

    fun addProjectMembers(id: ResourceId, emails: List<String>): Call<Unit> = access.shareAccess(id, emails).mapUnit()

    /**
     * Loads the accounts the project is shared with, from the cloud as the policy allows (with
     * NEVER only what was loaded before), keeps them for the project and gives their e-mail addresses.
     */
    fun sharedProjectAccounts(id: ResourceId, policy: RemotePolicy): Call<List<Any?>> = access.all(id, policy)

    /** Takes the project's access in the cloud away from the accounts with these e-mail addresses. */
    fun restrictProjectAccess(id: ResourceId, emails: List<String>): Call<Unit> = access.restrictAccess(id, emails).mapUnit()

    // endregion

    // region Lights and switches as the store holds them

    fun loadLightByMac(address: ByteString): Call<Light> = internalPipe.lights().findByAddress(address)

    fun loadSwitchState(id: Long): Call<Switch2> = internalPipe.switches().findById(id)

    /** The catalogue's switch types for the group's lights (their scheme), stored where missing (TalsaNiaFacade2.switchTypes). */
    fun loadSwitchTypes(group: Group): Call<List<SwitchType>> = callOn { lightingApi.switchTypes(internalPipe, group.toKey()).filterIsInstance<SwitchType>() }
    fun loadSwitchType(id: Long): Call<SwitchType> = internalPipe.switches().findTypeById(id)

    /** The catalogue's gateway types for the group's lights (their scheme), stored where missing (TalsaNiaFacade2.gatewayTypes). */
    fun loadGroupGateways(group: Group): Call<List<GatewayType>> = callOn { lightingApi.gatewayTypes(internalPipe, group.toKey()).filterIsInstance<GatewayType>() }

    // endregion

    // region Energy reports of a group, as the energy routine reads them from the store

    fun loadEnergy(id: Long): Call<CompositeEnergyReport?> = internalPipe.energyReports().findLastByGroup(id)

    fun loadEnergyBetween(id: Long, start: Date, endDate: Date): Call<List<CompositeEnergyReport>> =
        internalPipe.energyReports().findByGroup(id, start, endDate)

    fun loadEnergyReportPage(id: Long, offset: Int, limit: Int): Call<List<CompositeEnergyReport>> =
        internalPipe.energyReports().findByGroup(id, offset, limit)

    /**
     * Reads the energy and burning hours of the group's lights over BLE and keeps them as the
     * group's new report (a light's first readings become its reference).
     */
    fun generateEnergyReport(id: Long): Call<CompositeEnergyReport> = energy.newGenerateGroupEnergyReportCall(id)

    // endregion

    // region Device control over BLE: on/off and identify of a light, a group or a zone

    fun setLightOnOff(macAddress: ByteString, active: Boolean): Call<Light> =
        onOff.turnLightOnOffCall(MacAddress(macAddress.bytes), active)

    fun setGroupOnOff(id: Long, active: Boolean): Call<Group> = onOff.turnGroupOnOffCall(id, active)

    fun setZoneOnOff(id: Long, active: Boolean): Call<Zone> = onOff.turnZoneOnOffCall(id, active)

    fun startIdentify(address: ByteString): Call<Unit> = blinking.startBlinkingCall(MacAddress(address.bytes))

    fun stopIdentify(address: ByteString): Call<Unit> = blinking.stopBlinkingCall(MacAddress(address.bytes))

    fun startGroupIdentify(id: Long): Call<Unit> = blinking.startGroupBlinkingCall(id)

    fun stopGroupIdentify(id: Long): Call<Unit> = blinking.stopGroupBlinkingCall(id)

    fun startZoneIdentify(id: Long): Call<Unit> = blinking.startZoneBlinkingCall(id)

    fun stopZoneIdentify(id: Long): Call<Unit> = blinking.stopZoneBlinkingCall(id)

    /** Commissions the light found nearby under the address into the group. */
    fun commissionLightToGroup(address: ByteString, id: Long): Call<Light> = callOn {
        val advertisement = findNearest(blePipe.createSession(), listOf(RevisionRef(address)), DISCOVERY_TIMEOUT).execute()
        addLight.addLightToGroup(id, advertisement).execute()
    }

    /** Finishes the commissioning of the group's new lights (their configuration, energy and level). */
    fun commissionLightsToGroup(id: Long, lights: List<Light>): Call<Group> =
        finishLights.newFinishCommissioningCall(id, lights.map { RevisionRef(it.macAddress) })

    /**
     * Takes the light out of its group: a local removal only forgets it, the others reset it (over
     * the group's network where the light supports it, else over BLE) before it is forgotten. The
     * group as it is left.
     */
    fun decommissionDevice(address: ByteString, decommissioningType: DecommissioningType): Call<Group> =
        if (decommissioningType.isLocal) lightDecommissioning.unlinkDevice(address).typed()
        else lightDecommissioning.removeDeviceFromGroup(address, decommissioningType).typed()

    /** Resets the group's lights (the regular way over their network) and deletes the group. */
    fun decommissionGroup(id: Long, decommissioningType: DecommissioningType): Call<Unit> =
        groupDecommissioning.decommission(id, decommissioningType).typed()

    /** Dims the group's lights to the level in percent (0 switches them off, 100 is full up). */
    fun setGroupLevel(id: Long, level: Int): Call<Group> = brightness.newGroupBrightnessLevelCall(id, level)

    /** Dims one light of a group to the level in percent, within the group's task level. */
    fun setLightLevel(address: ByteString, level: Int): Call<Light> =
        brightness.newBrightnessLevelCall(MacAddress(address.bytes), level)

    /**
     * What the light reports of itself (firmware, tag, addresses, 12NC, level and colour ranges,
     * burning hours, energy), read from its commissioning-info characteristic once the stored
     * light is connected as the other device jobs connect it.
     */
    fun loadDeviceInfo(address: ByteString): Call<DeviceInfoData> =
        callOn {
            deviceCache.connect(listOf(internalPipe.lights().findByAddress(address).execute()))
            blePipe.readCommissioningInfo(address).execute() as DeviceInfoData
        }

    /**
     * The signing key pair of the current account in the current project, which the BLE stack's
     * operational sessions sign with.
     */
    fun loadCurrentSigningInfo(): Call<CertificateKeyPair> = state.getCurrentState()
        .map { loadSigningInfo(requireNotNull(it.project).id.asLocalIdOrThrow()) }

    // endregion

    // region Gateways: found nearby by their service, added to a group's network

    /** Gateways of the specification nearby, reported as they are scanned (the complete ones belong to a network). */
    fun discoverGateways(gatewaySpecification: GatewaySpecification): Task = when (gatewaySpecification) {
        GatewaySpecification.LEGACY -> blePipe.createReceiver()
        GatewaySpecification.DEFAULT -> blePipe.createAdvertiser()
    }

    fun discoverGateways(): Task = blePipe.createAdvertiser()

    /** A gateway type of the catalogue, by its id. */
    fun loadGatewayType(id: Long): Call<GatewayType> = internalPipe.gateways().findTypeById(id)

    /** Takes the gateway (reset by hand, out of its network) out of its group, which forgets it. */
    fun decommissionGateway(name: String): Call<Unit> = gatewayDecommissioning.getSessionByName(name)

    /**
     * Adds the gateway of the advertisement to the group: it joins the group's network under an
     * address none of the group's lights has (its commissioning steps reported as they pass), and
     * the group keeps it, as the result.
     */
    fun addGatewayToGroup(id: Long, advertisement: GatewayAdvertisement, type: GatewayType): CancellableTask =
        eventsFrom<GatewayCommissioningStep> { steps ->
            val group = internalPipe.groups().findById(LocalIdValue(id)).execute()
            val address = NetworkAddresses.forGroup(group)
            blePipe.openChannel(BleGateway(advertisement.macAddress, advertisement.deviceName), address, group.params)
                .collectEvents<GatewayCommissioningStep> { steps.accept(it) }
            internalPipe.gateways().addToGroup(id, AddGatewayRequestBuilder(advertisement, address, type).invoke(Unit)).execute()
        }

    // endregion

    // region Scenes of a switch, stored in the lights of its group or zone

    /**
     * Stores the scene with this index of the switch in the lights of the switch's zone, or
     * else of its group, and keeps it for the switch.
     */
    fun updateScene(switchId: Long, index: Long, levels: Levels): Call<Unit> = scenes.createSceneCall(switchId, index, levels).mapUnit()

    /** The default scenes written to the group's lights again, over the group's address. */
    fun restoreDefaultScenes(groupId: Long): Call<Unit> = scenes.restoreDefaultScenesInGroup(groupId)

    /**
     * Stores the scene with this index of the switch light by light: each light of the
     * switch's zone or group gets its own levels (the given ones where it has none), and the
     * switch keeps the scene with the lights whose levels were sent.
     */
    fun createScene(switchId: Long, index: Long, lights: List<LightScene>, levels: Levels): Call<Unit> =
        scenes.createIndividualScenesCall(switchId, index, lights, levels).mapUnit()

    /** The group that holds the switch (id), directly or through one of its zones. */
    fun loadGroupBySwitch(id: Long): Call<Group> = internalPipe.groups().findBySwitchId(id)

    /** Dims the zone's lights to the level in percent. */
    fun setZoneLevel(id: Long, level: Int): Call<Zone> = brightness.newZoneBrightnessLevelCall(id, level)

    // endregion

    // region Zones of a group
    /** Makes a zone under the name in the group (id) and moves the lights (by address) into it. */
    fun createZoneLights(id: Long, name: String, lights: List<RevisionRef>): Call<Zone> = zoneCreate.createZone(id, name, lights)
    // endregion

    // region Configurations and templates of groups and lights

    /** The group's stored configuration over its schemes' values; their defaults while none is stored. */
    fun loadGroupSettings(group: Group): Call<Configuration2> = configurationLoading.loadConfigurationForGroup(group)

    /** The light's stored configuration over its schemes' values; their defaults while none is stored. */
    fun loadLightSettings(light: Light): Call<Configuration2> = configurationLoading.loadConfigurationForLight(light)

    /** The stored templates, with the values of the group's schemes. */
    fun loadGroupTemplates(group: Group): Call<List<Template>> = configurationLoading.loadTemplatesForGroup(group)

    /** Keeps the given values of the group's schemes as a named template. */
    fun saveGroupTemplate(group: Group, name: String, description: String, values: List<ConfigurationValue>): Call<Template> =
        templates.saveTemplateCall(group, name, description, values)

    /** Sends the template's values to the group's lights and keeps it as the group's configuration. */
    fun applyTemplateToGroup(template: Template, group: Group, addLights: Boolean): Call<Unit> =
        configurationApplying.replaceGroupConfiguration(template, group, addLights).mapUnit()

    fun applyTemplateToZone(template: Template, zone: Zone, addLights: Boolean): Call<Unit> =
        configurationApplying.replaceZoneConfiguration(template, zone, addLights).mapUnit()

    fun applyTemplateToLight(template: Template, light: Light): Call<Unit> =
        configurationApplying.replaceLightsConfiguration(template, light).mapUnit()

    /** The zone's stored configuration over its schemes' values; their defaults while none is stored. */
    fun loadZoneSettings(zone: Zone): Call<Configuration2> = configurationLoading.loadConfigurationForZone(zone)

    /** The stored templates, with the values of the zone's or the light's schemes. */
    fun loadZoneTemplates(zone: Zone): Call<List<Template>> = configurationLoading.loadTemplatesForZone(zone)
    fun loadLightTemplates(light: Light): Call<List<Template>> = configurationLoading.loadTemplatesForLight(light)

    /** Keeps the given values of the zone's or the light's schemes as a named template. */
    fun saveZoneTemplate(zone: Zone, name: String, description: String, values: List<ConfigurationValue>): Call<Template> =
        templates.saveTemplateCall(zone, name, description, values)
    fun saveLightTemplate(light: Light, name: String, description: String, values: List<ConfigurationValue>): Call<Template> =
        templates.saveTemplateCall(light, name, description, values)

    /** Sends the edited values to the group's, zone's or light's lights and keeps them as its configuration. */
    fun updateGroupValues(values: List<ConfigurationValue>, group: Group, addLights: Boolean): Call<Unit> =
        configurationApplying.replaceGroupConfiguration(values, group, addLights).mapUnit()
    fun updateZoneValues(values: List<ConfigurationValue>, zone: Zone, addLights: Boolean): Call<Unit> =
        configurationApplying.replaceZoneConfiguration(values, zone, addLights).mapUnit()
    fun updateLightValues(values: List<ConfigurationValue>, light: Light): Call<Unit> =
        configurationApplying.replaceLightsConfiguration(values, light).mapUnit()

    /**
     * Sends the firmware image to the light over BLE: the versions it reports before and after are
     * stored with it, and where the version changed its configuration is written to it again.
     */
    fun updateFirmware(light: Light, image: File, version: ByteArray): CancellableTask =
        configurationLoading.loadConfigurationForLight(light).mapCall { config ->
            blePipe.uploadFirmware(deviceCache.connect(listOf(light)).bleLight, light.shortAddress, image, version)
                .flatMapEvent(FirmwareUpdateHandler(light, this))
                .mapEvents(FirmwareUpdateCallBuilder(this, light))
                .mapEvents(FirmwareUpdateFinisher(this, light, config))
                .onErrorResume(DuplicationRecovery(this, light, config))
        }

    /**
     * The gateway batch update: the group's gateways bring its lights over the air to one of the
     * supported versions (loadOtaVersions), which hold no image on the phone; the lights of the
     * group keep that entry's firmware and IA Ready versions in the store.
     */
    fun updateLightVersion(id: Long, firmwareVersion: Version, iaReadyVersion: Version): Call<Unit> =
        internalPipe.groups().byId(id).mapSuccess { group ->
            group.totalLights.forEach { light ->
                updateLight(internalPipe.lights(), light.macAddress) {
                    it.copy(firmwareVersion = firmwareVersion, iaReadyVersion = iaReadyVersion)
                }.execute()
            }
        }

    /** The light's defaults written to it, then the configuration it had before. */
    internal fun buildLightCall(light: Light, config: Configuration2): Call<Unit> =
        configurationApplying.replaceDeviceConfiguration(MacAddress(light.macAddress.bytes), config)

    // endregion

    // region Jobs whose routines are not in the build yet (BLE stack, configuration, online backup)

    /**
     * A zone's Green Power switches and sensors taken out of its lights over BLE and forgotten
     * (the first step of the ZGP removal use case's zone removal).
     */
    fun removeZgpDevicesFromZone(id: Long): Call<Unit> = zgpDecommissioning.removeZgpDevicesFromZone(id).mapUnit()
    fun removeLightFromSolnoTix(id: Long, address: ByteString): Call<Unit> = daylightAreas.removeLightFromSolnoTix(id, address).mapUnit()
    fun deleteLightById(id: Long): Call<Unit> = missing("deleteLightById")
    fun loadLightSensors(deviceAddress: ByteString): Call<Unit> = missing("loadLightSensors")
    fun loadSceneLevels(id: Long): Call<Levels> = missing("loadSceneLevels")
    fun loadGatewayByMac(address: ByteString): Call<Gateway> = missing("loadGatewayByMac")
    fun loadSensorLevel(id: Long): Call<Int> = missing("loadSensorLevel")
    fun loadTemplates(): Call<List<Template>> = missing("loadTemplates")
    fun addLightToSolnoTix(id: Long, address: ByteString): Call<Unit> = daylightAreas.addLightToSolnoTix(id, address).mapUnit()
    fun createSolnoTixInGroup(group: Group, name: String, lights: List<RevisionRef>, sensors: List<Long>): Call<SolnoTix> =
        daylightAreas.createInGroup(group.groupId, name, lights, sensors)
    fun deleteZoneById(id: Long): Call<Unit> = missing("deleteZoneById")
    fun setLightLevel(id: Long, level: Int): Call<Light> = missing("setLightLevel")
    fun loadGroupSensors(id: Long): Call<List<Sensor>> = missing("loadGroupSensors")
    fun loadSwitchGroup(id: Long): Call<Unit> = missing("loadSwitchGroup")
    /** The zone's pairing under the facade's other name for it (its (id, type) pair beside commissionSensorType). */
    fun decommissionSensorType(id: Long, type: SensorType): CancellableTask = sensorCommissioning.createSensorUpdate(id, type)
    fun createGroup(group: Group, name: String, groupType: String, groupProjectsValidationStatus: List<Light>): Call<Unit> = missing("createGroup")
    fun createLight(light: Light, name: String, roomType: String, validationStatus: List<Light>): Call<Unit> = missing("createLight")
    fun deleteSceneById(id: Long): Call<Unit> = missing("deleteSceneById")
    fun autoCalibrateDaylightInGroup(group: Group): Call<Unit> = daylightCalibration.autoCalibrateDaylightInGroup(group.id).mapUnit()
    fun deleteSensorById(id: Long): Call<Unit> = zgpDecommissioning.removeZgpSensor(id)
    fun commissionSensorType(id: Long, type: SensorType): CancellableTask = sensorCommissioning.createSensorRequest(id, type)
    fun commissionSensorTypeInZone(zoneId: Long, type: SensorType): CancellableTask = sensorCommissioning.createSensorUpdate(zoneId, type)

    /**
     * A sensor type of the catalogue, by its id.
     */
    fun loadSensorType(id: Long): Call<SensorType> = internalPipe.provideSensorTypeApi().findTypeById(id)
    /** The catalogue's sensor types for the group's lights (their scheme), stored where missing (TalsaNiaFacade2.sensorTypes). */
    fun loadSensorTypes(group: Group): Call<List<SensorType>> = callOn { lightingApi.sensorTypes(internalPipe, group.toKey()).filterIsInstance<SensorType>() }
    /**
     * Uploads a local project to the online backup (IotExporter): its project node, groups, zones and
     * daylight areas, its lights put into them and their device data; the steps come as backup states.
     * A project already backed up is uploaded over the cloud's copy it was last synced with (a copy
     * changed elsewhere since refuses it); [projectExists] false forces the local copy over the cloud's.
     */
    fun uploadProject(id: ResourceId): CancellableTask = BackupActions.runWithEventLogger(BackupProjectCallFactory(true, this, id)) as CancellableTask
    fun backupProject(id: ResourceId, projectExists: Boolean): CancellableTask =
        BackupActions.runWithEventLogger(BackupProjectCallFactory(projectExists, this, id)) as CancellableTask
    /** The lights nearby that are torched now (a torchlight shone at their light sensor sets their trigger bit). */
    fun discoverTorchedLights(config: ScanInterval): Task = blePipe.createDevice(config)
    fun decommissionSensor(id: Long): Call<Group> = missing("decommissionSensor")
    fun removeZone(zone: Zone): Call<Unit> = zoneRemove.removeZone(zone.id.value)
    fun deleteSwitchById(id: Long): Call<Unit> = zgpDecommissioning.removeZgpSwitch(id)
    fun commissionSwitchType(id: Long, switchType: SwitchType): CancellableTask =
        switchCommissioning.newSwitchGroupCommissioningCall(id, switchType)
    fun commissionSwitchTypeInZone(zoneId: Long, switchType: SwitchType): CancellableTask =
        switchCommissioning.newSwitchZoneCommissioningCall(zoneId, switchType)
    fun deleteSolnoTix(solnoTix: SolnoTix): Call<Unit> = daylightAreas.delete(solnoTix.id)
    fun removeZoneById(id: Long): Call<Unit> = zoneRemove.removeZone(id)
    /** Commissions the light of the advertisement (as a scan listed it) into the group. */
    fun commissionLight(id: Long, advertisement: Advertisement): Call<Light> = addLight.addLightToGroup(id, advertisement)
    fun loadSwitchByAddress(deviceAddress: ByteString): Call<Unit> = missing("loadSwitchByAddress")
    fun removeLightFromZone(address: ByteString): Call<Zone> = zoneDecommissioning.removeLightFromZone(address, true)
    /** The light out of its zone (or its group's daylight areas) and into the zone over BLE; the zone read back. */
    fun moveLightToZone(address: ByteString, zoneId: Long): Call<Zone> = zoneCommissioning.openConnection(address, DeviceId(zoneId))
    fun autoCalibrateDaylightInZone(zone: Zone): Call<Unit> = daylightCalibration.autoCalibrateDaylightInZone(zone).mapUnit()
    fun deleteAllDevices(id: Long): Call<Unit> = missing("deleteAllDevices")
    fun deleteGatewayById(id: Long): Call<Unit> = missing("deleteGatewayById")
    /** The zone read back after its Green Power devices went (the removal's second step). */
    fun readZone(id: Long): Call<Unit> = loadZoneById(id).mapUnit()
    fun loadSensorsByAddress(address: ByteString): Call<List<Sensor>> = missing("loadSensorsByAddress")
    fun createSolnoTixInZone(zone: Zone, name: String, lights: List<RevisionRef>, sensors: List<Long>): Call<SolnoTix> =
        daylightAreas.createInZone(zone.id.value, name, lights, sensors)
    fun loadGroupScenes(group: Group): Call<Unit> = missing("loadGroupScenes")
    fun updateEmail(email: String, password: String): Call<Unit> = missing("updateEmail")
    fun autoCalibrateDaylightInLight(light: Light): Call<Unit> = daylightCalibration.autoCalibrateDaylightInLight(light).mapUnit()
    fun resetLight(id: Long): Call<Unit> = missing("resetLight")
    fun loadLightByGroup(id: Long): Call<List<Light>> = missing("loadLightByGroup")
    fun setLightColor(address: ByteString, status: Int): Call<Light> = missing("setLightColor")
    fun deleteSchedule(id: Long): Call<Unit> = missing("deleteSchedule")
    fun loadBrightness(id: Long): Call<Int> = missing("loadBrightness")
    fun createZone(zone: Zone, name: String, groupName: String, groupLights: List<Light>): Call<Unit> = missing("createZone")
    fun deleteSolnoTixById(id: Long): Call<Unit> = daylightAreas.delete(id)
    fun decommissionSwitchType(id: Long, switchType: SwitchType): CancellableTask = missingTask("decommissionSwitchType")
    fun removeLightFromSolnoTix(light: Light): Call<Unit> = daylightAreas.removeLightFromSolnoTix(light.macAddress)

    fun loadSensorsByProject(id: Long): Call<List<Sensor>> = missing("loadSensorsByProject")

    /**
     * The zones a switch is paired into below its group (one; the call fails for a switch of the
     * group itself), as the group details ask before the switch's removal (as loadZoneBySensor does
     * for a sensor).
     */
    fun loadSwitchZoneCount(id: Long): Call<Int> = callOn { internalPipe.zones().findBySwitchId(id).execute(); 1 }

    fun loadSceneById(id: Long): Call<Scene> = missing("loadSceneById")

    fun loadLightById(id: Long): Call<Light> = missing("loadLightById")

    // endregion

    private companion object {
        const val LICENSES_DIR = "com.rensabex.talsania.sdk/licenses"
        const val FULL_TASK_LEVEL = 100
        val DISCOVERY_TIMEOUT = 10.seconds
    }
}

/**
 * The answer of a job whose routine is not in the build yet: the call fails with an error naming
 * the job.
 */
private fun <T> missing(job: String): Call<T> = callOn { throw UnsupportedOperationException("$job is not available yet") }

private fun missingTask(job: String): CancellableTask =
    eventsFrom<Any> { throw UnsupportedOperationException("$job is not available yet") }

