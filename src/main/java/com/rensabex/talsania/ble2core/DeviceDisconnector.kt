/*
 * For a given device, builds the pipe's readLevel call on the device's address and runs it with
 * execute.
 */
package com.rensabex.talsania.ble2core

import app.core.model.BleDevice

class DeviceDisconnector(private val pipe: AtomblePipe) : (BleDevice) -> Unit {
    override fun invoke(device: BleDevice) {
        pipe.readLevel(device.address).execute()
    }
}
