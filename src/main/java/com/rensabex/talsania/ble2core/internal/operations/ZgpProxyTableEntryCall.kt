/*
 * Builds a ZGP pairing command from a commissioning notification and a sink table, then writes it
 * with a PairingFilter response matcher. The unicast destination's short address is passed to
 * replaceSelector on the template first. The notification and sink fields then fill String.format,
 * and the matched reply is mapped to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.utils.longToPaddedHex
import app.codec.util.toUtf8Bytes
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.LongValue2

class AddZgpDeviceToProxyTable(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  private val notification: GpCommissioningNotification,
  private val sink: SinkTable,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * The format arguments are taken in this order: the source id through
   * LongValue2.toDisplayString, sinkId, deviceId, the sink group through longToPaddedHex with 4,
   * gpdKey, and sinkAddress. Reordering them changes which field lands in which slot. A
   * non-Unicast destination throws ClassCastException before any formatting.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    output: BluetoothCharacteristicSpec,
    input: BluetoothCharacteristicSpec,
  ) =
    String.format(
        "[Zgp,Pairing,S=0x%s.242,0x1e548,0x%s,%s,%s,0x%s,%s,%s]".replaceSelector((metadata.destination as Destination.Unicast).shortAddress),
        LongValue2.toDisplayString(notification.gpdSourceId),
        sink.sinkId,
        notification.deviceId,
        longToPaddedHex(sink.sinkGroup, 4),
        notification.gpdKey,
        sink.sinkAddress,
      )
      .toUtf8Bytes()
      .let {
        // The UTF-8 bytes are handed in through let, so the whole command is built before the
        // write call exists. The formatting therefore runs eagerly each time invoke is called.
        bleCallFactory
          .createWriteCharacteristic(
            device,
            output,
            input,
            it,
            TalsaNiaCalls.ResponseMatcher.PairingFilter(),
          )
          .wrapBleSource()
          .mapUnit()
      }
}
