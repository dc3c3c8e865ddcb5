/*
 * Removes daylight zones from the local store, either by MAC address lookup or given directly,
 * deleting a zone only when it has exactly one member and reporting whether a deletion happened as
 * a Boolean call.
 */
package com.rensabex.talsania.sdk.internal.routines.zone

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SolnoTix
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.map

class DaylightZoneRemoveRoutine(
    private val localPipe: LocalPipe,
) : DaylightZoneRoutine {
    /**
     * If no area matches the MAC address, the lookup yields null and the call resolves to false
     * without touching the store.
     */
    override fun removeForMac(macAddress: MacAddress): ApiCall<Boolean> =
        localPipe.daylightAreas().findByMacAddress(macAddress).flatMap { area ->
            area?.let { removeDaylightZone(it) } ?: callOn { false }
        }

    // The zone is only deleted when this is its last member.
    override fun removeDaylightZone(solnoTix: SolnoTix): ApiCall<Boolean> =
        if (solnoTix.members().size == 1) {
            // Whatever the delete call returns is replaced by true once it succeeds.
            localPipe.daylightAreas().delete(solnoTix.id()).map { true }
        } else {
            // Zero or several members: nothing is deleted.
            callOn { false }
        }
}
