/*
 * Syncs a light's stored firmware version with the revision read over BLE. createConnection loads
 * the stored light and parses the live revision string. It changes only what is stored when the
 * two differ, in which case it also scans for the device to read its IA Ready version before
 * saving the updated copy. All work runs inside callOn, so nothing happens until the returned Call
 * executes.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BleError
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapError
import discovery.findNearest
import app.model3.ApiServices
import app.model3.RevisionRef
import app.config.values.RequestConnector
import kotlin.time.Duration.Companion.seconds

internal class RefreshLightFirmwareRevisionRoutine(
    val localPipe: ApiServices,
    val blePipe: BleApi
) : RequestConnector {

    /**
     * Limits the discovery scan used only to read the IA Ready version.
     */
    private val timeout = 10.seconds

    private fun readIaReadyVersion(bleMacAddress: RevisionRef):
            Call<Version> {
        // A scan that fails or times out is rethrown as a BleError naming the address, with the
        // original failure as its cause.
        return callOn {
            return@callOn findNearest(
                blePipe.openScanner(),
                listOf(bleMacAddress),
                timeout
            )
                .mapError { cause ->
                    BleError(
                        "Couldn't discover $bleMacAddress to read the IA Ready version!",
                        cause
                    )
                }
                .execute()
                .iaReadyVersion
        }
    }

    override fun createConnection(bleMacAddress: RevisionRef): Call<Light> {
        return callOn {
            val light = localPipe
                .provideDaylightApi()
                .getLight(bleMacAddress)
                .execute()
            // The version compared below is parsed from the readFirmwareRevisionString result.
            val nVersion = Version.FACTORY.parse(
                blePipe.readFirmwareRevisionString(bleMacAddress).execute()
            )
            // Equal versions skip both the scan and the write and return the stored light
            // unchanged.
            if (light.firmwareVersion != nVersion) {
                // Read iaReadyFirmware
                val iaReady = readIaReadyVersion(bleMacAddress).execute()
                // The value returned is whatever update yields, not the local copy.
                return@callOn localPipe.provideDaylightApi()
                    .update(
                        light.copy(firmwareVersion = nVersion, iaReadyVersion = iaReady)
                    ).execute()
            } else {
                return@callOn light
            }
        }
    }
}
