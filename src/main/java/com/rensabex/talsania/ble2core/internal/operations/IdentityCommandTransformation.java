/*
 * A no-op step: returns the same command object it receives, with nothing changed.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public final class IdentityCommandTransformation implements CommandTransformation {
    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        return command;
    }
}
