/*
 * Commissions a Green Power switch into a group or zone through one connected light, and replays
 * stored switches onto a light. Each public commissioning call loads the group or zone, connects
 * to its lights through deviceCacheRoutine, then runs an event stream. The stream sets light
 * endpoints, enters commissioning mode, waits for the device notification and rejects a source id
 * that is already stored. It then sends the BLE table writes, saves and links the switch locally
 * and applies its configuration. A failure or cancel sends the exit-commissioning command. The
 * resubmit calls loop over a container's stored switches, and only the first switch reapplies
 * configuration.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.switch_

import app.core.model.BleLight
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.loopIndexed
import com.rensabex.talsania.core.mapCall
import com.rensabex.talsania.core.onCancel
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.doOnErrorMaybe
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.sdk.ext.toConfiguration
import com.rensabex.talsania.sdk.features.greenpower.SwitchTypeTransformer
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.sdk.utils.DeviceAnnounceNotificationTimeoutException
import app.config.model.ConfigurationParameters
import app.config.values.LightConnector
import app.alvobex.LightCallResubmitter
import mappers.toBleGroup
import mappers.toBleLight
import mappers.toBleModel
import mappers.toBleZone
import mappers.toGroupWrapper
import mappers.toZoneWrapper
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.Switch2
import app.model3.SwitchType
import readiness.groupBle
import readiness.lightBle
import app.calls.SchemeSource
import scheme.resolveSwitchTypes
import scheme.toGroupScheme
import scheme.toZoneScheme
import app.spec.SpecificationProcessor
import app.spec.SwitchSpecMapper
import app.util3.pairOf
import zgp.CommissioningTarget
import app.sdk.ProtocolVersions
import java.io.IOException

/**
 * localPipe serves local storage lookups and writes, and blePipe serves the BLE commands; both are
 * shared by every call this routine builds.
 */
