/*
 * Checked exception carrying only a message; as an IOException, any method declaring I/O failures
 * can throw it.
 */
package com.rensabex.talsania.ble2core.internal.ota;

import java.io.IOException;

public final class UnexpectedZigbeeImageTypeException extends IOException {
    public UnexpectedZigbeeImageTypeException(String message) {
        super(message);
    }
}
