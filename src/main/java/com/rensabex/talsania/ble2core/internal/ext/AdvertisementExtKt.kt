/*
 * Keeps only the BLE advertisements whose type IDs match a list of discoverable devices and
 * converts the matches into light advertisements. This works either on a whole scan or on a single
 * advertisement.
 */
package com.rensabex.talsania.ble2core.internal.ext

import com.rensabex.talsania.ble2core.bridge.mapWith
import com.rensabex.talsania.ble2core.bridge.typeIdFilter
import com.rensabex.talsania.ble2core.bridge.toScannedLight
import app.ble.device.Advertisement
import com.rensabex.talsania.core.McDevice
import app.ble.device.ScanOperation
import app.core.model.Advertisement as LightAdvertisement
import app.core.model.Task

/**
 * Wraps the scan in FilteredScanner together with the given predicate.
 */
private fun ScanOperation.withFilter(predicate: (Advertisement) -> Boolean): ScanOperation =
    FilteredScanner(this, predicate)

fun ScanOperation.toLightAdvertisement(discoverableDevices: List<McDevice>): Task {
    // typeIdFilter is called inside the lambda, so the filter is rebuilt for each
    // advertisement.
    return withFilter { discoverableDevices.typeIdFilter()(it) }.mapWith(Advertisement::toScannedLight)
}

fun Advertisement.toLightAdvertisementOrNull(discoverableDevices: List<McDevice>): LightAdvertisement? {
    // Here the filter is built once, because only one advertisement is checked.
    val filter = discoverableDevices.typeIdFilter()
    // A rejected advertisement yields null instead of a converted light.
    return if (filter(this)) {
        toScannedLight()
    } else null
}
