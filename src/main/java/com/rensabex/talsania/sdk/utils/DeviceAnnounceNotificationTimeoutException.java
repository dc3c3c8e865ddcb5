/*
 * IOException for a timed-out device announce notification, built either bare or around a cause
 * that must be non-null.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAnnounceNotificationTimeoutException extends IOException {
    public DeviceAnnounceNotificationTimeoutException() {
    }

    public DeviceAnnounceNotificationTimeoutException(Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
