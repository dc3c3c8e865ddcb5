package com.rensabex.talsania.ble2core

import com.rensabex.talsania.ble2core.bridge.toScannedLight
import model.Advertisement
import scan.BleAdvertisement

/**
 * Same conversion as TorchConverter and SupportedDevicesConverter.
 */
internal object SafeModeConverter : (BleAdvertisement) -> Advertisement by BleAdvertisement::toScannedLight
