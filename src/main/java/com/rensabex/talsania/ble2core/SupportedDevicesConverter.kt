package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import app.ble.device.Advertisement
import scan.BleAdvertisement

/**
 * Same conversion as SafeModeConverter and TorchConverter.
 */
object SupportedDevicesConverter : (BleAdvertisement) -> Advertisement by BleAdvertisement::toScannedLight
