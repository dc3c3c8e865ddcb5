/*
 * Converts between the database's row types and the SDK's models in both directions, with only the
 * injected cryptography as state. Reading starts from joined row graphs: a group row with its
 * zones, the lights, switches, sensors, gateways and daylight areas in each zone, and the scenes
 * and settings below those. Each step calls the narrower converters below it. Writing goes the
 * other way and yields one flat row per entity, with foreign keys left as 0 or null for the
 * calling repository to set before inserting. Enums cross the boundary by constant name, so the
 * two sides must keep matching constant names.
 */
package app.mapper

import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.SignatureBlock
import app.core.model.SinkTable
import app.crypto.PrivateKeyParser
import app.crypto.parseCertificate
import app.crypto2.ByteTransform
import app.model.ColorTemperatureRange as RoomColorTemperatureRange
import app.model.CommissioningStatus2
import app.model.ConfigurationProperty
import app.model.ConfigurationWithProperties
import app.model.DimmingRange
import app.model.EmergencyTestResultWithLight
import app.model.EnergyMeasurement
import app.model.EnergyReportWithMeasurements
import app.model.EnergyUsage
import app.model.FullProject
import app.model.GatewayWithType
import app.model.GpdParameters
import app.model.GroupTimeZone
import app.model.GroupWithZones
import app.model.IotBackupGroupMetadata
import app.model.IotBackupIncompleteDevice
import app.model.IotBackupProjectMetadata
import app.model.IotBackupSolnoTixMetadata
import app.model.IotBackupTestResults
import app.model.IotBackupZoneMetadata
import app.model.Light2
import app.model.LightInfo
import app.model.LightSceneModel
import app.model.NetworkRefresh
import app.model.ProjectLocalData
import app.model.SceneWithLights
import app.model.SensorToLights
import app.model.SensorType2
import app.model.SensorWithType
import app.model.SolnoTix2
import app.model.SolnoTixWithDevices
import app.model.StateWithSyncMetadata
import app.model.SwitchToLights
import app.model.SwitchWithType
import app.model.TemplateProperty
import app.model.TemplateWithProperties
import app.model.ZoneWithDevices
import app.model.Zone2
import app.model.Group2 as RoomGroup
import app.model3.Account
import app.model3.ByteString
import app.model3.CalendarSpan
import app.model3.CertificateKeyPair
import app.model3.ColorTemperatureRange
import app.model3.ConvertibleValue
import app.model3.Credentials
import app.model3.DeviceId
import app.model3.DeviceSettings
import app.model3.DimmingConstraints
import app.model3.EmergencyTestResult
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.model3.Gateway
import app.model3.GatewayType
import app.model3.GroupParameters
import app.model3.GroupSettings
import app.model3.HybridIds
import app.model3.IncompleteDevice
import app.model3.InternalConfiguration
import app.model3.InternalTemplate
import app.model3.LightFixtureEntry
import app.model3.LightScene
import app.model3.LongValue
import app.model3.MacAddress
import app.model3.Place
import app.model3.Project
import app.model3.ProjectTestResultsBackupStatus
import app.model3.ResourceId
import app.model3.Scene
import app.model3.Sensor
import app.model3.SensorPairings
import app.model3.Setting
import app.model3.State
import app.model3.Switch2
import app.model3.SwitchPairings
import app.model3.SwitchType
import app.model3.UnSyncedDevice
import app.model3.Uuid
import com.rensabex.talsania.core.CompositeEnergyReport
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.LightEmergencyTestResult
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.room.internal.scheme.EmergencyTestType as RoomEmergencyTestType
import com.rensabex.talsania.room.internal.scheme.LightEmergencyTestResult as RoomTestResult
import com.rensabex.talsania.room.internal.scheme.LightType as RoomLightType
import com.rensabex.talsania.room.internal.scheme.PropertyType
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification as RoomSwitchIdentification
import java.util.Date
import app.model.Account as RoomAccount
import app.model.CertificateKeyPair as RoomCertificateKeyPair
import app.model.EmergencyTestResult as RoomEmergencyTestResult
import app.model.EmergencyTestSchedule as RoomEmergencyTestSchedule
import app.model.Gateway as RoomGateway
import app.model.GatewayType as RoomGatewayType
import app.model.LightScene as RoomLightScene
import app.model.Project as RoomProject
import app.model.Scene as RoomScene
import app.model.Sensor as RoomSensor
import app.model.State as RoomState
import app.model.Switch2 as RoomSwitch
import app.model.SwitchType as RoomSwitchType

/**
 * Turns the rows of the project database into the SDK's models and back. The secrets stored with
 * accounts and projects (password, tokens, private keys) pass through [cryptography]: encrypted on
 * the way into a row, decrypted on the way out. The names follow the repositories that call them.
 */
class TalsaNiaMapper(private val cryptography: ByteTransform) {

    // region Accounts and credentials

    fun toRoomAccount(row: RoomAccount): Account =
        Account(row.accountId, row.email, row.avatarResourceUri, row.displayName, row.createdAt, row.updatedAt, row.updatedBy)

