/*
 * Reads the colour temperature range: it sends a ZCL command to cluster 0x300 at a unicast
 * destination, matches replies for that short address with ClusterFilter0300, and parses them with
 * ColorTempRangeParser.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.ColorTempRangeParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

/**
 * The metadata supplies both the address for the command's placeholder and the short address used
 * to filter replies.
 */
class TwMinMax(
  private val device: BluetoothDevice2,
  private val metadata: CallMetadata,
  ) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The cast to Destination.Unicast runs when invoke is called and throws ClassCastException for
     * any other destination, so this operation needs unicast metadata.
     */
    override fun invoke(
      factory: BleCallFactory,
      output: BluetoothCharacteristicSpec,
      input: BluetoothCharacteristicSpec
    ): Call<*> =
      factory
        .createWriteCharacteristicWithFilter(
          device,
          output,
          input,
          command.toBytes(),
          TalsaNiaCalls.ResponseMatcher.ClusterFilter0300((metadata.destination as Destination.Unicast).shortAddress),
          ColorTempRangeParser.INSTANCE
        )
        .toAtomCall()


    // Built on every call from the current metadata
    private val command
      get() = Command.ZclCommand(
        "[Zcl,S,S=0x%s.64,0x300,1010000b400c40,144]",
        metadata.toCall()
      )
  }
