/*
 * Uses the same mapping as GatewayConverter: toScanResponse turns a BLE advertisement into a
 * GatewayAdvertisement, or into null.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScanResponse
import app.core.model.GatewayAdvertisement
import app.ble.device.Advertisement as BleAdvertisement

object LegacyGatewayConverter : (BleAdvertisement) -> GatewayAdvertisement? by BleAdvertisement::toScanResponse