    /**
     * The password is always encrypted. The tokens are encrypted only when present, and a null
     * token stays null without reaching cryptography. The profile fields come from account and the
     * secrets from credentials, and the row takes displayName before avatarResourceUri, an order
     * that differs from Account's.
     */
    internal fun toCoreAccount(account: Account, credentials: Credentials): RoomAccount =
        RoomAccount(
            account.id,
            account.email,
            account.displayName,
            cryptography.encrypt(credentials.password),
            credentials.accessToken?.let(cryptography::encrypt),
            credentials.refreshToken?.let(cryptography::encrypt),
            account.avatarResourceUri,
            account.createdAt,
            account.updatedAt,
            account.updatedBy,
        )

    /**
     * Undoes the encryption done by toCoreAccount one field at a time. Null token columns come
     * back as null tokens.
     */
    internal fun toRoomCredentials(row: RoomAccount): Credentials =
        Credentials(
            cryptography.decrypt(row.encryptedPassword),
            row.encryptedAccessToken?.let(cryptography::decrypt),
            row.encryptedRefreshToken?.let(cryptography::decrypt),
        )

    // endregion

    // region Projects and state

    fun toRoomSigningInfo(row: RoomCertificateKeyPair): CertificateKeyPair =
        CertificateKeyPair(row.certificate.parseCertificate(), PrivateKeyParser.parsePrivateKey(cryptography.decrypt(row.privateKey)))

    /**
     * Only the private key is encrypted. The certificate is stored as its encoded bytes, and
     * toRoomSigningInfo parses both back.
     */
    fun toCoreSigningInfo(signingInfo: CertificateKeyPair): RoomCertificateKeyPair =
        RoomCertificateKeyPair(signingInfo.certificate.encoded, cryptography.encrypt(signingInfo.privateKey.encoded))

    /**
     * Builds the SDK project from a project row joined with its optional local-data row and its
     * incomplete devices.
     */
    fun toRoomProjectEntry(row: FullProject): Project {
        val project = row.project
        // The id is wrapped as a LocalId because it comes from the database. The local name is
        // null when no local-data row exists.
        return Project(
            ResourceId.LocalId(project.id),
            row.localData?.name,
            project.name,
            project.description,
            toRoomSigningInfo(project.siteCa),
            row.incompleteDevices.map(::toRoomDevice),
            project.createdAt,
            project.updatedAt,
            project.updatedBy,
            false,
            project.blockingEtag,
        )
    }

    /**
     * The projects row of a project; a remote id (a project not stored yet) becomes row id 0.
     */
    fun toAccountRef(project: Project): RoomProject =
        RoomProject(
            (project.id as? ResourceId.LocalId)?.value ?: 0,
            project.name,
            project.description,
            project.createdAt,
            project.updatedAt ?: Date(),
            project.updatedBy,
            toCoreSigningInfo(project.signingInfo),
            project.blockingEtag,
        )

    /**
     * Keys the local-data row by the same rule as toAccountRef, so a project with a remote id gets
     * id 0. A missing updatedAt becomes the time of the call.
     */
    fun toProjectSummary(project: Project): ProjectLocalData =
        ProjectLocalData((project.id as? ResourceId.LocalId)?.value ?: 0, project.localName, project.createdAt, project.updatedAt ?: Date())

    /**
     * Whether two project rows hold the same values. The private keys are compared decrypted, since
     * each encryption of the same key gives other bytes.
     */
    fun isSameDevice(first: RoomProject, second: RoomProject): Boolean =
        first.id == second.id && first.name == second.name && first.description == second.description &&
            first.createdAt == second.createdAt && first.updatedAt == second.updatedAt && first.updatedBy == second.updatedBy &&
            first.blockingEtag == second.blockingEtag &&
            first.siteCa.certificate.contentEquals(second.siteCa.certificate) &&
            cryptography.decrypt(first.siteCa.privateKey).contentEquals(cryptography.decrypt(second.siteCa.privateKey))

    /**
     * The state row's project and account are each optional, and an absent one stays null in the
     * State.
     */
    fun toRoomState(stateWithSyncMetadata: StateWithSyncMetadata): State =
        State(stateWithSyncMetadata.project?.let(::toRoomProjectEntry), stateWithSyncMetadata.account?.let(::toRoomAccount))

    /**
     * Only the ids of the project and the account are kept in the state row.
     */
    fun toRoomProjectState(state: State): RoomState =
        RoomState(
            state.project?.let { RoomProject((it.id as ResourceId.LocalId).value, it.name, it.description, it.createdAt, it.updatedAt ?: Date(), it.updatedBy, RoomCertificateKeyPair(ByteArray(0), ByteArray(0)), it.blockingEtag) },
            state.account?.let { RoomAccount(it.id, it.email, it.displayName, ByteArray(0), null, null, it.avatarResourceUri, it.createdAt, it.updatedAt, it.updatedBy) },
        )

    // endregion

    // region Groups, zones, lights and daylight areas

