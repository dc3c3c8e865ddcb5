/*
 * A BleError that keeps the raw bytes of the BLE message that was not expected.
 */
package com.rensabex.talsania.core.ble;

public class UnexpectedBleMessageError extends BleError {
    private final byte[] bleMessage;

    public UnexpectedBleMessageError(byte[] bleMessage, String message, Throwable cause) {
        super(message, cause);
        this.bleMessage = bleMessage;
    }
}
