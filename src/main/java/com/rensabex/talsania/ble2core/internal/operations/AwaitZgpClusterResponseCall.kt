/*
 * Subscribes to one characteristic and completes on a notification accepted by
 * ClusterCommandFilter, which is built from the two MAC addresses. No notification timeout is
 * added in this call, and mapUnit is not applied, so the matched value is passed through.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import app.model3.MacAddress

class AwaitZgpClusterResponse(
  private val device: BluetoothDevice2,
  private val first: MacAddress,
  private val second: MacAddress,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
  override fun invoke(
    bleCallFactory: BleCallFactory,
    o: BluetoothCharacteristicSpec
  ) =
    bleCallFactory
      .createNotify(device, o, TalsaNiaCalls.ResponseMatcher.ClusterCommandFilter(first, second))
      .wrapBleSource()
}