    fun toCoreGroup(row: GroupWithZones): Group {
        // Only entries of type ZoneWithDevices are used; any other entry in the list is dropped.
        val zones = row.zones.filterIsInstance<ZoneWithDevices>()
        // The auto-created zone holds the devices placed directly in the group. With no such zone,
        // every direct device list below is empty through orEmpty. When more than one zone is
        // auto-created, only the first feeds the group, and the rest appear nowhere, because the
        // zone list below keeps only zones that are not auto-created.
        val own = zones.firstOrNull { it.isAutoCreated }
        // These are copied to locals so the null checks below smart-cast them.
        val masterId = row.masterId
        val slaveId = row.slaveId
        // Hybrid ids are set only when both halves are stored. For example, a master id of 5 with
        // a null slave id gives no HybridIds at all.
        return Group(
            row.id,
            if (masterId != null && slaveId != null) HybridIds(masterId, slaveId) else null,
            row.name,
            row.taskLevel,
            GroupParameters(row.networkKey, row.networkPanId, row.radioTxPower, row.networkChannel, row.stackProfile, row.nodeType, row.networkUpdateId),
            own?.lightsByCreatedAt.orEmpty().filterIsInstance<Light2>().map(::toCoreLight),
            own?.switches.orEmpty().filterIsInstance<SwitchWithType>().map(::toRoomSwitchWithType),
            own?.sensors.orEmpty().filterIsInstance<SensorWithType>().map(::toRoomSensorWithType),
            own?.gateways.orEmpty().filterIsInstance<GatewayWithType>().map(::toRoomDeviceEntry),
            zones.filter { !it.isAutoCreated }.map(::toCoreZone),
            own?.daylightAreas.orEmpty().filterIsInstance<SolnoTixWithDevices>().map(::toCoreSolnoTix),
            row.unSyncedDevices.filterIsInstance<IotBackupIncompleteDevice>().map(::toRoomDeviceWithContainer),
            row.createdAt,
            row.updatedAt,
            row.updatedBy,
        )
    }

    /**
     * The group row; project id and configuration are left for the repository to fill.
     */
    fun toCoreGroupEntry(group: Group): RoomGroup =
        RoomGroup(
            group.id,
            group.name,
            group.hybridIds?.masterId,
            group.hybridIds?.slaveId,
            0,
            null,
            false,
            group.taskLevel,
            group.params.networkKey,
            group.params.networkPanId,
            group.params.radioTxPower,
            group.params.networkChannel,
            group.params.stackProfile,
            group.params.nodeType,
            group.params.networkUpdateId,
            group.createdAt,
            group.updatedAt,
            group.updatedBy,
        )

    /**
     * Only the time zone reaches the model; the row id is dropped.
     */
    fun toRoomGroupTimeZone(row: GroupTimeZone): GroupSettings = GroupSettings(row.timeZone)

    /**
     * The row id is 0, for the repository or database to assign.
     */
    fun toCoreGroupTimeZone(settings: GroupSettings): GroupTimeZone = GroupTimeZone(0, settings.timeZone)

    /**
     * Fills the same device lists as the group's auto-created zone does in toCoreGroup, but here
     * they are read from this zone's own row.
     */
    fun toCoreZone(row: ZoneWithDevices): Zone =
        Zone(
            DeviceId(row.id),
            row.name,
            row.zclZoneId,
            row.taskLevel,
            row.lightsByCreatedAt.filterIsInstance<Light2>().map(::toCoreLight),
            row.switches.filterIsInstance<SwitchWithType>().map(::toRoomSwitchWithType),
            row.sensors.filterIsInstance<SensorWithType>().map(::toRoomSensorWithType),
            row.gateways.filterIsInstance<GatewayWithType>().map(::toRoomDeviceEntry),
            row.daylightAreas.filterIsInstance<SolnoTixWithDevices>().map(::toCoreSolnoTix),
            row.unSyncedDevices.filterIsInstance<IotBackupIncompleteDevice>().map(::toRoomDeviceWithContainer),
            row.createdAt,
            row.updatedAt,
            row.updatedBy,
        )

    /**
     * The zone row; the repository sets the group.
     */
    fun toRoomZoneEntry(zone: Zone): Zone2 =
        Zone2(zone.id.value, zone.name, zone.zoneAddress, 0, null, zone.taskLevel, false, zone.createdAt, zone.updatedAt, zone.updatedBy)

