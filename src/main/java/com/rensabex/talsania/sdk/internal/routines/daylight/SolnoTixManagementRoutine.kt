/*
 * Keeps SolnoTix areas, stored through localPipe's daylightAreas, in step with the lights that
 * carry them over blePipe: it creates an area in a zone or group, moves lights in and out, drops
 * sensors and deletes areas. A typical entry point reads the area, its group and any zone from the
 * store, then connects to the group's lights through deviceCache. It does the device work inside
 * stateRoutine.runCall, keyed by the connected light's address, and ends by re-reading the area
 * from the store. Creation runs in a fixed order: dim, save, add sensors, add lights, enable
 * sensing, write filters. An area left with no lights or no sensors is deleted along the way.
 */
package com.rensabex.talsania.sdk.internal.routines.daylight

import addressing.AreaAddressProvider
import app.core.model.BleLight
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.catchingLoop
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.loop
import com.rensabex.talsania.core.onFirstError
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory
import com.rensabex.talsania.sdk.internal.routines.common.StopStartRebootBehavior
import com.rensabex.talsania.sdk.internal.routines.common.runCall
import com.rensabex.talsania.sdk.utils.SolnoTixCreationPartial
import app.config.values.LightConnector
import endpoints.connectionEndpoints
import mappers.forEachRefreshError
import mappers.toBleDaylightArea
import mappers.toBleGroup
import mappers.toBleLight
import mappers.toBleZone
import mappers.toDaylightAreaWrapper
import mappers.toGroupWrapper
import mappers.toLightSummary
import mappers.toLightWrapper
import mappers.toRefreshError
import app.model3.LocalPipe
import app.model3.LongValue
import app.model3.ByteString as MacAddress
import app.model3.RevisionRef
import app.model3.Sensor
import app.device.reader.SensorValueReader
import readiness.iaReady
import app.repository3.ZoneRepository
import app.configuration4.DestinationSelector
import app.configuration.DaylightSensingSetter
import sensing.disableDaylightSensingFor
import sensing.disableDaylightSensingForLight
import sensing.enableDaylightSensingFor

/**
 * Implements ZoneRepository, whose overrides at the end only map its method names onto the steps
 * in this class, so a change in behaviour belongs in those steps.
 */
