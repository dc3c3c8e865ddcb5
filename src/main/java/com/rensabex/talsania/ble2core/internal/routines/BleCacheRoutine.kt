/*
 * Narrows the predicate-based discovery lookups to a single device. Each advertisement's address
 * is converted with toMacAddress and compared for equality with the requested MacAddress. One
 * helper only waits for a new advertisement; the other first checks already-seen devices.
 */
package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.Advertisement
import app.ble.device.Request
import app.connection.factory.DiscoveryClient
import app.model3.MacAddress
import app.model3.toMacAddress
import com.rensabex.talsania.obdazo.DiscoveryRequest

fun DiscoveryClient.awaitAdvertisement(
    request: DiscoveryRequest,
    macAddress: MacAddress
): Request =
    this.awaitAdvertisement(request) { ad ->
        ad.macAddress.toMacAddress() == macAddress
    }

fun DiscoveryClient.cachedOrAwaitAdvertisement(
    request: DiscoveryRequest,
    macAddress: MacAddress
): Request =
    this.cachedOrAwaitAdvertisement(request) { ad ->
        ad.macAddress.toMacAddress() == macAddress
    }
