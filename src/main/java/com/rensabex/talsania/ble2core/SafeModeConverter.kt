package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import app.ble.device.Advertisement
import scan.BleAdvertisement

/**
 * Same conversion as TorchConverter and SupportedDevicesConverter.
 */
object SafeModeConverter : (BleAdvertisement) -> Advertisement by BleAdvertisement::toScannedLight
