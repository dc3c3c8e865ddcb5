/*
 * Writes a device address as raw bytes in reverse order. The address's compact hex string has any
 * colons removed and is trimmed, then split into two-character chunks, parsed as base-16 bytes and
 * reversed.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import java.util.Locale
import app.model3.MacAddress

class ControlDimmingLevel(
  private val device: BluetoothDevice2,
  private val address: MacAddress,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
  /**
   * As an example, the hex "0A1B2C" is split into chunks 0A, 1B and 2C, and is sent as the bytes
   * 0x2C, 0x1B, 0x0A. A non-hex chunk makes toInt(16) throw NumberFormatException. An odd-length
   * string leaves a final one-digit chunk.
   */
  override fun invoke(bleCallFactory: BleCallFactory, i: BluetoothCharacteristicSpec): Call<*> =
    bleCallFactory
      .createWrite(
        device,
        i,
        address
          .toCompactHexString(false)
          .replace(":", "")
          .trim()
          .chunked(2)
          .map { it.trim().uppercase(Locale.ROOT).toInt(16).toByte() }
          .reversed()
          .toByteArray(),
      )
      .wrapBleSource()
}