internal class SolnoTixManagementRoutine(
    private val blePipe: BleApi,
    private val localPipe: LocalPipe,
    stateMachine: RoutineFactory,
    private val deviceCache: LightConnector,
    private val brightness: SensorValueReader,
    private val enableDaylightSensing: DaylightSensingSetter
) : ZoneRepository {

    /**
     * Calls here open runCall on the same address while already inside one, such as deleteAll into
     * delete and moveLightsToSolnoTix into moveLightToSolnoTixInternal.
     */
    private val stateRoutine = stateMachine.withReferenceCounter(
        StopStartRebootBehavior(blePipe)
    )

    /**
     * Rewrites the sensor filters that the connected light holds for area id, always clearing the
     * old filters first, and then follows one of two paths depending on the area's IaReady
     * variant.
     */
    private fun addDaylightFilters(light: BleLight, id: Long) = callOn {
        val group = localPipe.groups().byArea(id).execute()
        // A failed zone lookup becomes null here, which is how a group-only area is told apart
        // from one that belongs to a zone.
        val zone = localPipe.zones().findBySolnoTixId(id).onErrorReturnNull().execute()
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        // The clear happens before the branch, so for an IaReady variant other than Version10 or
        // Default the light ends with its filters cleared and nothing rewritten.
        blePipe.clearAllZgpFilters(light, solnoTix.toBleDaylightArea()).execute()
        when (val iaReady = solnoTix.iaReady()) {
            is IaReady.Version10 -> {
                // The same short delay comes before the first commission and after each one, so
                // the writes to the light are spaced out.
                delay(TimeoutConfig.shortRetryDelay).execute()
                // Kotlin's list minus removes every occurrence of the area's own sensors; for
                // example, zone [A, B] plus group [B, C] minus area [B] leaves [A, C]. When zone
                // is null, only the group's sensors take part.
                val sensors = (zone?.sensors ?: emptyList()) + group.sensors - solnoTix.sensors
                sensors.forEach {
                    // configureSensor returns emptyCall for sensors that are not MULTI, so only
                    // MULTI sensors are actually commissioned.
                    configureSensor(light, solnoTix.toBleDaylightArea(), it, iaReady).execute()
                    delay(TimeoutConfig.shortRetryDelay).execute()
                }
            }

            is IaReady.Default -> {
                // On the Default path the area's own MULTI sensors are written, while the
                // Version10 path works with the zone and group sensors that are not in the area.
                solnoTix.sensors.forEach { sensor ->
                    if (sensor.type.type == SensorType.Type.MULTI) {
                        blePipe.withHandler(iaReady)
                            .writeDaylightSensor(
                                light,
                                solnoTix.toBleDaylightArea(),
                                sensor.paramsId
                            )
                            .execute()
                    }
                }
                // The write is followed by a read of the same area from the light, in that order.
                blePipe.withHandler(iaReady)
                    .writeSolnoTix(light, solnoTix.toBleDaylightArea())
                    .execute()
                blePipe.withHandler(iaReady)
                    .readSolnoTix(light, solnoTix.toBleDaylightArea())
                    .execute()
            }

            else -> Unit
        }
    }

    /**
     * Sends the area's address attributes twice, first to the connected light and then to the
     * light being added, and only afterwards records the membership in the store.
     */
    private fun addDeviceToSolnoTix(
        bleLight: BleLight,
        light: Light,
        solnoTix: SolnoTix
    ) = callOn {
        blePipe.sendLongAttributes(
            bleLight,
            light.toBleLight(),
            solnoTix.areaAddress,
            light.iaReady().connectionEndpoints()
        ).flatMap {
            // Inside flatMap this second send runs only if the first one succeeded. Its failure is
            // rewrapped as NetworkRefreshRequiredError, which validateAndThrowPartialCreation
            // picks out through forEachRefreshError.
            blePipe.sendLongAttributes(
                light.toLightSummary(),
                light.toBleLight(),
                solnoTix.areaAddress,
                light.iaReady().connectionEndpoints()
            ).mapError {
                NetworkRefreshRequiredError(it.message, it.cause)
            }
        }.execute()
        // The store is updated only after both sends have gone through, because execute above
        // throws before this line is reached if either send failed.
        localPipe.daylightAreas().addLight(solnoTix.id, light.macAddress).execute()
        // Run with executeQuietly, unlike the store writes around it, and with the fixed value 30.
        brightness.dimLightDirect(light.macAddress, 30).executeQuietly()
        localPipe.lights().update(light.copy(solnoTixState = null)).execute()
        // The settle delay is passed in whole milliseconds, and this select is the last step of
        // adding one light.
        DestinationSelector.select(TimeoutConfig.settleDelay.inWholeMilliseconds, light.toLightWrapper()).execute()
    }

    /**
     * Uses catchingLoop, so one light failing to move does not stop the others. Every outcome is
     * gathered into the CompositeResult that validateAndHandleResult checks.
     */
    private fun addLights(area: SolnoTix, list: List<RevisionRef>): CompositeResult =
        list.catchingLoop { macAddress ->
            moveLightToSolnoTixInternal(area.id, macAddress.value).execute()
        }.execute()

    /**
     * Uses plain loop, not catchingLoop, and each sensor is only recorded in the store; nothing is
     * written to a device here.
     */
    private fun addSensors(area: SolnoTix, list: List<Long>) =
        list.loop { localPipe.daylightAreas().addSensor(area.id, it).execute() }.execute()

    private fun saveAreaByZoneOrGroup(
        group: Group,
        zone: Zone?,
        solnoTix: SolnoTix
    ): Call<SolnoTix> {
        // A zone, when present, takes precedence: the area is saved under the zone, and under the
        // group only when zone is null.
        return if (zone != null) {
            localPipe.daylightAreas().saveForZone(zone.id, solnoTix)
        } else {
            localPipe.daylightAreas().saveForGroup(group.groupId, solnoTix)
        }
    }

    /**
     * Commissions a MULTI sensor on destination by its device id. Any other sensor type gets an
     * empty call, so callers can execute the result either way.
     */
    private fun configureSensor(
        light: BleLight,
        destination: Destination,
        sensor: Sensor,
        iaReady: IaReady.Version10
    ) = if (sensor.type.type == SensorType.Type.MULTI) {
        blePipe.createBuilder(iaReady)
            .commissionSensor(light, destination, sensor.params.device.id)
    } else {
        emptyCall()
    }

    /**
     * Only the first address is checked, so a list that starts with a dimmable light passes as a
     * whole. An empty list, or a light with no capabilities, also passes, and only an explicit
     * false throws.
     */
    private fun validateLightsDimmable(lights: List<RevisionRef>) {
        val lightAddress = lights.firstOrNull()?.value
        val lightsDimmable = lightAddress?.let { localPipe.lights().byAddress(it).execute() }
        if (lightsDimmable?.capabilities?.dimmable == false) {
            throw UnsupportedOperationException("Creating daylight areas is supported only for dimmable lights")
        }
    }

    /**
     * Saves a new area and fills it with sensors and lights. If any of this throws, the area is
     * removed when it ended up with no lights or no sensors.
     */
    private fun createSolnoTixInternal(
        group: Group,
        zone: Zone?,
        solnoTix: SolnoTix,
        lights: List<RevisionRef>,
        sensors: List<Long>
    ): Call<SolnoTix> = callOn {
        validateLightsDimmable(lights)
        // Connects to the group's lights and uses the connected light's address as the key for
        // runCall below.
        val connectedLight = deviceCache.connect(group.totalLights)

        stateRoutine.runCall(connectedLight.bleLight.address, group.toGroupWrapper()) {
            // Dims the zone, or the group when zone is null, with 100 before anything is saved;
            // the outcome is run quietly.
            createDelayCallFor(group, zone, 100).executeQuietly()
            val result = saveAreaByZoneOrGroup(group, zone, solnoTix).execute()
            // Sensors are added before lights, so the area already holds its sensors when
            // validateAndHandleResult writes the filters.
            try {
                addSensors(result, sensors)
                val areaResult = addLights(result, lights)
                validateAndHandleResult(areaResult, connectedLight.bleLight, result)
                localPipe.daylightAreas().findById(result.id).execute()
            } catch (e: Throwable) {
                // This also catches the partial-creation error from validateAndHandleResult. If,
                // say, one of two lights moved and one sensor was added, the area has both and is
                // kept, and the partial error is rethrown.
                deleteIfEmpty(localPipe.daylightAreas().findById(result.id).execute())
                throw e
            }
        }.execute()
    }

    // An area that has lost all its lights or all its sensors is removed.
    private fun deleteIfEmpty(solnoTix: SolnoTix) {
        // An area with 2 lights and 0 sensors is deleted, and so is one with 0 lights and 3
        // sensors.
        if (solnoTix.lights.isEmpty() || solnoTix.sensors.isEmpty()) {
            // delete opens its own runCall, so a call from inside another runCall depends on the
            // reference counter noted on stateRoutine.
            delete(solnoTix.id).execute()
        }
    }

    // Addresses not yet in the area, or null when there are none.
    private fun findMovableAddresses(list: List<RevisionRef>, solnoTix: SolnoTix): List<RevisionRef>? {
        // Existing members are compared as RevisionRef wrappers of their mac addresses, so
        // membership relies on RevisionRef equality.
        val targetSolnoTixAddresses = solnoTix.lights.asSequence().map { RevisionRef(it.macAddress) }
        // For input [a, b] and an area that already holds a, the result is [b]. An input with
        // every address already present gives null, which moveLightsToSolnoTix takes as nothing to
        // do.
        return list.filter { it !in targetSolnoTixAddresses }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Moves one light into area id. It first takes the light out of any other area it belongs to,
     * then writes the area to the light and re-reads the area from the store.
     */
    private fun moveLightToSolnoTixInternal(
        id: Long,
        lightAddress: MacAddress
    ): Call<SolnoTix> = callOn {
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        val light = localPipe.lights().byAddress(lightAddress).execute()
        val group = localPipe.groups().byLightAddress(lightAddress).execute()
        // The light's group must be the area's group, otherwise require throws
        // IllegalArgumentException before anything is written to a device.
        require(localPipe.groups().byArea(id).execute() == group)
        val connectedLight = deviceCache.connect(group.totalLights)
        val existingSolnoTix =
            localPipe.daylightAreas().byLightAddress(lightAddress).onErrorReturnNull()
                .execute()

        // A light already in this area is returned as is, with no device traffic.
        if (existingSolnoTix?.id == solnoTix.id) {
            return@callOn existingSolnoTix
        } else if (existingSolnoTix?.id != solnoTix.id && existingSolnoTix != null) {
            // removeLightsFromSolnoTix yields null once the old area is gone, hence the safe call;
            // a remaining old area is then checked again by deleteIfEmpty.
            removeLightsFromSolnoTix(existingSolnoTix.id, listOf(RevisionRef(lightAddress)))
                .execute()
                ?.also(::deleteIfEmpty)
        }

        // This runCall may sit inside the one opened by moveLightsToSolnoTix or
        // createSolnoTixInternal for the same address.
        stateRoutine.runCall(connectedLight.bleLight.address, group.toGroupWrapper()) {
            addDeviceToSolnoTix(connectedLight.bleLight, light, solnoTix).execute()
        }.execute()
        return@callOn localPipe.daylightAreas().findById(id).execute()
    }

    /**
     * Despite the name, no waiting is done here: the zone, or the group when zone is null, is
     * dimmed with threshold and the result is reduced to Unit. Callers pass 100 when adding and 30
     * when removing.
     */
    private fun createDelayCallFor(group: Group, zone: Zone?, threshold: Int) = if (zone != null) {
        brightness.dimZone(
            zone.id,
            threshold
        ).mapUnit()
    } else {
        brightness.dimGroup(
            group.groupId,
            threshold
        ).mapUnit()
    }

    /**
     * For the Default path: clears the filters, writes and reads back the area on destination, and
     * only then runs the disable call it was given.
     */
    private fun removeSolnoTixConfiguration(
        solnoTixCluster: BleLight,
        areaDestination: Destination,
        disableDaylightSensor: Call<Unit>,
        iaReady: IaReady.Default
    ): Call<Unit> = callOn {
        blePipe.withHandler(iaReady).clearAllZgpFilters(solnoTixCluster, areaDestination).execute()
        blePipe.withHandler(iaReady).writeSolnoTix(solnoTixCluster, areaDestination)
            .execute()
        blePipe.withHandler(iaReady).readSolnoTix(solnoTixCluster, areaDestination)
            .execute()
        disableDaylightSensor.execute()
    }

    /**
     * Removes the area's configuration from areaDestination, with the steps and their order
     * depending on the destination's IaReady variant and on whether it is a Light2 or a
     * BleConfigExtension.
     */
    private fun removeFromSolnoTix(
        solnoTixCluster: BleLight,
        solnoTix: SolnoTix,
        areaDestination: Destination,
        disableDaylightSensingPartial: Destination,
        disableDaylightSensor: Call<Unit>
    ): Call<Unit> = callOn {
        when (val iaReady = areaDestination.iaReady()) {
            is IaReady.Version10 -> {
                // Each area sensor goes through configureSensor against
                // disableDaylightSensingPartial rather than areaDestination; the two are the same
                // light when a single light is removed, and the zone or group destination when a
                // whole area is deleted.
                solnoTix.sensors.forEach { sensor ->
                    configureSensor(
                        solnoTixCluster,
                        disableDaylightSensingPartial,
                        sensor,
                        iaReady
                    ).execute()
                }
                // Sensing is disabled and the idle timeout elapses before the area address is sent
                // to the destination.
                disableDaylightSensor.execute()
                delay(TimeoutConfig.idleTimeout).execute()
                when (areaDestination) {
                    is Destination.Light2 -> {
                        blePipe.sendGroupCommand(
                            solnoTixCluster,
                            areaDestination,
                            solnoTix.areaAddress,
                            iaReady.connectionEndpoints()
                        ).execute()
                    }

                    is BleConfigExtension -> {
                        blePipe.sendWithDelay(
                            solnoTixCluster,
                            areaDestination,
                            solnoTix.areaAddress
                        ).execute()
                    }

                    else -> Unit
                }
                // Ends the Version10 path with a select that uses the session timeout in
                // milliseconds.
                DestinationSelector.select(
                    TimeoutConfig.sessionTimeout.inWholeMilliseconds,
                    solnoTix.toDaylightAreaWrapper()
                ).execute()
            }

            is IaReady.Default -> {
                // On the Default path the order depends on the destination: a Light2 gets the
                // group command before its configuration is removed, while a BleConfigExtension
                // has its configuration removed before the delayed send.
                when (areaDestination) {
                    is Destination.Light2 -> {
                        blePipe.sendGroupCommand(
                            solnoTixCluster,
                            areaDestination,
                            solnoTix.areaAddress,
                            iaReady.connectionEndpoints()
                        ).execute()
                        removeSolnoTixConfiguration(
                            solnoTixCluster,
                            areaDestination,
                            disableDaylightSensor,
                            iaReady
                        ).execute()
                    }

                    is BleConfigExtension -> {
                        removeSolnoTixConfiguration(
                            solnoTixCluster,
                            areaDestination,
                            disableDaylightSensor,
                            iaReady
                        ).execute()
                        blePipe.sendWithDelay(
                            solnoTixCluster,
                            areaDestination,
                            solnoTix.areaAddress
                        ).execute()
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * If at least one light moved, sensing is enabled and filters are written before any error is
     * thrown, so a partly created area is still configured. If none moved, the composite exception
     * is thrown as is.
     */
    private fun validateAndHandleResult(
        areaResult: CompositeResult,
        connectedLight: BleLight,
        solnoTix: SolnoTix
    ) {
        if (areaResult.hasSuccesses()) {
            enableDaylightSensing.enableDaylightSensingFor(solnoTix.id).execute()
            addDaylightFilters(connectedLight, solnoTix.id).execute()
            areaResult.validateAndThrowPartialCreation(solnoTix)
        } else {
            throw areaResult.exception
        }
    }

    /**
     * Re-reads the area so the partial result carries its stored state after the failures, not the
     * copy from before.
     */
    private fun buildPartialCreation(areaResult: Throwable, solnoTixId: Long) =
        SolnoTixCreationPartial(
            localPipe.daylightAreas().findById(solnoTixId).execute(),
            areaResult
        )

    /**
     * Refresh errors are looked at first, and the first throw leaves this method. When both kinds
     * exist, the partial therefore carries the refresh error converted by toRefreshError.
     */
    private fun CompositeResult.validateAndThrowPartialCreation(solnoTix: SolnoTix) {
        forEachRefreshError {
            throw buildPartialCreation(it.toRefreshError(), solnoTix.id)
        }
        onFirstError {
            throw buildPartialCreation(it, solnoTix.id)
        }
    }

    /**
     * Adds lights to an existing area, stopping at the first light that fails to move, and then
     * re-enables sensing and rewrites the filters once for the whole batch.
     */
    fun moveLightsToSolnoTix(id: Long, lightAddresses: List<RevisionRef>) = callOn {
        validateLightsDimmable(lightAddresses)
        val group = localPipe.groups().byArea(id).execute()
        // valueOrNull turns a missing zone into null, so a group-only area is dimmed through its
        // group below.
        val zone = localPipe.zones().findBySolnoTixId(id).valueOrNull()
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        // The connection is made before the filtering, so it happens even when nothing is moved
        // and the early return is taken.
        val connectedLight = deviceCache.connect(group.totalLights)
        val lightAddressesFiltered =
            findMovableAddresses(lightAddresses, solnoTix) ?: return@callOn solnoTix

        stateRoutine.runCall(connectedLight.bleLight.address, group.toGroupWrapper()) {
            createDelayCallFor(group, zone, 100).executeQuietly()
            lightAddressesFiltered.forEach { lightAddress ->
                moveLightToSolnoTixInternal(id, lightAddress.value).execute()
            }
            // Sensing and filters are handled once after all moves rather than once per light,
            // which is why moveLightToSolnoTixInternal does neither.
            enableDaylightSensing.enableDaylightSensingFor(solnoTix.id).execute()
            addDaylightFilters(connectedLight.bleLight, solnoTix.id).execute()
            localPipe.daylightAreas().findById(id).execute()
        }.execute()
    }

    /**
     * Removes the listed lights that belong to area id, both from the devices and from the store.
     * It returns the stored area afterwards, or null once the area has been deleted.
     */
    fun removeLightsFromSolnoTix(id: Long, lightAddresses: List<RevisionRef>) = callOn {
        val group = localPipe.groups().byArea(id).execute()
        val zone = localPipe.zones().findBySolnoTixId(id).onErrorReturnNull().execute()
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        val areaLightAddresses = solnoTix.lights.map { RevisionRef(it.macAddress) }
        // Addresses not in the area are dropped silently; if none remain, no connection is made
        // and only the re-read at the end happens.
        val lightAddressesFiltered = lightAddresses.filter { it in areaLightAddresses }
        if (lightAddressesFiltered.isNotEmpty()) {
            val solnoTixCluster = deviceCache.connect(group.totalLights).bleLight

            stateRoutine.runCall(solnoTixCluster.address, group.toGroupWrapper()) {
                // Dims the zone, or the group, with 30 quietly before any removal.
                createDelayCallFor(group, zone, 30).executeQuietly()
                for (lightAddress in lightAddressesFiltered) {
                    val light = localPipe.lights().byAddress(lightAddress.value).execute()
                    // The light being removed is both areaDestination and the partial destination,
                    // and sensing is disabled for that light alone.
                    removeFromSolnoTix(
                        solnoTixCluster = solnoTixCluster,
                        solnoTix = solnoTix,
                        areaDestination = light.toBleLight(),
                        disableDaylightSensingPartial = light.toBleLight(),
                        disableDaylightSensor = enableDaylightSensing.disableDaylightSensingForLight(light.macAddress)
                    ).execute()
                    // The light's solnoTixState is cleared only after its device removal
                    // succeeded, and the store membership is dropped last.
                    localPipe.lights().update(light.copy(solnoTixState = null)).execute()
                    localPipe.daylightAreas()
                        .removeLight(solnoTix.id, lightAddress.value)
                        .execute()
                        .also(::deleteIfEmpty)
                }
            }.execute()
        }
        // valueOrNull lets a deleted area come back as null instead of failing.
        return@callOn localPipe.daylightAreas().findById(solnoTix.id).valueOrNull()
    }

    /**
     * Removes the matching sensors from the area in the store only; nothing is written to a device
     * unless deleteIfEmpty deletes the area once its last sensor is gone.
     */
    fun removeSensorsFromSolnoTix(id: Long, sensorIds: List<Long>) = callOn {
        val group = localPipe.groups().byArea(id).execute()
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        val connectedLight = deviceCache.connect(group.totalLights)
        // Ids that are not sensors of this area are ignored.
        val sensorsFiltered = solnoTix.sensors.filter { it.id in sensorIds }

        stateRoutine.runCall(connectedLight.bleLight.address, group.toGroupWrapper()) {
            sensorsFiltered.loop { sensor ->
                val area = localPipe.daylightAreas().removeSensor(solnoTix.id, sensor.id).execute()
                deleteIfEmpty(area)
            }.execute()
            localPipe.daylightAreas().findById(solnoTix.id).valueOrNull()
        }.execute()
    }

    /**
     * Creates an area under zone id, using the zone's group; the area address comes from
     * AreaAddressProvider.computeGroupTime for that group.
     */
    fun createInZone(
        id: Long,
        name: String,
        lights: List<RevisionRef>,
        sensors: List<Long>
    ): Call<SolnoTix> = callOn {
        val group = localPipe.groups().byZoneId(id).execute()
        val zone = localPipe.zones().findById(id).execute()
        createSolnoTixInternal(
            group, zone,
            solnoTix = SolnoTix(name = name, areaAddress = AreaAddressProvider.computeGroupTime(group)),
            lights,
            sensors
        ).execute()
    }

    /**
     * This delegates to removeLightsFromSolnoTix for the single light.
     */
    override fun removeLightFromSolnoTix(id: Long, lightAddress: MacAddress): Call<SolnoTix?> =
        removeLightsFromSolnoTix(id, listOf(RevisionRef(lightAddress)))

    /**
     * Creates an area directly under a group: zone is null, so the area is saved for the group and
     * the group is dimmed.
     */
    fun createInGroup(
        id: Long,
        name: String,
        lights: List<RevisionRef>,
        sensors: List<Long>
    ) = callOn {
        val group = localPipe.groups().byGroupId(id).execute()
        createSolnoTixInternal(
            group, null,
            solnoTix = SolnoTix(name = name, areaAddress = AreaAddressProvider.computeGroupTime(group)),
            lights, sensors
        ).execute()
    }

    /**
     * Deletes area id: its configuration is removed from the devices when it has lights, and the
     * store record is removed in every case.
     */
    fun delete(id: Long) = callOn {
        val group = localPipe.groups().byArea(id).execute()
        val zone = localPipe.zones().findBySolnoTixId(id).onErrorReturnNull().execute()
        val solnoTix = localPipe.daylightAreas().findById(id).execute()
        // The zone's destination is used when the area belongs to a zone, otherwise the group's
        // destination, as the partial destination for sensor commissioning.
        val destination = zone?.toBleZone() ?: group.toBleGroup()

        // An area without lights needs no device traffic, so only the store delete below runs.
        if (solnoTix.lights.isNotEmpty()) {
            val solnoTixCluster = deviceCache.connect(group.totalLights).bleLight

            stateRoutine.runCall(solnoTixCluster.address, group.toGroupWrapper()) {
                createDelayCallFor(group, zone, 30).executeQuietly()
                removeFromSolnoTix(
                    solnoTixCluster = solnoTixCluster,
                    solnoTix = solnoTix,
                    areaDestination = solnoTix.toBleDaylightArea(),
                    disableDaylightSensingPartial = destination,
                    disableDaylightSensor = enableDaylightSensing.disableDaylightSensingFor(solnoTix.id)
                ).execute()
                // Each light's stored solnoTixState is cleared after the device removal
                // succeeds.
                solnoTix.lights.loop { light ->
                    localPipe.lights().update(light.copy(solnoTixState = null)).execute()
                }
                    .execute()
            }.execute()
        }
        // Reached only if the device steps above did not throw, so a failed removal leaves the
        // area stored.
        localPipe.daylightAreas().delete(solnoTix.id).execute()
    }

    /**
     * Finds the area holding this light and removes the light from it. A light that is in no area
     * gives a successful call that does nothing.
     */
    override fun removeLightFromSolnoTix(lightAddress: MacAddress) = callOn {
        val solnoTix =
            localPipe.daylightAreas().byLightAddress(lightAddress).onErrorReturnNull()
                .execute()
        if (solnoTix != null) {
            removeLightsFromSolnoTix(solnoTix.id, listOf(RevisionRef(lightAddress)))
                .execute()
        }
    }

    /**
     * Same pattern for a sensor: with no area holding sensor id, nothing happens.
     */
    override fun removeSensorFromSolnoTix(id: Long) = callOn {
        val solnoTix =
            localPipe.daylightAreas().bySensorId(id).onErrorReturnNull().execute()
        if (solnoTix != null) {
            removeSensorsFromSolnoTix(solnoTix.id, listOf(id)).execute()
        }
    }

    /**
     * The check uses the passed zone's areas, but the loop uses the copy just read from the store.
     */
    fun deleteAll(zone: Zone) = callOn {
        val zoneItem = localPipe.zones().findById(zone.id).execute()
        val group = localPipe.groups().byZoneId(zone.id).execute()
        if (zone.daylightAreas.isNotEmpty()) {
            // With no lights there is nothing to connect to, so each delete runs outside runCall.
            if (group.totalLights.isEmpty()) {
                zoneItem.daylightAreas.loop { area -> delete(area.id).execute() }.execute()
            } else {
                val solnoTixCluster = deviceCache.connect(group.totalLights).bleLight

                // One runCall wraps the whole loop, and each delete inside it opens a nested
                // runCall on the same address.
                stateRoutine.runCall(solnoTixCluster.address, group.toGroupWrapper()) {
                    zoneItem.daylightAreas.loop { area -> delete(area.id).execute() }.execute()
                }.execute()
            }
        }
    }

    /**
     * Unlike the zone overload, both the emptiness check and the loop use the group re-read from
     * the store.
     */
    fun deleteAll(group: Group) = callOn {
        val groupItem = localPipe.groups().byGroupId(group.groupId).execute()
        if (groupItem.totalDaylightAreas.isNotEmpty()) {
            if (groupItem.totalLights.isEmpty()) {
                groupItem.totalDaylightAreas.loop { area -> delete(area.id).execute() }.execute()
            } else {
                val solnoTixCluster = deviceCache.connect(groupItem.totalLights).bleLight

                stateRoutine.runCall(solnoTixCluster.address, groupItem.toGroupWrapper()) {
                    groupItem.totalDaylightAreas.loop { area -> delete(area.id).execute() }.execute()
                }.execute()
            }
        }
    }

    /**
     * This delegates to moveLightsToSolnoTix for the single light.
     */
    override fun addLightToSolnoTix(id: Long, lightAddress: MacAddress) =
        moveLightsToSolnoTix(id, listOf(RevisionRef(lightAddress)))

    // The area ids of the store's areas, as the steps above pass them.
    private fun addDaylightFilters(light: BleLight, id: LongValue) = addDaylightFilters(light, id.value)

    /**
     * The LongValue overloads here only unwrap value and call the Long versions, so their
     * behaviour is exactly that of those versions.
     */
    private fun moveLightToSolnoTixInternal(id: LongValue, lightAddress: MacAddress) = moveLightToSolnoTixInternal(id.value, lightAddress)

    private fun buildPartialCreation(areaResult: Throwable, solnoTixId: LongValue) = buildPartialCreation(areaResult, solnoTixId.value)

    fun delete(id: LongValue) = delete(id.value)

    /**
     * Same as the Long version, including the null result once the area is deleted.
     */
    fun removeLightsFromSolnoTix(id: LongValue, lightAddresses: List<RevisionRef>) = removeLightsFromSolnoTix(id.value, lightAddresses)

    fun removeSensorsFromSolnoTix(id: LongValue, sensorIds: List<Long>) = removeSensorsFromSolnoTix(id.value, sensorIds)

    // The area steps under the names the other routines call them by.
    @Suppress("UNCHECKED_CAST")
    override fun createSolnoTixInZone(zoneId: Long, name: String, lights: List<*>, sensors: List<*>) =
        createInZone(zoneId, name, lights as List<RevisionRef>, sensors as List<Long>)

    /**
     * The casts in both create overrides are unchecked for generic lists, so elements of the wrong
     * type are not caught here and surface later as a ClassCastException where they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createSolnoTixInGroup(groupId: Long, name: String, lights: List<*>, sensors: List<*>) =
        createInGroup(groupId, name, lights as List<RevisionRef>, sensors as List<Long>)

    /**
     * Deletes one area with the same device and store steps as delete.
     */
    override fun deleteSolnoTix(solnoTixId: Long) = delete(solnoTixId)

    /**
     * Maps the interface's zone-wide delete onto deleteAll for that zone.
     */
    override fun deleteSolnoTixInZone(zone: Zone) = deleteAll(zone)

    override fun deleteSolnoTixInGroup(group: Group) = deleteAll(group)
}
