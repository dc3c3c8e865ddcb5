/*
 * Overwrites a ZCL command's cluster field with a fixed group value, whatever was there, and
 * returns the same command.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public final class DefaultGroupTransformation implements CommandTransformation {
    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        // Any other Command type throws ClassCastException.
        return applyDefaultGroup((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyDefaultGroup(Command.ZclCommand zclCommand) {
        zclCommand.setCluster("G=0x0001");
        return zclCommand;
    }
}
