@file:JvmName("AddDeviceTimeoutsFunctions")

package com.rensabex.talsania.ui.deviceadd.common

/** AddDeviceTimeouts' wait for an empty device list, in the form the device lists call it. */
fun timeoutMillis(): Long = AddDeviceTimeouts.getTimeoutMillis()
