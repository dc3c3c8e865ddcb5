/*
 * Commissions a green power sensor into a zone or group through one connected light over BLE,
 * stores it locally, and re-sends already stored sensors to a single light. createSensorRequest
 * and createSensorUpdate load the target and connect to one of its lights through
 * deviceCacheRoutine. They then run a task that assigns endpoints, enters commissioning, waits for
 * the device, submits and stores the sensor, and applies configuration. Along the way it publishes
 * STARTING, STARTED, DETECTED and ADDED. createGroupRequest and createZoneRequest resubmit each
 * stored sensor in list order, and only the first one attaches a handler and sets sensing. Every
 * sensing change runs inside runCall with the shared stateMachineRoutine.
 */
package com.rensabex.talsania.sdk.internal.routines.commissioning.sensor

import cache.CreateCallCache
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ZgpCommissioningStep
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination as BleDestination
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.GpdType
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callForEach
import com.rensabex.talsania.core.callForEachIndexed
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.mapCall
import com.rensabex.talsania.core.onCancel
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.StopStartRebootBehavior
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.utils.DeviceAlreadyCommissioned
import com.rensabex.talsania.sdk.utils.DeviceAnnounceNotificationTimeoutException
import app.configuration.DaylightSensingSetter
import app.configuration.SensingTarget
import configuration.resetLightSensing
import configuration.resetZoneSensing
import configuration.setGroupDaylightAreas
import configuration.setLightDaylightAreas
import configuration.setZoneDaylightAreas
import app.core.model.BleLight
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.extensions.BleModelMappers
import extensions.isMultiSensor
import app.factory2.RequestFactory
import java.io.IOException
import app.model3.ApiServices
import app.model3.ByteString
import app.model3.Sensor
import app.sdk.Destination
import app.sdk.ProtocolVersions.RetryDelays
import app.ble.util.LightBleUtils

/**
 * Implements RequestFactory on top of two pipes: localPipe reads and writes the stored groups,
 * zones, lights and sensors, and blePipe sends the BLE commands. deviceCacheRoutine turns a list
 * of lights into a connected light, and the two setters change occupancy and daylight sensing.
 */
