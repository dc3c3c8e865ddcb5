/*
 * Converts one connection state into its core device by passing the GATT handle's device to
 * DeviceConversions; invoke and toDevice give the same result.
 */
package com.rensabex.talsania.ble2core

import app.ble.device.ConnectionState
import app.core.model.BleDevice
import com.rensabex.talsania.ble2core.ext.DeviceConversions

/**
 * Maps a [ConnectionState] to its [BleDevice]
 */
object ConnectDeviceMapper :
    Function1<@JvmSuppressWildcards ConnectionState, @JvmSuppressWildcards BleDevice> {

    override fun invoke(p1: ConnectionState): BleDevice {
        return toDevice(p1)
    }

    fun toDevice(connection: ConnectionState): BleDevice {
        return DeviceConversions.toCoreDevice(connection.gatt.device)
    }
}
