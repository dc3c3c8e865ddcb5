package com.rensabex.talsania.ble2core.internal.ext

import com.rensabex.talsania.ble2core.bridge.createTypeIdFilter
import com.rensabex.talsania.ble2core.bridge.mapAdvertisements
import com.rensabex.talsania.ble2core.bridge.toScannedLight
import device.Advertisement
import app.ble.device.ScanOperation
import model.LightAdvertisement
import app.core.model.Task

private fun ScanOperation.withFilter(predicate: (Advertisement) -> Boolean): ScanOperation =
    FilteredScanner(this, predicate)

fun ScanOperation.toLightAdvertisement(discoverableDevices: List<UInt>): Task<LightAdvertisement> {
    // createTypeIdFilter is called inside the lambda, so the filter is rebuilt for each
    // advertisement.
    return mapAdvertisements(withFilter { createTypeIdFilter(discoverableDevices)(it) }, Advertisement::toScannedLight)
}

/**
 * Gives null instead of a light when the filter built from discoverableDevices rejects this
 * advertisement.
 */
fun Advertisement.toLightAdvertisementOrNull(discoverableDevices: List<UInt>): LightAdvertisement? {
    val filter = createTypeIdFilter(discoverableDevices)
    return if (filter(this)) {
        toScannedLight()
    } else null
}
