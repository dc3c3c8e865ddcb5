/*
 * Listens for a notification on one characteristic and completes when the DeviceAnnounceFilter
 * matches. The wait is bounded by Timeouts2.ProtocolTimeouts.timeoutLongSession, and the matched
 * value is mapped to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

class AwaitReceivedDeviceAnnounce(private val device: BluetoothDevice2) :
  (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * No command is written here. The call only subscribes and waits, so the device must send its
   * announce on its own within the long-session timeout.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    o: BluetoothCharacteristicSpec
  ): Call<*> =
    bleCallFactory
      .createNotify(device, o, TalsaNiaCalls.ResponseMatcher.DeviceAnnounceFilter())
      .withNotificationTimeout(Timeouts2.ProtocolTimeouts.timeoutLongSession)
      .wrapBleSource()
      .mapUnit()
}
