@file:JvmName("DeviceConversionsExtensions")

package com.rensabex.talsania.ble2core.ext

import app.ble.device.BluetoothDevice2
import app.core.model.BleDevice
import app.model3.ByteString

/** [DeviceConversions.toBleDevice] as the pipes call it, on the device. */
fun BleDevice.toBleDevice(): BluetoothDevice2 = DeviceConversions.toBleDevice(this)

/** The device behind an address, as [DeviceConversions.createDevice] names it. */
fun ByteString.asBleDevice(): BluetoothDevice2 = DeviceConversions.createDevice(this, null)
