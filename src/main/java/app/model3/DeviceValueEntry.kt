package app.model3

/**
 * One value of a device scheme, as stored in the device registry.
 */
data class DeviceValueEntry(val value: Any?)
