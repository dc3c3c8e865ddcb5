/*
 * Sets a fixed payload on a ZCL command only when it has none, leaving any payload already set.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public final class DefaultAddressTransformation implements CommandTransformation {
    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        return applyDefaultAddress((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyDefaultAddress(Command.ZclCommand zclCommand) {
        // Only null is replaced; an empty string counts as a payload and is kept.
        if (zclCommand.getPayload() == null) {
            zclCommand.setPayload("0x140");
        }
        return zclCommand;
    }
}
