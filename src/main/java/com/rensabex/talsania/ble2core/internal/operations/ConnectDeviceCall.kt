/*
 * Wraps the factory's connect operation for one device as a Call. It needs no characteristic and
 * keeps the connect result instead of mapping it to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class Connect(private val device: BluetoothDevice2) :
  (BleCallFactory) -> Call<Any?> {
  override fun invoke(bleCallFactory: BleCallFactory) =
    bleCallFactory.createConnect(device).wrapBleSource()
}
