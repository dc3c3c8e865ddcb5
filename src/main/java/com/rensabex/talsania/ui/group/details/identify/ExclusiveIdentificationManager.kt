/*
 * Keeps at most one identification active. Each identify call first runs the stop call saved by
 * the previous one, ignoring its errors. It then stores a stop call for the new target, starts
 * identifying, and records the affected lights. isIdentified matches a MAC address against those
 * records, which are emptied when a stored stop succeeds or when clear is called.
 */
package com.rensabex.talsania.ui.group.details.identify

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.apiCall
import app.model3.MacAddress
import com.rensabex.talsania.core.ext.onSuccess
import com.rensabex.talsania.core.ext.suppressErrors
import com.rensabex.talsania.data.facades.TalsaNiaFacade
import com.rensabex.talsania.ext.asCompletable
import com.rensabex.talsania.ui.common.toLight
import com.rensabex.talsania.ui.models.Light
import com.rensabex.talsania.ui.models.ZoneDetails
import io.reactivex.Completable

/**
 *  Identification manager that does not support multi identification by stopping the current identification
 */
class ExclusiveIdentificationManager(private val talsaNia: TalsaNiaFacade) : IdentificationManager {

    private val identifiedLights = mutableListOf<Light>()
    /**
     * Starts as an empty call, so the first identify has something harmless to stop.
     */
    private var stopIdentifyCall: ApiCall<Unit> = apiCall {}
    override fun isIdentified(macAddress: MacAddress): Boolean {
        return identifiedLights.any { it.macAddress == macAddress }
    }

    override fun identifyZone(zone: ZoneDetails): Completable = apiCall {
        // Errors are suppressed so that a failed stop of the old target does not abort the new
        // identification.
        stopIdentifyCall.suppressErrors().execute()
        // Built and stored here, but only executed by the next identify call. When it succeeds, it
        // also empties the list.
        stopIdentifyCall = talsaNia.stopIdentifyZone(zone.id)
            .onSuccess {
                identifiedLights.clear()
            }
        talsaNia.identifyZone(zone.id).execute()
        // The zone is fetched after identifying, and every light it reports is recorded.
        identifiedLights.addAll(talsaNia.zone(zone.id).execute().lights.map { it.toLight() })
    }.asCompletable()

    override fun identifyLight(light: Light): Completable = apiCall {
        stopIdentifyCall.suppressErrors().execute()
        stopIdentifyCall = talsaNia.stopIdentifyLight(light.macAddress)
            .onSuccess {
                identifiedLights.clear()
            }
        talsaNia.identifyLight(light.macAddress).execute()
        identifiedLights.add(light)
    }.asCompletable()

    override fun clear() {
        // clear cancels the stored stop call rather than executing it, then forgets all recorded
        // lights.
        stopIdentifyCall.cancel()
        identifiedLights.clear()
    }
}
