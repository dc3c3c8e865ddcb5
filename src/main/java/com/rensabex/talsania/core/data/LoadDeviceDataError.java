/*
 * Wraps the cause of a failed device-data load as an I/O failure and records the affected device
 * uuid.
 */
package com.rensabex.talsania.core.data;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class LoadDeviceDataError extends IOException {
    private final String uuid;

    public LoadDeviceDataError(String uuid, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
    }
}
