package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import model.Advertisement
import scan.BleAdvertisement

/**
 * Same conversion as SafeModeConverter and SupportedDevicesConverter.
 */
internal object TorchConverter : (BleAdvertisement) -> Advertisement by BleAdvertisement::toScannedLight
