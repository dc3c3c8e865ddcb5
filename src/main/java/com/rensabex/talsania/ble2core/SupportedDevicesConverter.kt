package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import model.Advertisement
import scan.BleAdvertisement

/**
 * Same conversion as SafeModeConverter and TorchConverter.
 */
internal object SupportedDevicesConverter : (BleAdvertisement) -> Advertisement by BleAdvertisement::toScannedLight