    /**
     * The row's text and byte columns are parsed back into the SDK's address, version, certificate
     * and signature types.
     */
    fun toCoreLight(row: Light2): Light {
        // Lights stored without a LightInfo row get null brightness, task level, on-state and
        // calibrated point.
        val info = row.lightInfo
        // The light type is matched by constant name, so valueOf throws IllegalArgumentException
        // for a stored name the SDK enum lacks. An empty certificate array counts as no
        // certificate, and a blank firmware revision counts as no version. A null IA Ready version
        // is parsed as DEFAULT_IA_READY_VERSION.
        return Light(
            ByteString(row.macAddress),
            MacAddress(row.shortAddress),
            row.name,
            info?.brightnessLevel,
            info?.taskLevel,
            info?.isTurnedOn,
            info?.calibratedPoint,
            LightType.valueOf(row.lightType.name),
            row.initialEnergyReport?.let { DeviceSettings(it.energyValue, it.burningHours) },
            row.colorTemperature?.let { ColorTemperatureRange(it.min, it.max, ColorTemperatureUnit.KELVIN) },
            row.dimmingLevelConstraints?.let { DimmingConstraints(it.min, it.max) },
            row.createdAt,
            row.updatedAt,
            row.updatedBy,
            row.lastSuccessfulNetworkRefresh?.refreshedAt?.let(::LightFixtureEntry),
            row.operationalCertificate?.takeIf { it.isNotEmpty() }?.parseCertificate(),
            row.firmwareRevision?.takeIf { it.isNotBlank() }?.let(Version::parse),
            Version.parse(row.iaReadyVersion ?: DEFAULT_IA_READY_VERSION),
            Uuid(row.uuid),
            row.device12nc,
            row.deviceTag,
            ByteString(MacAddress(row.bleMacAddress)),
            row.extendedMacAddress?.let { ByteString(MacAddress(it)) },
            row.proofOfOwnership?.let(SignatureBlock::parse),
            CommissioningStatus(
                row.commissioningStatus.hasBeenTurnedOn,
                row.commissioningStatus.hasFunctionTestScheduleBeenConfigured,
                row.commissioningStatus.hasDurationTestScheduleBeenConfigured,
            ),
            row.lightCapabilities,
        )
    }

    /**
     * The lights row; id, zone and configuration are left for the repository to fill.
     */
    fun toRoomLight(light: Light): Light2 =
        Light2(
            0,
            light.macAddress.toDbText(),
            light.name,
            light.shortAddress.toCompactHexString(),
            RoomLightType.valueOf(light.type.name),
            LightInfo(light.brightnessLevel, light.taskLevel, light.isTurnedOn, light.calibratedPoint),
            light.initialEnergyReport?.let { EnergyUsage(it.energyReference, it.burningHoursReference) },
            light.colorTemperatureConstraints?.convert(ColorTemperatureUnit.KELVIN)?.let { RoomColorTemperatureRange(it.min, it.max) },
            light.dimmingConstraints?.let { DimmingRange(it.min, it.max) },
            0,
            null,
            light.createdAt,
            light.updatedAt,
            light.updatedBy,
            NetworkRefresh(light.networkRefresh?.timestamp),
            light.firmwareVersion?.toString(),
            light.iaReadyVersion.toString(),
            light.certificate?.encoded,
            light.uuid.toString(),
            light.device12nc,
            light.deviceTag,
            light.bleMacAddress.bytes,
            light.extendedMacAddress?.bytes,
            light.proofOfOwnership?.toBytes(),
            CommissioningStatus2(
                light.commissioningStatus.hasBeenTurnedOn,
                light.commissioningStatus.hasFunctionTestScheduleBeenConfigured,
                light.commissioningStatus.hasDurationTestScheduleBeenConfigured,
            ),
            light.rawAdvertisedLightCapabilities,
        )

    /**
     * The raw row id is boxed into the LongValue the SDK model expects, and toRoomSolnoTix unboxes
     * it again.
     */
    fun toCoreSolnoTix(row: SolnoTixWithDevices): SolnoTix =
        SolnoTix(
            LongValue.box_impl(row.id),
            row.name,
            row.areaAddress,
            row.sortedLights.filterIsInstance<Light2>().map(::toCoreLight),
            row.filteredSensorsWithType.filterIsInstance<SensorWithType>().map(::toRoomSensorWithType),
            row.unSyncedDevices.filterIsInstance<IotBackupIncompleteDevice>().map(::toRoomDeviceWithContainer),
            row.createdAt,
            row.updatedAt,
            row.updatedBy,
        )

    /**
     * The daylight area row; the repository sets the zone.
     */
    fun toRoomSolnoTix(solnoTix: SolnoTix): SolnoTix2 =
        SolnoTix2(solnoTix.id.unbox_impl(), solnoTix.name, solnoTix.areaAddress, 0, solnoTix.createdAt, solnoTix.updatedAt, solnoTix.updatedBy)

    // endregion

    // region Switches, sensors and gateways

    private fun toOutcome(params: GpdParameters): CommissioningOutcome {
        // The commissioning notification is rebuilt argument by argument from the stored GPD
        // columns.
        val notification = GpCommissioningNotification(
            params.options, params.sourceId, params.gpdSecurityFrmCounter, params.gpdCmdId, params.deviceId,
            params.gpdfOptions, params.extOptions, params.key, params.gpdOutgoingCounter, params.appInfo,
            params.manufacturerId, params.modelId, params.commandListPayload, params.commandListPayloadLength,
            params.clusterListPayload, params.clusterListPayloadLength,
        )
        // These are copied to locals so the four null checks below smart-cast them.
        val sinkGroupAlias = params.sinkGroupAlias
        val gpdAlias = params.gpdAlias
        val sinkSecurityOptions = params.sinkSecurityOptions
        val frameCount = params.sinkGpdSecurityFrameCount
        // The sink table columns are stored only for devices commissioned with one.
        return if (sinkGroupAlias != null && gpdAlias != null && sinkSecurityOptions != null && frameCount != null) {
            // All four sink columns are present, so the outcome carries a sink table.
            CommissioningOutcome.Default(notification, SinkTable(sinkGroupAlias, gpdAlias, sinkSecurityOptions, frameCount))
        } else {
            // Any missing sink column gives a NonSsku outcome. For example, a row with gpdAlias
            // null is read back without a sink table even if the other three columns are set.
            CommissioningOutcome.NonSsku(notification)
        }
    }

