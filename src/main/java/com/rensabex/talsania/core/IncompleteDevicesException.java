/*
 * Unchecked IllegalStateException subtype, created with or without a message.
 */
package com.rensabex.talsania.core;

public final class IncompleteDevicesException extends IllegalStateException {
    public IncompleteDevicesException() {
    }

    public IncompleteDevicesException(String str) {
        super(str);
    }
}
