/*
 * Refreshes the network state of a light group. It looks up the group, connects to its lights
 * through the cache connector, then runs three streamed stages in order. First, missing extended
 * MAC addresses are downloaded and saved locally. Next, lights still lacking one are reported
 * removed, and a BLE subscription over the remaining addresses produces short-address mappings.
 * Each stage's events are forwarded together with a progress range from one shared RetryBudget,
 * and the mapped lights are then stored and returned beside the group's other lights.
 */
package com.rensabex.talsania.sdk.internal.routines.maintenance

import app.config.values.LightConnector
import checks.checkWithinLimit
import com.rensabex.talsania.core.await
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.ext.doOnError
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.ext.updateLight
import com.rensabex.talsania.core.mapCall
import com.rensabex.talsania.core.mapEvent
import app.logging.logErrorThrowable
import app.model3.ApiServices
import app.model3.LightFixtureEntry
import app.model3.LightChange.LightAdded as LightFound
import app.model3.LightChange.LightRange
import app.model3.LightChange.LightRemoved
import app.model3.NetworkRefreshResult
import app.model3.Scheduler
import commissioning.ShortAddressResult as AddressMapping
import com.rensabex.talsania.sdk.internal.routines.energy.execute
import com.rensabex.talsania.core.data.Light as StoredLight
import app.core.model.BleLight
import app.core.model.MacTarget
import app.routines.maintenance.DeviceLookup
import app.extensions.DateFactory

class NetworkRefreshRoutine(
    private val blePipe: BleApi,
    private val localPipe: ApiServices,
    private val deviceCache: LightConnector,
    private val lightDownloader: Scheduler
) : DeviceLookup {

    /**
     * Per-light outcome of the download stage: online once an extended MAC address is known,
     * offline otherwise.
     */
    private sealed class LightRefreshEvent {
        class LightOnline(val light: Light) : LightRefreshEvent()
        class LightOffline(val light: Light) : LightRefreshEvent()
    }

    // Progress counter: count is the number of reported steps, limit the expected total.
    private class RetryBudget(val limit: Int, var count: Int = 0) {
        /**
         * Returns the budget itself via apply, so nextResult can pass it straight to createResult;
         * every step is checked against limit with checkWithinLimit.
         */
        fun increment() = apply {
            count++
            count.checkWithinLimit(limit)
        }
    }

    override fun findDevice(groupId: Long) = localPipe
        .provideGroupApi()
        .findGroup(groupId)
        .mapCall { gp ->
            deviceCache
                .connect(gp.totalLights)
                .execute()
                .let {
                    // The open connection and the group's full light list feed the state check.
                    checkDevicesState(it, gp.totalLights)
                }
        }

    private fun checkDevicesState(
        bleLight: BleLight,
        lights: List<Light>
    ) = eventsFrom<Any?> { emitter ->
        val budget = RetryBudget(lights.size * 2)

        val updatedLights =
            updateDataFromRemote(lights)
                .await<List<StoredLight>> {
                    // Every event of the download stage advances progress by one step; the event
                    // itself is not forwarded.
                    emitter.accept(budget.nextResult())
                }

        val filterList = filterOutLightsWithoutData(updatedLights)
            .await<List<app.model3.ByteString>> {
                emitter.accept(it)
                // Both the LightRemoved event and a progress step are sent for each light that has
                // no extended MAC address.
                emitter.accept(budget.nextResult())
            }

        // Only the addresses that survived filtering are subscribed to, and each MacTarget is
        // turned into an add or remove event.
        val foundAddress = blePipe.subscribeAll(bleLight, filterList)
            .mapEvent<MacTarget, Any?> { findMatchingLight(it, updatedLights) }
        .await<AddressMapping> {
            emitter.accept(it)
            emitter.accept(budget.nextResult())
        }

        val refreshedList = updateRefreshedLights(updatedLights, foundAddress)
        // List subtraction drops every group light that is equal to an element of refreshedList;
        // what is left is reported as stale.
        val staledBuffer = lights - refreshedList

        NetworkRefreshResult(refreshedList, staledBuffer)
    }

    private fun updateDataFromRemote(lights: List<Light>) = kotlin.run {
        eventsFrom<Any?> { emitter ->
            lights.map { light ->
                light.extendedMacAddress?.let {
                    emitter.accept(LightRefreshEvent.LightOnline(light))
                    return@map light
                }
                // The download failure is logged and then replaced by null, so one failing light
                // only marks that light offline.
                val entity = lightDownloader.schedule(light.uuid, light.createdAt)
                    .doOnError(::logErrorThrowable)
                    .onErrorReturnNull()
                    .execute()

                val mac = (entity as StoredLight?)?.extendedMacAddress

                if (mac != null) {
                    // The stored record is looked up by macAddress and receives the downloaded
                    // extended address, and the updated copy replaces the original in the result.
                    val updatedLight =
                        localPipe.provideLightZoneApi()
                            .updateLight(light.macAddress) { it.copy(extendedMacAddress = mac) }
                            .execute()
                    emitter.accept(LightRefreshEvent.LightOnline(updatedLight))
                    updatedLight
                } else {
                    emitter.accept(LightRefreshEvent.LightOffline(light))
                    light
                }
            }
        }
    }

    /**
     * Yields the extended addresses in list order. For three lights where one has none, the result
     * holds two addresses and one LightRemoved event is emitted.
     */
    private fun filterOutLightsWithoutData(lights: List<Light>) = eventsFrom<Any?> { emitter ->
        lights.mapNotNull {
            if (it.extendedMacAddress == null) {
                emitter.accept(LightRemoved(it))
                null
            } else {
                it.extendedMacAddress
            }
        }
    }

    private fun updateRefreshedLights(
        lights: List<Light>,
        mapping: AddressMapping
    ) = kotlin.run {
        // One timestamp is shared by every light refreshed in this pass.
        val now = DateFactory.now()
        val lightMap = lights
            .mapNotNull { light ->
                light.extendedMacAddress?.let { it to light }
            }.toMap()
        // Entries with a null value are skipped. getValue throws if a mapped address matches no
        // light in lightMap.
        mapping.addresses
            .entries
            .mapNotNull { entry -> entry.value?.let { it to lightMap.getValue(entry.key) } }
            .map { (address, light) ->
                localPipe.provideLightZoneApi()
                    .updateLight(light.macAddress) {
                        it.copy(
                            shortAddress = address.shortAddress,
                            networkRefresh = LightFixtureEntry(now)
                        )
                    }
                    .execute()
            }
    }

    /**
     * Reports progress as the steps done so far against the expected total.
     */
    private fun createResult(budget: RetryBudget) =
        LightRange(start = budget.count.toLong(), end = budget.limit.toLong())

    private fun RetryBudget.nextResult() =
        createResult(increment())

    private fun findMatchingLight(
        target: MacTarget,
        lights: List<Light>
    ) = when (target) {
        is MacTarget.PrimaryMacTarget -> LightFound(lights.first { it.extendedMacAddress == target.macAddress })
        is MacTarget.SecondaryMacTarget -> LightRemoved(lights.first { it.extendedMacAddress == target.macAddress })
    }
}
