/*
 * Writes the bytes of a ConfigurationCommand built from the entry name and call metadata, then
 * waits for a reply matched by ZclAckFilter. The acknowledgement value is mapped to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

class AddTranslationTableEntry(
  private val device: BluetoothDevice2,
  private val name: String,
  private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * ZclAckFilter is used as a shared instance rather than built per call, unlike the other
   * matchers here. The command bytes come entirely from Command.ConfigurationCommand.toBytes, so
   * changes to the wire format belong there.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    output: BluetoothCharacteristicSpec,
    input: BluetoothCharacteristicSpec,
  ) =
    bleCallFactory
      .createWriteCharacteristic(
        device,
        output,
        input,
        Command.ConfigurationCommand(name, metadata).toBytes(),
        TalsaNiaCalls.ResponseMatcher.ZclAckFilter,
      )
      .wrapBleSource()
      .mapUnit()
}
