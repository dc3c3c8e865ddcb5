/*
 * Keeps the zone name between the two steps of zone creation and turns the repository call into
 * ZoneCreateEvents for the activity. setZoneName stores the name and asks for navigation to the
 * lights step; onLightsSelected then creates the zone with that name, so the name must be set
 * first. Failures go through a plugin chain that maps duplicate names and partial creations to
 * their own events.
 */
package com.rensabex.talsania.ui.zone.create

import app.model2.Light2
import app.model3.DeviceId
import app.model3.RevisionRef
import app.navargs.ProjectPayload
import app.observe.SingleEventLiveData
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.utils.ZoneCreationPartial

class AddZoneSharedViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: ProjectPayload
) : BaseViewModel() {

    private val zoneName = SingleEventLiveData()

    val zoneNameState: SingleEventLiveData
        get() = zoneName

    private fun createZone(name: String, lights: List<Light2>) {
        val pluginChain =
            createErrorHandler()
                .addPlugin(
                    InstanceCheckPlugin(DuplicationException::class.java) {
                        postEvent(ZoneCreateEvent.DuplicateName)
                    }
                )
                .addPlugin(
                    InstanceCheckPlugin(ZoneCreationPartial::class.java) {
                        // True if any flattened throwable has a NetworkRefreshRequiredError
                        // somewhere in its cause chain; for example an IOException caused by a
                        // NetworkRefreshRequiredError gives true.
                        val hasNetworkRefreshError = ThrowableFlattener.flatten(it).any { err ->
                            // walk the cause chain until a refresh error is found or the chain ends
                            var cause: Throwable? = err
                            while (cause != null && cause !is NetworkRefreshRequiredError) {
                                val next = cause.cause
                                // A throwable that is its own cause ends the chain, so the loop
                                // cannot spin on it.
                                cause = if (next == cause) null else next
                            }
                            cause != null
                        }

                        if (hasNetworkRefreshError) {
                            postEvent(ZoneCreateEvent.ConfirmReuseZone(it.zone.id))
                        } else {
                            postEvent(
                                ZoneCreateEvent.ConfirmCreateZone(it.zone.id),
                            )
                        }
                    }
                )

        launchWithBlockingLoading(pluginChain.asExceptionHandler()) {
            val zone =
                talsaNia.createZoneWithLights(
                    args.projectId,
                    name,
                    lights.map { RevisionRef(it.zigbeeMacAddress) }
                )
            // Posted only if the repository call returns without throwing; errors go to the plugin
            // chain instead.
            postEvent(ZoneCreateEvent.ZoneCreated(zone.id))
        }
    }

    fun finishWithZone(zoneId: DeviceId) {
        postEvent(
            ZoneCreateEvent.ZoneCreated(zoneId),
        )
    }

    override fun onLoad() {
        // no data to fetch here
    }

    fun onLightsSelected(selectedLights: List<Light2>) {
        // Returns without creating anything when no name is stored.
        val name = zoneName.value as String? ?: return
        createZone(name, selectedLights)
    }

    fun setZoneName(name: String) {
        zoneName.postValue(name)
        postEvent(
            ZoneCreateEvent.NavigateToLights,
        )
    }
}
