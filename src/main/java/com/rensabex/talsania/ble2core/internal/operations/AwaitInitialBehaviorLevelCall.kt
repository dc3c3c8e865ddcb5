/*
 * Writes a textual "[Behavior,Load,N]" command chosen from an InitialConfiguration value and waits
 * for a reply that matches LoadBehaviorRspFilter. The wait is bounded by
 * Timeouts2.ProtocolTimeouts.timeoutReply. The reply value is mapped to Unit, and the string is
 * sent as UTF-8 bytes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.mapUnit
import app.codec.util.toUtf8Bytes

class AwaitInitialBehaviorLevel(
  private val device: BluetoothDevice2,
  private val configuration: InitialConfiguration,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  override fun invoke(
    bleCallFactory: BleCallFactory,
    o: BluetoothCharacteristicSpec,
    i: BluetoothCharacteristicSpec,
  ) =
    bleCallFactory
      .createWriteCharacteristic(
        device,
        o,
        i,
        String.format(
            "[Behavior,Load,%s]",
            when (configuration) {
              // This when is used as an expression, so it must cover every InitialConfiguration
              // constant. Adding a constant breaks compilation until a mapping is added here. For
              // example, BEHAVIOR_LOAD_200 produces the command "[Behavior,Load,200]".
              InitialConfiguration.BEHAVIOR_LOAD_1 -> "1"
              InitialConfiguration.BEHAVIOR_LOAD_100 -> "100"
              InitialConfiguration.BEHAVIOR_LOAD_200 -> "200"
              InitialConfiguration.BEHAVIOR_LOAD_201 -> "201"
              // AUTO sends the same load value as BEHAVIOR_LOAD_100, so both produce
              // "[Behavior,Load,100]".
              InitialConfiguration.AUTO -> "100"
            },
          )
          .toUtf8Bytes(),
        TalsaNiaCalls.ResponseMatcher.LoadBehaviorRspFilter(),
      )
      .withNotificationTimeout(Timeouts2.ProtocolTimeouts.timeoutReply)
      .wrapBleSource()
      .mapUnit()
}
