/*
 * Writes a textual "Zgp,AddPairing" command for one sensor to the output characteristic and waits
 * for a reply that AddPairingFilter accepts on the input characteristic. The address is applied to
 * the template through replaceSelector, and the sensor id is then formatted in through
 * LongValue2.of.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import java.nio.charset.StandardCharsets
import app.model3.LongValue2
import app.model3.MacAddress

class AddZigbeeGreenPowerPairing(
  private val device: BluetoothDevice2,
  private val address: MacAddress,
  private val sensorId: Long,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * This mirrors ConfigureZigbeeGreenPower but uses createWriteCharacteristic with no parser. The
   * call's value is therefore whatever the matcher yields, and it is not mapped to Unit.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    o: BluetoothCharacteristicSpec,
    i: BluetoothCharacteristicSpec,
  ): Call<*> =
    bleCallFactory
      .createWriteCharacteristic(
        device,
        o,
        i,
        String.format(
            "[Zgp,AddPairing,S=0x%s.242,%s]".replaceSelector(address),
            LongValue2.of(sensorId),
          )
          .toByteArray(StandardCharsets.UTF_8),
        TalsaNiaCalls.ResponseMatcher.AddPairingFilter(),
      )
      .wrapBleSource()
}
