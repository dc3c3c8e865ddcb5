/*
 * IOException whose only data is the message passed in, which may be null.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;

public final class DeviceClaimedBySomeoneElse extends IOException {
    public DeviceClaimedBySomeoneElse(String message) {
        super(message);
    }
}
