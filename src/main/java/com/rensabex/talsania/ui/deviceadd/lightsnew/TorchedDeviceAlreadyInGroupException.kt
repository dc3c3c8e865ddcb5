/*
 * Declares an internal exception type constructed from a BLE advertisement, without a message.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import com.rensabex.talsania.core.ble.BleAdvertisement

internal class TorchedDeviceAlreadyInGroupException(advertisement: BleAdvertisement) : Exception()
