/*
 * Wraps a function that builds a notification from commands; each invocation calls it once and
 * returns its result unaltered.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.obdazo.BleNotification

internal class WithNotificationDelegate<T>(
    private val notificationDelegate: (CwpCommands) -> BleNotification<T>
) : (CwpCommands) -> BleNotification<T> {
    override fun invoke(commands: CwpCommands) =
        notificationDelegate(commands)
}
