/*
 * Two pairing actions, each mapped by getHexString to a fixed value built from a hex literal with
 * ConversionsKt.textBytes.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import kotlin.NoWhenBranchMatchedException;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

public enum PairingConfigAction {
    ADD,
    REMOVE;

    public final MacAddress getHexString() {
        MacAddress code;
        switch (this) {
            // A new value is built on each call rather than kept in a field.
            case ADD:
                code = ConversionsKt.textBytes("0x02");
                break;
            case REMOVE:
                code = ConversionsKt.textBytes("0x04");
                break;
            default:
                // Unreachable with two constants; adding one without a case makes this throw.
                throw new NoWhenBranchMatchedException();
        }
        return code;
    }
}
