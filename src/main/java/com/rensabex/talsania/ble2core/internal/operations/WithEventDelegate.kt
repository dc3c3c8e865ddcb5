/*
 * The same pass-through wrapper for functions yielding event calls: invoking it simply calls the
 * stored function with the commands.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.EventCall

internal class WithEventDelegate<T>(
    private val eventDelegate: (CwpCommands) -> EventCall<T>
) : (CwpCommands) -> EventCall<T> {
    override fun invoke(commands: CwpCommands) =
        eventDelegate(commands)
}
