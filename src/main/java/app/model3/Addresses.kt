package app.model3

/*
 * A light or a discovered device is known by its BLE MAC address.
 */

typealias LightAddress = ByteString

typealias DeviceMacAddress = ByteString
