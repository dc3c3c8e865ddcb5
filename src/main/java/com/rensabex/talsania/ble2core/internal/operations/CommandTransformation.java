/*
 * One step that takes a Command and returns the command to use next.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public interface CommandTransformation {
    Command transform(Command command);
}
