/*
 * Waits for a commissioning notification on one characteristic and returns the parsed result
 * rather than Unit. createNotifyWithFilter pairs CommissioningNotificationFilter with
 * GpCommissioningNotificationParser.INSTANCE, and the wait is bounded by the long-session timeout.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import app.ble.response.GpCommissioningNotificationParser

class AwaitGpCommissioningNotification(private val device: BluetoothDevice2) :
  (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * mapUnit is not applied, so callers get the value produced by
   * GpCommissioningNotificationParser.INSTANCE. A notification that the filter rejects does not
   * complete the call.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    input: BluetoothCharacteristicSpec,
  ): Call<*> =
    bleCallFactory
      .createNotifyWithFilter(
        device,
        input,
        TalsaNiaCalls.ResponseMatcher.CommissioningNotificationFilter(),
        GpCommissioningNotificationParser.INSTANCE,
      )
      .withNotificationTimeout(Timeouts2.ProtocolTimeouts.timeoutLongSession)
      .wrapBleSource()
}
