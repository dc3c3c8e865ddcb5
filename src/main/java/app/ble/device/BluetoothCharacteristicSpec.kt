/*
 * Identifies a characteristic by service and UUID; create wraps two raw UUIDs, leaving both
 * instanceIds null.
 */
package app.ble.device

import java.util.UUID

data class BluetoothCharacteristicSpec(val service: BluetoothServiceSpec, val uuid: UUID, val instanceId: Int? = null) {
    companion object {
        fun create(serviceUUID: UUID, characteristicUUID: UUID) =
            BluetoothCharacteristicSpec(BluetoothServiceSpec(serviceUUID), characteristicUUID)
    }
}
