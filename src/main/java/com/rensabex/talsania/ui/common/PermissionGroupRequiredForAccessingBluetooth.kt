/*
 * Maps the running Android version to the runtime permissions needed for Bluetooth access. Each
 * constant holds the lowest SDK level it applies to and its permissions. findForCurrentSdk picks
 * the constant with the highest such level that is not above the device's level.
 */
package com.rensabex.talsania.ui.common

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build

enum class PermissionGroupRequiredForAccessingBluetooth(
    val requiredSdk: Int,
    val permissionStrings: Array<String>,
) {

    /**
     * A requiredSdk of 1 matches every device, so first() below always finds an entry.
     */
    Location(
        1,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
    ),
    @SuppressLint("InlinedApi")
    BluetoothGroup(
        Build.VERSION_CODES.S,
        arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
        ),
    ),
    ;

    companion object {

        /**
         * For example, with SDK_INT 33 the sorted order is BluetoothGroup (31), then Location (1);
         * 31 ≤ 33 gives BluetoothGroup. With SDK_INT 30 the result is Location.
         */
        fun findForCurrentSdk(): PermissionGroupRequiredForAccessingBluetooth = values().sortedByDescending {
            it.requiredSdk
        }.first {
            it.requiredSdk <= Build.VERSION.SDK_INT
        }
    }
}
