package com.rensabex.talsania.core.ble

/**
 * Defines the BLE connection types.
 */
enum class BleConnectionType {

   /**
    *  Used to connect via BLE on unsecure channel.
    */
    PLAIN,
    /**
     *  Used to connect via BLE on secure channel.
     */
    SECURE
}
