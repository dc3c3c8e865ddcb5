/*
 * Picks the AtombleType to use for each sink command on a device, returned as a Call. About half
 * the commands forward to a DefaultLightSecurityAtombleTypeProvider held by the instance; the rest
 * return a fixed constant through callOn whose connect part is IF_OPERATIONAL. The fixed answers
 * never read the device, so every device gets the same type for a given command. The only state is
 * the delegate, created once per instance.
 */
package com.rensabex.talsania.ble2core.internal.atomble

import app.ble.device.BluetoothDevice2
import app.ble.response.SinkCommands
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

/** NOT completely identical to DefaultLightSecurityAtombleTypeProvider */
class IfOperationalLightSecurityAtombleTypeProvider : SinkCommands<AtombleType> {
  /**
   * Every delegated command below takes its answer from this instance, so changing
   * DefaultLightSecurityAtombleTypeProvider also changes those results here.
   */
  private val defaultProvider = DefaultLightSecurityAtombleTypeProvider()

  override fun zigbeeReset(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.zigbeeReset(device)

  override fun deviceModel(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.deviceModel(device)

  /**
   * The data and identity commands with fixed answers, such as this one, all return the
   * ENCRYPTION_IF_ALIVE, FRAGMENTATION_OFF variant.
   */
  override fun zigbeeInput(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  /**
   * The three ota commands (otaTransmit, otaImage, otaCommand) all use the ENCRYPTION_NEVER
   * variant instead of IF_ALIVE.
   */
  override fun otaTransmit(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun reset(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.reset(device)

  override fun authentication(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.authentication(device)

  override fun zigbeeOutput(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun otaImage(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun certificates(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.certificates(device)

  override fun reboot(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.reboot(device)

  override fun firmwareRevision(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.firmwareRevision(device)

  override fun gattDb(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.gattDb(device)

  override fun moveToLevel(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.moveToLevel(device)

  override fun extendedMacAddress(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  /**
   * Of the fixed answers in this class, provisioning is the only one with FRAGMENTATION_ON;
   * switching it to OFF would make it match the other IF_ALIVE commands.
   */
  override fun provisioning(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_IF_OPERATIONAL
  }

  override fun device12nc(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceTag(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceUuid(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  /**
   * Both identify commands forward to the delegate rather than using a fixed value.
   */
  override fun identifyOld(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.identifyOld(device)

  override fun identify(device: BluetoothDevice2): Call<AtombleType> = defaultProvider.identify(device)

  override fun bleMacAddress(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  /**
   * Matches otaTransmit and otaImage, so all ota commands share one type.
   */
  override fun otaCommand(device: BluetoothDevice2): Call<AtombleType> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }
}