    /**
     * The reverse of toOutcome. The notification fields are written back one by one.
     */
    private fun toGpdParameters(outcome: CommissioningOutcome): GpdParameters {
        val n = outcome.commissioningNotification
        // Only a Default outcome has a sink table. For any other outcome every sink column is
        // written as null, so toOutcome reads such a row back as NonSsku.
        val sink = (outcome as? CommissioningOutcome.Default)?.sinkTable
        return GpdParameters(
            n.options, n.gpdSourceId, n.gpdSecurityFrmCounter, n.gpdCmdId, n.deviceId, n.gpdfOptions, n.extOptions,
            n.gpdKey, n.gpdOutgoingCounter, n.appInfo, n.manufacturerId, n.modelId, n.commandListPayload,
            n.commandListPayloadLength, n.clusterListPayload, n.clusterListPayloadLength,
            sink?.sinkId, sink?.sinkGroup, sink?.sinkAddress, sink?.sinkEndpoint,
        )
    }

    /**
     * A null level stays null. A stored level is always taken to be in kelvin.
     */
    private fun toColorTemperature(level: Double?): ConvertibleValue? = level?.let { ConvertibleValue(it, ColorTemperatureUnit.KELVIN) }

    /**
     * The level is converted to kelvin before it is stored. A null level, or a conversion result
     * that is not a Number, gives null.
     */
    private fun fromColorTemperature(level: ConvertibleValue?): Double? =
        (level?.convertTo(ColorTemperatureUnit.KELVIN) as? Number)?.toDouble()

    /**
     * The scene's light is mapped in full through toCoreLight.
     */
    private fun toLightScene(row: LightSceneModel): LightScene =
        LightScene(row.id, row.lightLevel, toColorTemperature(row.colorTemperatureLevel), toCoreLight(row.light), row.createdAt, row.updatedAt, row.updatedBy)

    /**
     * Each light's own level within the scene is mapped through toLightScene.
     */
    private fun toScene(row: SceneWithLights): Scene =
        Scene(
            row.id, row.index, row.lightLevel, toColorTemperature(row.colorTemperatureLevel),
            row.scenes.map(::toLightScene), row.createdAt, row.updatedAt, row.updatedBy,
        )

    /**
     * The GPD columns become a CommissioningOutcome, and only scene entries of type
     * SceneWithLights are kept.
     */
    fun toRoomSwitchWithType(row: SwitchWithType): Switch2 =
        Switch2(
            row.id, toOutcome(row.params), toRoomSwitchType(row.type),
            row.scenes.filterIsInstance<SceneWithLights>().map(::toScene), row.createdAt, row.updatedAt, row.updatedBy,
        )

    /**
     * A null brand or model becomes an empty string, so writing the type back stores "" rather
     * than null. The identification is matched by constant name.
     */
    fun toRoomSwitchType(row: RoomSwitchType): SwitchType =
        SwitchType(
            row.id, row.name, row.brand.orEmpty(), row.model.orEmpty(), SwitchIdentification.valueOf(row.switchIdentification.name),
            row.sceneCount, row.createdAt, row.updatedAt, row.updatedBy,
        )

    /**
     * The row constructor takes the scene count before brand and model, which is not the order of
     * SwitchType.
     */
    fun toRoomSwitchTypeEntry(type: SwitchType): RoomSwitchType =
        RoomSwitchType(
            type.id, type.name, type.numberOfScenes, type.brand, type.model, RoomSwitchIdentification.valueOf(type.identification.name),
            emptyList<Any>(), type.createdAt, type.updatedAt, type.updatedBy,
        )

    /**
     * The switch row; the repository sets the zone.
     */
    fun toRoomSwitchEntry(switch: Switch2): RoomSwitch =
        RoomSwitch(switch.id, toGpdParameters(switch.params), 0, switch.type.id, switch.createdAt, switch.updatedAt, switch.updatedBy)

    /**
     * The scene row of a switch button; the repository sets the switch.
     */
    fun toRoomSceneGroup(scene: Scene): RoomScene =
        RoomScene(scene.id, 0, scene.index, scene.lightLevel, fromColorTemperature(scene.colorTemperatureLevel), scene.createdAt, scene.updatedAt, scene.updatedBy)

    /**
     * The level one light takes in a scene; the repository sets scene and light.
     */
    fun toRoomSceneLight(lightScene: LightScene): RoomLightScene =
        RoomLightScene(
            lightScene.id, 0, 0, lightScene.lightLevel, fromColorTemperature(lightScene.colorTemperatureLevel),
            lightScene.createdAt, lightScene.updatedAt, lightScene.updatedBy,
        )

    /**
     * Built like a switch but without scenes; the type is converted by toCoreSensorType.
     */
    fun toRoomSensorWithType(row: SensorWithType): Sensor =
        Sensor(row.id, toOutcome(row.params), toCoreSensorType(row.type), row.createdAt, row.updatedAt, row.updatedBy)

