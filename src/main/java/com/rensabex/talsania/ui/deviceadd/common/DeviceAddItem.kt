/*
 * Each subclass wraps one Commissionable. DiscoverDevicesView emits each subclass from a different
 * DeviceDelegate callback, so receivers can branch on the subclass.
 */
package com.rensabex.talsania.ui.deviceadd.common

import app.model2.Commissionable

sealed class DeviceAddItem {
    class CompatibleLight(val light: Commissionable) : DeviceAddItem()
    class ActiveLight(val light: Commissionable) : DeviceAddItem()
    class UnavailableLight(val light: Commissionable) : DeviceAddItem()
    class BlockedLight(val light: Commissionable) : DeviceAddItem()
    class PendingLight(val light: Commissionable) : DeviceAddItem()
}
