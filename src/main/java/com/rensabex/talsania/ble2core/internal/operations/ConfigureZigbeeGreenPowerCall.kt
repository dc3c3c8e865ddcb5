/*
 * Builds the GP pairing-configuration command text and writes it to the output characteristic. The
 * response on the input characteristic is awaited through createWriteCharacteristicWithFilter. The
 * address is handed to replaceSelector on the template before String.format runs, so format
 * receives only LongValue2.of(sensorId) as its argument.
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
import app.ble.response.ZigbeeConfigParser

/**
 * Sends the GP pairing configuration for one sensor. The matching response is decoded with
 * ZigbeeConfigParser.instance and returned as the call's value.
 */
class ConfigureZigbeeGreenPower(
  private val device: BluetoothDevice2,
  private val address: MacAddress,
  private val sensorId: Long,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * mapUnit is not applied here, unlike most of the write operations. This keeps the parsed
   * configuration response as the call's value. The template becomes UTF-8 bytes only after both
   * replaceSelector and String.format have run.
   */
  override fun invoke(
    bleCallFactory: BleCallFactory,
    o: BluetoothCharacteristicSpec,
    i: BluetoothCharacteristicSpec,
  ): Call<*> =
    bleCallFactory
      .createWriteCharacteristicWithFilter(
        device,
        o,
        i,
        String.format(
            "[Zgp,SendGPPairingConfiguration,0x02,%s,S=0x%s.242]".replaceSelector(address),
            LongValue2.of(sensorId),
          )
          .toByteArray(StandardCharsets.UTF_8),
        TalsaNiaCalls.ResponseMatcher.SendPairingConfigFilter(),
        ZigbeeConfigParser.instance,
      )
      .wrapBleSource()
}
