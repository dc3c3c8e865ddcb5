/*
 * Fills the placeholders in a ZCL command's command string with fixed arguments using
 * String.format and stores the result back.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import java.util.Arrays;

public final class FormatArgsTransformation implements CommandTransformation {
    private final Object[] args;

    public FormatArgsTransformation(Object... args) {
        this.args = args;
    }

    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        return applyFormat((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyFormat(Command.ZclCommand zclCommand) {
        // A placeholder with no matching argument throws, e.g. "%s %s" with one argument raises
        // MissingFormatArgumentException, while extra arguments are ignored.
        String format = String.format(zclCommand.getCommand(), Arrays.copyOf(this.args, this.args.length));
        zclCommand.setCommand(format);
        return zclCommand;
    }
}
