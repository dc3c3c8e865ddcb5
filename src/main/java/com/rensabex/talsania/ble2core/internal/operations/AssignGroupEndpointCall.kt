/*
 * Builds a single BLE write that sends a ZCL command string, with 0x0004 in its cluster field, for
 * the given endpoint, and then discards the call's result. The template is filled from
 * metadata.toCall(endpoint), followed by two more arguments: the byte 1 written as compact hex and
 * Timeouts2.defaultDuration formatted by formatHex. The command is turned into bytes and written
 * with the factory's plain createWrite.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ext.mapUnit
import model.formatHex
import app.model3.singleByte

class AssignToGroupEndpoint(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  private val endpoint: Endpoint,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * The template has three %s slots. The transformation from metadata.toCall(endpoint) comes
   * first, and the appended FormatArgsTransformation adds the payload values. mapUnit drops
   * whatever value the write produces, so callers only see success or failure.
   */
  override fun invoke(bleCallFactory: BleCallFactory, input: BluetoothCharacteristicSpec) =
    bleCallFactory
      .createWrite(
        device,
        input,
        Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,0x0004,01%s00%s00,144]",
            metadata
              .toCall(endpoint) + FormatArgsTransformation(
                  (1).toByte().singleByte().toCompactHexString(false),
                  formatHex(Timeouts2.defaultDuration),
                ),
          )
          .toBytes(),
      )
      .wrapBleSource()
      .mapUnit()
}