internal class SwitchCommissioningRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val switchTypeTransformer: SwitchTypeTransformer,
    private val deviceCacheRoutine: LightConnector,
) : LightCallResubmitter {

    // region Private API

    private fun checkCommissioned(gpdSourceId: Long) = localPipe
        .provideSettingsApi().isCommissioned(gpdSourceId)

    /**
     * Turns the switch type into attribute instructions through resolveSwitchTypes and
     * SpecificationProcessor; when that returns null, an empty list is still written. Proxy and
     * endpoint setup runs only for IaReady.Default. With duplicateQueries, the tables point at the
     * given destination. Without it, they point at the light's own group, and only while that
     * group has at most one switch. The attribute list is written in every case.
     */
    private fun newApplySwitchConfigurationCall(
        connectableLight: ConnectableLight,
        destination: Destination,
        switch: Switch2,
        config: ConfigurationParameters,
        scheme: SchemeSource,
        duplicateQueries: Boolean,
        updateEndpoint: Boolean,
    ) = callOn {
        // The group the connected light belongs to, fetched fresh; its switch lists decide whether
        // the proxy table and endpoint are written.
        val certificate = localPipe
            .provideGroupApi()
            .groupOfLight(connectableLight.address)
            .execute()
        val specMapper = SwitchSpecMapper(config)
        val specProcessor = SpecificationProcessor(config)
        val instructions = resolveSwitchTypes(
            switch.type,
            switchTypeTransformer,
            scheme,
            specMapper
        )?.map { specProcessor.process(it) } ?: emptyList()

        val iaReady = destination.iaReady
        if (iaReady is IaReady.Default) {
            if (duplicateQueries) {
                blePipe
                    .withHandler(iaReady)
                    .configureProxyTable(connectableLight.bleLight, destination)
                    .execute()

                // The endpoint is written when the group has no switches yet, or when the caller
                // forces it; for example, the resubmit path sets updateEndpoint from
                // ensureEndpoints.
                if (certificate.switches.isEmpty() || updateEndpoint) {
                    blePipe.writeEndpoint(connectableLight.bleLight, destination).execute()
                }
            } else if (certificate.totalSwitches.size <= 1) {
                blePipe
                    .withHandler(iaReady)
                    .configureProxyTable(connectableLight.bleLight, certificate.toBleGroup())
                    .execute()

                blePipe.writeEndpoint(connectableLight.bleLight, certificate.toBleGroup())
                    .execute()
                // Waits bondTimeout after the group endpoint write, before the attribute list is
                // sent.
                delay(TimeoutConfig.bondTimeout).execute()
            }
        }

        blePipe.writeAttributeList(connectableLight.bleLight, destination, instructions)
            .execute()
    }

    /**
     * Enters Zigbee Green Power commissioning on the light; both commissioning streams call this
     * before waiting for a device.
     */
    private fun readProxyTable(bleLight: BleLight) = blePipe
        .enterZigbeeGreenPowerCommissioning(bleLight)

    /**
     * Sends the BLE side of commissioning, and its result is what gets stored as the switch's
     * params. Version10 sends group commands carrying every target light's short address, then
     * exits, and yields NonSsku with no sink table. Default exits first, then builds a sink table,
     * commissions the device, waits and writes proxy and sink tables. It yields Default carrying
     * that sink table, which resubmission later requires.
     */
    private fun newSubmitSwitchBleCall(
        connectableLight: ConnectableLight,
        destination: CommissioningTarget,
        gpCommissioningNotification: GpCommissioningNotification,
    ) = callOn {
        val bleConnection = connectableLight.bleLight
        val dest = destination.targetIaReady

        when (dest) {
            is IaReady.Version10 -> {
                blePipe
                    .createBuilder(dest)
                    .sendGroupCommandsAsync(
                        bleConnection,
                        destination.lights.map { it.shortAddress }
                            .toTypedArray(),
                        gpCommissioningNotification,
                    )
                    .execute()
                blePipe.exitZigbeeGreenPowerCommissioning(bleConnection).execute()

                CommissioningOutcome.NonSsku(
                    gpCommissioningNotification,
                )
            }
            is IaReady.Default -> {
                // On the Default path the light leaves commissioning mode before the sink table is
                // configured, unlike the Version10 path, which exits last.
                blePipe.exitZigbeeGreenPowerCommissioning(bleConnection).execute()
                val sinkTable = blePipe.withHandler(dest)
                    .configureSinkTable(
                        bleConnection,
                        gpCommissioningNotification,
                    ).execute()
                blePipe.commissionGpd(
                    bleConnection,
                    connectableLight.bleDestination,
                    gpCommissioningNotification,
                    sinkTable,
                    GpdType.SWITCH,
                ).execute()
                // Waits responseTimeout after commissionGpd, before the per-target proxy and sink
                // writes.
                delay(TimeoutConfig.responseTimeout).execute()
                configureProxyAndSinkTables(
                    connectableLight,
                    destination,
                    gpCommissioningNotification,
                    sinkTable,
                ).execute()
                CommissioningOutcome.Default(
                    gpCommissioningNotification,
                    sinkTable,
                )
            }
        }
    }

    /**
     * Rejects an already stored source id before any BLE traffic. It then stores a Switch2 built
     * with id 0L; the id used afterwards comes from the switch that addToGroup returns.
     */
    private fun newSubmitSwitchIntoGroupCall(
        connectableLight: ConnectableLight,
        group: Group,
        gpCommissioningNotification: GpCommissioningNotification,
        switchType: SwitchType,
    ) = callOn {
        // Throwing here fails the surrounding stream, so exitCommissioningOnErrorOrCancel sends
        // the exit command to the light.
        val inserted = checkCommissioned(gpCommissioningNotification.gpdSourceId).execute()
        if (inserted) {
            throw DeviceAlreadyCommissioned()
        }
        val params = newSubmitSwitchBleCall(
            connectableLight,
            group.toGroupWrapper(),
            gpCommissioningNotification,
        ).execute()
        val switch = localPipe.provideSettingsApi().addToGroup(
            group.groupId,
            Switch2(0L, params, switchType, emptyList())
        ).execute()
        localPipe.provideTimerApi().linkToGroup(switch.id, group.groupId).execute()
        // The group is read again after the insert, so the configuration step sees the group
        // including the new switch.
        pairOf(switch, localPipe.provideGroupApi().groupById(group.groupId).execute())
    }

    /**
     * Zone counterpart of the group insert: the same duplicate check and BLE call, then addToZone,
     * linkToZone and a fresh zone read.
     */
    private fun newSubmitSwitchIntoZoneCall(
        connectableLight: ConnectableLight,
        zone: Zone,
        gpCommissioningNotification: GpCommissioningNotification,
        switchType: SwitchType,
    ) = callOn {
        val inserted = checkCommissioned(gpCommissioningNotification.gpdSourceId).execute()
        if (inserted) {
            throw DeviceAlreadyCommissioned()
        }
        val params = newSubmitSwitchBleCall(
            connectableLight,
            zone.toZoneWrapper(),
            gpCommissioningNotification
        ).execute()
        val switch = localPipe.provideSettingsApi().addToZone(
            zone.id,
            Switch2(0L, params, switchType, emptyList())
        ).execute()
        localPipe.provideTimerApi().linkToZone(switch.id, zone.id).execute()
        pairOf(switch, localPipe.provideZoneSettingsApi().zoneById(zone.id).execute())
    }

    /**
     * Replays one stored switch onto a single light. Only a light whose readiness is
     * IaReady.Default is handled; any other light returns with nothing sent.
     */
    private fun resubmitSwitchToLightCall(
        lightAddress: ByteString,
        switchId: Long,
        duplicateQueries: Boolean,
        updateEndpoint: Boolean
    ) = callOn {
        val light = localPipe.provideLightZoneApi().lightByAddress(lightAddress).execute()
        val lightBle = light.lightBle

        if (lightBle == IaReady.Version10 || lightBle !is IaReady.Default) {
            return@callOn
        }

        val group = localPipe.provideGroupApi().groupOfSwitch(switchId).execute()
        // A failed zone lookup becomes null, and the switch is then treated as a group switch.
        val zone = localPipe.provideZoneSettingsApi().zoneOfSwitch(switchId).onErrorReturnNull().execute()
        val switch = localPipe.provideSettingsApi().switchById(switchId).execute()
        // Connects to the zone's lights when a zone was found, otherwise to all lights of the
        // group.
        val connectableLight = deviceCacheRoutine.connect(zone?.lights ?: group.totalLights)
        val params = switch.params
        val gpCommissioningNotification = params.gpCommissioningNotification
        // Only switches stored with CommissioningOutcome.Default carry a sink table; a NonSsku
        // switch makes resubmission fail here.
        val sinkTable = if (params is CommissioningOutcome.Default) {
            params.sinkTable
        } else {
            throw IllegalArgumentException("Sink table is required for switch resubmission!")
        }
        // Both commissioning commands target this one light, not the connected light's
        // bleDestination as in the commissioning path.
        blePipe.commissionGpdWithCallbacks(
            connectableLight.bleLight,
            light.toBleLight(),
            gpCommissioningNotification,
            sinkTable,
        ).execute()
        delay(TimeoutConfig.responseTimeout).execute()
        blePipe.commissionGpdAsSwitch(
            connectableLight.bleLight,
            light.toBleLight(),
            gpCommissioningNotification,
            sinkTable,
            GpdType.SWITCH
        ).execute()

        // The loops pass true only for index 0, so configuration is applied once per light, not
        // once per switch.
        if (duplicateQueries) {
            // applying the configurations
            val bleConnection = light.toBleLight()
            // Configuration and scheme come from the zone when present, otherwise from the group,
            // matching the lights connected above.
            val config = zone
                ?.let { toConfiguration(it, localPipe).execute() } ?: toConfiguration(group, localPipe).execute()
            val scheme = zone?.toZoneScheme() ?: group.toGroupScheme()

            newApplySwitchConfigurationCall(
                connectableLight,
                bleConnection,
                switch,
                config,
                scheme,
                true,
                updateEndpoint
            ).execute()
        }
        // The light link is recorded for every switch, whether or not configuration was applied.
        localPipe.provideTimerApi().linkToLight(lightAddress, switch.id).execute()
    }

    /**
     * Emits STARTING, STARTED, DETECTED and ADDED in that order, and finishes with the stored
     * switch. Endpoints are set before commissioning mode is entered. Configuration runs with
     * duplicateQueries false, so it takes the group-size branch.
     */
    private fun switchGroupCommissioning(
        group: Group,
        switchType: SwitchType,
        connectableLight: ConnectableLight,
    ) = eventsFrom {
        it.accept(ZgpCommissioningStep.STARTING)
        assignLightsToGroupEndpoints(connectableLight.bleLight, group).execute()
        readProxyTable(connectableLight.bleLight).execute()
        it.accept(ZgpCommissioningStep.STARTED)
        // DETECTED is emitted from the callback once the removeNode result arrives, before the
        // reset result is awaited.
        val commissioningNotification = awaitGreenPowerDevice(connectableLight.bleLight) {
            it.accept(ZgpCommissioningStep.DETECTED)
        }.execute()

        val (switch, updatedGroup) = newSubmitSwitchIntoGroupCall(
            connectableLight,
            group,
            commissioningNotification,
            switchType,
        ).execute()
        it.accept(ZgpCommissioningStep.ADDED)
        // The refreshed group is the BLE destination, while the configuration is built from the
        // group passed in.
        newApplySwitchConfigurationCall(
            connectableLight,
            updatedGroup.toBleGroup(),
            switch,
            toConfiguration(group, localPipe).execute(),
            group.toGroupScheme(),
            duplicateQueries = false,
            updateEndpoint = false,
        ).execute()
        switch
    }.exitCommissioningOnErrorOrCancel(connectableLight.bleLight)

    /**
     * Zone version of the group stream, with the same steps and events, using zone endpoints, zone
     * insert and zone configuration.
     */
    private fun switchZoneCommissioning(
        zone: Zone,
        switchType: SwitchType,
        connectableLight: ConnectableLight,
    ) = eventsFrom {
        it.accept(ZgpCommissioningStep.STARTING)
        assignLightsToZoneEndpoints(connectableLight.bleLight, zone).execute()
        readProxyTable(connectableLight.bleLight).execute()
        it.accept(ZgpCommissioningStep.STARTED)
        val commissioningNotification = awaitGreenPowerDevice(connectableLight.bleLight) {
            it.accept(ZgpCommissioningStep.DETECTED)
        }.execute()
        val (switch, updatedZone) = newSubmitSwitchIntoZoneCall(
            connectableLight,
            zone,
            commissioningNotification,
            switchType,
        ).execute()
        it.accept(ZgpCommissioningStep.ADDED)
        newApplySwitchConfigurationCall(
            connectableLight,
            updatedZone.toBleZone(),
            switch,
            toConfiguration(zone, localPipe).execute(),
            zone.toZoneScheme(),
            duplicateQueries = false,
            updateEndpoint = false,
        ).execute()
        switch
    }.exitCommissioningOnErrorOrCancel(connectableLight.bleLight)

    /**
     * Because && binds tighter than ||, the test reads as (Version12-compatible and SNS type) or
     * (not a lamp and Version13-compatible). For example, with a null group type, both type checks
     * are false, the second clause reduces to Version13 compatibility, and the endpoints are set
     * only if that holds.
     */
    private fun assignLightsToGroupEndpoints(
        bleLight: BleLight,
        group: Group
    ) = callOn {
        val groupReady = group.groupBle
        if (groupReady.isCompatibleWith(IaReady.Default.Version12) &&
            group.type?.isSnsType() == true || !(group.type?.isLamp() == true) && groupReady
                .isCompatibleWith(IaReady.Default.Version13)
        ) {
            listOf(
                Endpoint.ENDPOINT_80,
                Endpoint.ENDPOINT_242,
            ).forEach {
                // Sets ENDPOINT_80 and then ENDPOINT_242 on the connected light, one command at a
                // time.
                blePipe.setEndpoint(bleLight, it).execute()
            }
        }
    }

    private fun assignLightsToZoneEndpoints(
        bleLight: BleLight,
        zone: Zone,
    ) = callOn {
        // Unlike the group version, this tests each zone light separately and sends commissionNode
        // for each qualifying light with the zone address, two endpoints per light.
        zone.lights.forEach {
            if (it.lightBle.isCompatibleWith(IaReady.Default.Version12) && it.type.isSnsType() || !it.type.isLamp() && it.lightBle
                    .isCompatibleWith(IaReady.Default.Version13)
            ) {
                listOf(
                    Endpoint.ENDPOINT_80,
                    Endpoint.ENDPOINT_242,
                ).forEach { endpoint ->
                    blePipe.commissionNode(bleLight, it.toBleLight(), zone.zoneAddress, endpoint).execute()
                }
            }
        }
    }

    /**
     * Both BLE requests are wrapped as listenables before either is awaited. The returned
     * notification is the removeNode result. The resetDevice result is then awaited with
     * retryDelay as its timeout.
     */
    private fun awaitGreenPowerDevice(
        bleLight: BleLight,
        onFirstStepComplete: () -> Unit,
    ) = callOn {
        val removeNode = blePipe.removeNode(bleLight).toListenable()
        val resetRepair = blePipe.resetDevice(bleLight).toListenable()
        val greenPowerNotification = removeNode.awaitResult()

        onFirstStepComplete()

        try {
            resetRepair.awaitResultTimeout(ProtocolVersions.RetryDelays.retryDelay)
        } catch (e: Throwable) {
            // looks for an IOException in the cause chain of each flattened failure
            val ioExtracted = flatten(e).any { throwable ->
                var current: Throwable? = throwable
                // Walks the cause chain of one failure; a cause equal to its owner ends the walk,
                // so a self-referencing exception cannot loop forever.
                while (current != null && current !is IOException) {
                    val next = current.cause
                    current = if (next == current) null else next
                }
                current != null
            }

            // failures caused by an IOException are reported as an announce timeout
            throw if (ioExtracted) DeviceAnnounceNotificationTimeoutException(e) else e
        }
        greenPowerNotification
    }

    /**
     * For an SNS-type light, or a non-lamp light whose destination is Version13-compatible, one
     * pair of commands covers the whole target, with a wait after each. Otherwise every target
     * light gets its own commands: all callback commissions first, then all switch commissions,
     * each followed by responseTimeout. For example, three lights give six commands and six waits.
     */
    private fun configureProxyAndSinkTables(
        connectableLight: ConnectableLight,
        destination: CommissioningTarget,
        gpCommissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
    ) = callOn {
        if (connectableLight.type.isSnsType() || !connectableLight.type.isLamp() && connectableLight.bleDestination.iaReady
                .isCompatibleWith(IaReady.Default.Version13)
        ) {
            blePipe.commissionGpdWithCallbacks(
                connectableLight.bleLight,
                connectableLight.bleDestination,
                gpCommissioningNotification,
                sinkTable,
            ).execute()
            delay(TimeoutConfig.responseTimeout).execute()
            blePipe.commissionGpdAsSwitch(
                connectableLight.bleLight,
                destination.toBleModel(),
                gpCommissioningNotification,
                sinkTable,
                GpdType.SWITCH,
            ).execute()
            delay(TimeoutConfig.responseTimeout).execute()
        } else {
            // Each target light is converted once, and the list is reused for both passes so they
            // visit the lights in the same order.
            val lightDestinations = destination.lights.map { it.toBleLight() }
            lightDestinations.forEach {
                blePipe.commissionGpdWithCallbacks(
                    connectableLight.bleLight,
                    it,
                    gpCommissioningNotification,
                    sinkTable,
                ).execute()
                delay(TimeoutConfig.responseTimeout).execute()
            }
            lightDestinations.forEach {
                blePipe.commissionGpdAsSwitch(
                    connectableLight.bleLight,
                    it,
                    gpCommissioningNotification,
                    sinkTable,
                    GpdType.SWITCH,
                ).execute()
                delay(TimeoutConfig.responseTimeout).execute()
            }
        }
    }

    /**
     * On failure or cancel, exitZigbeeGreenPowerCommissioning is sent to the light so it does not stay in commissioning
     * mode.
     */
    private fun CancellableTask.exitCommissioningOnErrorOrCancel(
        bleLight: BleLight
    ) = doOnErrorMaybe { blePipe.exitZigbeeGreenPowerCommissioning(bleLight).toListenable() }
        .onCancel {
            blePipe
                .exitZigbeeGreenPowerCommissioning(bleLight)
                .toListenable()
        }

    // endregion

    // region Apis

    override fun resubmitZoneSwitchesToLightCall(
        lightAddress: ByteString,
        zone: Zone
    ) = loopIndexed(zone.switches) { index, switch ->
        resubmitSwitchToLightCall(lightAddress, switch.id, index == 0, false).execute()
    }.mapUnit()

    /**
     * switchId is passed to zoneById, so it is read as a zone id. The zone and its connected light
     * are paired, then mapCall chains them into the zone commissioning stream.
     */
    override fun newSwitchZoneCommissioningCall(switchId: Long, switchType: SwitchType): CancellableTask = callOn {
        val zone = localPipe
            .provideZoneSettingsApi()
            .zoneById(switchId)
            .execute()
        zone to deviceCacheRoutine.connect(zone.lights)
    }.mapCall { pair ->
        switchZoneCommissioning(
            pair.first,
            switchType,
            pair.second
        )
    }

    /**
     * switchId is read as a group id here. The connection uses totalLights, the same list the
     * resubmit path falls back to.
     */
    override fun newSwitchGroupCommissioningCall(switchId: Long, switchType: SwitchType): CancellableTask = callOn {
        val group = localPipe
            .provideGroupApi()
            .groupById(switchId)
            .execute()
        group to deviceCacheRoutine.connect(group.totalLights)
    }.mapCall { pair ->
        switchGroupCommissioning(
            pair.first,
            switchType,
            pair.second
        )
    }

    /**
     * ensureEndpoints is forwarded for every switch, but it only takes effect for index 0, the one
     * call where duplicateQueries is true and configuration runs.
     */
    override fun resubmitGroupSwitchesToLightCall(
        lightAddress: ByteString,
        group: Group,
        ensureEndpoints: Boolean,
    ) = loopIndexed(group.switches) { index, switch ->
        resubmitSwitchToLightCall(
            lightAddress = lightAddress,
            switchId = switch.id,
            duplicateQueries = index == 0,
            updateEndpoint = ensureEndpoints,
        ).execute()
    }.mapUnit()

    // endregion
}
