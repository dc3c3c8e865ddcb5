/*
 * Maps a BLE advertisement to a GatewayAdvertisement through toScanResponse, and returns null
 * whenever that function returns null.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScanResponse
import app.core.model.GatewayAdvertisement
import app.ble.device.Advertisement as BleAdvertisement

object GatewayConverter : (BleAdvertisement) -> GatewayAdvertisement? by BleAdvertisement::toScanResponse