    /**
     * The sensor row; the repository sets the zone.
     */
    fun toRoomSensorEntry(sensor: Sensor): RoomSensor =
        RoomSensor(sensor.id, toGpdParameters(sensor.params), 0, sensor.type.id, sensor.createdAt, sensor.updatedAt, sensor.updatedBy)

    /**
     * The type identification is matched by constant name and throws when the name is missing from
     * SensorType.Type.
     */
    fun toCoreSensorType(row: SensorType2): SensorType =
        SensorType(row.id, row.name, row.brand, row.model, SensorType.Type.valueOf(row.type.name))

    /**
     * The reverse mapping, again by constant name, into SensorTypeIdentification.
     */
    fun toRoomSensorType(type: SensorType): SensorType2 =
        SensorType2(type.id, type.name, type.brand, type.model, SensorTypeIdentification.valueOf(type.typeIdentification.name))

    /**
     * Copied field for field, with no defaults or conversions.
     */
    fun toRoomGateway(row: RoomGatewayType): GatewayType =
        GatewayType(row.id, row.name, row.brand, row.model, row.createdAt, row.updatedAt, row.updatedBy)

    /**
     * Copied field for field, the reverse of toRoomGateway.
     */
    fun toCoreGatewayEntry(type: GatewayType): RoomGatewayType =
        RoomGatewayType(type.id, type.name, type.brand, type.model, type.createdAt, type.updatedAt, type.updatedBy)

    /**
     * A null MAC address column gives a null address, while the short address is always wrapped.
     */
    fun toRoomDeviceEntry(row: GatewayWithType): Gateway =
        Gateway(
            row.id, row.macAddress?.let(::ByteString), MacAddress(row.shortAddress), row.name, row.serialNumber, row.firmwareId,
            toRoomGateway(row.type), row.createdAt, row.updatedAt, row.updatedBy,
        )

    /**
     * The gateway row; the repository sets the zone.
     */
    fun toCoreSwitchTypeEntry(gateway: Gateway): RoomGateway =
        RoomGateway(
            gateway.id, gateway.macAddress?.toDbText(), gateway.shortAddress.toCompactHexString(), gateway.name, gateway.serialNumber,
            gateway.firmwareId, gateway.type.id, 0, gateway.createdAt, gateway.updatedAt, gateway.updatedBy,
        )

    /**
     * The sensor and every light paired with it are each mapped through their own converters.
     */
    fun toSensorPairings(row: SensorToLights): SensorPairings =
        SensorPairings(toRoomSensorWithType(row.sensor), row.lights.map(::toCoreLight))

    /**
     * Only light entries of type Light2 are kept before they are mapped.
     */
    fun toSwitchPairings(row: SwitchToLights): SwitchPairings =
        SwitchPairings(toRoomSwitchWithType(row.switchDevice), row.lights.filterIsInstance<Light2>().map(::toCoreLight))

    // endregion

    // region Configurations and templates

    private fun toSetting(key: String, value: String, type: PropertyType, id: Long): Setting =
        when (type) {
            // INTEGER values are parsed with toInt, which throws NumberFormatException on text
            // such as "12a".
            PropertyType.INTEGER -> Setting.IntSetting(id, key, value.toInt())
            // Kotlin's toBoolean gives true only for "true" in any letter case; any other text,
            // such as "1", gives false.
            PropertyType.BOOLEAN -> Setting.BooleanSetting(id, key, value.toBoolean())
            // ENUM values stay as the raw stored string.
            PropertyType.ENUM -> Setting.StringSetting(id, key, value)
        }

    /**
     * The inverse of toSetting: each setting gives its text form and its column type. For example,
     * IntSetting with value 5 stores "5" as INTEGER, and toSetting reads that back as
     * IntSetting(5).
     */
    private fun Setting.storedValue(): Pair<String, PropertyType> =
        when (this) {
            is Setting.IntSetting -> value.toString() to PropertyType.INTEGER
            is Setting.BooleanSetting -> value.toString() to PropertyType.BOOLEAN
            is Setting.StringSetting -> value to PropertyType.ENUM
        }

    /**
     * The template arrives as a separate row; a null template gives a configuration without one.
     */
    internal fun toCoreConfiguration(row: ConfigurationWithProperties, template: TemplateWithProperties?): InternalConfiguration =
        InternalConfiguration(
            row.id,
            row.timestamp,
            template?.let(::toRoomTemplate),
            row.properties.map { toSetting(it.key, it.value, it.type, it.id) },
        )

    /**
     * Only the template's id is kept, because the template's own properties belong to the
     * template's rows.
     */
    internal fun toRoomConfiguration(configuration: InternalConfiguration): ConfigurationWithProperties =
        ConfigurationWithProperties(
            configuration.id,
            configuration.timestamp,
            configuration.template?.id,
            configuration.properties.map { setting ->
                val (value, type) = setting.storedValue()
                // Each property row points back to its configuration through configuration.id.
                ConfigurationProperty(setting.id, value, setting.key, type, configuration.id)
            },
        )

