package com.rensabex.talsania.ui.deviceadd.common

import app.model2.ConfigurationItem

/**
 * A tap on a row of the added devices (AddedDevicesView): on the row itself (Identify) or on its
 * remove button (Remove), with the device of the row.
 */
sealed class AddedDeviceEvent<T : ConfigurationItem<*>>(val light: T) {
    class Identify<T : ConfigurationItem<*>>(light: T) : AddedDeviceEvent<T>(light)
    class Remove<T : ConfigurationItem<*>>(light: T) : AddedDeviceEvent<T>(light)
}
