/*
 * Maps each of two settings to a one-character string returned by getPayloadValue.
 */
package com.rensabex.talsania.ble2core.internal.operations;

enum DefaultResponse {
    ENABLED("0"),
    DISABLED("1");

    private final String payloadValue;

    DefaultResponse(String payloadValue) {
        this.payloadValue = payloadValue;
    }

    public final String getPayloadValue() {
        return payloadValue;
    }
}