    /**
     * Only property entries of type TemplateProperty are read, and each is typed through
     * toSetting.
     */
    fun toRoomTemplate(row: TemplateWithProperties): InternalTemplate =
        InternalTemplate(
            row.id, row.name, row.description, row.createdAt,
            row.properties.filterIsInstance<TemplateProperty>().map { toSetting(it.key, it.value, it.type, it.id) },
        )

    /**
     * The reverse of toRoomTemplate, writing each setting out through storedValue.
     */
    fun toRoomTemplateWithProperties(template: InternalTemplate): TemplateWithProperties =
        TemplateWithProperties(
            template.id, template.name, template.description, template.timestamp,
            template.properties.filterIsInstance<Setting>().map { setting ->
                val (value, type) = setting.storedValue()
                // Each property row points back to its template through template.id.
                TemplateProperty(setting.id, value, setting.key, type, template.id)
            },
        )

    // endregion

    // region Energy reports

    fun toCoreReport(row: EnergyReportWithMeasurements): CompositeEnergyReport =
        CompositeEnergyReport(row.id, row.timestamp, row.referentTimestamp, row.lights.map(::toCoreReportEntry))

    /**
     * The current and referent columns are paired into one EnergyValue for energy and another for
     * burning hours.
     */
    fun toCoreReportEntry(row: EnergyMeasurement): EnergyReport =
        EnergyReport(
            row.id,
            row.deviceName,
            ByteString(row.deviceAddress),
            row.timestamp,
            row.referentTimestamp,
            EnergyValue(row.currentEnergyValue, row.referentEnergyValue),
            EnergyValue(row.currentBurningHoursValue, row.referentBurningHoursValue),
            ByteString(row.bridgeDeviceAddress),
        )

    // endregion

    // region Emergency tests

    fun toEmergencyTestType(type: EmergencyTestType2): RoomEmergencyTestType =
        when (type) {
            // This when and the one in toTestType are exhaustive, so a new test type must be added
            // to both before the code compiles.
            EmergencyTestType2.EmergencyFunction -> RoomEmergencyTestType.FUNCTION
            // Each constant has exactly one partner in the other enum, so the two functions invert
            // each other.
            EmergencyTestType2.EmergencyDuration -> RoomEmergencyTestType.DURATION
        }

    /**
     * The inverse of toEmergencyTestType.
     */
    private fun toTestType(type: RoomEmergencyTestType): EmergencyTestType2 =
        when (type) {
            // Function tests also use a days interval in toRoomEmergencySchedule.
            RoomEmergencyTestType.FUNCTION -> EmergencyTestType2.EmergencyFunction
            // Duration tests also use a weeks interval in toRoomEmergencySchedule.
            RoomEmergencyTestType.DURATION -> EmergencyTestType2.EmergencyDuration
        }

    /**
     * The result is matched by constant name, so valueOf throws IllegalArgumentException when the
     * room enum lacks the SDK constant.
     */
    fun toRoomEmergencyResultEnum(result: LightEmergencyTestResult): RoomTestResult = RoomTestResult.valueOf(result.name)

    /**
     * The light is referenced by the lightId the caller supplies, not by the result's own light
     * address.
     */
    fun toCoreEmergencyTestResult(lightId: Long, result: EmergencyTestResult): RoomEmergencyTestResult =
        RoomEmergencyTestResult(result.id, lightId, result.startedAt, result.endedAt, toRoomEmergencyResultEnum(result.result), toEmergencyTestType(result.type))

    /**
     * Start and end stay in the light's local time. The light is identified by the MAC address of
     * the joined light row.
     */
    fun toRoomEmergencyResult(row: EmergencyTestResultWithLight): EmergencyTestResult =
        EmergencyTestResult(
            row.id,
            ByteString(row.light.macAddress),
            toTestType(row.type),
            row.startedAtInLightLocalTime,
            row.endedAtInLightLocalTime,
            LightEmergencyTestResult.valueOf(row.result.name),
        )

    /**
     * Converts a stored schedule row into the SDK schedule.
     */
    fun toRoomEmergencySchedule(row: RoomEmergencyTestSchedule): EmergencyTestSchedule {
        // The test type is converted first because it decides the unit of the interval below.
        val type = toTestType(row.testType)
        // The stored interval is a bare number whose unit follows the test type. A function test
        // with testInterval 7 becomes Days(7), and a duration test with 7 becomes Weeks(7).
        val interval = if (type == EmergencyTestType2.EmergencyFunction) CalendarSpan.Days(row.testInterval) else CalendarSpan.Weeks(row.testInterval)
        // The model's id is always 0L, whatever id the row has.
        return EmergencyTestSchedule(0L, row.firstTestInLightLocalTime, interval, type)
    }

    /**
     * Only the interval's number is stored. For example, Weeks(4) on a duration schedule is stored
     * as 4, and toRoomEmergencySchedule turns it back into weeks only because the type is stored
     * next to it.
     */
    fun toRoomEmergencyTestSchedule(schedule: EmergencyTestSchedule, sceneId: Long): RoomEmergencyTestSchedule =
        RoomEmergencyTestSchedule(0, sceneId, schedule.firstTestTime, schedule.testInterval.value, toEmergencyTestType(schedule.testType))

