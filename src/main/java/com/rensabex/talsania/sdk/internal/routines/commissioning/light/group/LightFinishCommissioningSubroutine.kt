/*
 * Finishes commissioning for a group of lights, picking the dimmable or the emergency path from
 * the first requested light. On the dimmable path the group is fetched and the lights whose own
 * values differ from the group configuration are found. The steps then run in a fixed order: an
 * optional scan delay, broadcast endpoints, ZCL Central Schema endpoints, hybrid master/slave ids,
 * generic fixes, configuration, enabling hybrid mode, energy reports, and finally dimming up and
 * marking lights as turned on. The group is fetched again after the id assignment, because that
 * step can store new hybrid ids through the local pipe.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.light.group

import com.rensabex.talsania.core.data.isMaster
import com.rensabex.talsania.core.data.isSlave
import app.ble.util.LightBleUtils.bleFromModel
import app.ble.util.LightBleUtils.groupBle
import app.device.reader.SensorValueReader
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.TalsaNiaFeatureFlags
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.ConfigurationCompatibilityException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.retryIf
import com.rensabex.talsania.core.loop
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor
import com.rensabex.talsania.sdk.features.schemes.ZclCentralSchemaManager
import com.rensabex.talsania.sdk.internal.routines.configuration.getValueFromConfiguration
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import app.configuration2.Configuration2
import configuration.ConfigurationCompatibilityRoutine
import configuration.forGroup
import app.configuration.GroupCallSwitch
import app.configuration4.ConfigurationMapper.createDefaultConfiguration
import app.configuration4.ConfigurationMapper.getValues
import app.core.model.BleLight
import app.config.values.LightConnector
import app.emergency.EmergencySyncFactory
import app.requests2.RequestFactory
import app.sdk.SecureIds
import app.logging.logErrorWithThrowable
import app.logging.logWarn
import app.logging.logWarnThrowable
import extensions.toBleLight
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.GenericDeviceFixes
import app.model3.HybridIds
import app.model3.MacAddress
import app.model3.RevisionRef

/**
 * Applies required configuration to lights within group using local and ble pipes.
 * Either a compatible config or the group's configuration will be applied depending on presence of a compatible config and hybrid group status.
 *
 * @param localPipe to operate on domain models.
 * @param blePipe to operate on ble models.
 * @param configurationRoutine configuration based functions required to apply the config.
 */
internal class LightFinishCommissioningSubroutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val brightness: SensorValueReader,
    private val energy: RequestFactory,
    private val configurationRoutine: CommissioningConfiguration,
    private val deviceCacheRoutine: LightConnector,
    private val enableHybrid: GroupCallSwitch,
    private val emergencyTestScheduling: EmergencySyncFactory,
    private val configurationCompatibilityRoutine: ConfigurationCompatibilityRoutine,
    private val zclCentralSchemaManager: ZclCentralSchemaManager
) {

    /**
     * Finishes the commissioning for lights with dimmable capabilities.
     */
    private fun finishCommissioningForDimmableLights(
        groupId: Long,
        lightIds: List<RevisionRef>
    ) = callOn {
        val group = localPipe.provideGroupApi().fetchGroup(groupId).execute()
        // Captured before configuring because assignHybridIds later stores the ids, after which a
        // refetched group would no longer show this state; true only for a hybrid group with no
        // hybrid ids yet.
        val groupHadIdsBeforeConfiguring = group.isHybrid && group.hybridIds == null
        // Keeps the order of lightIds; first throws NoSuchElementException if a requested id
        // matches no light of the group.
        val lights = lightIds.map { lightId ->
            group.totalLights.first { RevisionRef(it.macAddress) == lightId }
        }
        // Lights whose values differ from the group configuration; this list decides the delay
        // and, in the last branch of applyCompatibleConfiguration, which lights get the group's
        // values.
        val configurationAssignedLights = lightsRequiringConfigurationSetup(lights, group).execute()
        delayIfNeeded(lights, group, configurationAssignedLights.any())
        // Broadcast endpoints are set up only when the group's IaReady generation is a Default
        // variant.
        if (groupBle(group) is IaReady.Default) {
            assignToGroupBroadcastEndpointsCall(group).execute()
        }
        val fixes: Set<GenericDeviceFixes> = if (TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA.enabled) {
            assignToGenericFixesEndpoints(
                lights,
                deviceCacheRoutine.connect(group.totalLights).bleLight
            )
        } else emptySet()
        // Holds the addresses of lights whose hybrid id assignment failed; non-hybrid groups never
        // produce such errors.
        val idAssignmentErrors: List<RevisionRef> = if (group.isHybrid) {
            assignHybridIds(group, lights).execute()
        } else emptyList()
        if (TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA.enabled) {
            assignGenericFixes(fixes, groupBle(group), deviceCacheRoutine.connect(group.totalLights).bleLight)
        }
        val updatedGroup = localPipe.provideGroupApi().fetchGroup(groupId).execute()
        // Uses the refetched group, so newly stored hybrid ids are visible to the configuration
        // step.
        applyCompatibleConfiguration(updatedGroup, configurationAssignedLights, groupHadIdsBeforeConfiguring)
        if (group.isHybrid) {
            // Any failure while enabling hybrid mode is replaced by an exception that names every
            // requested light.
            enableHybrid.setEnabledCall(group.groupId).mapError {
                FailedToApplyConfigurationException(lights.map { light -> RevisionRef(light.macAddress) })
            }.execute()
        }
        requestMissingInitialEnergyReports(updatedGroup)
        // Failed lights are passed as exclusions, so they keep hasBeenTurnedOn false; the
        // exception below is thrown only after the others are marked.
        dimUpAndSetToCommissionedStateCall(updatedGroup, idAssignmentErrors).execute()
        if (idAssignmentErrors.any())
            throw FailedToApplyConfigurationException(
                idAssignmentErrors
            )
    }

    /**
     * Performs the commissioning routine for a group containing emergency lights.
     */
    private fun emergencyGroupRoutine(
        groupId: Long,
        lightIds: List<RevisionRef>
    ) = emergencyTestScheduling.applyGroupTestSchedules(groupId, lightIds)

    /**
     * Changes this configuration in place and returns the same instance; with enable false nothing
     * is touched, so only hybrid groups get their time settings flagged.
     */
    private fun Configuration2.enableTimeSettings(enable: Boolean): Configuration2 {
        if (!enable) return this

        // A missing value yields null and is skipped, so a configuration lacking HoldTime or
        // ProlongTime passes through unchanged.
        getValueFromConfiguration(
            name = "HoldTime"
        )?.apply {
            updatePending = true
        }

        getValueFromConfiguration(
            name = "ProlongTime"
        )?.apply {
            updatePending = true
        }

        return this
    }

    /**
     * Covers every light of the group, not just the requested ones; with no light missing a
     * report, no request is made.
     */
    private fun requestMissingInitialEnergyReports(group: Group) {
        val lightsWithoutInitialEnergy = group.totalLights.filter {
            it.initialEnergyReport == null
        }

        if (lightsWithoutInitialEnergy.isNotEmpty()) {
            // Run quietly, so a failed energy request does not stop commissioning.
            energy.createBatchRequest(lightsWithoutInitialEnergy)
               .executeQuietly()
        }
    }

    private fun lightsRequiringConfigurationSetup(
        lights: List<Light>,
        group: Group
    ): Call<List<Light>> = callOn {
        // The group configuration is the baseline that each light's values are compared against.
        val lightGroupConfig = configurationRoutine.groupConfiguration(group).execute()
        val diffProcessor = DiffProcessor.DiffProcessorBuilder()
            .configuration(lightGroupConfig)
            .build()

        // A light is kept only when the diff is non-empty; for example, a light whose default
        // configuration built from its values equals the group's is dropped.
        lights.filter { light ->
            val lightConfig = configurationRoutine.lightValues(light)
                .mapSuccess {
                    createDefaultConfiguration(it)
                }
               .execute()

            val diffResult = diffProcessor.diffConfiguration(lightConfig)
            diffResult.isNotEmpty()
        }
    }

    private fun updateCommissioningStatusCall(
        macAddress: ByteString,
        update: (CommissioningStatus) -> CommissioningStatus
    ): Call<Light> {
        // Reads the stored light, applies the transform to its current status and writes back a
        // copy, leaving the other fields as they are.
        return localPipe.provideLightZoneApi().findLight(macAddress).map { light ->
            localPipe.provideLightZoneApi().updateLight(
                light.copy(commissioningStatus = update(light.commissioningStatus))
            )
        }
    }

    /**
     * Marks the lights of the group that were not yet turned on and are not in [lightIds] as turned on.
     */
    private fun dimUpAndSetToCommissionedStateCall(
        group: Group,
        lightIds: List<RevisionRef>
    ): Call<Unit> {
        return callOn {
            // The filter works on the group returned by the dim-up call, not on the group passed
            // in.
            brightness.dimGroupFullUp(group.groupId).map { updatedGroup ->
                val lightsThatWereNotYetTurnedOn = updatedGroup.totalLights.filter { light ->
                    val isNotTurnedOn = !light.commissioningStatus.hasBeenTurnedOn
                    // Lights listed here, which are the failed id assignments when called from the
                    // dimmable path, are never marked as turned on.
                    val isNotInLightIds = !lightIds.contains(RevisionRef(light.macAddress))
                    isNotTurnedOn && isNotInLightIds
                }
                // Only lights still not turned on are updated, so lights that were already marked
                // are not written again.
                loop(lightsThatWereNotYetTurnedOn) { light ->
                    updateCommissioningStatusCall(light.macAddress) {
                        it.copy(hasBeenTurnedOn = true)
                    }.execute()
                }
            }.executeQuietly()
        }
    }

    /**
     * Picks one of three ways to configure: a compatible configuration if one exists, otherwise
     * the full group configuration for a hybrid group that just received ids, otherwise the
     * group's values copied onto each reconfigured light.
     */
    private fun applyCompatibleConfiguration(
        group: Group,
        lights: List<Light>,
        groupHadIdsBeforeConfiguring: Boolean
    ) {
        val configuration: Configuration2? =
            configurationCompatibilityRoutine.forGroup(group).execute()
                ?.configuration?.enableTimeSettings(group.isHybrid)

        when {
            configuration != null -> {
                configurationRoutine.updateGroupConfigurationCall(
                    configuration = configuration.getValues(),
                    group = group
                ).mapUnit().mapFailure {
                    // Failures are routed to the error log instead of leaving this branch
                    // unreported.
                    logErrorWithThrowable(it, "Error while applying configuration")
                }.execute()
            }
            // A hybrid group that had no ids before this run gets its whole configuration written
            // again.
            groupHadIdsBeforeConfiguring -> {
                val configuration: Configuration2 = configurationRoutine.groupConfiguration(group).execute()
                configurationRoutine.updateGroupConfigurationCall(
                    configuration = configuration.enableTimeSettings(group.isHybrid).getValues(),
                    group = group
                ).mapUnit().mapFailure {
                    logErrorWithThrowable(it, "Error while applying configuration")
                }.execute()
            }
            else -> {
                // Each light is handled in its own catching loop step; with an empty list nothing
                // is written.
                catchingLoop(lights) {
                    configurationRoutine.replaceGroupLightsConfiguration(
                        lightsConfigurationValues = configurationRoutine.groupConfiguration(group).execute().enableTimeSettings(group.isHybrid).getValues(),
                        group = group,
                        light = it
                    ).execute()
                }.execute()
            }
        }
    }

    /**
     * Returns the addresses of lights whose assignment failed; an empty list means every light
     * took its id.
     */
    private fun assignHybridIds(group: Group, lights: List<Light>): Call<List<RevisionRef>> =
        callOn {
            val deviceConnection = deviceCacheRoutine.connect(group.totalLights)
            val hybridIds = group.hybridIds
            // When the group has no ids yet, new ones are created and assigned to all lights of
            // the group, not only the requested ones.
            val errors = if (hybridIds == null) {
                // The master id is derived from the group as it stands.
                val masterId = MasterId(SecureIds.createId(group))
                // The slave id is derived from a copy of the group that already carries the new
                // master id together with SlaveId(toRawId(0)), so it depends on the master id.
                val slaveGroup: Group = group.copy(
                    hybridIds = HybridIds(masterId, SlaveId(toRawId(0)))
                )
                val slaveId = SlaveId(SecureIds.createId(slaveGroup))
                assignToHybridGroupIds(
                    lights = group.totalLights,
                    bleLight = deviceConnection.bleLight,
                    master = masterId,
                    slave = slaveId
                ).execute()
                    .also {
                        // The new ids are stored after the BLE assignment returns, whether or not
                        // some lights reported errors.
                        localPipe.provideGroupApi().updateGroup(
                            group.copy(hybridIds = HybridIds(masterId, slaveId))
                        ).execute()
                    }
            } else {
                // With existing ids, only the requested lights are assigned, using the stored raw
                // ids.
                assignToHybridGroupIds(
                    lights,
                    deviceConnection.bleLight,
                    hybridIds.masterIdRaw,
                    hybridIds.slaveIdRaw
                ).execute()
            }.errorResults.map { RevisionRef((it.first as Light).macAddress) }
            errors
        }

    private fun assignGenericFixes(
        fixes: Set<GenericDeviceFixes>,
        ble: IaReady,
        bleLight: BleLight
    ) {
        // Fixes are applied one group at a time: first every command in order, then a GPD write to
        // that same group.
        fixes.forEach { devicesFix ->
            logWarn("Applying generic fixes to devices in Zigbee group ${devicesFix.groupId}")
            devicesFix.commands.forEach { command ->
                blePipe.writeString(
                    bleLight = bleLight,
                    destination = Destination.Zone2(devicesFix.groupId, ble),
                    string = command
                ).execute()
                // Waits one response timeout after each command before the next write.
                delay(TimeoutConfig.responseTimeout).execute()
            }
            logWarn("Removing devices from Zigbee group with id: ${devicesFix.groupId}")
            blePipe.writeGpd(
                bleLight = bleLight,
                destination = Destination.Zone2(devicesFix.groupId, ble),
                receiverGroupId = devicesFix.groupId
            ).execute()
        }
    }

    // Logging inside buildSet uses the set builder as receiver.
    private fun assignToGenericFixesEndpoints(lights: List<Light>, bleLight: BleLight): Set<GenericDeviceFixes> {
        // Collected as a set, so an identical fix returned for several lights is applied only once
        // by assignGenericFixes.
        return buildSet {
            lights.forEach { light ->
                val deviceFixes =
                    zclCentralSchemaManager.getLightFixes(light.type, light.iaReadyVersion, light.firmwareVersion, light.capabilities)
                // Each fix returned for a light has that light's endpoints assigned to the fix's
                // group before the fix is collected.
                deviceFixes.forEach {
                    logWarn("Assigning device to ZCL Central Schema Zigbee group endpoints: ${it.endpoints}")
                    blePipe.sendCommandList(
                        bleLight = bleLight,
                        target = light.toBleLight(),
                        groupId = it.groupId,
                        endpoints = it.endpoints
                    ).retryIf(maxRetries = 2) { throwable, _ ->
                        logWarnThrowable(
                            throwable,
                            "Error while assigning device to ZCL Central Schema Zigbee group endpoints"
                        )
                        // The predicate always returns true, so every failure is logged and
                        // retried, up to two retries.
                        true
                    }.execute()
                    // A fix is added only after its endpoint assignment call has returned.
                    add(it)
                }
            }
        }
    }

    private fun assignToGroupBroadcastEndpointsCall(group: Group) = callOn {
        val bleLight = deviceCacheRoutine.connect(group.totalLights).bleLight
        // Endpoint 80 is set for every group, while the extra steps below run only for groups with
        // at least one lamp.
        blePipe.setEndpoint(bleLight, Endpoint.ENDPOINT_80).execute()
        val anyLampInGroup: Boolean = group.totalLights.any { light -> light.type.isLamp }
        if (anyLampInGroup) {
            // The wait delays keep the endpoint switches and the state read from following each
            // other at once.
            delay(TimeoutConfig.waitDelay).execute()
            blePipe.setEndpoint(bleLight, Endpoint.ENDPOINT_64).execute()
            delay(TimeoutConfig.waitDelay).execute()
            // The commissioning state is read and the result discarded; only a failure would have
            // any effect.
            blePipe.readCommissioningState(bleLight.address).mapUnit().execute()
        }
    }

    private fun delayIfNeeded(lights: List<Light>, group: Group, lightsHaveBeenReconfigured: Boolean) {
        // A group role of 0 counts as a new group.
        val isNewGroup = group.groupRole == 0
        val isNewHybrid = group.isHybrid && group.hybridIds == null
        // Since isNewHybrid implies isHybrid, this reduces to a non-hybrid group.
        val isOldGroup = !group.isHybrid && !isNewHybrid
        // The oldest IaReady version among the lights picks the protocol; with no lights the
        // minimum is null and is passed to bleFromModel as is.
        val minVersion = lights.map { it.iaReadyVersion }.minOrNull()
        val ble = bleFromModel(minVersion)
        val containsSlave = lights.any { it.type.isSlave }
        val shouldDelay = when (ble) {
            // For version 13 the delay depends only on the group being new.
            IaReady.Default.Version13 -> isNewGroup
            // Simplifies to isNewGroup and not (non-hybrid, unchanged and slave-free); for
            // example, a role 0 hybrid group delays, while a role 0 non-hybrid group with no
            // reconfigured lights and no slave does not.
            IaReady.Default.Version14, IaReady.Default.McVersion15 -> !(isOldGroup && !lightsHaveBeenReconfigured && !containsSlave || !isNewGroup)
            else -> false
        }
        if (shouldDelay) {
            delay(TimeoutConfig.scanDuration).execute()
        }
    }

    private fun assignToHybridGroupIds(
        lights: List<Light>,
        bleLight: BleLight,
        master: MasterId,
        slave: SlaveId
    ): Call<CompositeResult> = callOn {
        // Lights are grouped by type; a type that is neither master nor slave maps to null and is
        // dropped without sending anything.
        lights.groupBy { light -> light.type }.mapNotNull { (type, lights) ->
            when {
                // The master check comes first, so a type that counts as both master and slave
                // gets the master id.
                type.isMaster -> {
                    catchingLoop(lights) { light ->
                        blePipe.sendCommandList(
                            bleLight,
                            light.toBleLight(),
                            master,
                            listOf(Endpoint.ENDPOINT_64)
                        ).execute()
                    }.execute()
                }
                type.isSlave -> {
                    catchingLoop(lights) { light ->
                        blePipe.sendCommandList(
                            bleLight,
                            light.toBleLight(),
                            slave,
                            listOf(Endpoint.ENDPOINT_64)
                        ).execute()
                    }.execute()
                }
                else -> null
            }
        }.let { CompositeResult(it.map { result -> result.results }.flatten()) }
    }

    /**
     * Checks whether the group's configuration is compatible with the hybrid configuration.
     */
    fun checkConfigurationCompatibility(groupId: Long): Call<Unit> = callOn {
        val group = localPipe.provideGroupApi().fetchGroup(groupId).execute()
        val compatibility = configurationCompatibilityRoutine.forGroup(group).execute()
        // Null when there is no compatibility result, in which case no intervention is required.
        val getUpdatedProperties = compatibility?.updatedProperties
        // True only when updatedProperties exists and every entry is in hiddenNames; an empty list
        // counts as all hidden.
        val isUpdatedPropertiesHidden = getUpdatedProperties?.all { it in hiddenNames } == true
        // Throws only when a compatibility result exists, its configuration is default and some
        // updated property is not hidden; for example, one visible changed property on a default
        // configuration throws.
        val requiresIntervention = compatibility != null && !compatibility.configuration.isNotDefault && !isUpdatedPropertiesHidden
        if (requiresIntervention) throw ConfigurationCompatibilityException("Group configuration is not compatible with the hybrid configuration." +
            "Group will be reconfigured on the next finishCommissioning call!")
    }

    /**
     * Performs the commissioning routine based on the light's capabilities.
     */
    fun newFinishCommissioningCall(
        groupId: Long,
        macAddresses: List<RevisionRef>
    ): Call<Group> = callOn {
        // With an empty list no commissioning runs, and the group is simply fetched and returned.
        if (macAddresses.isNotEmpty()) {
            // Only the first requested light decides the path for the whole list.
            when (val light = localPipe.provideLightZoneApi().findLight(macAddresses.first().value).execute()) {
                else -> when {
                    // Dimmable is checked before emergency, so a light that has both takes the
                    // dimmable path.
                    light.capabilities.isDimmable -> finishCommissioningForDimmableLights(groupId, macAddresses).execute()
                    light.capabilities.isEmergency -> emergencyGroupRoutine(groupId, macAddresses).execute()
                    else -> throw UnsupportedOperationException("Commissioning is supported only for lights with dimmable or emergency capabilities")
                }
            }
        }

        // The group is fetched again so the caller receives its state after commissioning.
        localPipe.provideGroupApi().fetchGroup(groupId).execute()
    }
}
