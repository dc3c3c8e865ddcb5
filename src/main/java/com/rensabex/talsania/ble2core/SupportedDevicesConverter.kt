/*
 * Converts a BLE advertisement into an app Advertisement via toScannedLight, and passes a null
 * result straight through.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import app.core.model.Advertisement
import app.ble.device.Advertisement as BleAdvertisement

object SupportedDevicesConverter : (BleAdvertisement) -> Advertisement? by BleAdvertisement::toScannedLight