internal class SensorCommissioningRoutine(
    stateMachine: RoutineFactory,
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val deviceCacheRoutine: CreateCallCache,
    private val enableZoneOccupancy: SensingTarget,
    private val enableDaylightSensing: DaylightSensingSetter
) : RequestFactory {

    /**
     * The single routine passed to every runCall in this class, built once from the factory with a
     * StopStartRebootBehavior over the same blePipe.
     */
    private val stateMachineRoutine = stateMachine.withReferenceCounter(
        StopStartRebootBehavior(blePipe)
    )

    //region [Commissioning Top Level]

    private fun sensorZoneCommissioning(
        zone: Zone,
        sensorType: SensorType,
        light: ConnectableLight
    ): CancellableTask = eventsFrom<ZgpCommissioningStep> { progressPublisher ->
        progressPublisher.accept(ZgpCommissioningStep.STARTING)

        // Each step runs synchronously inside the event block. A throw from any step skips the
        // remaining steps and ends the task with an error, which also triggers the exit call
        // below.
        assignLightsToZoneEndpoints(light.bleLight, zone).execute()

        newBleConnectCall(light.bleLight).execute()

        progressPublisher.accept(ZgpCommissioningStep.STARTED)

        // DETECTED is published through onReady as soon as removeNode has returned, before the
        // reset wait inside awaitGreenPowerDevice finishes.
        val commissioningNotification = awaitGreenPowerDevice(light.bleLight) {
            progressPublisher.accept(ZgpCommissioningStep.DETECTED)
        }.execute()

        // updatedZone is fetched after the sensor is linked, so its sensor list already contains
        // the new sensor. The configuration step relies on this when it filters by paramsId.
        val (sensor, updatedZone) = newSubmitSensorIntoZoneCall(
            light, zone, commissioningNotification, sensorType
        ).execute()

        progressPublisher.accept(ZgpCommissioningStep.ADDED)

        newApplySensorConfigurationToZoneCall(light.bleLight, updatedZone, sensor).execute()

        // The stored sensor is the task's result. Progress reaches ADDED before configuration
        // runs, so a configuration failure still ends the task with an error after ADDED was
        // published.
        sensor
    }.exitCommissioningOnErrorOrCancel(light.bleLight)

    /**
     * Same sequence as the zone path, except that endpoints are set only on the connected light
     * through setEndpoint. The zone path instead sends commissionNode for each qualifying zone
     * light.
     */
    private fun sensorGroupCommissioning(
        group: Group,
        sensorType: SensorType,
        light: ConnectableLight
    ): CancellableTask = eventsFrom<ZgpCommissioningStep> { progressPublisher ->
        progressPublisher.accept(ZgpCommissioningStep.STARTING)

        assignLightsToGroupEndpoints(light.bleLight, group).execute()

        newBleConnectCall(light.bleLight).execute()

        progressPublisher.accept(ZgpCommissioningStep.STARTED)

        val commissioningNotification = awaitGreenPowerDevice(light.bleLight) {
            progressPublisher.accept(ZgpCommissioningStep.DETECTED)
        }.execute()

        val (sensor, updatedGroup) = newSubmitSensorIntoGroupCall(
            light, group, commissioningNotification, sensorType
        ).execute()

        progressPublisher.accept(ZgpCommissioningStep.ADDED)

        newApplySensorConfigurationToGroupCall(light.bleLight, updatedGroup, sensor).execute()

        sensor
    }.exitCommissioningOnErrorOrCancel(light.bleLight)

    /**
     * Every failure or cancellation of the commissioning task ends with exitZigbeeGreenPowerCommissioning on the same
     * light, which takes it out of commissioning. The call is wrapped with toListenable rather
     * than executed inline.
     */
    private fun CancellableTask.exitCommissioningOnErrorOrCancel(bleLight: BleLight): CancellableTask =
        doOnError { blePipe.exitZigbeeGreenPowerCommissioning(bleLight).toListenable() }
            .onCancel { blePipe.exitZigbeeGreenPowerCommissioning(bleLight).toListenable() }
    //endregion

    //region [Commissioning Looks]

    private fun toGpdType(type: SensorType): GpdType {
        // UNKNOWN fails with IllegalStateException. In the submit calls this mapping is evaluated
        // as an argument before newSubmitSensorBleCall is built, so an untyped sensor is rejected
        // before any BLE submission.
        return when (type.typeIdentification) {
            SensorType.Type.MULTI -> GpdType.MULTI_SENSOR
            SensorType.Type.OCCUPANCY -> GpdType.OCCUPANCY_SENSOR
            SensorType.Type.UNKNOWN -> error("SSKU sensors have to have a type to be commissioned!")
        }
    }

    /**
     * Used on resubmission, where the type comes from the stored sensor rather than from the
     * request.
     */
    private fun sensorGpdType(sensor: Sensor): GpdType = toGpdType(sensor.type)

    private fun newApplySensorConfigurationToGroupCall(
        bleLight: BleLight,
        group: Group,
        sensor: Sensor
    ): Call<Unit> = callOn {
        // Should apply filters first (setting handler)
        newApplyFiltersCall(
            bleLight,
            BleModelMappers.toBleGroup(group),
            sensor,
            group
        ).execute()

        // Example: a refreshed group holds sensor A and the new sensor B. otherSensors is then
        // [A], and resetLightSensing is true only if B is a multi-sensor and A is not.
        val otherSensors = group.sensors.filter { it.paramsId != sensor.paramsId }

        val resetLightSensing = sensor.isMultiSensor &&
            otherSensors.none { it.isMultiSensor }

        // Attribute writes happen only when the new sensor is the group's only sensor. A group
        // that already had sensors gets no writes here.
        if (otherSensors.isEmpty()) {
            // This is a list equality check, so order counts. If a zone of the group already has a
            // sensor, its lights are missing from lightsWithoutSensing, the lists differ, and each
            // remaining light gets its own write with its own light model instead of one
            // group-level write.
            if (group.lightsWithoutSensing() == group.totalLights) {
                blePipe.writeAttributes(
                    bleLight,
                    BleModelMappers.toBleGroupModel(BleModelMappers.toWrapper(group)),
                    group.totalLights.map { it.shortAddress }
                ).execute()
            } else {
                group.lightsWithoutSensing()
                    .callForEach {
                        blePipe.writeAttributes(
                            bleLight,
                            BleModelMappers.toBleLightModel(BleModelMappers.toWrapper(it)),
                            listOf(it.shortAddress)
                        ).execute()
                    }
                    .execute()
            }
        }

        // daylight areas
        if (resetLightSensing) runCall(
            stateMachineRoutine,
            bleLight.lightAddress,
            BleModelMappers.toWrapper(group)
        ) {
            // Runs only for the first multi-sensor in the group. That can be a later sensor when
            // every earlier one is an occupancy sensor.
            setGroupDaylightAreas(enableDaylightSensing, group.groupId).execute()
        }.execute()
    }

    private fun newApplySensorConfigurationToZoneCall(
        bleLight: BleLight,
        zone: Zone,
        sensor: Sensor
    ): Call<Unit> = callOn {
        // The group owning the zone is loaded so that newApplyFiltersCall can decide on the
        // handler from the group's sensor count. The handler is sent to the group even though the
        // sensor goes into a zone.
        val group = localPipe.provideGroupApi().getGroupByZone(zone.id).execute()

        // Should apply filters first (setting handler)
        newApplyFiltersCall(
            bleLight,
            BleModelMappers.toBleZone(zone),
            sensor,
            group
        ).execute()

        // Example: a refreshed zone holds only the new sensor. otherSensors is then empty, and the
        // first-sensor branch below runs regardless of the sensor type.
        val otherSensors = zone.sensors.filter { it.paramsId != sensor.paramsId }

        val applyDaylightAreas = sensor.isMultiSensor &&
            otherSensors.none { it.isMultiSensor }

        // First sensor in the zone: the zone address is sent to all zone lights by short address.
        // Then, inside runCall, daylight areas are set for a multi-sensor, and zone sensing is
        // reset for every sensor type.
        if (otherSensors.isEmpty()) {
            blePipe.sendGroup(
                bleLight, BleModelMappers.toBleZone(zone), zone.zoneAddress, zone.lights.map { it.shortAddress }
            ).execute()

            runCall(
                stateMachineRoutine,
                bleLight.lightAddress,
                BleModelMappers.toWrapper(zone)
            ) {
                // daylight areas
                if (sensor.isMultiSensor) {
                    setZoneDaylightAreas(enableDaylightSensing, zone.id).execute()
                }
                resetZoneSensing(enableZoneOccupancy, zone.id).execute()
            }.execute()
        } else if (applyDaylightAreas) {
            // daylight areas
            runCall(
                stateMachineRoutine,
                bleLight.lightAddress,
                BleModelMappers.toWrapper(zone)
            ) {
                // Reached only when the zone already had sensors and the new one is its first
                // multi-sensor. When the zone already has a multi-sensor, nothing beyond the
                // filters is sent.
                setZoneDaylightAreas(enableDaylightSensing, zone.id).execute()
            }.execute()
        }
    }

    // lights of the group plus the lights of its zones that have no sensors
    private fun Group.lightsWithoutSensing(): List<Light> {
        // The group's own lights come first, followed by the lights of each sensor-less zone in
        // zone order. This order decides whether the totalLights comparison above matches.
        return lights + zones.filter { it.sensors.isEmpty() }.flatMap { zone -> zone.lights }
    }

    private fun newSubmitSensorIntoZoneCall(
        light: ConnectableLight,
        zone: Zone,
        commissioningNotification: GpCommissioningNotification,
        type: SensorType
    ): Call<Pair<Sensor, Zone>> = callOn {
        // The stored-sensor check runs before any BLE write. A known gpdSourceId throws
        // DeviceAlreadyCommissioned, which ends the task and triggers the exit call.
        val alreadyCommissioned = fetchDeviceCall(commissioningNotification.gpdSourceId).execute()
        if (alreadyCommissioned) {
            throw DeviceAlreadyCommissioned()
        }
        // The outcome returned here becomes the stored sensor's params. The sensor is created with
        // id 0L, and later steps use only the id of the sensor returned by createSensorInZone.
        val params = newSubmitSensorBleCall(
            light, BleModelMappers.toWrapper(zone), commissioningNotification, toGpdType(type)
        ).execute()
        // create sensor
        val sensor = localPipe.provideSensorTypeApi().createSensorInZone(zone.id, Sensor(0L, params, type)).execute()
        // link sensor
        localPipe.provideTimerApi().linkSensorToZone(sensor.id, zone.id).execute()
        // refresh zone
        sensor to localPipe.provideZoneSettingsApi().getZone(zone.id).execute()
    }

    private fun newSubmitSensorIntoGroupCall(
        light: ConnectableLight,
        group: Group,
        commissioningNotification: GpCommissioningNotification,
        type: SensorType
    ): Call<Pair<Sensor, Group>> = callOn {
        val alreadyCommissioned = fetchDeviceCall(commissioningNotification.gpdSourceId).execute()
        if (alreadyCommissioned) {
            throw DeviceAlreadyCommissioned()
        }
        // Same order as the zone variant: duplicate check, BLE submission, create, link, and
        // re-fetch. A failure after the BLE submission leaves the device commissioned on the
        // lights without a stored sensor.
        val params = newSubmitSensorBleCall(
            light, BleModelMappers.toWrapper(group), commissioningNotification, toGpdType(type)
        ).execute()
        // create sensor
        val sensor = localPipe.provideSensorTypeApi().createSensorInGroup(group.groupId, Sensor(0L, params, type)).execute()
        // link sensor
        localPipe.provideTimerApi().linkSensorToGroup(sensor.id, group.groupId).execute()
        // refresh group
        sensor to localPipe.provideGroupApi().getGroup(group.groupId).execute()
    }

    private fun newSubmitSensorBleCall(
        light: ConnectableLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        type: GpdType
    ): Call<CommissioningOutcome> = callOn {
        // The variant chosen depends on the destination's iaReady. Only the Default branch
        // produces a sink table, and resubmitSensorToLightCall later requires a Default outcome to
        // read one.
        when (val iaReady = destination.iaReady) {
            is IaReady.Default -> {
                // Commissioning mode is left on the connected light before the sink table is
                // built. If a later step fails, the wrapper sends the exit call again.
                blePipe.exitZigbeeGreenPowerCommissioning(light.bleLight).execute()
                val sinkTable = blePipe.withHandler(iaReady).createSinkTable(
                    light.bleLight, commissioningNotification
                ).execute()
                blePipe.commissionGpd(
                    light.bleLight, light.bleDestination, commissioningNotification, sinkTable, type
                ).execute()
                // Waits one responseTimeout between commissionGpd and the proxy and sink table
                // commands.
                delay(TimeoutConfig.responseTimeout).execute()
                configureProxyAndSinkTables(
                    light, destination, commissioningNotification, sinkTable, type
                ).execute()
                CommissioningOutcome.Default(commissioningNotification, sinkTable)
            }
            is IaReady.Version10 -> {
                // Version10 destinations get a single group command carrying the short address of
                // every destination light, and no endpoint or sink table configuration happens
                // here.
                val proxyHack = blePipe.createBuilder(iaReady)
                proxyHack.sendGroupCommands(
                    light.bleLight,
                    destination.lights.map { it.shortAddress }.toTypedArray(),
                    commissioningNotification
                ).execute()
                CommissioningOutcome.NonSsku(commissioningNotification)
            }
        }
    }

    private fun configureProxyAndSinkTables(
        light: ConnectableLight,
        destination: Destination,
        commissioningNotification: GpCommissioningNotification,
        sinkTable: SinkTable,
        type: GpdType
    ): Call<Unit> = callOn {
        val assignSinkTablesToSensors = !light.type.isLamp() &&
            light.bleDestination.iaReady.isCompatibleWith(IaReady.Default.Version13)
        // A connected light of sns type, or a non-lamp light whose BLE destination is compatible
        // with Version13, sends both commands once for the whole destination.
        if (light.type.isSnsType() || assignSinkTablesToSensors) {
            blePipe.commissionGpdWithCallbacks(
                light.bleLight, light.bleDestination,
                commissioningNotification, sinkTable
            ).execute()
            delay(TimeoutConfig.responseTimeout).execute()
            blePipe.commissionGpdAsSwitch(
                light.bleLight, BleModelMappers.toBleModel(
                    destination
                ), commissioningNotification, sinkTable, type
            ).execute()
            delay(TimeoutConfig.responseTimeout).execute()
        } else {
            // Otherwise every destination light first gets commissionGpdWithCallbacks, and then
            // every light gets commissionGpdAsSwitch, each followed by a responseTimeout. Example:
            // three lights give six commands and six waits, so a failure in the second loop
            // happens after every light already got the first command.
            val bleLights = destination.lights.map { BleModelMappers.toBleLight(it) }
            bleLights.forEach {
                blePipe.commissionGpdWithCallbacks(
                    light.bleLight, it,
                    commissioningNotification, sinkTable
                ).execute()
                delay(TimeoutConfig.responseTimeout).execute()
            }
            bleLights.forEach {
                blePipe.commissionGpdAsSwitch(light.bleLight, it, commissioningNotification, sinkTable, type).execute()
                delay(TimeoutConfig.responseTimeout).execute()
            }
        }
    }

    private fun newApplyFiltersCall(
        bleLight: BleLight,
        destination: BleDestination,
        sensor: Sensor,
        group: Group
    ): Call<Unit> = callOn {
        when (val iaReady = destination.iaReady) {
            is IaReady.Version10 -> {
                // Version10 only sets the GPD timeout keyed by the sensor's paramsId, and only for
                // multi-sensors. Occupancy sensors send nothing.
                if (sensor.isMultiSensor) {
                    blePipe.createBuilder(iaReady).setGpdTimeout(
                        bleLight, destination, sensor.paramsId
                    ).execute()
                }
            }
            is IaReady.Default -> {
                // set handler for group sensor
                if (group.allSensors.size <= 1) { // ~ only set handler for the first sensor
                    // allSensors is read from a group loaded after the new sensor was linked. A
                    // count of 0 or 1 attaches the handler, and with 2 or more nothing is sent.
                    blePipe.withHandler(iaReady).attachHandler(
                        bleLight, BleModelMappers.toBleGroup(group)
                    ).execute()
                }
            }
        }
    }

    private fun assignLightsToGroupEndpoints(bleLight: BleLight, group: Group): Call<Unit> {
        return callOn {
            // A null group type gives false for the sensor condition but true for the lamp test.
            // Such a group still gets endpoints when it is compatible with Version13.
            val assignSensorEndpoints = LightBleUtils.groupBle(group).isCompatibleWith(IaReady.Default.Version12) &&
                group.type?.isSnsType() == true
            val assignLampEndpoints = group.type?.isLamp() != true &&
                LightBleUtils.groupBle(group).isCompatibleWith(IaReady.Default.Version13)
            if (assignSensorEndpoints || assignLampEndpoints) {
                // Endpoints 80 and 242 are set in that order on the connected light. A failure on
                // 80 skips 242.
                listOf(Endpoint.ENDPOINT_80, Endpoint.ENDPOINT_242).forEach { endpoint ->
                    blePipe.setEndpoint(bleLight, endpoint).execute()
                }
            }
        }
    }

    private fun assignLightsToZoneEndpoints(bleLight: BleLight, zone: Zone): Call<Unit> {
        return callOn {
            // Decided per light. Each qualifying zone light is bound to the zone address on both
            // endpoints through the connected light, and non-qualifying lights are skipped.
            zone.lights.forEach { light ->
                val assignSensorEndpoints = LightBleUtils.lightBle(light).isCompatibleWith(IaReady.Default.Version12) &&
                    light.type.isSnsType()
                val assignLampEndpoints = !light.type.isLamp() &&
                    LightBleUtils.lightBle(light).isCompatibleWith(IaReady.Default.Version13)
                if (assignSensorEndpoints || assignLampEndpoints) {
                    listOf(Endpoint.ENDPOINT_80, Endpoint.ENDPOINT_242).forEach { endpoint ->
                        blePipe.commissionNode(bleLight, BleModelMappers.toBleLight(light), zone.zoneAddress, endpoint).execute()
                    }
                }
            }
        }
    }
    //endregion

    //region [common]
    private fun fetchDeviceCall(id: Long): Call<Boolean> {
        // True when a sensor with this green power source id is already stored.
        return localPipe.provideSensorTypeApi().containsSensor(id)
    }

    private fun newBleConnectCall(bleLight: BleLight): Call<Unit> {
        // Puts the light into green power commissioning. It is paired with
        // exitZigbeeGreenPowerCommissioning on error, on cancel, and at the start of the Default
        // submission.
        return blePipe.enterZigbeeGreenPowerCommissioning(bleLight)
    }

    private fun awaitGreenPowerDevice(bleLight: BleLight, onReady: () -> Unit): Call<GpCommissioningNotification> {
        return callOn {
            // The reset is started without waiting, while removeNode is awaited with get(). A
            // failure of removeNode therefore escapes before onReady and is never wrapped.
            val reset = blePipe.resetDevice(bleLight).toListenable()
            val result = blePipe.removeNode(bleLight).toListenable().get()

            onReady()

            try {
                // Waits for the reset for at most RetryDelays.retryDelay and then returns the
                // notification from removeNode.
                reset.awaitResultTimeout(RetryDelays.retryDelay)
                result
            } catch (e: Throwable) {
                // only report an announce timeout when an IOException is among the causes
                val hadBleException = e.flatten().any { throwable ->
                    var current: Throwable? = throwable
                    while (current != null && current !is IOException) {
                        val cause = current.cause
                        current = if (cause == current) null else cause
                    }
                    current != null
                }
                // Example: a timeout whose cause is an IOException becomes
                // DeviceAnnounceNotificationTimeoutException wrapping the original. Any other
                // failure is rethrown unchanged.
                throw if (hadBleException) {
                    DeviceAnnounceNotificationTimeoutException(e)
                } else {
                    e
                }
            }
        }
    }

    private fun resubmitSensorToLightCall(
        address: ByteString,
        sensorId: Long,
        firstSensor: Boolean
    ): Call<Unit> = callOn {
        val light = localPipe.provideLightZoneApi().getLight(address).execute()
        val group = localPipe.provideGroupApi().findBySensorId(sensorId).execute()
        // A failed zone lookup becomes null, which sends the resubmission down the group path.
        val maybeZone = localPipe.provideZoneSettingsApi().findBySensorId(sensorId).onErrorReturnNull().execute()
        val sensor = localPipe.provideSensorTypeApi().getSensor(sensorId).execute()

        // The connection target is the zone's lights when the sensor belongs to a zone, and
        // otherwise all of the group's lights.
        val deviceDestination = if (maybeZone != null) maybeZone.lights else group.totalLights
        val bleLight = deviceCacheRoutine.connect(deviceDestination).bleLight

        val lightIaReady = LightBleUtils.lightBle(light)
        // Only lights with Default iaReady are resubmitted. Every other light returns before any
        // write, so relinkSensor at the end is skipped as well.
        if (lightIaReady is IaReady.Version10) return@callOn
        if (lightIaReady !is IaReady.Default) return@callOn

        val sensorParams = sensor.params
        val commissioningNotification = sensorParams.commissioningNotification
        // Stored params without a sink table fail here with IllegalArgumentException before any
        // BLE command is sent.
        require(sensorParams is CommissioningOutcome.Default) { "Sink table is required for sensor resubmission!" }
        val sinkTable = sensorParams.sinkTable

        // Same two commands as the per-light branch of configureProxyAndSinkTables, aimed only at
        // this light, with a wait after the first command only.
        blePipe.commissionGpdWithCallbacks(
            bleLight,
            BleModelMappers.toBleLight(light),
            commissioningNotification,
            sinkTable
        ).execute()
        delay(TimeoutConfig.responseTimeout).execute()
        blePipe.commissionGpdAsSwitch(
            bleLight,
            BleModelMappers.toBleLight(light),
            commissioningNotification,
            sinkTable,
            sensorGpdType(sensor)
        ).execute()
        // Only the first sensor in the list attaches the handler and sets up sensing on the light.
        // Later sensors get only the commissioning commands and the relink.
        if (firstSensor) {
            blePipe.withHandler(lightIaReady).attachHandler(
                bleLight, BleModelMappers.toBleLight(light)
            ).execute()
            // sensor handled by zone
            if (maybeZone != null) {
                // For a zone sensor, the light joins the zone address, and then its occupancy
                // sensing is reset and its daylight areas are set.
                blePipe.sendGroup(
                    bleLight, BleModelMappers.toBleLight(light), maybeZone.zoneAddress, listOf(light.shortAddress)
                ).execute()
                runCall(stateMachineRoutine, bleLight.lightAddress, BleModelMappers.toWrapper(maybeZone)) {
                    resetLightSensing(enableZoneOccupancy, address).execute()
                    setLightDaylightAreas(enableDaylightSensing, address).execute()
                }.execute()
            }
            // sensor handled by group
            else {
                // For a group sensor, the light model's attributes are written, and only daylight
                // areas are set.
                blePipe.writeAttributes(
                    bleLight, BleModelMappers.toBleLight(light), listOf(light.shortAddress)
                ).execute()
                runCall(stateMachineRoutine, bleLight.lightAddress, BleModelMappers.toWrapper(group)) {
                    setLightDaylightAreas(enableDaylightSensing, address).execute()
                }.execute()
            }
        }
        // Runs for every resubmitted sensor, whether or not it is the first.
        localPipe.provideTimerApi().relinkSensor(address, sensor.id).execute()
    }

    override fun createGroupRequest(
        lightAddress: ByteString,
        group: Group
    ): Call<Unit> {
        // Sensors are resubmitted one after another in list order, with index 0 marking the first.
        // An empty list sends nothing, and the first failure stops the remaining sensors.
        return group.sensors.callForEachIndexed { i, sensor ->
            resubmitSensorToLightCall(lightAddress, sensor.id, i == 0).execute()
        }.mapUnit()
    }

    override fun createZoneRequest(lightAddress: ByteString, zone: Zone): Call<Unit> {
        return zone.sensors.callForEachIndexed { i, sensor ->
            resubmitSensorToLightCall(lightAddress, sensor.id, i == 0).execute()
        }.mapUnit()
    }

    override fun createSensorRequest(
        groupId: Long,
        sensorType: SensorType
    ): CancellableTask {
        // The group is loaded and a connected light is obtained from its total lights before the
        // commissioning task is built. Failures here happen before STARTING is published and skip
        // the exit call.
        return callOn {
            val group = localPipe.provideGroupApi().getGroup(groupId).execute()
            group to deviceCacheRoutine.connect(group.totalLights)
        }.mapCall { (group, light) ->
            sensorGroupCommissioning(group, sensorType, light)
        }
    }

    override fun createSensorUpdate(
        zoneId: Long,
        sensorType: SensorType
    ): CancellableTask {
        // Same as the group request, but the connection uses only the zone's lights.
        return callOn {
            val zone = localPipe.provideZoneSettingsApi().getZone(zoneId).execute()
            zone to deviceCacheRoutine.connect(zone.lights)
        }.mapCall { (zone, light) ->
            sensorZoneCommissioning(zone, sensorType, light)
        }
    }
    //endregion
}
