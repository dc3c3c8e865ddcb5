package model

import app.model3.ByteString
import app.model3.MacAddress

/**
 * The key UnSyncedDeviceTracker files a device under: its BLE MAC address, the same whether a
 * light's ByteString or an incomplete device's MacAddress gives it.
 */
data class DeviceKey(val address: MacAddress) {
    companion object {
        @JvmStatic
        fun of(address: MacAddress) = DeviceKey(address)

        @JvmStatic
        fun of(address: ByteString) = DeviceKey(MacAddress(address.bytes))
    }
}
