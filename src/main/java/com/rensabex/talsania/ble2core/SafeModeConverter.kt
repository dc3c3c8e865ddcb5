/*
 * Turns a BLE advertisement into an app Advertisement through toScannedLight, which may yield
 * null.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import app.core.model.Advertisement
import app.ble.device.Advertisement as BleAdvertisement

object SafeModeConverter : (BleAdvertisement) -> Advertisement? by BleAdvertisement::toScannedLight
