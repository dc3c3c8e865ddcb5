/*
 * Wraps any function from commands to an API call and forwards each invocation to it unchanged.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall

internal class WithDelegate<T>(
    private val delegate: (CwpCommands) -> ApiCall<T>
) : (CwpCommands) -> ApiCall<T> {
    override fun invoke(commands: CwpCommands) =
        delegate(commands)
}
