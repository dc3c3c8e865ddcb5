/*
 * Applies several transformations to one command in the order they were given.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public final class CompositeCommandTransformation implements CommandTransformation {
    private final CommandTransformation[] transformations;

    public CompositeCommandTransformation(CommandTransformation... transformations) {
        this.transformations = transformations;
    }

    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        for (CommandTransformation commandTransformation : this.transformations) {
            // Each step's return value is ignored and the original object is passed on, so a step
            // must change the command in place to take effect; an empty array returns the command
            // unchanged.
            commandTransformation.transform(command);
        }
        return command;
    }
}
