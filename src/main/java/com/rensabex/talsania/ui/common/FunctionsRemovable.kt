@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The removable-device comparisons of FunctionsKt.kt, moved here: nothing calls them and
// items.RemovableDevice stands nowhere, so this part stays out of the build.

import items.RemovableDevice

private val areDevicesInGroupTheSameFunc: (RemovableDevice, RemovableDevice) -> Boolean = { d1, d2 ->
    areRemovableDevicesTheSame(d1, d2)
}

private val areDeviceInGroupContentsTheSameFunc: (RemovableDevice, RemovableDevice) -> Boolean =
    { d1, d2 ->
        areRemovableDeviceContentsTheSame(d1, d2)
    }

public fun areRemovableDevicesTheSame(
    removableDevice1: RemovableDevice,
    removableDevice2: RemovableDevice
): Boolean {
    throw NullPointerException()
}

public fun areRemovableDeviceContentsTheSame(
    removableDevice1: RemovableDevice,
    removableDevice2: RemovableDevice
): Boolean = removableDevice1 == removableDevice2
