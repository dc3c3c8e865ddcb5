/*
 * Converts cached connection states into core device models by taking the device from each state's
 * GATT handle and converting it through DeviceConversions.
 */
package com.rensabex.talsania.ble2core

import app.ble.device.ConnectionState
import app.core.model.BleDevice
import com.rensabex.talsania.ble2core.ext.DeviceConversions

/**
 * Maps a list of [ConnectionState]s to their [BleDevice]s
 */
object CachedConnectionsMapper :
    Function1<List<@JvmSuppressWildcards ConnectionState>, List<@JvmSuppressWildcards BleDevice>> {

    /**
     * Keeps input order and size, one device per state; an empty list yields an empty list.
     */
    fun mapToDevices(list: List<ConnectionState>): List<BleDevice> {
        return list.map { DeviceConversions.toCoreDevice(it.gatt.device) }
    }

    override fun invoke(p1: List<ConnectionState>): List<BleDevice> {
        return mapToDevices(p1)
    }
}
