/*
 * Answers both gateway commissioning commands with one fixed AtombleType wrapped by callOn,
 * without reading the device.
 */
package com.rensabex.talsania.ble2core.internal.atomble

import app.ble.device.BluetoothDevice2
import app.ble.response.CommissioningCommands
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

class GatewaySecurityAtombleTypeProvider : CommissioningCommands<AtombleType> {

  /**
   * The result type is nullable, yet neither method here ever yields null.
   */
  override fun gatewayStatus(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN
  }

  override fun gatewayJoin(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN
  }
}
