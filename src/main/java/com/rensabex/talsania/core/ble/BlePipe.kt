package com.rensabex.talsania.core.ble

/** The SDK routines name the BLE facade BlePipe; it is [BleApi]. */
typealias BlePipe = BleApi
