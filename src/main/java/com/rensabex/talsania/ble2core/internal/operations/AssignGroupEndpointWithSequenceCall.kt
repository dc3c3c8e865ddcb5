/*
 * Sends the same ZCL command as AssignToGroupEndpoint, but the caller supplies the sequence byte
 * and the duration instead of fixed values. It uses createWriteCharacteristic, which takes
 * separate output and input characteristics, together with a ClusterFilter0004 matcher keyed on
 * the destination's short address. The result is mapped to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ext.mapUnit
import model.formatHex
import app.model3.singleByte

class AssignToGroupEndpoint2(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  private val endpoint: Endpoint,
  private val sequence: Byte,
  private val duration: Long,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * metadata.destination must be a Destination.Unicast. Any other destination makes the cast throw
   * ClassCastException when invoke runs, before any bytes are written. Because duration goes
   * through formatHex, its hex text takes the second payload slot, just as the sequence byte's
   * compact hex takes the first.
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
        Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,0x0004,01%s00%s00,144]",
            metadata
              .toCall(endpoint) + FormatArgsTransformation(
                  (sequence).toByte().singleByte().toCompactHexString(false),
                  formatHex(duration),
                ),
          )
          .toBytes(),
        TalsaNiaCalls.ResponseMatcher.ClusterFilter0004(
          (metadata.destination as Destination.Unicast).shortAddress,
        ),
      )
      .wrapBleSource()
      .mapUnit()
}
