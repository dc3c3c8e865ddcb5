/*
 * Sends a ZCL command with 0x0015 in its cluster field and waits for a response that
 * ClusterFilter0015 matches against the unicast short address. The template is filled from
 * metadata.toCall() with no endpoint. After that come DefaultResponse.ENABLED.payloadValue and the
 * supplied byte as compact hex. The matched value is passed through rather than mapped to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import app.model3.singleByte

class DelayedFactoryResetDevice(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  private val value: Byte,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * The cast of metadata.destination to Destination.Unicast is evaluated while the matcher is
   * built. Any other destination throws ClassCastException inside invoke before the write call is
   * created. The byte's compact hex replaces the %s that follows 50B10 in the payload.
   */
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
        Command.ZclCommand(
            "[Zcl,S,S=0x%s.64,0x0015,%s50B10%sF10400,144]",
            metadata
              .toCall() + FormatArgsTransformation(
                  DefaultResponse.ENABLED.payloadValue,
                  (value).toByte().singleByte().toCompactHexString(false),
                ),
          )
          .toBytes(),
        TalsaNiaCalls.ResponseMatcher.ClusterFilter0015(
          (metadata.destination as Destination.Unicast).shortAddress,
        ),
      )
      .wrapBleSource()
}
