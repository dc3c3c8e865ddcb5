package com.rensabex.talsania.ble2core.internal.atomble

import app.ble.device.BluetoothDevice2
import app.ble.response.SinkCommands
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

/** NOT completely identical to DefaultLightSecurityAtombleTypeProvider */
internal class IfOperationalLightSecurityAtombleTypeProvider : SinkCommands {
  /**
   * Every shared characteristic is delegated to this instance, so a change to the default
   * provider's answers also changes this provider's.
   */
  private val defaultProvider = DefaultLightSecurityAtombleTypeProvider()

  override fun firstSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.firstSharedCharacteristic(device)

  override fun secondSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.secondSharedCharacteristic(device)

  /**
   * Fixed answers ignore the device and never return null. Delegated ones return whatever the
   * default provider gives.
   */
  override fun zigbeeInput(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  /**
   * OTA transmit, image and command use the never-encrypt type, unlike the other fixed answers in
   * this provider, which encrypt if alive.
   */
  override fun otaTransmit(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun thirdSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.thirdSharedCharacteristic(device)

  override fun fourthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.fourthSharedCharacteristic(device)

  override fun zigbeeOutput(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun otaImage(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun fifthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.fifthSharedCharacteristic(device)

  override fun sixthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.sixthSharedCharacteristic(device)

  override fun seventhSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.seventhSharedCharacteristic(device)

  override fun eighthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.eighthSharedCharacteristic(device)

  override fun ninthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.ninthSharedCharacteristic(device)

  override fun extendedMacAddress(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun provisioning(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    // Provisioning is the only command here with fragmentation on; every other fixed answer keeps
    // it off.
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_IF_OPERATIONAL
  }

  override fun device12nc(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceTag(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun deviceUuid(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun tenthSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.tenthSharedCharacteristic(device)

  override fun eleventhSharedCharacteristic(device: BluetoothDevice2): Call<AtombleType?> = defaultProvider.eleventhSharedCharacteristic(device)

  override fun bleMacAddress(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }

  override fun otaCommand(device: BluetoothDevice2): Call<AtombleType?> = callOn {
    AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
  }
}
