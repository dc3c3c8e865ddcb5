/*
 * Holds a device and destination, and on invoke asks DeviceOperations to read the certificate
 * there, returning that Call to the caller unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations.lights

import app.device.api.DeviceOperations
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.ble.device.BluetoothDevice2

class StartFsm(private val device: BluetoothDevice2, private val destination: Destination) :
    (DeviceOperations) -> Call<*> {
    override fun invoke(deviceOps: DeviceOperations): Call<*> {
        return deviceOps.readCertificate(device, destination)
    }
}
