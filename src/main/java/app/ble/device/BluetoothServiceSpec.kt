/*
 * Identifies a Bluetooth service by UUID; instanceId stays null unless given.
 */
package app.ble.device

import java.util.UUID

data class BluetoothServiceSpec(val uuid: UUID, val instanceId: Int? = null)
