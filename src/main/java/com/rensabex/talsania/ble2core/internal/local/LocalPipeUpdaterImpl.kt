/*
 * On connection, reads the version advertised by a light and compares it with the stored record
 * for that light's MAC address. The record is rewritten only when an advertised version exists and
 * does not match.
 */
package com.rensabex.talsania.ble2core.internal.local

import app.ble.device.Advertisement
import app.talsania.bridge.TalsaNiaFactory
import app.model3.ApiServices
import app.model3.textToNormalizedByteString
import com.rensabex.talsania.ble2core.bridge.readLightVersion
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

class LocalPipeUpdaterImpl(
    private val localPipe: ApiServices
) : TalsaNiaFactory {
    override fun createConnection(
        advertisement: Advertisement
    ): Call<*> = callOn {
        val ga = readLightVersion(advertisement)
        // The MAC address is normalized before lookup so it matches the stored key format.
        val local = localPipe.provideLightZoneApi().getLight(advertisement.macAddress.textToNormalizedByteString()).execute()

        // A null advertised version leaves the record unchanged, and copy changes only
        // iaReadyVersion.
        if(ga != null && !local.iaReadyVersion.matches(ga)) {
            localPipe.provideLightZoneApi().updateLight(
                local.copy(
                    iaReadyVersion = ga
                )
            ).execute()
        }
    }
}
