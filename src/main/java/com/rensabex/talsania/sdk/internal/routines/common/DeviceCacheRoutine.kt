/*
 * Picks which light in a group to connect to and wraps it as a ConnectableLight. connect derives
 * the addresses and a power-reconciliation flag, then hands them to findOnlineDeviceInSet. That
 * method first looks for matching connections returned by blePipe.reset(). It runs nearest-device
 * discovery when there are none, or when there are several and every light qualifies. If that
 * lookup throws, Bluetooth and location errors are rethrown and any other failure falls back to
 * the first address.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.BluetoothDisabledError
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.LocationPermissionDeniedError
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapFailure
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.flatten
import discovery.findNearest
import app.codec.util.hasInterruptCause
import lightutils.fromModel
import lightutils.isPowerCapable
import lightutils.lightBle
import app.logging.logVerbose
import app.logging.logWarnThrowable
import app.model3.RevisionRef
import app.model3.normalizeBytes
import app.config.values.LightConnector
import cache.DeviceCache

/**
 * Keeps no state of its own, and each call starts a fresh reset and, when needed, a fresh
 * discovery session on blePipe.
 */
internal class DeviceCacheRoutine(private val blePipe: BleApi) : DeviceCache {

    /**
     * Runs a discovery over the given addresses and returns the winner as a RevisionRef, so
     * discovery failures surface as exceptions from execute.
     */
    private fun findNearestDevice(addresses: List<RevisionRef>): RevisionRef =
        findNearest(blePipe.createSession(), addresses)
            .mapSuccess { RevisionRef(it.macAddress) }
            .execute()

    override fun connect(
        lights: List<Light>,
    ): ConnectableLight {

        val macAddresses = lights.map { RevisionRef(it.macAddress) }
        // Multi-connection discovery is only allowed when every light passes isPowerCapable and
        // none has a legacy type; an empty list yields true here.
        val allLightsSupportPowerReconciliation =
            lights.all(::isPowerCapable) &&
                    lights.none { it.type.isLegacyType }

        val macAddress =
            findOnlineDeviceInSet(
                macAddresses,
                allLightsSupportPowerReconciliation,
            )

        // Takes the smallest sortKey across all lights, not a particular light's value, so the BLE
        // settings can come from a different light than the one chosen; an empty list throws here.
        val mostBleCapable = lights.minOf { lightBle(it).sortKey }

        val ble = fromModel(mostBleCapable)

        // The chosen address must equal one light's macAddress string exactly, or first throws
        // NoSuchElementException.
        val light = lights.first { it.macAddress == macAddress.value }

        return ConnectableLight(
            macAddress = light.macAddress,
            name = light.name,
            type = light.type,
            shortAddress = light.shortAddress,
            ble = ble
        )
    }

    fun findOnlineDeviceInSet(
        addresses: List<RevisionRef>,
        allDevicesSupportPowerReconciliation: Boolean
    ): RevisionRef {
        logVerbose(
            "Connection \uD83D\uDD0C",
            "Looking for matching connections for $addresses"
        )

        // A failed reset is turned into an empty list, which sends the lookup down the discovery
        // branch instead of failing.
        val cachedConnections = blePipe.reset().mapFailure { listOf() }.execute()
        logVerbose(
            "Connection \uD83D\uDD0C",
            "Matching connections: $cachedConnections"
        )

        val matchingConnections =
            cachedConnections.filter {
                // The connection address is normalized before the comparison so it can match the
                // RevisionRef values built from the lights.
                addresses.contains(
                    RevisionRef(it.address.normalizeBytes())
                )
            }

        return try {
            // For example, three addresses with two matching connections go to the else branch,
            // which uses discovery only when the flag is true.
            when (matchingConnections.size) {
                0 -> {
                    logVerbose(
                        "Connection \uD83D\uDD0C",
                        "Found no matching connections, discovering..."
                    )
                    findNearestDevice(addresses)
                }

                1 -> {
                    logVerbose(
                        "Connection \uD83D\uDD0C",
                        "Found one matching connection, taking ${matchingConnections.first()}"
                    )
                    RevisionRef(matchingConnections.first().address.normalizeBytes())
                }

                else -> {
                    if (allDevicesSupportPowerReconciliation) {
                        logVerbose(
                            "Connection \uD83D\uDD0C",
                            "Found multiple matching connections, discovering for the nearest one..."
                        )
                        val nearest = findNearestDevice(addresses)
                        logVerbose(
                            "Connection \uD83D\uDD0C",
                            "Taking $nearest"
                        )
                        nearest
                    } else {
                        logVerbose(
                            "Connection \uD83D\uDD0C",
                            "Found multiple matching connections, taking the first: ${matchingConnections.first()}"
                        )
                        RevisionRef(matchingConnections.first().address.normalizeBytes())
                    }
                }
            }
        } catch (failure: Throwable) {
            logWarnThrowable(
                "Connection \uD83D\uDD0C",
                failure,
                "Error while trying to find online device in set."
            )

            // Bluetooth-off, missing location permission and interrupts reach the caller, while
            // other errors, such as a failed discovery, fall back to the first address.
            if (failure.isBluetoothOrLocationError) {
                throw failure
            } else {
                // Fall back to the first known address.
                addresses.first()
            }
        }
    }

    /**
     * Returns true if this throwable or any cause in its chain matches, and stops when the chain
     * ends or a cause points back to the previous one.
     */
    private fun Throwable.chainHas(match: (Throwable) -> Boolean): Boolean {
        if (match(this)) return true
        var p: Throwable = this
        var c = cause
        while (c != null && c != p) {
            if (match(c)) return true
            p = c
            c = c.cause
        }
        return false
    }

    /**
     * Checks for an interrupt cause, then searches the cause chain of each throwable yielded by
     * flatten for BluetoothDisabledError or LocationPermissionDeniedError.
     */
    private val Throwable.isBluetoothOrLocationError: Boolean
        get() =
            hasInterruptCause() ||
                    flatten().any { t -> t.chainHas { e -> e is BluetoothDisabledError } } ||
                    flatten().any { t -> t.chainHas { e -> e is LocationPermissionDeniedError } }
}
