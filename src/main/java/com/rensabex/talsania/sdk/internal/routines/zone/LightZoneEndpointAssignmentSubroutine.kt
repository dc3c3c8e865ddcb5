/*
 * Assigns a light to a zone's endpoints by sending the command list through an online device,
 * then, from flatMap on that result, sending it again using the light's own summary. If that
 * second send fails, its error is either wrapped as a NetworkRefreshRequiredError, per the check
 * on the first failure, or returned unchanged.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.flatten
import app.core.model.BleLight
import extensions.toBleLight
import extensions.toLightSummary

class LightZoneEndpointAssignmentSubroutine(
    val blePipe: BleApi
) {
    fun assignDeviceToZoneEndpoints(
        onlineDevice: BleLight,
        light: Light,
        destinationZone: Zone,
        endpoints: List<Endpoint>
    ) {
        blePipe.sendCommandList(
            onlineDevice,
            light.toBleLight(),
            destinationZone.zoneAddress,
            endpoints
        ).flatMap { initialError ->
            blePipe.sendCommandList(
                light.toLightSummary(),
                light.toBleLight(),
                destinationZone.zoneAddress,
                endpoints
            ).mapError {
                // The first failure counts when it or any error in its cause chain (stopping at a
                // self-referencing cause) is a NetworkRefreshRequiredError
                val networkGotChanged = initialError.flatten().any { t ->
                    var current: Throwable? = t
                    while (current != null && current !is NetworkRefreshRequiredError) {
                        val next = current.cause
                        current = if (next == current) null else next
                    }
                    // Non-null means the walk stopped on a NetworkRefreshRequiredError rather than
                    // running off the end of the chain.
                    current != null
                }
                // The new error reuses the second failure's message and keeps that failure as its
                // cause.
                if (networkGotChanged) NetworkRefreshRequiredError(it.message, it) else it
            }
        }.execute()
    }
}