    // endregion

    // region Online backup metadata

    fun toRoomDevice(row: IotBackupIncompleteDevice): IncompleteDevice =
        IncompleteDevice(row.id, row.uuid, row.name, row.zigbeeAddress, MacAddress(row.bleAddress))

    /**
     * Adds the container's uuid to the device mapped by toRoomDevice.
     */
    fun toRoomDeviceWithContainer(row: IotBackupIncompleteDevice): UnSyncedDevice = UnSyncedDevice(toRoomDevice(row), row.containerUuid)

    /**
     * The BLE address is stored in its compact hex text form, and toRoomDevice wraps the stored
     * value back into a MacAddress.
     */
    fun toCoreDeviceEntry(device: IncompleteDevice, containerId: String, projectId: Long): IotBackupIncompleteDevice =
        IotBackupIncompleteDevice(device.id, device.uuid, device.name, device.zigbeeAddress, device.bleMacAddress.toCompactHexString(), containerId, projectId)

    /**
     * The project is keyed by its plain local id value.
     */
    fun toTestResultsRow(status: ProjectTestResultsBackupStatus): IotBackupTestResults =
        IotBackupTestResults(status.projectId.value, status.hasNewLocalTest)

    /**
     * The stored id is wrapped back into a LocalId.
     */
    fun toTestResultsBackupStatus(row: IotBackupTestResults): ProjectTestResultsBackupStatus =
        ProjectTestResultsBackupStatus(ResourceId.LocalId(row.projectId), row.hasNewLocalTests)

    /**
     * The cloud metadata id is read from the metadataId column, while the local daylight area id
     * is not carried into the Place.
     */
    fun toSolnoTixPlace(row: IotBackupSolnoTixMetadata): Place.SolnoTix2 =
        Place.SolnoTix2(row.metadataId, row.eTag, row.location, row.name, row.createdAt, row.updatedAt, row.updatedBy, row.syncedAt, row.syncedBy)

    /**
     * The local daylight area id comes from the caller, and the row constructor takes the name
     * first, in an order that differs from the Place's.
     */
    fun toSolnoTixMetadata(solnoTixId: Long, metadata: Place.SolnoTix2): IotBackupSolnoTixMetadata =
        IotBackupSolnoTixMetadata(metadata.name, metadata.id, metadata.eTag, metadata.location, metadata.syncedAt, metadata.syncedBy, solnoTixId, metadata.createdAt, metadata.updatedAt, metadata.updatedBy)

    /**
     * The local zone id is not carried into the Place; the remaining fields are copied as stored.
     */
    fun toZonePlace(row: IotBackupZoneMetadata): Place.Zone2 =
        Place.Zone2(row.id, row.eTag, row.location, row.name, row.createdAt, row.updatedAt, row.updatedBy, row.syncedAt, row.syncedBy)

    /**
     * The local zone id comes from the caller, and the sync fields precede the timestamps in the
     * row's constructor order.
     */
    fun toZoneMetadata(zoneId: Long, metadata: Place.Zone2): IotBackupZoneMetadata =
        IotBackupZoneMetadata(metadata.name, metadata.id, metadata.eTag, metadata.location, metadata.syncedAt, metadata.syncedBy, zoneId, metadata.createdAt, metadata.updatedAt, metadata.updatedBy)

    /**
     * Like the other Place readers, it drops the local key and keeps the cloud id, eTag, location
     * and sync fields.
     */
    fun toProjectPlace(row: IotBackupProjectMetadata): Place.Project =
        Place.Project(row.id, row.eTag, row.location, row.name, row.createdAt, row.updatedAt, row.updatedBy, row.syncedAt, row.syncedBy)

    /**
     * The local project id comes from the caller, in the same argument order as the other metadata
     * rows.
     */
    fun toProjectMetadata(projectId: Long, metadata: Place.Project): IotBackupProjectMetadata =
        IotBackupProjectMetadata(metadata.name, metadata.id, metadata.eTag, metadata.location, metadata.syncedAt, metadata.syncedBy, projectId, metadata.createdAt, metadata.updatedAt, metadata.updatedBy)

    /**
     * It keeps the cloud id, eTag, location and sync fields, and the local group key is not
     * carried over.
     */
    fun toGroupPlace(row: IotBackupGroupMetadata): Place.Group2 =
        Place.Group2(row.id, row.eTag, row.location, row.name, row.createdAt, row.updatedAt, row.updatedBy, row.syncedAt, row.syncedBy)

    /**
     * The local group id comes from the caller, in the same argument order as the zone and project
     * metadata rows.
     */
    fun toGroupMetadata(groupId: Long, metadata: Place.Group2): IotBackupGroupMetadata =
        IotBackupGroupMetadata(metadata.name, metadata.id, metadata.eTag, metadata.location, metadata.syncedAt, metadata.syncedBy, groupId, metadata.createdAt, metadata.updatedAt, metadata.updatedBy)

    // endregion

    private companion object {
        /**
         * What a light that never reported an IA Ready version counts as.
         */
        const val DEFAULT_IA_READY_VERSION = "1.0"
    }
}
