/*
 * Builds a Zgp PairingConfig text command from the pairing action, the commissioning notification
 * and one sink table entry, and writes it as UTF-8 bytes to the device. An instance is used as a
 * function: the caller supplies the call factory and the output and input characteristic specs,
 * and gets back a Call whose response is accepted by PairingConfigFilter.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.toDisplayString
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

import app.codec.util.toUtf8Bytes

/**
 * Holds everything the command needs at construction, so invoke reads only fields and its
 * parameters.
 */
class OccupancySensorPairing(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  private val action: PairingConfigAction,
  private val notification: GpCommissioningNotification,
  private val sinkTable: SinkTable
  ) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The template has nine %s placeholders and format gets eight values, in the order action,
     * source id, device id, short hex of the sink table, sink address, endpoint, sink id and key,
     * so that order must not change.
     */
    override fun invoke(
      factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec
      ): Call<*> {
      // The destination is applied to the format first; the remaining placeholders take the pairing values
      val command = "[Zgp,PairingConfig,S=0x%s.242,0x%s,0x370,0x%s,%s,0x01,%s,%s,0x00,%s,0x%s,%s,0xFE]".formatForDestination(metadata).format(
        action.hexString,
        notification.gpdSourceId.toDisplayString(),
        notification.deviceId,
        sinkTable.toShortHex(),
        sinkTable.sinkAddress,
        sinkTable.sinkEndpoint,
        sinkTable.sinkId,
        notification.gpdKey
      )

      // The response is matched by PairingConfigFilter and converted by toAtomCall into this
      // module's Call type.
      return factory.createWriteCharacteristic(
        device,
        output,
        input,
        command.toUtf8Bytes(),
        TalsaNiaCalls.ResponseMatcher.PairingConfigFilter()
      ).toAtomCall()
    }

  }
