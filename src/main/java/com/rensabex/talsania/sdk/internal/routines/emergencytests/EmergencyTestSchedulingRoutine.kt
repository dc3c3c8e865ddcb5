/*
 * Applies emergency function and duration test schedules to zones, groups and single lights over
 * BLE, and loads stored schedules with defaults as fallback. The public methods look up the group,
 * zone or lights through localPipe and connect to the group's lights via deviceCacheRoutine. They
 * then use either the family path, which addresses one zone or group destination, or the per-light
 * path. Both paths first synchronize time, send each schedule through BleApi.EmergencyTestApi,
 * read the result back and write commissioning flags into the stored lights. A partial failure
 * surfaces as FailedToApplyConfigurationException carrying MAC addresses, and the zone and group
 * methods persist schedules before rethrowing it.
 */
package com.rensabex.talsania.sdk.internal.routines.emergencytests

import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.loopCalls
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Destination as BleDestination
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode
import com.rensabex.talsania.sdk.utils.FailedToApplyConfigurationException
import device.Destination
import app.sdk.ProtocolVersions
import mapping.toBleDestination
import mapping.toBleLightDestination
import mapping.toGroupWrapper
import mapping.toLightWrapper
import mapping.toZoneWrapper
import app.model3.ApiServices
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2 as EmergencyTestType
import app.model3.MacAddress
import app.emergency.EmergencySyncFactory
import app.routines.RoutineFactory
import app.util3.plusThird
import kotlin.time.Duration.Companion.days

/**
 * localPipe is used for stored groups, zones, lights and schedules, and blePipe for device
 * commands. deviceCacheRoutine turns a light list into the ConnectableLight that commands go
 * through, and emergencySynchronizeTimeRoutine runs the time sync before schedules are sent.
 */
class EmergencyTestSchedulingRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val deviceCacheRoutine: LightConnector,
    private val emergencySynchronizeTimeRoutine: RoutineFactory,
) : EmergencySyncFactory {

    /**
     * Nothing is persisted here: when valueOrNull yields null, a fresh schedule from
     * EmergencyTestSchedule.create is returned only to the caller.
     */
    override fun loadGroupTestSchedule(
        groupId: Long,
        testType: EmergencyTestType
    ) = callOn {
        localPipe.provideScheduleApi()
            .findGroupTestSchedule(groupId, testType)
            .valueOrNull
            ?: EmergencyTestSchedule.create(testType)
    }

    /**
     * The connection spans all lights of the zone's group, but the command is addressed to the
     * zone wrapper, so one family command reaches the zone's lights. Only
     * FailedToApplyConfigurationException is deferred; any other error aborts before the schedule
     * is stored.
     */
    override fun applyZoneTestSchedule(
        zoneId: Long,
        testSchedule: EmergencyTestSchedule,
        synchronizeTimeMode: EmergencySynchronizeTimeMode,
    ) = callOn {
        // Get targets for applying test schedules.
        val group = localPipe.provideGroupApi()
            .getGroupOfZone(zoneId)
            .executeOrThrow()
        // The zone is needed only to build the destination of the family command.
        val zone = localPipe.provideZoneSettingsApi()
            .getZone(zoneId)
            .executeOrThrow()

        // Send the schedule to all the lights of the zone.
        val failedException = try {
            // resetBadSchedules is false, so the lights get the new schedule without first
            // receiving commissionWithKey for its test type.
            setTestSchedulesToFamilyCall(
                light = deviceCacheRoutine.connect(group.totalLights),
                destination = zone.toZoneWrapper(),
                schedules = listOf(testSchedule),
                resetBadSchedules = false,
                mode = synchronizeTimeMode,
            ).executeOrThrow()
            // The try expression yields null on success and the caught exception otherwise, so the
            // failure can be rethrown after persisting.
            null
        } catch (e: FailedToApplyConfigurationException) {
            e
        }

        // Still persist the schedule even if not all lights have it.
        val savedSchedule = localPipe.provideScheduleApi()
            .updateSchedule(zoneId, testSchedule)
            .executeOrThrow()

        // Raise the exception only after persisting, if previously raised.
        if (failedException != null) {
            // Rethrowing after the update lets the caller learn which lights failed while the
            // stored zone schedule already matches the requested one.
            throw failedException
        }

        // The value returned by updateSchedule is the result, not the testSchedule argument.
        savedSchedule
    }

    /**
     * This sends to one light but connects to every light of its group, and it stores no schedule.
     * A FailedToApplyConfigurationException is not caught here, though the light's commissioning
     * flag is written before it is thrown.
     */
    override fun applyLightTestSchedule(
        light: Light,
        emergencyTestSchedule: EmergencyTestSchedule,
        synchronizeTimeMode: EmergencySynchronizeTimeMode,
    ): Call<Unit> = callOn {
        // Get light target for applying the test schedule.
        val group = localPipe.provideGroupApi().getGroupOfLight(light.macAddress).executeOrThrow()
        // The connection covers the whole group, while the lights list passed below addresses only
        // this light.
        val devices = deviceCacheRoutine.connect(group.totalLights)

        setTestSchedulesToLightsCall(
            targets = devices,
            lights = listOf(light),
            schedules = listOf(emergencyTestSchedule),
            resetBadSchedules = false,
            mode = synchronizeTimeMode,
        ).executeOrThrow()
    }

    /**
     * The zone's own schedule comes from replaceSchedule. If that yields null, the group's
     * schedule is used, which in turn falls back to a newly created default.
     */
    override fun loadZoneTestSchedule(
        zoneId: Long,
        testType: EmergencyTestType,
    ): Call<EmergencyTestSchedule> = callOn {
        // Fall back to the schedule of the zone's group.
        val schedule = localPipe.provideScheduleApi()
            .replaceSchedule(zoneId, testType)
            .valueOrNull
            ?: run {
                // The group is only looked up when the zone has no schedule of its own.
                val g = localPipe.provideGroupApi().getGroupOfZone(zoneId).executeOrThrow()
                // Running the group loader's Call inline reuses its default fallback, so this
                // method never returns null.
                loadGroupTestSchedule(g.groupId, testType).executeOrThrow()
            }

        schedule
    }

    /**
     * Each entry of macAddresses is resolved to a stored Light, and a failed lookup aborts before
     * anything is sent. Both test types are always sent together.
     */
    override fun applyGroupTestSchedules(
        groupId: Long,
        macAddresses: List<*>,
    ): Call<Unit> = callOn {
        /* 1. Load both stored schedules, falling back to default ones. */
        val functionSchedule: EmergencyTestSchedule? = localPipe.provideScheduleApi()
            .findGroupTestSchedule(groupId, EmergencyTestType.EmergencyFunction)
            .executeOrThrow()
        // Unlike the other loaders, executeOrThrow is used here, so a failed lookup aborts, while
        // a missing schedule comes back as null.
        val durationSchedule: EmergencyTestSchedule? = localPipe.provideScheduleApi()
            .findGroupTestSchedule(groupId, EmergencyTestType.EmergencyDuration)
            .executeOrThrow()

        // The nullable originals are kept separately so that step 4 can tell which schedules were
        // defaults.
        val actualFunctionSchedule = functionSchedule
            ?: EmergencyTestSchedule.create(EmergencyTestType.EmergencyFunction)
        val actualDurationSchedule = durationSchedule
            ?: EmergencyTestSchedule.create(EmergencyTestType.EmergencyDuration)

        /* 2. Load all the lights. */
        val lights = macAddresses
            .map { mac -> localPipe.provideLightZoneApi().findLight(mac).executeOrThrow() }

        /* 3. Send both schedules to the lights. */
        val failure: FailedToApplyConfigurationException? = try {
            // This chooses between one group-wide command and per-light commands, based on whether
            // every light of the group was passed.
            setTestSchedulesForGroup(
                lights = lights,
                groupId = groupId,
                affectedSchedules = listOf(actualFunctionSchedule, actualDurationSchedule),
            )
            null
        } catch (e: FailedToApplyConfigurationException) {
            e
        }

        /* 4. Persist the default schedules that were not stored yet. */
        if (functionSchedule != actualFunctionSchedule) {
            // The check is true only when the stored value was null, because otherwise
            // actualFunctionSchedule is the same object. A stored schedule is therefore never
            // rewritten.
            localPipe.provideScheduleApi().setGroupTestSchedule(groupId, actualFunctionSchedule).executeOrThrow()
        }
        if (durationSchedule != actualDurationSchedule) {
            // For example, with a stored function schedule and no duration schedule, only this
            // write runs, saving the default duration schedule that was just sent.
            localPipe.provideScheduleApi().setGroupTestSchedule(groupId, actualDurationSchedule).executeOrThrow()
        }

        // Raise the error only after persisting, if previously raised.
        if (failure != null) {
            // This runs after the defaults are stored, so a partial device failure never loses
            // them.
            throw failure
        }
    }

    /**
     * Only the receiver's macAddress is used. The light is reloaded so that a flag written
     * earlier, for example the function flag set just before the duration flag, is kept rather
     * than overwritten by a stale copy.
     */
    private fun Light.applyCommissioningStatus(
        type: EmergencyTestType,
        status: Boolean,
    ): Light {
        // Reload the stored light before updating its commissioning status.
        val lightRepository = localPipe.provideLightZoneApi()
        val storedLight = lightRepository.findLight(macAddress).executeOrThrow()

        // Each test type maps to its own flag, and the other flag is copied unchanged.
        val newCommissioning = when (type) {
            EmergencyTestType.EmergencyFunction -> storedLight.commissioningStatus.copy(
                hasFunctionTestScheduleBeenConfigured = status,
            )
            EmergencyTestType.EmergencyDuration -> storedLight.commissioningStatus.copy(
                hasDurationTestScheduleBeenConfigured = status,
            )
        }
        val newLight = storedLight.copy(commissioningStatus = newCommissioning)

        // The updated light returned by the store is the result, though callers here ignore it.
        return lightRepository.update(newLight).executeOrThrow()
    }

    /**
     * Sends the schedules to the whole group at once when all its lights are targeted,
     * otherwise light by light.
     */
    private fun setTestSchedulesForGroup(
        lights: List<Light>,
        groupId: Long,
        affectedSchedules: List<EmergencyTestSchedule>,
    ) {
        // The group is loaded by id, and all of its lights are connected even when only some are
        // targeted.
        val group = localPipe.provideGroupApi().getGroup(groupId).executeOrThrow()
        val groupTargets = deviceCacheRoutine.connect(group.totalLights)

        // Comparing sets ignores order and duplicates. A three-light group passed its three lights
        // in any order goes to the family path, while any subset goes to the per-light path with a
        // burst delay between lights.
        if (group.totalLights.toSet() == lights.toSet()) {
            // Entire group, the target device is a family.
            setTestSchedulesToFamilyCall(
                light = groupTargets,
                destination = group.toGroupWrapper(),
                schedules = affectedSchedules,
                resetBadSchedules = true,
            ).executeOrThrow()
        } else {
            setTestSchedulesToLightsCall(
                targets = groupTargets,
                lights = lights,
                schedules = affectedSchedules,
                resetBadSchedules = true,
            ).executeOrThrow()
        }
    }

    /**
     * The mode defaults to ALWAYS, so group scheduling always syncs time, while the zone path
     * passes the caller's mode. The steps run in order: time sync, optional per-type
     * commissionWithKey, commissionKey for each schedule, verification, flag writes, then the
     * throw.
     */
    private fun setTestSchedulesToFamilyCall(
        light: ConnectableLight,
        destination: Destination,
        schedules: List<EmergencyTestSchedule>,
        resetBadSchedules: Boolean,
        mode: EmergencySynchronizeTimeMode = EmergencySynchronizeTimeMode.ALWAYS,
    ) = callOn {
        // Synchronize time.
        destination.lights.firstOrNull()?.let { l ->
            val synced = emergencySynchronizeTimeRoutine
                .createSynchronizeTimeRoutine(l, mode)
                .executeOrThrow()

            // The final delay is waited only when the sync routine reports it synchronized. An
            // empty destination skips both the sync and the delay.
            if (synced) {
                delay(TimeoutConfig.finalDelay).executeOrThrow()
            }
        }

        if (resetBadSchedules) {
            // This sends one command per schedule's test type, so two schedules of the same type
            // would send it twice.
            schedules.map { it.testType }
                .forEach { testType ->
                    light.sendTestScheduleToLight(destination, testType)
                }
        }

        schedules.forEach { s ->
            val bleTarget = light.bleDestination.iaReady
            // The API is fetched anew for each schedule. A missing EmergencyTestApi raises
            // UnsupportedOperationException, which the public methods do not defer.
            val api = blePipe.withDecorator(bleTarget) as? BleApi.EmergencyTestApi
                ?: throw UnsupportedOperationException(
                    "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $bleTarget"
                )
            // The schedule is addressed to the whole destination in a single command rather than
            // light by light.
            api.commissionKey(light.bleLight, destination.toBleDestination(), s).executeOrThrow()
        }

        // Verification happens only after every schedule was sent, so each light is read back per
        // test type.
        val changes = light.computeScheduleChanges(destination, schedules)
        // Every light and type pair gets its flag written, true or false, before any failure is
        // raised.
        changes.forEach { (l, t, c) ->
            l.applyCommissioningStatus(t, c)
        }

        val failedChanges = changes.filter { (_, _, c) -> !c }
        if (failedChanges.isNotEmpty()) {
            // The MAC list has one entry per failed pair, so a light failing both test types
            // appears twice.
            throw FailedToApplyConfigurationException(failedChanges.map { it.first.macAddress })
        }
    }

    /**
     * Unlike the family path, each light is sent and verified in turn, and a failing light does
     * not stop the loop from continuing to the next.
     */
    private fun setTestSchedulesToLightsCall(
        targets: ConnectableLight,
        lights: List<Light>,
        schedules: List<EmergencyTestSchedule>,
        resetBadSchedules: Boolean,
        mode: EmergencySynchronizeTimeMode = EmergencySynchronizeTimeMode.ALWAYS,
    ) = callOn {
        // Synchronize time.
        lights.firstOrNull()?.let { l ->
            val synced = emergencySynchronizeTimeRoutine
                .createSynchronizeTimeRoutine(l, mode)
                .executeOrThrow()

            if (synced) {
                delay(TimeoutConfig.finalDelay).executeOrThrow()
            }
        }

        // idx is used only to skip the pause after the last light.
        val result = loopCalls(lights) { idx, light ->
            var success = true

            if (resetBadSchedules) {
                schedules.map { it.testType }
                    .forEach { testType ->
                        targets.sendTestScheduleToLight(light.toLightWrapper(), testType)
                    }
            }

            // Send then read back each schedule.
            schedules.forEach { s ->
                val bleTarget = targets.bleDestination.iaReady
                val api = blePipe.withDecorator(bleTarget) as? BleApi.EmergencyTestApi
                    ?: throw UnsupportedOperationException(
                        "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $bleTarget"
                    )
                api.commissionKey(targets.bleLight, light.toBleLightDestination(), s).executeOrThrow()
                // Verification follows each send directly, so the flag reflects that schedule
                // alone.
                val isTestScheduleActive = targets.isTestScheduleActive(light, s)
                light.applyCommissioningStatus(s.testType, isTestScheduleActive)
                // A failed schedule does not stop the remaining schedules from being sent to this
                // light.
                success = success && isTestScheduleActive
            }

            // Pause between two lights.
            if (idx < lights.lastIndex) {
                // For three lights this waits twice. The pause also happens before a failing light
                // throws.
                delay(TimeoutConfig.burstDelay).executeOrThrow()
            }

            if (!success) {
                // This marks only the current light as failed.
                throw FailedToApplyConfigurationException(listOf(light.macAddress))
            }
        }.executeOrThrow()

        if (result.hasErrors) {
            // Each error entry's first element is cast back to the Light it came from to collect
            // its MAC.
            throw FailedToApplyConfigurationException(
                result.errorResults.map { r -> (r.first as Light).macAddress },
            )
        }
    }

    /**
     * Tells whether the light reports the schedule's next test within one day of the planned time.
     *
     * Lights on a firmware newer than the reference version are always considered active.
     */
    private fun ConnectableLight.isTestScheduleActive(
        light: Light,
        schedule: EmergencyTestSchedule,
    ): Boolean = if (light.firmwareVersion
            ?.isGreaterThan(ProtocolVersions.version3116) == true
    ) {
        // Newer firmware is never read back, so its flag is set to true without any BLE traffic.
        true
    } else {
        // Both ends of the window are in Zigbee epoch seconds, matching the value read from the
        // light.
        val nextExecutionTime = schedule.nextTestTime.zigbeeEpochSeconds
        // With nextExecutionTime 1000, the range is 1000..87400, because one day is 86400 seconds
        // and both ends are included.
        val fuzzyRange = nextExecutionTime.toUInt()..(nextExecutionTime.toUInt() + 1.days.inWholeSeconds.toUInt())

        // Checks if the next execution time is inside [nextExecutionTime, nextExecutionTime + 1.day]
        val readTarget = bleDestination.iaReady
        val readApi = blePipe.withDecorator(readTarget) as? BleApi.EmergencyTestApi
            ?: throw UnsupportedOperationException(
                "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $readTarget"
            )
        val zigbeeInstant = readApi
            .commissionWithCallback(bleLight, light.toBleLightDestination(), schedule.testType)
            .valueOrNull

        // A failed or empty read gives null, and null is never in the range.
        var inRange = zigbeeInstant?.zigbeeEpochSeconds?.toUInt() in fuzzyRange

        // Re-send the schedule and read it back, at most two more times.
        var retries = 0
        // There are at most two re-sends, so there are at most three read-backs in total.
        while (!inRange && retries < 2) {
            val configTarget = bleDestination.iaReady
            val configApi = blePipe.withDecorator(configTarget) as? BleApi.EmergencyTestApi
                ?: throw UnsupportedOperationException(
                    "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $configTarget"
                )
            // Errors from this send are ignored, and only the following read-back decides the
            // result.
            configApi
                .commissionWithKeyAndConfig(
                    bleLight,
                    light.toBleLightDestination(),
                    schedule.testType,
                    schedule.nextTestTime,
                )
                .executeQuietly()

            val retryTarget = bleDestination.iaReady
            val retryApi = blePipe.withDecorator(retryTarget) as? BleApi.EmergencyTestApi
                ?: throw UnsupportedOperationException(
                    "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $retryTarget"
                )
            // A failed read after a re-send counts as out of range.
            inRange = retryApi
                .commissionWithCallback(bleLight, light.toBleLightDestination(), schedule.testType)
                .valueOrNull
                ?.let { it.zigbeeEpochSeconds.toUInt() in fuzzyRange }
                ?: false

            retries++
        }

        // This returns false when all three reads missed the window.
        inRange
    }

    /**
     * Compare an intended schedule change with a light to figure out if it actually set the schedules.
     */
    private fun ConnectableLight.computeScheduleChanges(
        lights: Destination,
        schedules: List<EmergencyTestSchedule>,
    ): Set<Triple<Light, EmergencyTestType, Boolean>> {
        // Build the set of all the possible changes
        val allChanges = buildSet {
            // With two lights and two schedules, this produces four light and type pairs.
            lights.lights.forEach { l ->
                addAll(schedules.map { s -> l to s.testType })
            }
        }

        // Compute the set of potentially failed changes.
        val potentiallyFail = lights.lights
            .filter { it.firmwareVersion?.isLessThanOrEqualTo(ProtocolVersions.version3116) == true }
            .flatMap { l ->
                schedules.map { s ->
                    (l to s.testType)
                        .takeIf { !this.isTestScheduleActive(l, s) }
                }
            }
            .filterNotNull()
            .toSet()

        // Based on these, get successful changes (eg. all - failed)
        val successfulChanges = (allChanges - potentiallyFail)
            .map { it.plusThird(true) }

        // Only lights whose firmware is known and not newer than version3116 are checked, so
        // lights with null firmware always count as successful.
        val failedChanges = potentiallyFail
            .map { it.plusThird(false) }

        // Each pair appears exactly once, because the failed pairs are a subset of all pairs and
        // are removed from the successful ones.
        return buildSet {
            addAll(successfulChanges)
            addAll(failedChanges)
        }
    }

    /**
     * This is the send used when resetBadSchedules is true, issuing commissionWithKey for one test
     * type to a light, zone or group destination.
     */
    private fun ConnectableLight.sendTestScheduleToLight(
        destination: Destination,
        testType: EmergencyTestType,
    ) {
        val bleTarget = bleDestination.iaReady
        val api = blePipe.withDecorator(bleTarget) as? BleApi.EmergencyTestApi
            ?: throw UnsupportedOperationException(
                "Attempting to get ${BleApi.EmergencyTestApi::class.simpleName} for light with $bleTarget"
            )
        // A failure here throws and aborts the surrounding call.
        api.commissionWithKey(bleLight, destination.toBleDestination(), testType)
            .executeOrThrow()

        // Destinations other than a single light need extra time.
        if (destination.toBleDestination() !is BleDestination.Light2) {
            // A single-light destination skips this wait, while zone and group destinations wait
            // the handshake timeout before the next command.
            delay(TimeoutConfig.handshakeTimeout).executeOrThrow()
        }
    }
}
